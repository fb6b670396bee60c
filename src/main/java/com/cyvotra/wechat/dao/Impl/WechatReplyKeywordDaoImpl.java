/*
 * Adds a QueryDSL lookup of one app's keyword reply rule to the reply keyword DAO.
 */
package com.cyvotra.wechat.dao.Impl;

import com.cyvotra.common.base.dao.BaseDao;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.wechat.dao.Ext.WechatReplyKeywordDaoExt;
import com.cyvotra.wechat.domain.WechatReplyKeyword;
import com.cyvotra.wechat.domain.querydsl.QWechatReplyKeyword;
import com.querydsl.core.BooleanBuilder;
import com.querydsl.jpa.impl.JPAQuery;

public class WechatReplyKeywordDaoImpl extends BaseDao<WechatReplyKeyword> implements WechatReplyKeywordDaoExt {

	/**
	 * The undeleted rule of the app whose keyword equals the given one, or null.
	 */
	@Override
	public WechatReplyKeyword getKeyword(String appId, String keyword) throws GlobalException {
		QWechatReplyKeyword qKeyword = QWechatReplyKeyword.wechatReplyKeyword;
		BooleanBuilder builder = new BooleanBuilder();
		builder.and(qKeyword.appId.eq(appId));
		// The keyword is compared with eq, so only a rule whose whole keyword equals the given
		// text matches, not one that merely contains it.
		builder.and(qKeyword.keyword.eq(keyword));
		builder.and(qKeyword.hasDeleted.eq(false));
		JPAQuery<WechatReplyKeyword> query = getJpaQueryFactory().selectFrom(qKeyword).where(builder)
				.orderBy(qKeyword.id.desc());
		return query.fetchFirst();
	}

}
