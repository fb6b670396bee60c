package com.cyvotra.system.interceptor;

import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.system.domain.GlobalConfig;
import com.cyvotra.system.service.GlobalConfigService;
import com.cyvotra.util.SystemContextUtils;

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

	/**
	 * Always returns true, so every request continues. It only attaches configuration to the
	 * request.
	 */
	@Override
	public boolean preHandle(HttpServletRequest request,HttpServletResponse response, Object handler) 
			throws ServletException,GlobalException {
		GlobalConfig config = configService.get();
		// The raw config is attached first; the filtered view built from the same config is
		// attached after it.
		SystemContextUtils.setGlobalConfig(request, config);
		SystemContextUtils.setResponseConfigDto(request,configService.filterConfig(request, config));
		return true;
	}

}
