package com.cyvotra.product.dao.ext;

import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.product.domain.ProductTypeAttr;

import java.util.List;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;

/**
 * isSearch is a nullable Boolean, while hasDeleted is primitive and always required. getPage takes
 * paramId as a String although the other ids are Integer, and filters by Short attrType and
 * valueType.
 */
public interface ProductTypeAttrDaoExt {
    /**
     *
     * 通过分类类型id和类型查分类属性
     * @param productTypeId
     * @param isSearch
     * @param storeId
     * @param hasDeleted
     * @return
     */
    List<ProductTypeAttr> findByParam(Integer productTypeId,
            Boolean isSearch, Integer storeId, boolean hasDeleted) throws GlobalException;

    /**
     * 通过商品类型id 和 商品属性 分页
     * @param paramId
     * @param productTypeId
     * @param storeId
     * @param attrType
     * @param isSearch
     * @param valueType
     * @param groupId
     * @param hasDeleted
     * @param pageable
     * @return
     * @throws GlobalException
     */
    Page<ProductTypeAttr> getPage(String paramId,
            Integer productTypeId, Integer storeId, Short attrType, Boolean isSearch, Short valueType, Integer groupId,
            boolean hasDeleted, Pageable pageable)
            throws GlobalException;

    /**
     * Looks up one attribute by id together with a Short type and deletion flag.
     */
    ProductTypeAttr getInfo(Integer id, Short type, boolean hasDeleted) throws GlobalException;

    /**
     * 选择
     *
     * @param id
     * @param isSearch
     * @param hasDeleted
     * @return
     */
    List<ProductTypeAttr> getList(Integer id, Boolean isSearch, boolean hasDeleted)
            throws GlobalException;


}
