package com.cyvotra.util;

import com.cyvotra.auth.domain.CoreUser;
import com.cyvotra.member.domain.Member;
import com.cyvotra.store.domain.Store;
import com.cyvotra.store.domain.StoreUser;
import com.cyvotra.system.domain.GlobalConfig;
import com.cyvotra.system.domain.dto.GlobalConfigDTO;
import com.cyvotra.wechat.domain.AbstractWeChatInfo;

import javax.servlet.http.HttpServletRequest;

import org.springframework.security.core.Authentication;
import org.springframework.security.core.context.SecurityContext;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.security.core.userdetails.UserDetails;

/**
 * <p>Description:系统上下文</p>
 * <p>File：SystemContextUtils.java</p>
 */
public class SystemContextUtils {
	/**
	 * These device flags live per thread, not per request. Pooled servlet threads keep them, so
	 * each set must be matched by the reset call when the request ends. Otherwise the next request
	 * on that thread sees the old flag.
	 */
	private static ThreadLocal<Boolean> isMobileHolder = new ThreadLocal<Boolean>();//判断是否是手机
	private static ThreadLocal<Boolean> isTabletHolder = new ThreadLocal<Boolean>();//判断是否是平板电脑
	private static ThreadLocal<Boolean> isPcHolder = new ThreadLocal<Boolean>();//判断是否是PC
	private static ThreadLocal<Boolean> isWxH5Holder = new ThreadLocal<Boolean>();//判断是否是微信浏览器
	
	/**
	 * The keys below are request attributes, so unlike the device flags they end with the request.
	 */
	public static final String PLATFORM_USER_KEY = "platform_user_key";//平台用户
	public static final String WECHAT_KEY = "weChat_key";//公众号
	public static final String SMALL_PROGRAM_KEY = "small_program_key";//微信小程序
	public static final String STORE_USER_KEY = "store_user_key";//商家用户
	public static final String STORE_KEY = "store_key";//商家
	public static final String MEMBER_USER_KEY = "member_user_key";//会员用户
	public static final String GLOBAL_CONFIG_KEY = "_global_config_key";//全局配置
	public static final String RESPONSE_GLOBAL_CONFIG_KEY = "response_global_config_key";//响应给前台的全局配置
	
	
	/**
	 * 设置是否是手机设备
	 */
	public static void setMobile(boolean isMobile) {
		// 判断是否是手机
		isMobileHolder.set(isMobile);
	}
	
	/**
	 * 判断是否是手机
	 */
	public static boolean isMobile() {
		// An unset flag reads as false, never as null.
		return (isMobileHolder.get() != null && isMobileHolder.get());
	}
	
	/**
	 * 重置是否是手机
	 */
	public static void resetMobile() {
		isMobileHolder.remove();
	}
	
	/**
	 * 设置是否是微信浏览器
	 */
	public static void setWxH5(boolean isWxH5) {
		isWxH5Holder.set(isWxH5);
	}
	
	/**
	 * 是否是微信浏览器
	 */
	public static boolean isWxH5() {
		return (isWxH5Holder.get() != null && isWxH5Holder.get());
	}
	
	/**
	 * 重置是否是微信浏览器
	 */
	public static void resetWxH5() {
		isWxH5Holder.remove();
	}
	
	/**
	 * 设置是否是PC端
	 */
	public static void setPc(boolean isPc) {
		isPcHolder.set(isPc);
	}
	
	/**
	 * 是否是PC端
	 */
	public static boolean isPc() {
		return (isPcHolder.get() != null && isPcHolder.get());
	}
	
	/**
	 * 重置是否是PC端
	 */
	public static void resetPc() {
		isPcHolder.remove();
	}
	
	/**
	 * 设置是否是平板电脑
	 */
	public static void setTablet(boolean isTablet) {
		isTabletHolder.set(isTablet);
	}
	
	/**
	 * 是否是平板电脑
	 */
	public static boolean isTablet() {
		return (isTabletHolder.get() != null && isTabletHolder.get());
	}
	
	/**
	 * 重置是否是平板电脑
	 */
	public static void resetTablet() {
		isTabletHolder.remove();
	}
	
	/**
	 * 获取平台用户信息
	 * @param request 请求对象
	 * @return 用户实体信息
	 */
	public static CoreUser getPlatFormUser(HttpServletRequest request) {
		// Returns null when the attribute was never set. The cast fails if another type was stored
		// under the key, and the same holds for each getter below.
		return (CoreUser) request.getAttribute(PLATFORM_USER_KEY);
	}

	/**
	 * 获取平台登录用户ID
	 * @param request 请求对象
	 * @return 用户ID
	 */
	public static Integer getPlatFormUserId(HttpServletRequest request) {
		CoreUser user = getPlatFormUser(request);
		if (user != null) {
			return user.getId();
		}
		return null;
	}
	
	/**
	 * 设置平台用户信息
	 * @param request 请求对象
	 * @param user 用户对象
	 */
	public static void setPlatFormUser(HttpServletRequest request, CoreUser user) {
		request.setAttribute(PLATFORM_USER_KEY, user);
	}
	
	/**
	 * 设置微信信息
	 * @param request 请求对象
	 * @param weChatInfo 微信信息
	 */
	public static void setWeChat(HttpServletRequest request, AbstractWeChatInfo weChatInfo) {
		request.setAttribute(WECHAT_KEY, weChatInfo);
	}
	
	/**
	 * 设置微信小程序信息
	 * @param request 请求对象
	 * @param weChatInfo 微信小程序信息
	 */
	public static void setSmallProgram(HttpServletRequest request, AbstractWeChatInfo weChatInfo) {
		request.setAttribute(SMALL_PROGRAM_KEY, weChatInfo);
	}
	
	/**
	 * 获取商家用户对象
	 * @param request HttpServletRequest
	 * @return 商家用户对象
	 */
	public static StoreUser getStoreUser(HttpServletRequest request) {
		return (StoreUser) request.getAttribute(STORE_USER_KEY);
	}
	
	/**
	 * 设置商家用户
	 * @param request HttpServletRequest
	 * @param user 商家用户对象
	 */
	public static void setStoreUser(HttpServletRequest request, StoreUser user) {
		request.setAttribute(STORE_USER_KEY, user);
	}
	
	/**
	 * 获取商家对象
	 * @param request HttpServletRequest
	 * @return 商家对象
	 */
	public static Store getStore(HttpServletRequest request) {
		return (Store) request.getAttribute(STORE_KEY);
	}
	
	/**
	 * 设置商家
	 * @param request HttpServletRequest
	 * @param store 商家对象
	 */
	public static void setStore(HttpServletRequest request, Store store) {
		request.setAttribute(STORE_KEY, store);
	}
	
	/**
	 * 获取会员用户信息
	 * @param request
	 * @return the member set on the request, else the member signed in on this thread (login and
	 * the token filter put him in the security context); null for an anonymous request or another
	 * kind of user
	 */
	public static Member getMember(HttpServletRequest request) {
		Member member = (Member) request.getAttribute(MEMBER_USER_KEY);
		if (member == null && UserUtils.getTokenDetail() instanceof Member) {
			member = (Member) UserUtils.getTokenDetail();
		}
		return member;
	}
	
	/**
	 * 设置会员用户
	 * @param request HttpServletRequest
	 * @param user 会员用户对象
	 */
	public static void setMember(HttpServletRequest request, Member user) {
		request.setAttribute(MEMBER_USER_KEY, user);
	}
	
	/**
	 * 获取当前登录的用户名，没有登录返回空字符串
	 * @return 用户名，没有登录返回空字符串
	 */
	public static String getCurrentUsername() {
		// Reads the Spring Security context bound to the current thread, not the request passed to
		// other methods.
		SecurityContext securityContext = SecurityContextHolder.getContext();
		if (securityContext != null) {
			Authentication auth = securityContext.getAuthentication();
			if (auth != null && auth.isAuthenticated()) {
				Object principal = auth.getPrincipal();
				if (principal instanceof UserDetails) {
					UserDetails details = (UserDetails) principal;
					return details.getUsername();
				} else {
					// A principal that is not UserDetails is cast to String and returned as it is.
					return (String) principal;
				}
			}
		}
		// Returned when there is no authentication or it is not marked authenticated.
		return "";
	}
	
	/**
	 * 获取系统全局设置
	 */
	public static GlobalConfig getGlobalConfig(HttpServletRequest request) {
		// Null unless setGlobalConfig ran earlier in the request. FrontUtils dereferences this
		// result, so it must be set before any template path is built.
		return (GlobalConfig) request.getAttribute(GLOBAL_CONFIG_KEY);
	}
	
	/**
	 * 设置系统全局设置
	 */
	public static void setGlobalConfig(HttpServletRequest request, GlobalConfig globalConfig) {
		request.setAttribute(GLOBAL_CONFIG_KEY, globalConfig);
	}
	
	/**
	 * 获取微信信息
	 */
	public static AbstractWeChatInfo getWeChat(HttpServletRequest request) {
		return (AbstractWeChatInfo) request.getAttribute(WECHAT_KEY);
	}
	
	/**
	 * 获取小程序信息
	 */
	public static AbstractWeChatInfo getSmallProgram(HttpServletRequest request) {
		return (AbstractWeChatInfo) request.getAttribute(SMALL_PROGRAM_KEY);
	}
	
	/**
	 * 设置系统全局设置的Dto
	 */
	public static void setResponseConfigDto(HttpServletRequest request, GlobalConfigDTO config) {
		request.setAttribute(RESPONSE_GLOBAL_CONFIG_KEY, config);
	}
	
	/**
	 * 获取系统全局设置的Dto
	 */
	public static GlobalConfigDTO getResponseConfigDto(HttpServletRequest request) {
		return (GlobalConfigDTO) request.getAttribute(RESPONSE_GLOBAL_CONFIG_KEY);
	}
	
	
}
