package com.cyvotra.wechat.service;

import com.cyvotra.common.base.service.IBaseService;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.common.response.ResponseInfo;
import com.cyvotra.common.wechat.bean.request.mp.news.ReqMessage;
import com.cyvotra.wechat.domain.WechatReplyContent;
import com.cyvotra.wechat.domain.WechatReplyKeyword;

/**
 * 关键字回复
 */
public interface WechatReplyKeywordService extends IBaseService<WechatReplyKeyword, Integer> {

	
	/**
	 * @Title: getMessageReply 
	 * @Description: TODO  获取回复数据
	 * @param message
	 * @return 
	 */
	String getMessageReply(ReqMessage message, String appId);

	
	/**
	 * @Title: initText 
	 * @Description: TODO 初始化一个文字回复发送给微信服务器
	 * @param toUserName
	 * @param fromUserName
	 * @return 
	 */
	String initText(String toUserName, String fromUserName, String content);
	
	/**
	 * @Title: initMusicMessage 
	 * @Description: TODO 初始化一个音乐回复发送给微信服务器
	 * @param toUserName
	 * @param fromUserName
	 * @param wechatReplyContent
	 * @return
	 */
	String initMusicMessage(String toUserName, String fromUserName, WechatReplyContent wechatReplyContent);
	
	/**
	 * @Title: initImage 
	 * @Description: TODO 初始化一个图片回复发送给微信服务器
	 * @param toUserName
	 * @param fromUserName
	 * @param wechatReplyContent
	 * @return
	 */
	String initImage(String toUserName, String fromUserName, WechatReplyContent wechatReplyContent);
	
	/**
	 * @Title: initVoice 
	 * @Description: TODO 初始化一个语音回复发送给微信服务器
	 * @param toUserName
	 * @param fromUserName
	 * @param wechatReplyContent
	 * @return
	 */
	String initVoice(String toUserName, String fromUserName, WechatReplyContent wechatReplyContent);
	
	/**
	 * @Title: initVideo 
	 * @Description: TODO 初始化一个视频回复发送给微信服务器
	 * @param toUserName
	 * @param fromUserName
	 * @param wechatReplyContent
	 * @return
	 */
	String initVideo(String toUserName, String fromUserName, WechatReplyContent wechatReplyContent);
	
	/**
	 * @Title: initNew 
	 * @Description: TODO 初始化一个图文回复发送给微信服务器
	 * @param toUserName
	 * @param fromUserName
	 * @param wechatReplyContent
	 * @return
	 */
	String initNew(String toUserName, String fromUserName, WechatReplyContent wechatReplyContent);
	
	/**
	 * @Title: saveKeyWork 
	 * @Description: TODO 添加关键字回复
	 * @param wechatReplyKeyword
	 * @return
	 * @throws GlobalException 
	 */
	ResponseInfo saveKeyWork(WechatReplyKeyword wechatReplyKeyword) throws GlobalException;
	
	/**
	 * @Title: updateKeyWork 
	 * @Description: TODO 修改关键字
	 * @param wechatReplyKeyword
	 * @return
	 * @throws GlobalException 
	 */
	ResponseInfo updateKeyWork(WechatReplyKeyword wechatReplyKeyword) throws GlobalException;
	
	/**
	 * @Title: findByAppId 
	 * @Description: TODO 查询关键字
	 * @param appId
	 * @return
	 * @throws GlobalException 
	 */
	ResponseInfo findByAppId(String appId) throws GlobalException;
	
}
