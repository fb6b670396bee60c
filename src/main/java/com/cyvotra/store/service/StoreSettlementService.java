package com.cyvotra.store.service;

import com.cyvotra.common.base.service.IBaseService;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.product.domain.dto.ChangeStatusDTO;
import com.cyvotra.store.domain.StoreSettlement;

import java.util.List;

import org.apache.poi.ss.usermodel.Workbook;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;

/**
 * 店铺结算服务: the settlements a cycle makes per store, their confirmation and audit, and export.
 */
public interface StoreSettlementService extends IBaseService<StoreSettlement, Integer> {

	/**
	 * 结算分页
	 * @param statuses 结算状态
	 * @param cycleId 结算周期id
	 * @param storeId 店铺id
	 * @param storeName 店铺名称
	 * @param pageable
	 * @return
	 * @throws GlobalException
	 */
	Page<StoreSettlement> getPage(List<Short> statuses, Integer cycleId, Integer storeId, String storeName,
			Pageable pageable) throws GlobalException;

	/**
	 * 修改结算状态 (store confirms, platform passes or rejects)
	 * @param bean 结算id及原因
	 * @param settlementOperation 操作
	 * @return
	 * @throws GlobalException
	 */
	List<StoreSettlement> changeStatus(ChangeStatusDTO bean, StoreSettlement.StoreSettlementOperation settlementOperation)
			throws GlobalException;

	/**
	 * 店铺在某结算周期的结算
	 * @param storeId
	 * @param cycleId
	 * @return
	 * @throws GlobalException
	 */
	StoreSettlement findByCycle(Integer storeId, Integer cycleId) throws GlobalException;

	/**
	 * 导出结算
	 * @param statuses 结算状态
	 * @param cycleId 结算周期id
	 * @param storeId 店铺id
	 * @param storeName 店铺名称
	 * @return
	 * @throws GlobalException
	 */
	Workbook export(List<Short> statuses, Integer cycleId, Integer storeId, String storeName) throws GlobalException;
}
