/*
 * Builds a Querydsl query that finds one account record by type and owner type. When the owner
 * type is 2, it also matches the store id. It backs the findWeChatInfo method that
 * AbstractWeChatInfoDao inherits from AbstractWeChatInfoDaoExt.
 */
package com.cyvotra.wechat.dao.Impl;

import com.cyvotra.common.base.dao.BaseDao;
import com.cyvotra.common.jpa.QuerydslUtils;
import com.cyvotra.wechat.dao.Ext.AbstractWeChatInfoDaoExt;
import com.cyvotra.wechat.domain.AbstractWeChatInfo;
import com.cyvotra.wechat.domain.querydsl.QAbstractWeChatInfo;
import com.querydsl.core.BooleanBuilder;
import com.querydsl.jpa.impl.JPAQuery;

public class AbstractWeChatInfoDaoImpl extends BaseDao<AbstractWeChatInfo> implements AbstractWeChatInfoDaoExt {

	@Override
	public AbstractWeChatInfo findWeChatInfo(Short type, Short ownerType, Integer storeId) {
		QAbstractWeChatInfo qAbstractWeChatInfo = QAbstractWeChatInfo.abstractWeChatInfo;
		JPAQuery<AbstractWeChatInfo> query = getJpaQueryFactory().selectFrom(qAbstractWeChatInfo);
		BooleanBuilder exp = new BooleanBuilder();
		// Type and owner type are always required. No hasDeleted condition is added, so
		// soft-deleted rows can match.
		exp=exp.and(qAbstractWeChatInfo.type.eq(type))
		.and(qAbstractWeChatInfo.owerType.eq(ownerType));
		// owner type 2: account belongs to a store
		if(ownerType.shortValue()==2){
			exp=exp.and(qAbstractWeChatInfo.storeId.eq(storeId));
		}
		query.where(exp);
		return (AbstractWeChatInfo) QuerydslUtils.findOne(query, qAbstractWeChatInfo);
	}

}
