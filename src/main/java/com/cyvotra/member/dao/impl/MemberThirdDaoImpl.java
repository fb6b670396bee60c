/*
 * Looks up the bindings between members and third-party logins with Querydsl. Each method collects
 * its filters in a BooleanBuilder and then runs one select on the binding table. The single lookup
 * and the list by third id always filter on both keys they are given, while the list by member
 * treats each key as optional. Soft-deleted rows are dropped by a hasDeleted = false condition
 * unless the caller asks to include them.
 */
package com.cyvotra.member.dao.impl;

import com.cyvotra.common.base.dao.BaseDao;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.member.dao.ext.MemberThirdDaoExt;
import com.cyvotra.member.domain.MemberThird;
import com.cyvotra.member.domain.querydsl.QMemberThird;
import com.querydsl.core.BooleanBuilder;

import java.util.List;

/**
 * 描述 : 会员第三方登录Dao实现. Deleted bindings are left out unless includeDelete is true.
 */
public class MemberThirdDaoImpl extends BaseDao<MemberThird> implements MemberThirdDaoExt {

	@Override
	public MemberThird findByMemberIdAndThirdTypeCode(Integer memberId, String thirdTypeCode, Boolean includeDelete)
			throws GlobalException {
		QMemberThird third = QMemberThird.memberThird;
		BooleanBuilder where = new BooleanBuilder();
		where.and(third.memberId.eq(memberId)).and(third.thirdTypeCode.eq(thirdTypeCode));
		// Boolean.TRUE.equals makes a null includeDelete behave like false, so a null still hides
		// deleted bindings.
		if (!Boolean.TRUE.equals(includeDelete)) {
			where.and(third.hasDeleted.eq(false));
		}
		// The first match is returned (a member has one binding per app of a type), or null.
		return getJpaQueryFactory().selectFrom(third).where(where).fetchFirst();
	}

	@Override
	public List<MemberThird> listByTypeCodeAndMember(Integer memberId, String thirdTypeCode, boolean includeDelete)
			throws GlobalException {
		QMemberThird third = QMemberThird.memberThird;
		BooleanBuilder where = new BooleanBuilder();
		// Each filter is applied only when given.
		if (memberId != null) {
			where.and(third.memberId.eq(memberId));
		}
		if (thirdTypeCode != null) {
			where.and(third.thirdTypeCode.eq(thirdTypeCode));
		}
		// With both keys null and includeDelete true, the builder stays empty and every binding in
		// the table is returned.
		if (!includeDelete) {
			where.and(third.hasDeleted.eq(false));
		}
		return getJpaQueryFactory().selectFrom(third).where(where).fetch();
	}

	@Override
	public List<MemberThird> listByThirdIdAndTypeCode(String thirdId, String thirdTypeCode, Boolean includeDelete)
			throws GlobalException {
		QMemberThird third = QMemberThird.memberThird;
		BooleanBuilder where = new BooleanBuilder();
		where.and(third.thirdId.eq(thirdId)).and(third.thirdTypeCode.eq(thirdTypeCode));
		if (!Boolean.TRUE.equals(includeDelete)) {
			where.and(third.hasDeleted.eq(false));
		}
		// The result is a list because several rows can share a third id and type, for example an
		// active one and a soft-deleted one when includeDelete is true.
		return getJpaQueryFactory().selectFrom(third).where(where).fetch();
	}

}
