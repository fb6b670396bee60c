package com.cyvotra.product.dao;

import com.cyvotra.common.base.dao.IBaseDao;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.product.domain.ProductSkuAttr;

import java.util.List;

import org.springframework.data.jpa.repository.Query;

/**
 * 产品sku属性表持久层接口
 *
 */
public interface ProductSkuAttrDao extends IBaseDao<ProductSkuAttr,Integer>{

    /**
     * 产品sku属性
     *
     * @param productId
     * @param attrValueCodes
     * @return
     * @throws GlobalException
     */
    @Query("select bean from ProductSkuAttr bean where 1=1 and bean.hasDeleted = 0 and bean.productId=?1 " +
            "and bean.attrValueCode IN (?2)")
    List<ProductSkuAttr> findByProAndVCode(Integer productId, String... attrValueCodes)
            throws GlobalException;

}
