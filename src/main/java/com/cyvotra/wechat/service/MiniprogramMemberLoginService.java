package com.cyvotra.wechat.service;

import com.alibaba.fastjson.JSONObject;
import com.cyvotra.common.exception.GlobalException;

import java.util.Map;

/**
 * Mini program and official-account login calls: each takes the WeChat request parameters and the
 * app id whose credentials complete them.
 */
public interface MiniprogramMemberLoginService {

	/**
	 * 小程序会员登录: the login code exchanged through sns/jscode2session for the user's openid,
	 * with the member linked to that openid in this mini program (MiniprogramMember).
	 *
	 * @param attrs "js_code": the code wx.login gave the mini program
	 * @param appId the mini program's appid; its secret is that of its pay (Pay.appSecret) or login
	 *              (Third.appKey) configuration
	 * @return {"openid", "appid", "memberId"} (memberId absent when no member is linked)
	 * @throws GlobalException no secret configured, or WeChat refused the code
	 */
	JSONObject swapSessionKey(Map<String, String> attrs, String appId) throws GlobalException;

	/**
	 * 公众号网页授权 through the open platform: the OAuth code exchanged at
	 * sns/oauth2/component/access_token on behalf of the authorized official account.
	 *
	 * @param attrs "appid" (the official account), "code", "grant_type"
	 * @param componentAppId the open platform's appid; its stored component_access_token
	 *                       (AbstractWeChatToken) completes the request
	 * @return WeChat's reply as it came (access_token, openid ...; errcode and errmsg on failure)
	 * @throws GlobalException no component token stored, or the call failed
	 */
	JSONObject getAccessToken(Map<String, String> attrs, String componentAppId) throws GlobalException;

}
