/*
 * Lists waybills by deleted flag, optionally narrowed to one store and one waybill type.
 */
package com.cyvotra.system.dao.impl;

import com.cyvotra.common.base.dao.BaseDao;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.system.dao.ext.WaybillDaoExt;
import com.cyvotra.system.domain.Waybill;
import com.cyvotra.system.domain.querydsl.QWaybill;
import com.querydsl.core.types.dsl.BooleanExpression;
import com.querydsl.jpa.impl.JPAQuery;

import java.util.List;

public class WaybillDaoImpl extends BaseDao<Waybill> implements WaybillDaoExt {

	@Override
	public List<Waybill> listByParams(Integer storeId, Integer waybillType, boolean hasDeleted)
			throws GlobalException {
		QWaybill waybill = QWaybill.waybill;
		BooleanExpression expression = waybill.hasDeleted.eq(hasDeleted);
		// A null storeId or waybillType drops that filter. With both null, every waybill with the
		// given deleted flag is returned, in no set order.
		if(storeId!=null) {
			expression = expression.and(waybill.storeId.eq(storeId));
		}
		if(waybillType!=null) {
			expression = expression.and(waybill.waybillType.eq(waybillType));
		}
		JPAQuery<Waybill> query = super.getJpaQueryFactory()
				.select(waybill)
				.from(waybill)
				.where(expression);
		// Gives an empty list, not null, when nothing matches.
		return query.fetch();
	}

}
