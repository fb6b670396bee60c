package com.cyvotra.system.dao.impl;

import com.cyvotra.common.base.dao.BaseDao;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.system.dao.ext.AreaDaoExt;
import com.cyvotra.system.domain.Area;
import com.cyvotra.system.domain.querydsl.QArea;
import com.querydsl.core.types.dsl.BooleanExpression;
import com.querydsl.jpa.impl.JPAQuery;

import java.util.List;

import org.springframework.stereotype.Repository;

@Repository
public class AreaDaoImpl extends BaseDao<Area> implements AreaDaoExt {

	/**
	 * Undeleted areas of one level, ordered by area code. type is the level's dictionary code
	 * (areaDictCode); a null type or isEnable leaves that filter out.
	 */
	@Override
	public List<Area> findByParams(Integer type, Boolean isEnable) throws GlobalException {
		QArea area = QArea.area;
		BooleanExpression condition = area.hasDeleted.eq(false);
		if (type != null) {
			condition = condition.and(area.areaDictCode.eq(type.toString()));
		}
		if (isEnable != null) {
			condition = condition.and(area.isEnable.eq(isEnable));
		}
		JPAQuery<Area> query = super.getJpaQueryFactory()
				.select(area)
				.from(area)
				.setHint("org.hibernate.cacheable", true)
				.where(condition)
				.orderBy(area.areaCode.asc());
		return query.fetch();
	}
}
