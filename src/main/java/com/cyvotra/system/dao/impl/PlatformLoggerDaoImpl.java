/*
 * Returns the ids of log entries that are not marked deleted, optionally only those created before
 * a cutoff, without loading the entities themselves.
 */
package com.cyvotra.system.dao.impl;

import com.cyvotra.common.base.dao.BaseDao;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.system.dao.ext.PlatformLoggerDaoExt;
import com.cyvotra.system.domain.LoggerEntity;
import com.cyvotra.system.domain.querydsl.QLoggerEntity;
import com.querydsl.core.BooleanBuilder;
import com.querydsl.jpa.impl.JPAQuery;

import java.util.Date;
import java.util.List;

import org.springframework.stereotype.Repository;

@Repository
public class PlatformLoggerDaoImpl extends  BaseDao<LoggerEntity> implements PlatformLoggerDaoExt {

	@Override
	public List<Integer> fildAllIds(Date time) throws GlobalException {
		QLoggerEntity platformLogger = QLoggerEntity.loggerEntity;
		BooleanBuilder bulide = new BooleanBuilder();
		bulide.and(platformLogger.hasDeleted.eq(false));
		// A null time lists every non-deleted entry. lt is strict, so an entry created exactly at
		// time is left out.
		if(time!=null) {
			bulide.and(platformLogger.createTime.lt(time));
		}
		JPAQuery<Integer> query = super.getJpaQueryFactory()
				.select(platformLogger.id)
				.from(platformLogger)
				.where(bulide);
		// Gives an empty list when nothing matches.
		return query.fetch();
	}
}
