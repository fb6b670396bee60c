/*
 * Returns the detail rows of one freight template for one delivery way, asking the dao for the
 * template's rows and then dropping the ones flagged as deleted. The class-level transaction rolls
 * back on any exception, and this read overrides it with a read-only transaction.
 */
package com.cyvotra.store.service.impl;

import com.cyvotra.common.base.service.BaseServiceImpl;
import com.cyvotra.store.dao.StoreExpressTplDetailDao;
import com.cyvotra.store.domain.StoreExpressTplDetail;
import com.cyvotra.store.service.StoreExpressTplDetailService;

import java.util.List;
import java.util.stream.Collectors;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 运费模板明细接口实现
 */
@Service
@Transactional(rollbackFor = Exception.class)
public class StoreExpressTplDetailServiceImpl extends BaseServiceImpl<StoreExpressTplDetail, StoreExpressTplDetailDao, Integer>
		implements StoreExpressTplDetailService {

	/**
	 * 根据模版id获取模版详情, the deleted ones left out (the dao takes the delivery way first)
	 */
	@Override
	@Transactional(readOnly = true, rollbackFor = Exception.class)
	public List<StoreExpressTplDetail> getTplDetails(Integer tplId, Integer deliveryWay) {
		// deliveryWay is passed first because the dao method takes its parameters in that order.
		// The hasDeleted filter runs in memory after the query, so every matching row is loaded
		// before the deleted ones are dropped.
		return dao.findByDeliveryWayAndTplId(deliveryWay, tplId).stream().filter(detail -> !detail.getHasDeleted())
				.collect(Collectors.toList());
	}
}
