/*
 * Finds the member level that a given experience value has reached, using the query factory of
 * BaseDao.
 */
package com.cyvotra.member.dao.impl;

import com.cyvotra.common.base.dao.BaseDao;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.member.dao.ext.MemberLevelDaoExt;
import com.cyvotra.member.domain.MemberLevel;
import com.cyvotra.member.domain.querydsl.QMemberLevel;

import org.springframework.stereotype.Repository;

/**
 * 描述 : 会员等级Dao实现
 *
 */
@Repository
public class MemberLevelDaoImpl extends BaseDao<Integer> implements MemberLevelDaoExt {


	/**
	 * Picks the level with the highest levelExp not above exp: with levels at 0, 100 and 500, exp
	 * 250 gives the 100 level; exp below all of them gives null.
	 */
	@Override
	public MemberLevel findByMsLevelExp(Integer exp,Boolean hasDeleted) throws GlobalException {
		QMemberLevel level = QMemberLevel.memberLevel;
		MemberLevel result = getJpaQueryFactory().select(level)
			.from(level)
			.where(level.levelExp.loe(exp).and(level.hasDeleted.eq(hasDeleted)))
			.orderBy(level.levelExp.desc())
			.fetchFirst();
		return result;
	}
}
