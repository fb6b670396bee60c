/*
 * Two login flows built on injected services. swapSessionKey turns a mini-program js_code into an
 * openid using an app secret taken from the payment or third-party settings, then attaches the
 * member already linked in that app, if there is one. getAccessToken forwards the caller's
 * parameters to the WeChat open-platform OAuth endpoint, together with the stored component access
 * token. Both throw a GlobalException when the needed credential is not configured, and neither
 * keeps state between calls.
 */
package com.cyvotra.wechat.service.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.common.exception.error.RPCErrorCodeEnum;
import com.cyvotra.common.wechat.api.applet.GetOpenIdApiService;
import com.cyvotra.common.wechat.bean.request.applet.GetAppletOpenIdRequest;
import com.cyvotra.common.wechat.util.client.HttpUtil;
import com.cyvotra.system.domain.Pay;
import com.cyvotra.system.domain.Third;
import com.cyvotra.system.service.PayService;
import com.cyvotra.system.service.ThirdService;
import com.cyvotra.wechat.domain.AbstractWeChatToken;
import com.cyvotra.wechat.domain.MiniprogramMember;
import com.cyvotra.wechat.service.AbstractWeChatTokenService;
import com.cyvotra.wechat.service.MiniprogramMemberLoginService;
import com.cyvotra.wechat.service.MiniprogramMemberService;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 小程序会员登录 and 公众号网页授权 through the open platform.
 */
@Service
@Transactional(rollbackFor = Exception.class)
public class MiniprogramMemberLoginServiceImpl implements MiniprogramMemberLoginService {

	private static final Logger LOGGER = LoggerFactory.getLogger(MiniprogramMemberLoginServiceImpl.class);

	@Autowired
	private GetOpenIdApiService getOpenIdApiService;
	@Autowired
	private MiniprogramMemberService miniprogramMemberService;
	@Autowired
	private AbstractWeChatTokenService weChatTokenService;
	@Autowired
	private PayService payService;
	@Autowired
	private ThirdService thirdService;

	@Override
	public JSONObject swapSessionKey(Map<String, String> attrs, String appId) throws GlobalException {
		// Payment settings take precedence, and the third-party table is queried only when no
		// undeleted payment row exists. For example, a payment row with a blank secret still wins:
		// third stays null and the blank check below throws.
		Pay pay = payService.findByAppIdAndHasDeleted(appId, false);
		Third third = pay == null ? thirdService.findByAppIdAndHasDeleted(appId, false) : null;
		String secret = pay != null ? pay.getAppSecret() : third != null ? third.getAppKey() : null;
		if (StringUtils.isBlank(secret)) {
			throw new GlobalException(RPCErrorCodeEnum.THIRD_PARTY_INFO_UNCONFIGURATION);
		}
		GetAppletOpenIdRequest request = new GetAppletOpenIdRequest();
		request.setAppid(appId);
		request.setSecret(secret);
		request.setJs_code(attrs.get("js_code"));
		// Only openid is taken from the remote response. The result carries openid and appid, and
		// never the session key.
		String openid = getOpenIdApiService.getOpenId(request).getOpenid();
		JSONObject result = new JSONObject();
		result.put("openid", openid);
		result.put("appid", appId);
		// An openid can be linked in several apps, so the list is filtered to this appId. If
		// several rows match, later puts overwrite memberId and the last one wins. If none
		// matches, the result has no memberId key.
		for (MiniprogramMember member : miniprogramMemberService.getMember(openid)) {
			// Calling equals on appId rather than on member.getAppid() means a stored row with a
			// null appid is simply skipped instead of throwing.
			if (appId.equals(member.getAppid())) {
				result.put("memberId", member.getMemberId());
			}
		}
		return result;
	}

	@Override
	public JSONObject getAccessToken(Map<String, String> attrs, String componentAppId) throws GlobalException {
		AbstractWeChatToken token = weChatTokenService.findByAppId(componentAppId);
		if (token == null || StringUtils.isBlank(token.getComponentAccessToken())) {
			throw new GlobalException(RPCErrorCodeEnum.THIRD_PARTY_INFO_UNCONFIGURATION);
		}
		// Copies attrs so the caller's map is left unchanged. The two component entries are put
		// last, so they override any keys of the same name that the caller sent.
		Map<String, String> params = new HashMap<String, String>(attrs);
		params.put("component_appid", componentAppId);
		params.put("component_access_token", token.getComponentAccessToken());
		try {
			// The response body is parsed and returned whole, including any error fields WeChat
			// puts in it. Only an IOException becomes THIRD_PARTY_CALL_ERROR.
			return JSON.parseObject(HttpUtil.get("https://api.weixin.qq.com/sns/oauth2/component/access_token", params));
		} catch (IOException e) {
			LOGGER.error("WeChat component access_token failed: {}", e.getMessage());
			throw new GlobalException(RPCErrorCodeEnum.THIRD_PARTY_CALL_ERROR);
		}
	}

}
