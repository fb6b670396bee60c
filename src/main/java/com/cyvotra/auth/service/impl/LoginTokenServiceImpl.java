/*
 * Lookups and removals of stored login tokens, all through dao.findByToken, which returns a list,
 * so several rows holding the same text are handled. Readers use the first row, existence means a
 * non-empty list, and physical delete removes every matching row. Expired tokens are counted and
 * listed page by page through dedicated dao queries.
 */
package com.cyvotra.auth.service.impl;

import com.cyvotra.auth.dao.LoginTokenDao;
import com.cyvotra.auth.domain.LoginToken;
import com.cyvotra.auth.service.LoginTokenService;
import com.cyvotra.common.base.service.BaseServiceImpl;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.common.page.Paginable;

import java.util.List;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * # 核心登陆令牌服务: the tokens issued at sign-in, looked up by their text.
 */
@Service
@Transactional(rollbackFor = Exception.class)
public class LoginTokenServiceImpl extends BaseServiceImpl<LoginToken, LoginTokenDao, Integer> implements LoginTokenService {

    @Override
    @Transactional(readOnly = true, rollbackFor = Exception.class)
    public LoginToken findByToken(String token) {
        List<LoginToken> tokens = dao.findByToken(token);
        // When several rows share the text, the first in the dao's order is returned; no rows
        // gives null.
        return tokens.isEmpty() ? null : tokens.get(0);
    }

    @Override
    @Transactional(readOnly = true, rollbackFor = Exception.class)
    public boolean existToken(String token) {
        // Tests only that a row exists; expiry is not checked here.
        return !dao.findByToken(token).isEmpty();
    }

    /**
     * Removes every row holding the token; returns one of them, or null when none was stored.
     */
    @Override
    public LoginToken physicalDelete(String token) throws GlobalException {
        List<LoginToken> tokens = dao.findByToken(token);
        if (tokens.isEmpty()) {
            return null;
        }
        // Removes the rows rather than flagging them as deleted, within the class-wide
        // transaction.
        dao.deleteAll(tokens);
        return tokens.get(0);
    }

    @Override
    @Transactional(readOnly = true, rollbackFor = Exception.class)
    public long getExpireTokenCount() {
        return dao.getExpireTokenCount();
    }

    @Override
    @Transactional(readOnly = true, rollbackFor = Exception.class)
    public List<LoginToken> getExpireTokenList(Paginable page) {
        return dao.getExpireTokenList(page);
    }
}
