package com.cyvotra.common.wechat.bean.response.mp.user;

import com.cyvotra.common.wechat.bean.response.mp.BaseResponse;

/**
 * 客服消息 (message/custom/send) 结果.
 */
public class MessageResponse extends BaseResponse {
}
