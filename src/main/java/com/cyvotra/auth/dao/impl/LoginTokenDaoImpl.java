package com.cyvotra.auth.dao.impl;

import com.cyvotra.auth.dao.ext.LoginTokenDaoExt;
import com.cyvotra.auth.domain.LoginToken;
import com.cyvotra.auth.domain.querydsl.QLoginToken;
import com.cyvotra.common.base.dao.BaseDao;
import com.cyvotra.common.jpa.QuerydslUtils;
import com.cyvotra.common.page.Paginable;
import com.querydsl.jpa.impl.JPAQuery;

import java.util.Date;
import java.util.List;

/**
 * Spring Data merges this class into LoginTokenDao through the Impl name suffix. A token is
 * expired once its expire time lies before now.
 */
public class LoginTokenDaoImpl extends BaseDao<LoginToken> implements LoginTokenDaoExt {

    @Override
    public List<LoginToken> getExpireTokenList(Paginable pageable) {
        QLoginToken qToken = QLoginToken.loginToken;
        JPAQuery<LoginToken> query = getJpaQueryFactory().selectFrom(qToken)
                .where(qToken.expireTime.lt(new Date()));
        // A null paginable returns every expired token; its sort, if any, is applied.
        return QuerydslUtils.list(query, pageable, qToken);
    }

    @Override
    public long getExpireTokenCount() {
        QLoginToken qToken = QLoginToken.loginToken;
        return getJpaQueryFactory().selectFrom(qToken)
                .where(qToken.expireTime.lt(new Date()))
                .fetchCount();
    }

}
