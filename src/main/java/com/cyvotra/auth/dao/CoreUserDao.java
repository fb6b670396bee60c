/*
 * Spring Data repository for CoreUser, keyed by Integer, with two cacheable single-user lookups.
 */
package com.cyvotra.auth.dao;

import com.cyvotra.auth.dao.ext.CoreUserDaoExt;
import com.cyvotra.auth.domain.CoreUser;
import com.cyvotra.common.base.dao.IBaseDao;

import javax.persistence.QueryHint;

import org.springframework.data.jpa.repository.QueryHints;

/**
 * 用户DAO接口
 */
public interface CoreUserDao extends IBaseDao<CoreUser,Integer>, CoreUserDaoExt{
    /**
     * Derived query; it returns null when no username matches and fails if several do.
     */
    @QueryHints(value = { @QueryHint(name = org.hibernate.jpa.QueryHints.HINT_CACHEABLE, value = "true")})
    CoreUser findByUsername(String username);
    /**
     * Same contract as findByUsername, but matched on email.
     */
    @QueryHints(value = { @QueryHint(name = org.hibernate.jpa.QueryHints.HINT_CACHEABLE, value = "true")})
    CoreUser findByEmail(String email);
}
