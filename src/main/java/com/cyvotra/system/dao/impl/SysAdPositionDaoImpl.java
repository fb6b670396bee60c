/*
 * Reads advertising positions filtered by the deleted flag and an optional enabled flag. The
 * single-result overload also filters by position code, and each query is marked cacheable for
 * Hibernate's query cache.
 */
package com.cyvotra.system.dao.impl;

import com.cyvotra.common.base.dao.BaseDao;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.system.dao.ext.SysAdPositionDaoExt;
import com.cyvotra.system.domain.SysAdPosition;
import com.cyvotra.system.domain.querydsl.QSysAdPosition;
import com.querydsl.core.types.dsl.BooleanExpression;
import com.querydsl.jpa.impl.JPAQuery;

import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Repository;

@Repository
public class SysAdPositionDaoImpl extends BaseDao<SysAdPosition> implements SysAdPositionDaoExt {

	@Override
	public List<SysAdPosition> findByParam(Boolean isEnable, boolean hasDeleted) throws GlobalException {
		QSysAdPosition sysAdPosition = QSysAdPosition.sysAdPosition;
		BooleanExpression condition = sysAdPosition.hasDeleted.eq(hasDeleted);
		// A null isEnable drops the enabled filter, so enabled and disabled positions are both
		// returned.
		if(isEnable!=null) {
			condition=condition.and(sysAdPosition.isEnable.eq(isEnable));
		}
		JPAQuery<SysAdPosition> query = super.getJpaQueryFactory()
				.select(sysAdPosition)
				.from(sysAdPosition)
				.setHint("org.hibernate.cacheable", true)
				.where(condition);
		return query.fetch();
	}
	
	/***
	 * 根据编码得到广告位
	 */
	@Override
	public SysAdPosition findByParam(String code,Boolean isEnable,boolean hasDeleted) throws GlobalException {
		QSysAdPosition sysAdPosition = QSysAdPosition.sysAdPosition;
		BooleanExpression condition = sysAdPosition.hasDeleted.eq(hasDeleted);
		if(isEnable!=null) {
			condition=condition.and(sysAdPosition.isEnable.eq(isEnable));
		}
		// A blank code adds no code filter. Several positions can then match, and fetchOne throws
		// instead of choosing one.
		if(StringUtils.isNotBlank(code)) {
			condition=condition.and(sysAdPosition.positionCode.eq(code));
		}
		JPAQuery<SysAdPosition> query = super.getJpaQueryFactory()
				.select(sysAdPosition)
				.from(sysAdPosition)
				.setHint("org.hibernate.cacheable", true)
				.where(condition);
		return query.fetchOne();
	}

}
