package com.cyvotra.common.wechat.bean.response.mp.user;

import com.cyvotra.common.wechat.bean.response.mp.BaseResponse;

/**
 * 群发 (message/mass/sendall) 结果.
 */
public class MassResponse extends BaseResponse {
}
