/*
 * Service for ResourcesSpace folders built on BaseServiceImpl and ResourcesSpaceDao. The
 * class-level @Transactional also rolls back on checked exceptions. The single override merges the
 * caller's params with an optional storeId into one filter map for the inherited getList.
 */
package com.cyvotra.resource.service.impl;

import com.cyvotra.common.base.service.BaseServiceImpl;
import com.cyvotra.common.page.Paginable;
import com.cyvotra.resource.dao.ResourcesSpaceDao;
import com.cyvotra.resource.domain.ResourcesSpace;
import com.cyvotra.resource.service.ResourcesSpaceService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 文件存放目录Service实现
 * 
 * 
 */
@Service
@Transactional(rollbackFor = Exception.class)
public class ResourcesSpaceServiceImpl extends
		BaseServiceImpl<ResourcesSpace, ResourcesSpaceDao, Integer> implements
		ResourcesSpaceService {

	/**
	 * The store's folders that are not deleted, filtered further by params (SearchFilter keys);
	 * a null storeId adds no store condition.
	 */
	@Override
	@Transactional(readOnly = true, rollbackFor = Exception.class)
	public List<ResourcesSpace> getList(Integer storeId, Map<String, String[]> params, Paginable paginable) {
		// A fresh map leaves the caller's params untouched.
		Map<String, String[]> filters = new HashMap<String, String[]>(16);
		if (params != null) {
			filters.putAll(params);
		}
		if (storeId != null) {
			// This runs after putAll, so it wins over params: if params carry EQ_storeId_Integer =
			// {"5"} and storeId is 7, the query filters on "7".
			filters.put("EQ_storeId_Integer", new String[] {storeId.toString()});
		}
		return super.getList(filters, paginable, false);
	}
}
