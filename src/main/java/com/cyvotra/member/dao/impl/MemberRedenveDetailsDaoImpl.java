/*
 * Pages MemberRedenveDetails records, always filtered by the deletion flag and optionally by
 * member and by a single search text. The text is tried as a prefix against both the business
 * number and the source name, and either match is enough. No ordering is applied, so row order
 * within and across pages is whatever the database returns.
 */
package com.cyvotra.member.dao.impl;

import com.cyvotra.common.base.dao.BaseDao;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.member.dao.ext.MemberRedenveDetailsDaoExt;
import com.cyvotra.member.domain.MemberRedenveDetails;
import com.cyvotra.member.domain.querydsl.QMemberRedenveDetails;
import com.querydsl.core.types.dsl.BooleanExpression;
import com.querydsl.jpa.impl.JPAQuery;

import org.apache.commons.lang3.StringUtils;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;

public class MemberRedenveDetailsDaoImpl extends BaseDao<MemberRedenveDetails> implements MemberRedenveDetailsDaoExt {

	@Override
	public Page<MemberRedenveDetails> page(String businessNumAndSourceName, Integer memberId,
			boolean hasDeleted, Pageable pageable) throws GlobalException {
		QMemberRedenveDetails qMemberRedenveDetails = QMemberRedenveDetails.memberRedenveDetails;
		
		BooleanExpression where = qMemberRedenveDetails.hasDeleted.eq(hasDeleted);
		
		// The or() sits inside the and(), so a text match never widens the deletion or member
		// filter.
		if(StringUtils.isNotBlank(businessNumAndSourceName)) {
			where = where.and(qMemberRedenveDetails.businessNum.like(businessNumAndSourceName+"%").or(qMemberRedenveDetails.sourceName.like(businessNumAndSourceName+"%")));
		}
		if(memberId != null) {
			where = where.and(qMemberRedenveDetails.memberId.eq(memberId));
		}
		JPAQuery<MemberRedenveDetails> jpaQuery = getJpaQueryFactory().select(qMemberRedenveDetails).from(qMemberRedenveDetails).where(where);
		
		return super.getPageByDsl(jpaQuery, qMemberRedenveDetails, pageable);
	}
	
}
