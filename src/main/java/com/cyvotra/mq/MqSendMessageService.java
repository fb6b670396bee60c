package com.cyvotra.mq;

import com.alibaba.fastjson.JSONObject;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.mq.dto.CommonMqConstants;

/**
 * 系统消息推送
 */
public interface MqSendMessageService {

	// 发送通用消息，验证码
	void sendValidateCodeMsg(String mobile, String code, String title, Short status, JSONObject msgData)
			throws GlobalException;

	/**************** 会员消息 **************************/
	void sendMemberMsg(Integer operatorId, String operatorName, String code, String source, Short terminal,
			JSONObject msgData) throws GlobalException;

	/**
	 * Adds the sender kind and a message id to the shorter overload. Keep the argument order:
	 * operatorId, fromType, messageId, then the shared fields.
	 */
	void sendMemberMsg(Integer operatorId, CommonMqConstants.MessageFromTypeEnum fromType, Integer messageId,
			String operatorName, String code, String source, Short terminal, JSONObject msgData) throws GlobalException;

	/**************** 平台消息 **************************/
	/**
	 * 发送平台系统消息给所有指定成员
	 * 
	 * @param operatorName
	 * @param memberType
	 * @param toTargetType   目标类型
	 * @param msgData
	 */
	void sendAllMsg(String operatorName, Short memberType, CommonMqConstants.MessageFromTypeEnum toTargetType,
			JSONObject msgData) throws GlobalException;

	/**
	 * The same MessageFromTypeEnum is used twice here: fromType is the sender kind and
	 * toTargetType is the audience kind. Do not swap them.
	 */
	void sendAllMsg(Integer operatorId, CommonMqConstants.MessageFromTypeEnum fromType, String operatorName,
			Short memberType, CommonMqConstants.MessageFromTypeEnum toTargetType, JSONObject msgData)
			throws GlobalException;

	/**
	 * This overload has no operatorId or fromType.
	 */
	void sendPlatformMsg(String operatorName, String code, String source, Short terminal, JSONObject msgData)
			throws GlobalException;

	/**
	 * This overload adds the sender id and sender kind before the shared fields.
	 */
	void sendPlatformMsg(Integer operatorId, CommonMqConstants.MessageFromTypeEnum fromType, String operatorName,
			String code, String source, Short terminal, JSONObject msgData) throws GlobalException;

	/**************** 店铺消息 **************************/

	void sendStoreMsg(Integer storeId, String operatorName, String code, String source, Short terminal,
			JSONObject msgData) throws GlobalException;

	/**
	 * The order here is storeId, fromType, operatorId. In sendMemberMsg operatorId comes first.
	 * Both ids are Integer, so swapping them still compiles.
	 */
	void sendStoreMsg(Integer storeId, CommonMqConstants.MessageFromTypeEnum fromType, Integer operatorId,
			String operatorName, String code, String source, Short terminal, JSONObject msgData) throws GlobalException;

}
