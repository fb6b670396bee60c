/*
 * Pages one member's score detail records, newest first by create time. Results can be narrowed by
 * business type and by a search text found anywhere in either the source name or the business
 * number. Paging goes through QuerydslUtils.page rather than the inherited getPageByDsl.
 */
package com.cyvotra.member.dao.impl;

import com.cyvotra.common.base.dao.BaseDao;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.common.jpa.QuerydslUtils;
import com.cyvotra.member.dao.ext.MemberScoreDetailsDaoExt;
import com.cyvotra.member.domain.MemberScoreDetail;
import com.cyvotra.member.domain.querydsl.QMemberScoreDetail;
import com.querydsl.core.BooleanBuilder;
import com.querydsl.jpa.impl.JPAQuery;

import org.apache.commons.lang3.StringUtils;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;

public class MemberScoreDetailsDaoImpl extends BaseDao<MemberScoreDetail> implements MemberScoreDetailsDaoExt{

	@Override
	public Page<MemberScoreDetail> page(Integer memberId, String businessType, String sourceOrNumber,
			Pageable pageable) throws GlobalException{
		QMemberScoreDetail memberScoreDetail = QMemberScoreDetail.memberScoreDetail;
		BooleanBuilder where = new BooleanBuilder();
		where.and(memberScoreDetail.memberId.eq(memberId));
		if(StringUtils.isNotBlank(businessType)) {
			where.and(memberScoreDetail.businessType.eq(Integer.parseInt(businessType)));
		}
		if(StringUtils.isNotBlank(sourceOrNumber)) {
			where.and(memberScoreDetail.sourceName.like("%"+sourceOrNumber+"%").or(memberScoreDetail.businessNum.like("%"+sourceOrNumber+"%")));
		}
		JPAQuery<MemberScoreDetail> listData = super.getJpaQueryFactory().selectFrom(QMemberScoreDetail.memberScoreDetail);
		listData.where(where).orderBy(memberScoreDetail.createTime.desc());
		return QuerydslUtils.page(listData, pageable, memberScoreDetail);
	}

	

}
