package com.cyvotra.wechat.service;

import com.cyvotra.common.base.service.IBaseService;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.common.page.Paginable;
import com.cyvotra.common.response.ResponseInfo;
import com.cyvotra.wechat.domain.WechatSend;

import javax.servlet.http.HttpServletRequest;

/**
 * WechatSendService
 * 
 */
public interface WechatSendService extends IBaseService<WechatSend,Integer> {
	
	/**
	 * 添加
	 * @param request
	 * @param wechatSend
	 * @return
	 * @throws Exception
	 */
	public ResponseInfo saveWechatSend(HttpServletRequest request, WechatSend wechatSend) throws Exception;
	
	/**
	 * @param request
	 * @param wechatSend
	 * @return
	 * @throws Exception
	 */
	public ResponseInfo updateWechatSend(HttpServletRequest request, WechatSend wechatSend)
			throws Exception;
	
	/**
	 * 列表: the sends of the request's account in one month
	 * @param request
	 * @param paginable
	 * @param date 月份("yyyy-MM")
	 * @return
	 * @throws GlobalException 
	 */
	public ResponseInfo listWechatSend(HttpServletRequest request, Paginable paginable,String date) throws GlobalException;

	/**
	 * @param ids
	 * @return
	 * @throws Exception
	 */
	public ResponseInfo deleteWechatSend(Integer[] ids) throws Exception;
}
