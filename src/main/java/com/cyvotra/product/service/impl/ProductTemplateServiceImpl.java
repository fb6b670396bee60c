/*
 * Cached service for product display templates that overrides save so the returned template
 * carries its store. The parent save runs first, then the store is looked up by the saved
 * template's store id and set on the result.
 */
package com.cyvotra.product.service.impl;

import com.cyvotra.common.base.service.BaseCacheServiceImpl;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.product.dao.ProductTemplateDao;
import com.cyvotra.product.domain.ProductTemplate;
import com.cyvotra.product.service.ProductTemplateService;
import com.cyvotra.store.service.StoreService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * @description 商品展示模板服务类接口实现类
 */
@Service
@Transactional(rollbackFor = Exception.class)
public class ProductTemplateServiceImpl extends BaseCacheServiceImpl<ProductTemplate, ProductTemplateDao, Integer>
        implements ProductTemplateService {
	@Autowired
	private StoreService storeService;

	/**
	 * 保存
	 */
	@Override
	public ProductTemplate save(ProductTemplate bean) throws GlobalException {
		bean = super.save(bean);
		// The store is resolved after saving, so the returned bean has the store object and not
		// just its id.
		bean.setStore(storeService.findById(bean.getStoreId()));
		return bean;
	}
}
