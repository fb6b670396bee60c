/*
 * Batch-deletes product resources and also removes each one from its owning product's resource
 * collection, so the loaded product stops holding the deleted entries.
 */
package com.cyvotra.product.service.impl;

import com.cyvotra.common.base.service.BaseServiceImpl;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.product.dao.ProductResourceDao;
import com.cyvotra.product.domain.ProductResource;
import com.cyvotra.product.service.ProductResourceService;

import java.util.List;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional(rollbackFor=Exception.class)
public class ProductResourceServiceImpl extends
		BaseServiceImpl<ProductResource, ProductResourceDao, Integer>
		implements ProductResourceService {


	@Override
	public List<ProductResource> deleteBatch(Integer[] ids) throws GlobalException {
        // Rows are deleted first, then each id is looked up again. A lookup that still returns an
        // entity detaches it from the product. A GlobalException from the lookup is ignored and
        // processing moves on to the next id.
        List<ProductResource> list = super.delete(ids);
        for (Integer id: ids) {
            try {
                ProductResource resource = super.findById(id);
                if (resource != null) {
                    resource.getProduct().getResources().remove(resource);
                }
            } catch (GlobalException e) {
                // IGNORE
            }
        }
        return list;
	}
}
