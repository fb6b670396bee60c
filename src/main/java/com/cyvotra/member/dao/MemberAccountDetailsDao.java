/*
 * Repository for member account detail records with one statistics query.
 */
package com.cyvotra.member.dao;

import com.cyvotra.common.base.dao.IBaseDao;
import com.cyvotra.member.domain.MemberAccountDetail;

import java.util.Date;

import org.springframework.data.jpa.repository.Query;

/**
 * 会员账户流水Dao接口
 *
 */
public interface MemberAccountDetailsDao extends IBaseDao<MemberAccountDetail, Integer> {

	/**
	 * Counts distinct members with trade type 1 and state 1 created strictly between the two
	 * times, leaving out deleted rows.
	 */
	@Query("select count(distinct bean.memberId) from MemberAccountDetail bean where 1 = 1 and bean.tradeTypeCode = 1 and bean.state = 1 and bean.createTime>?1 and bean.createTime<?2 and bean.hasDeleted=false")
	public Integer getRechargeNum(Date startTime, Date endTime);
}
