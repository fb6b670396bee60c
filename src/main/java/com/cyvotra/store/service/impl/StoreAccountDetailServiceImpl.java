/*
 * Builds filter maps for the base service's generic list and page queries over store ledger rows
 * (StoreAccountDetail) and wraps each result in a ResponseInfo. getDetails and getDetailsPage each
 * narrow to one store, taken from the argument or from the request's store. detailPage covers
 * every store and is narrowed only by whichever optional filters are given. Each filter key names
 * an operator, a field and a value type, and super.getList or super.getPage reads the map.
 */
package com.cyvotra.store.service.impl;

import com.cyvotra.common.base.service.BaseServiceImpl;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.common.page.Paginable;
import com.cyvotra.common.response.ResponseInfo;
import com.cyvotra.store.dao.StoreAccountDetailDao;
import com.cyvotra.store.domain.StoreAccountDetail;
import com.cyvotra.store.service.StoreAccountDetailService;
import com.cyvotra.util.SystemContextUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang3.StringUtils;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 店铺资金流水接口实现
 */
@Service
@Transactional(rollbackFor = Exception.class)
public class StoreAccountDetailServiceImpl extends BaseServiceImpl<StoreAccountDetail, StoreAccountDetailDao, Integer>
		implements StoreAccountDetailService {

	/**
	 * 获取资金明细流水 (one store)
	 */
	@Override
	@Transactional(readOnly = true, rollbackFor = Exception.class)
	public ResponseInfo getDetails(Paginable page, Integer storeId) throws GlobalException {
		// getList returns a plain list for the Paginable window, not a Page with totals as the two
		// methods below return.
		Map<String, String[]> params = new HashMap<>(16);
		params.put("EQ_storeId_Integer", new String[] { String.valueOf(storeId) });
		List<StoreAccountDetail> list = super.getList(params, page, false);
		return new ResponseInfo(list);
	}

	/**
	 * 获取资金明细流水 (the request's store)
	 */
	@Override
	@Transactional(readOnly = true, rollbackFor = Exception.class)
	public ResponseInfo getDetailsPage(Pageable page, HttpServletRequest request) throws GlobalException {
		Map<String, String[]> params = new HashMap<>(16);
		// The store comes from the request context, so a request with no store resolved for it has
		// no id to filter on.
		params.put("EQ_storeId_Integer", new String[] { String.valueOf(SystemContextUtils.getStore(request).getId()) });
		Page<StoreAccountDetail> result = super.getPage(params, page, false);
		return new ResponseInfo(result);
	}

	/**
	 * 条件查询获取资金流水分页 (all stores)
	 */
	@Override
	@Transactional(readOnly = true, rollbackFor = Exception.class)
	public ResponseInfo detailPage(String startTime, String endTime, String storeName, Pageable page)
			throws GlobalException {
		Map<String, String[]> params = new HashMap<>(16);
		// Each filter is added only when its text is non-empty, so with all three empty the page
		// holds ledger rows of all stores. The time bounds are inclusive at both ends.
		if (StringUtils.isNotEmpty(startTime)) {
			params.put("GTE_createTime_Timestamp", new String[] { startTime });
		}
		if (StringUtils.isNotEmpty(endTime)) {
			params.put("LTE_createTime_Timestamp", new String[] { endTime });
		}
		if (StringUtils.isNotEmpty(storeName)) {
			// A LIKE match, so part of a store name is enough.
			params.put("LIKE_storeName_String", new String[] { storeName });
		}
		Page<StoreAccountDetail> result = super.getPage(params, page, false);
		return new ResponseInfo(result);
	}
}
