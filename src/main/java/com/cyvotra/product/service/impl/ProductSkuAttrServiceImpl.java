/*
 * Batch-deletes SKU attributes and removes each one from its product's skuAttrs collection. It
 * also looks up attributes by product id and value codes.
 */
package com.cyvotra.product.service.impl;

import com.cyvotra.common.base.service.BaseServiceImpl;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.product.dao.ProductSkuAttrDao;
import com.cyvotra.product.domain.ProductSkuAttr;
import com.cyvotra.product.service.ProductSkuAttrService;

import java.util.List;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional(rollbackFor = Exception.class)
public class ProductSkuAttrServiceImpl
		extends
		BaseServiceImpl<ProductSkuAttr, ProductSkuAttrDao, Integer>
		implements
		ProductSkuAttrService {


	@Override
	public List<ProductSkuAttr> deleteBatch(Integer[] ids) throws GlobalException{
        // Same delete-then-detach order as the other batch deletes. Ids whose lookup throws
        // GlobalException are skipped silently.
        List<ProductSkuAttr> list = super.delete(ids);
        for (Integer id: ids) {
            try {
                ProductSkuAttr skuAttr = super.findById(id);
                if (skuAttr != null) {
                    skuAttr.getProduct().getSkuAttrs().remove(skuAttr);
                }
            } catch (GlobalException e) {
                // IGNORE
            }
        }
        return list;
	}


	@Override
	public List<ProductSkuAttr> findByParam(Integer productId,String... valueCodes) throws GlobalException{
		// The varargs value codes are passed to the DAO as an array, unchanged.
		return dao.findByProAndVCode(productId, valueCodes);
	}
}
