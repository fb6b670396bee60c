/*
 * Adds a QueryDSL query to the mini program version DAO that finds one app's latest submission in
 * either of two caller-given statuses.
 */
package com.cyvotra.wechat.dao.Impl;

import com.cyvotra.common.base.dao.BaseDao;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.wechat.dao.Ext.MiniprogramVersionDaoExt;
import com.cyvotra.wechat.domain.MiniprogramVersion;
import com.cyvotra.wechat.domain.querydsl.QMiniprogramVersion;
import com.querydsl.core.BooleanBuilder;
import com.querydsl.jpa.impl.JPAQuery;

public class MiniprogramVersionDaoImpl extends BaseDao<MiniprogramVersion> implements MiniprogramVersionDaoExt {

	/**
	 * The newest undeleted version of the mini program whose status is error or fail, or null.
	 */
	@Override
	public MiniprogramVersion getSubmitFail(String appId, Integer error, Integer fail) throws GlobalException {
		QMiniprogramVersion qVersion = QMiniprogramVersion.miniprogramVersion;
		BooleanBuilder builder = new BooleanBuilder();
		builder.and(qVersion.appId.eq(appId));
		// The two codes are ORed, so with error 3 and fail 4, a version of status 3 or 4 matches.
		builder.and(qVersion.status.eq(error).or(qVersion.status.eq(fail)));
		builder.and(qVersion.hasDeleted.eq(false));
		JPAQuery<MiniprogramVersion> query = getJpaQueryFactory().selectFrom(qVersion).where(builder)
				.orderBy(qVersion.createTime.desc(), qVersion.id.desc());
		return query.fetchFirst();
	}

}
