package com.cyvotra.product.dao.ext;

import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.product.domain.Brand;

import java.util.List;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;

/**
 * Brand queries beyond the base repository, inherited by BrandDao.
 */
public interface BrandDaoExt {


    /**
     * 品牌分页
     *
     * @param pageable
     * @param storeId
     * @param brandName
     * @param status
     * @param typeId
     * @return
     */
    Page<Brand> pageByQueryDsl(Pageable pageable, Integer storeId, String brandName, Short status, Integer typeId);

    /**
     * Unlike findByProductType, this takes no deletion flag and returns a Spring Page.
     */
    Page<Brand> pageByProductType(Integer productTypeId, Pageable pageable);

    /**
     * 根据分类类型id查找品牌
     * @param productTypeId 分类id
     * @param hasDeleted
     * @return
     * @throws GlobalException
     */
    List<Brand> findByProductType(Integer productTypeId, boolean hasDeleted) throws GlobalException;

}
