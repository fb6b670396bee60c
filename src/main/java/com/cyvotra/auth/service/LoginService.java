package com.cyvotra.auth.service;

import com.cyvotra.auth.domain.LoginDetail;
import com.cyvotra.auth.dto.RequestLoginUser;
import com.cyvotra.auth.dto.TokenDetail;
import com.cyvotra.common.base.domain.RequestLoginTarget;
import com.cyvotra.common.exception.GlobalException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.security.core.Authentication;
import org.springframework.security.core.userdetails.UserDetails;

public interface LoginService {
    LoginDetail getLoginDetail(RequestLoginTarget requestLoginTarget, String username);
    UserDetails getUserDetails(String userSource, String identity);
	/**
	 * Accepts only a TokenDetail, so the token can draw on just username and user source.
	 */
	String generateToken(TokenDetail detail) throws GlobalException ;
	/**
	 * The request form reads a RequestLoginUser with servlet access and checks the account,
	 * captcha and password; the overload below takes target, identity and app push id and issues
	 * the token without any check (for an identity already verified).
	 */
	String login(RequestLoginUser requestLoginUser, HttpServletRequest request, HttpServletResponse response) throws GlobalException;
	Authentication setSecuriyAuth(UserDetails userDetails);
	String login(RequestLoginTarget loginTarget, String identity, String uniquePushId) throws GlobalException;
    void logout(String token) throws GlobalException;
}
