/*
 * Shared constants for queued messages: the keys that split a message's JSON payload by channel,
 * the bulk target-type codes, and the enums that name senders, targets and message scenes.
 */
package com.cyvotra.mq.dto;

public class CommonMqConstants {


	/**
	 * 消息ext字段的扩展数据： 插入 JsonObject 对象： 另外：
	 * 此对象中包含一个 sameValues 的JsonArray 对象，此对象可以指定值与模板值一样的字段
	 */
	public static final String EXT_DATA_KEY_EMAIL = "email"; // 发送邮件需要的数据对象
	public static final String EXT_DATA_KEY_SMS = "sms"; // 发送短信需要的数据对象
	public static final String EXT_DATA_KEY_MSGPUSH = "msgpush"; // 消息推送需要的数据对象
	public static final String EXT_DATA_KEY_SYS_STATION = "systemStation"; // 系统消息的JsonObject对象
	public static final String EXT_DATA_KEY_SAME_VALUES = "sameValues"; // 与模板相同的值的字段的数组

	/**
	 * 推送对象类型
	 */
	public static final Integer TARGETTYPE_ALL_OF_STORE = 2;
	public static final Integer TARGETTYPE_ALL_OF_MEMBER = 3;

	/**
	 * Used for the sender's kind and, in sendAllMsg, also for the target kind.
	 */
	public enum MessageFromTypeEnum {
		MEMBER, STORE, PLATFORM,
	}

	public enum MessageSceneEnum {
		VALIDATE_CODE, PLATFORM_MESSAGE, MEMBER_MESSAGE, STORE_MESSAGE
	}

}
