package com.cyvotra.wechat.service;

import com.alibaba.fastjson.JSONObject;
import com.cyvotra.common.exception.GlobalException;

import java.util.Map;

/**
 * Mini program login calls; both take the attribute map and an iv.
 */
public interface MiniprogramMemberLoginService {
	JSONObject swapSessionKey(Map<String, String> attrs, String iv) throws GlobalException;

	JSONObject getAccessToken(Map<String, String> attrs, String iv) throws GlobalException;

}
