/*
 * Declares one call that turns a RequestLoginTarget into string key-value pairs for pages.
 */
package com.cyvotra.system.service;

import com.cyvotra.common.base.domain.RequestLoginTarget;
import com.cyvotra.common.exception.GlobalException;

import java.util.Map;

/**
 * 封装前台页面需要使用的数据
 */
public interface GlobalInfoService {	
	
	public Map<String,String> globalInfo(RequestLoginTarget target) throws GlobalException;
}
