/*
 * Declares two expired-token queries for LoginTokenDao: one page of expired tokens per Paginable,
 * and their total count.
 */
package com.cyvotra.auth.dao.ext;

import com.cyvotra.auth.domain.LoginToken;
import com.cyvotra.common.page.Paginable;

import java.util.List;

public interface LoginTokenDaoExt {
    
    /**
     * 获取过期的token列表
     * @param pageable
     * @return
     */
    public List<LoginToken> getExpireTokenList(Paginable  pageable);
    
    /**
     * 过期token个数
     * @return
     */
    public long getExpireTokenCount();
    
}
