/*
 * Declares the Pay service; updates, list fetches and status changes answer with ResponseInfo,
 * while lookups return Pay entities.
 */
package com.cyvotra.system.service;

import com.cyvotra.common.base.service.IBaseService;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.common.response.ResponseInfo;
import com.cyvotra.system.domain.Pay;

import javax.servlet.http.HttpServletRequest;

public interface PayService extends IBaseService<Pay, Integer> {
	ResponseInfo payUpdate(Pay pojo) throws GlobalException;

	ResponseInfo getPayList(HttpServletRequest request) throws GlobalException;
	
	/**
	 * The only method here without a throws clause, so callers need not handle GlobalException.
	 */
	Pay getPayTypeCode(String id);
	
	Pay findByAppIdAndHasDeleted(String appId,Boolean hasDeleted) throws GlobalException;

	ResponseInfo setPayInfo(String id,Short status) throws GlobalException;
}
