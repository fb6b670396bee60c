/*
 * Spring Data repository for LoginToken rows; the expired-token paging comes from
 * LoginTokenDaoExt.
 */
package com.cyvotra.auth.dao;

import com.cyvotra.auth.dao.ext.LoginTokenDaoExt;
import com.cyvotra.auth.domain.LoginToken;
import com.cyvotra.common.base.dao.IBaseDao;

import java.util.List;

import javax.persistence.QueryHint;

import org.springframework.data.jpa.repository.QueryHints;

/**
 * findByToken returns a list, so duplicate token rows all come back and an unknown token gives an
 * empty list.
 */
public interface LoginTokenDao  extends IBaseDao<LoginToken,Integer>, LoginTokenDaoExt{

    /**
     * 根据token查询token列表
     * @param token
     * @return
     */
    @QueryHints(value = { @QueryHint(name = org.hibernate.jpa.QueryHints.HINT_CACHEABLE, value = "true")})
	List<LoginToken> findByToken(String token);

}
