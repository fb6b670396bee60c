/*
 * Pages MemberPresent rows with optional filters, newest first, through the query helpers of
 * BaseDao.
 */
package com.cyvotra.member.dao.impl;

import com.cyvotra.common.base.dao.BaseDao;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.member.dao.ext.MemberPresentDaoExt;
import com.cyvotra.member.domain.MemberPresent;
import com.cyvotra.member.domain.querydsl.QMemberPresent;
import com.querydsl.core.types.dsl.BooleanExpression;
import com.querydsl.jpa.impl.JPAQuery;

import org.apache.commons.lang3.StringUtils;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;

/**
 * 描述 : 会员提现ext实现
 *
 */
public class MemberPresentDaoImpl extends BaseDao<MemberPresent> implements MemberPresentDaoExt {

	@Override
	public Page<MemberPresent> getPage(Integer memberId, Integer status,Integer payTypeCode, String businessNo,boolean hasDeleted, Pageable pageable)throws GlobalException {
		QMemberPresent present = QMemberPresent.memberPresent;
		// The deleted flag always applies; each other filter is added only when given.
		BooleanExpression condition = present.hasDeleted.eq(hasDeleted);
		if(memberId != null){
			condition = condition.and(present.memberId.eq(memberId));
		}
		if(status != null){
			condition = condition.and(present.status.eq(status));
		}
		if(payTypeCode != null){
			// The payTypeCode argument is compared with the accountTypeCode field.
			condition = condition.and(present.accountTypeCode.eq(payTypeCode));
		}
		if(StringUtils.isNotBlank(businessNo)){
			// Prefix match: "W12" becomes "W12%", so W1234 matches but AW12 does not.
			condition = condition.and(present.businessNo.like(businessNo+"%"));
		}
		
		// Ordering by createTime descending puts the newest records on the first page.
		JPAQuery<MemberPresent> jpaQuery = getJpaQueryFactory().select(present)
		.from(present)
		.where(condition)
		.orderBy(present.createTime.desc());
		
		return super.getPageByDsl(jpaQuery, present, pageable);
	}

}
