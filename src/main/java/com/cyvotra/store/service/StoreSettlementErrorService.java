package com.cyvotra.store.service;

import com.cyvotra.common.base.service.IBaseService;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.store.domain.StoreSettlementError;
import com.cyvotra.store.domain.dto.StoreSettlementErrorDTO;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;

/**
 * 结算差错服务: adjustments recorded against a settlement, with their details.
 */
public interface StoreSettlementErrorService extends IBaseService<StoreSettlementError, Integer> {

	/**
	 * 差错分页
	 * @param errorType 差错类型
	 * @param username 操作人
	 * @param businessType 业务类型
	 * @param orderNumber 单号
	 * @param settlementId 结算id
	 * @param pageable
	 * @return
	 * @throws GlobalException
	 */
	Page<StoreSettlementError> getPage(Short errorType, String username, Short businessType, String orderNumber,
			Integer settlementId, Pageable pageable) throws GlobalException;

	/**
	 * 按业务单号查询差错
	 * @param businessCode 业务单号
	 * @param businessType 业务类型
	 * @return
	 * @throws GlobalException
	 */
	StoreSettlementError findByBusinessCode(String businessCode, Short businessType) throws GlobalException;

	/**
	 * 新增差错及其明细
	 * @param bean
	 * @return
	 * @throws GlobalException
	 */
	StoreSettlementError save(StoreSettlementErrorDTO bean) throws GlobalException;

	/**
	 * 修改差错及其明细
	 * @param bean
	 * @return
	 * @throws GlobalException
	 */
	StoreSettlementError update(StoreSettlementErrorDTO bean) throws GlobalException;

	/**
	 * 结算的差错合计
	 * @param settlementId
	 * @return
	 * @throws GlobalException
	 */
	Map<String, BigDecimal> errorTotalAmountInfo(Integer settlementId) throws GlobalException;

	/**
	 * 某时间后新增或修改的差错数
	 * @param settlementId
	 * @param time
	 * @return
	 * @throws GlobalException
	 */
	long countRecentOperation(Integer settlementId, Date time) throws GlobalException;

	/**
	 * 多个结算的差错
	 * @param settlementIds
	 * @return
	 * @throws GlobalException
	 */
	List<StoreSettlementError> findBySettlementIds(List<Integer> settlementIds) throws GlobalException;
}
