/*
 * Loads member statistics rows whose createTime lies inside an optional date window. It builds a
 * QueryDSL predicate and runs it through the JPA query factory inherited from BaseDao.
 */
package com.cyvotra.statistics.dao.impl;

import com.cyvotra.common.base.dao.BaseDao;
import com.cyvotra.statistics.dao.ext.MemberStatisticsDaoExt;
import com.cyvotra.statistics.domain.MemberStatistics;
import com.cyvotra.statistics.domain.querydsl.QMemberStatistics;
import com.querydsl.core.BooleanBuilder;

import java.util.Date;
import java.util.List;

public class MemberStatisticsDaoImpl extends BaseDao<MemberStatistics> implements MemberStatisticsDaoExt {

	@Override
	public List<MemberStatistics> getMemberStatistics(Date beginDate, Date endDate) {
		QMemberStatistics qClass = QMemberStatistics.memberStatistics;
		// An empty BooleanBuilder adds no condition, so with both dates null every row is
		// returned; both bounds are inclusive, e.g. equal begin and end match only that exact
		// instant.
		BooleanBuilder booleanBuilder = new BooleanBuilder();
		if (beginDate!=null) {
			booleanBuilder.and(qClass.createTime.goe(beginDate));
		}
		if (endDate!=null) {
			booleanBuilder.and(qClass.createTime.loe(endDate));
		}
		return getJpaQueryFactory().select(qClass).from(qClass).where(booleanBuilder).fetch();
	}
}
