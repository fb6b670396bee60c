package com.cyvotra.mq;

import com.alibaba.fastjson.JSONObject;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.mq.dto.CommonMqConstants;

/**
 * 系统消息推送. Each call looks up the template by its code and message type (MessageTpl.MESSAGETYPE_*)
 * and delivers its open channels: the station inbox (SysMessage), e-mail and SMS. msgData holds
 * the template values: "sameValues" for every channel, and "systemStation", "email" or "sms" for
 * one channel (CommonMqConstants.EXT_DATA_KEY_*). A null or blank phone or e-mail skips that
 * channel; a code with no template sends nothing.
 */
public interface MqSendMessageService {

	// 发送通用消息，验证码: e-mail and SMS only (no inbox)
	void sendValidateCodeMsg(String toPhone, String toEmail, String tplCode, Short msgType, JSONObject msgData)
			throws GlobalException;

	/**************** 会员消息 **************************/
	void sendMemberMsg(Integer toMemberId, String toPhone, String toEmail, String tplCode, Short msgType,
			JSONObject msgData) throws GlobalException;

	/**
	 * The same, with the sender's id and kind first.
	 */
	void sendMemberMsg(Integer fromId, CommonMqConstants.MessageFromTypeEnum fromType, Integer toMemberId,
			String toPhone, String toEmail, String tplCode, Short msgType, JSONObject msgData) throws GlobalException;

	/**************** 平台消息 **************************/
	/**
	 * 发送平台系统消息给所有指定成员
	 * 
	 * @param tplCode      模板编码
	 * @param msgType      消息类型 (MessageTpl.MESSAGETYPE_*)
	 * @param toTargetType 目标类型: MEMBER every member, STORE every open store, PLATFORM the platform
	 * @param msgData
	 */
	void sendAllMsg(String tplCode, Short msgType, CommonMqConstants.MessageFromTypeEnum toTargetType,
			JSONObject msgData) throws GlobalException;

	/**
	 * The same MessageFromTypeEnum is used twice here: fromType is the sender kind and
	 * toTargetType is the audience kind. Do not swap them.
	 */
	void sendAllMsg(Integer fromId, CommonMqConstants.MessageFromTypeEnum fromType, String tplCode,
			Short msgType, CommonMqConstants.MessageFromTypeEnum toTargetType, JSONObject msgData)
			throws GlobalException;

	/**
	 * To the platform's inbox (and to toPhone / toEmail when given).
	 */
	void sendPlatformMsg(String toPhone, String toEmail, String tplCode, Short msgType, JSONObject msgData)
			throws GlobalException;

	/**
	 * The same, with the sender's id and kind first.
	 */
	void sendPlatformMsg(Integer fromId, CommonMqConstants.MessageFromTypeEnum fromType, String toPhone,
			String toEmail, String tplCode, Short msgType, JSONObject msgData) throws GlobalException;

	/**************** 店铺消息 **************************/

	void sendStoreMsg(Integer toStoreId, String toPhone, String toEmail, String tplCode, Short msgType,
			JSONObject msgData) throws GlobalException;

	/**
	 * The same, with the sender's id and kind first (as in sendMemberMsg).
	 */
	void sendStoreMsg(Integer fromId, CommonMqConstants.MessageFromTypeEnum fromType, Integer toStoreId,
			String toPhone, String toEmail, String tplCode, Short msgType, JSONObject msgData) throws GlobalException;

}
