/*
 * Service for WechatReplyClick records with an Integer key; adds a lookup by reply type and app
 * id, and a save that reports its outcome as a ResponseInfo.
 */
package com.cyvotra.wechat.service;

import com.cyvotra.common.base.service.IBaseService;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.common.response.ResponseInfo;
import com.cyvotra.wechat.domain.WechatReplyClick;

/*
 * 关键字回复
 * */
public interface WechatReplyClickService extends IBaseService<WechatReplyClick,Integer>{
	
	/**
	 * Returns one record rather than a list for a reply type and app id pair.
	 */
	WechatReplyClick findByReplyTypeAndAppId(Integer replyType, String appId)throws GlobalException;
	
	/**
	 * @Title: saveKeyWord 
	 * @Description: TODO 添加自动回复关键字 
	 * @param wechatReplyClick
	 * @return 
	 * @throws GlobalException 
	 */
	ResponseInfo saveKeyWord(WechatReplyClick wechatReplyClick) throws GlobalException;
	
}
