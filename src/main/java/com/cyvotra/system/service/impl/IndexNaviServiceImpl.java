/*
 * Stores home navigation entries. After a save or update it fills in the linked product category
 * and logo image by looking each up by id, so the returned entity carries those objects alongside
 * their ids. Paging and listing go straight to the DAO, filtered by client type.
 */
package com.cyvotra.system.service.impl;

import com.cyvotra.common.base.service.BaseServiceImpl;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.common.page.Paginable;
import com.cyvotra.product.domain.ProductCategory;
import com.cyvotra.product.service.ProductCategoryService;
import com.cyvotra.resource.domain.ResourcesSpaceData;
import com.cyvotra.resource.service.ResourcesSpaceDataService;
import com.cyvotra.system.dao.IndexNaviDao;
import com.cyvotra.system.domain.IndexNavi;
import com.cyvotra.system.service.IndexNaviService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class IndexNaviServiceImpl extends BaseServiceImpl<IndexNavi, IndexNaviDao, Integer>
		implements IndexNaviService {

	@Autowired
	private ResourcesSpaceDataService resDataService;
	@Autowired
	private ProductCategoryService proCategoryService;
	
	@Override
	public Page<IndexNavi> getPage(String clientType, Pageable pageable) throws GlobalException {
		return dao.getPage(clientType, pageable, false);
	}

	/**
	 * Persists first, then loads the category by proCategoryId and, only when a logo id is set,
	 * the logo resource; a null logo id leaves logoResource as the caller sent it.
	 */
	@Override
	public IndexNavi save(IndexNavi bean) throws GlobalException {
		bean = super.save(bean);
		bean.setProductCategory((ProductCategory) proCategoryService.findById(bean.getProCategoryId()));
		Integer logoResId = bean.getLogoResId();
		if (logoResId != null) {
			bean.setLogoResource((ResourcesSpaceData) resDataService.findById(logoResId));
		}
		return bean;
	}

	/**
	 * Works like save, except that a null logo id clears logoResource instead of leaving it as
	 * sent.
	 */
	@Override
	public IndexNavi updateInfo(IndexNavi bean) throws GlobalException {
		bean = super.update(bean);
		bean.setProductCategory((ProductCategory) proCategoryService.findById(bean.getProCategoryId()));
		Integer logoResId = bean.getLogoResId();
		bean.setLogoResource(logoResId == null ? null : (ResourcesSpaceData) resDataService.findById(logoResId));
		return bean;
	}

	@Override
	public List<IndexNavi> getList(String clientType, Paginable paginable) throws GlobalException {
		return dao.getList(clientType, paginable, false);
	}

}
