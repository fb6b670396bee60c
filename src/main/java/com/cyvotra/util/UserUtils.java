/*
 * Reads the signed-in user's TokenDetail from the Spring Security context of the current thread.
 * The typed getters cast that detail to a platform, store or member user. When nobody is signed
 * in, they return a new empty object instead of null.
 */
package com.cyvotra.util;

import com.cyvotra.auth.domain.CoreUser;
import com.cyvotra.auth.dto.TokenDetail;
import com.cyvotra.member.domain.Member;
import com.cyvotra.store.domain.StoreUser;

import org.springframework.security.core.Authentication;
import org.springframework.security.core.context.SecurityContext;
import org.springframework.security.core.context.SecurityContextHolder;

/**
 * <p>Description:用户信息工具类</p>
 * <p>File：UserUtils.java</p>
 * <p>Title: UserUtils</p>
 */
public class UserUtils {
	/**
	 * 获取平台用户
	 */
	public static CoreUser getPlatformUser() {
		TokenDetail tokenDetail = getTokenDetail();
		if(tokenDetail != null) {
			// The caller must know which kind of user signed in, because casting a detail of
			// another type throws ClassCastException.
			return (CoreUser) tokenDetail;
		}
		// Callers get a non-null, empty object when no detail exists.
		return new CoreUser();
	}
	
	/**
	 * 获取商家用户
	 */
	public static StoreUser getStoreUser() {
		TokenDetail tokenDetail = getTokenDetail();
		if(tokenDetail != null) {
			return (StoreUser) tokenDetail;
		}
		return new StoreUser();
	}
	
	/**
	 * 获取会员用户
	 */
	public static Member getMember() {
		TokenDetail tokenDetail = getTokenDetail();
		if(tokenDetail != null) {
			return (Member) tokenDetail;
		}
		return new Member();
	}
	
	/**
	 * 获取当前认证信息中的用户详情，未认证返回null
	 */
	public static TokenDetail getTokenDetail() {
		// Spring Security keeps this context per request thread, so the result reflects whoever
		// authenticated the current request.
		SecurityContext securityContext = SecurityContextHolder.getContext();
		if (securityContext != null) {
			Authentication auth = securityContext.getAuthentication();
			// Only a signed-in user's details are a TokenDetail; an anonymous request's details
			// (WebAuthenticationDetails) or none give null here.
			if (auth != null && auth.getDetails() instanceof TokenDetail) {
				return (TokenDetail) auth.getDetails();
			}
		}
		return null;
	}
}
