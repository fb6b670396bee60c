/*
 * Extends the Integer-keyed base service for LoginToken records with a lookup and an existence
 * check by token string, a physical delete by token, and a count and paged list of expired tokens.
 */
package com.cyvotra.auth.service;

import com.cyvotra.auth.domain.LoginToken;
import com.cyvotra.common.base.service.IBaseService;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.common.page.Paginable;

import java.util.List;

/**
 * # 核心登陆令牌
 */
public interface LoginTokenService extends IBaseService<LoginToken, Integer> {
	LoginToken findByToken(String token);
	boolean existToken(String token);
	LoginToken physicalDelete(String token) throws GlobalException;
	long getExpireTokenCount();
	List<LoginToken> getExpireTokenList(Paginable page);
}
