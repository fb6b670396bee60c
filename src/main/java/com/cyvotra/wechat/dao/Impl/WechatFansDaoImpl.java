package com.cyvotra.wechat.dao.Impl;

import com.cyvotra.common.base.dao.BaseDao;
import com.cyvotra.common.jpa.QuerydslUtils;
import com.cyvotra.wechat.dao.Ext.WechatFansDaoExt;
import com.cyvotra.wechat.domain.WechatFans;
import com.cyvotra.wechat.domain.querydsl.QWechatFans;
import com.querydsl.core.BooleanBuilder;
import com.querydsl.jpa.impl.JPAQuery;

import org.apache.commons.lang.StringUtils;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;

/**
 * Builds a paged Querydsl search over WechatFans for one app. It always filters on app id and adds
 * nickname, tag and blacklist conditions only when those arguments are given.
 */
public class WechatFansDaoImpl extends BaseDao<WechatFans> implements WechatFansDaoExt {

	@Override
	public Page<WechatFans> selectFans(String appid, String nickname, String tagid, Boolean isBlackList,
			Pageable pageable) {
		QWechatFans qWechatFans = QWechatFans.wechatFans;
		BooleanBuilder builder = new BooleanBuilder();
		builder = builder.and(qWechatFans.appId.eq(appid));
		// The nickname is matched as a substring, so "ann" finds both "Joanna" and "Anne" if the
		// database comparison is case-insensitive.
		if(StringUtils.isNotBlank(nickname)) {
			builder = builder.and(qWechatFans.nickname.like("%"+nickname+"%"));
		}
		if(StringUtils.isNotBlank(tagid)) {
			// tagidList holds comma-separated ids. For tag "7", "3,7,9" matches through ",7," and
			// "7,9" matches through the "7," prefix, but "17,3" does not. The two likes are ORed
			// and then ANDed in as one group.
			builder.and(qWechatFans.tagidList.like("%,".concat(tagid).concat(","+'%'))
					.or(qWechatFans.tagidList.like(tagid.concat(",")+'%')));
		}
		// A null isBlackList means no blacklist filter. The result of builder.and is not
		// reassigned because BooleanBuilder changes itself in place.
		if(isBlackList!=null) {
			builder.and(qWechatFans.isBlackList.eq(isBlackList));
		}
		JPAQuery<WechatFans>  query = getJpaQueryFactory().selectFrom(QWechatFans.wechatFans);
		query.where(builder);
		return QuerydslUtils.page(query, pageable,qWechatFans);
	}

}
