package com.cyvotra.store.dao.ext;

import com.cyvotra.store.domain.StoreUser;

/**
 * 商家账号DAO扩展接口
 */
public interface StoreUserDaoExt {
    /**
     * 根据用户名查询用户
     *
     * @param username
     * @return
     */
    StoreUser findUser(String username);
}
