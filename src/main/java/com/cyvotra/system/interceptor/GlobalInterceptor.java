package com.cyvotra.system.interceptor;

import com.cyvotra.auth.domain.CoreUser;
import com.cyvotra.auth.dto.TokenDetail;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.common.wechat.Const;
import com.cyvotra.member.domain.Member;
import com.cyvotra.store.domain.StoreUser;
import com.cyvotra.store.service.StoreService;
import com.cyvotra.system.domain.GlobalConfig;
import com.cyvotra.system.service.GlobalConfigService;
import com.cyvotra.util.SystemContextUtils;
import com.cyvotra.util.UserUtils;
import com.cyvotra.wechat.domain.AbstractWeChatInfo;
import com.cyvotra.wechat.service.AbstractWeChatInfoService;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.web.servlet.handler.HandlerInterceptorAdapter;

/**
 * 描述: 全局拦截器
 */
@Component
public class GlobalInterceptor extends HandlerInterceptorAdapter {

	@Autowired
	private GlobalConfigService configService;
	@Autowired
	private StoreService storeService;
	@Autowired
	private AbstractWeChatInfoService weChatInfoService;

	/**
	 * Always returns true, so every request continues. It only attaches configuration and the
	 * signed-in user to the request.
	 */
	@Override
	public boolean preHandle(HttpServletRequest request,HttpServletResponse response, Object handler) 
			throws ServletException,GlobalException {
		GlobalConfig config = configService.get();
		// The raw config is attached first; the filtered view built from the same config is
		// attached after it.
		SystemContextUtils.setGlobalConfig(request, config);
		SystemContextUtils.setResponseConfigDto(request,configService.filterConfig(request, config));
		// The signed-in user (set by the token filter) goes on the request for its readers.
		TokenDetail user = UserUtils.getTokenDetail();
		if (user instanceof CoreUser) {
			SystemContextUtils.setPlatFormUser(request, (CoreUser) user);
		} else if (user instanceof StoreUser) {
			SystemContextUtils.setStoreUser(request, (StoreUser) user);
			SystemContextUtils.setStore(request, storeService.findById(((StoreUser) user).getStoreId()));
		} else if (user instanceof Member) {
			SystemContextUtils.setMember(request, (Member) user);
		}
		// The official account the WeChat services act for: a store user's store's, anyone else's the platform's.
		Integer storeId = user instanceof StoreUser ? ((StoreUser) user).getStoreId() : null;
		SystemContextUtils.setWeChat(request, weChatInfoService.findWeChatInfo(storeId != null ? AbstractWeChatInfo.OWER_TYPE_STORE
				: Const.weCahtType.PLATFORM_TYPE, Const.weCahtType.PUBLIC_ACCOUNT, storeId));
		return true;
	}

}
