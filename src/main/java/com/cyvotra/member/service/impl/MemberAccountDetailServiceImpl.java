/*
 * Saves account-change detail records and counts recharges in a date range, delegating both to the
 * base save and the account-detail DAO inside a transaction that rolls back on any Exception.
 */
package com.cyvotra.member.service.impl;

import com.cyvotra.common.base.service.BaseServiceImpl;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.member.dao.MemberAccountDetailsDao;
import com.cyvotra.member.domain.MemberAccountDetail;
import com.cyvotra.member.service.MemberAccountDetailService;

import java.util.Date;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 账户详情的服务实现类
 */
@Service
@Transactional(rollbackFor = Exception.class)
public class MemberAccountDetailServiceImpl
		extends
		BaseServiceImpl<MemberAccountDetail, MemberAccountDetailsDao, Integer>
		implements MemberAccountDetailService {

	/**
	 * 添加记录
	 *
	 * @param bean MemberAccountDetail
	 * @return MemberAccountDetail
	 * @throws GlobalException
	 */
	@Override
	public MemberAccountDetail afterAccountChange(MemberAccountDetail bean)
			throws GlobalException {
		// The balance-change flow in the account service builds a detail row and passes it here,
		// so this stores it unchanged through the base save.
		return super.save(bean);
	}

	/**
	 * 查询时间段内的充值数量
	 * @param beginDate
	 * @param endDate
	 * @return
	 * @throws GlobalException
	 */
	@Override
	public Integer getRechargeNum(Date beginDate, Date endDate) throws GlobalException {
		// The counting is done entirely by the DAO query over the given start and end dates.
		return dao.getRechargeNum(beginDate,endDate);
	}
}
