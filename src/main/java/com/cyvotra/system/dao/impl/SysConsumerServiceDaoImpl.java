/*
 * Reads consumer service records filtered by the deleted flag, an optional enabled flag and, in
 * findAllByIds, an optional id list. Both queries carry Hibernate's cacheable hint, so repeated
 * identical reads can come from the query cache.
 */
package com.cyvotra.system.dao.impl;

import com.cyvotra.common.base.dao.BaseDao;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.system.dao.ext.SysConsumerServiceDaoExt;
import com.cyvotra.system.domain.SysConsumerService;
import com.cyvotra.system.domain.querydsl.QSysConsumerService;
import com.querydsl.core.types.dsl.BooleanExpression;
import com.querydsl.jpa.impl.JPAQuery;

import java.util.List;

public class SysConsumerServiceDaoImpl extends BaseDao<SysConsumerService> implements SysConsumerServiceDaoExt {

	@Override
	public List<SysConsumerService> findAllByIds(List<Integer> ids, Boolean isEnable, boolean hasDeleted) throws GlobalException {
		QSysConsumerService cService = QSysConsumerService.sysConsumerService;
		BooleanExpression condition = cService.hasDeleted.eq(hasDeleted);
		// A null ids list drops the id filter, which returns every service that passes the other
		// conditions rather than none.
		if (ids!=null) {
			condition = condition.and(cService.id.in(ids));
		}
		if(isEnable!=null) {
			condition=condition.and(cService.isEnable.eq(isEnable));
		}
		JPAQuery<SysConsumerService> query = super.getJpaQueryFactory()
				.select(cService)
				.from(cService)
				.setHint("org.hibernate.cacheable", true)
				.where(condition);
		// Results come back in database order, because no orderBy is set.
		return query.fetch();
	}
	
	
	/**
	 * Builds the same query as findAllByIds called with a null ids list.
	 */
	@Override
	public List<SysConsumerService> findByIsEnable( Boolean isEnable, boolean hasDeleted) throws GlobalException {
		QSysConsumerService cService = QSysConsumerService.sysConsumerService;
		BooleanExpression condition = cService.hasDeleted.eq(hasDeleted);
		if(isEnable!=null) {
			condition=condition.and(cService.isEnable.eq(isEnable));
		}
		JPAQuery<SysConsumerService> query = super.getJpaQueryFactory()
				.select(cService)
				.from(cService)
				.setHint("org.hibernate.cacheable", true)
				.where(condition);
		return query.fetch();
	}
}
