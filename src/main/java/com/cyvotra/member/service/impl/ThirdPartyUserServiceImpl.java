/*
 * Exchanges an OAuth authorization code from WeChat (web and H5), QQ or Weibo for the user's
 * profile, and wraps that profile in a ThirdPartyResultDTO. Each login method first loads the
 * provider's stored app settings from ThirdService by a fixed key, and goes on only when a record
 * exists and is enabled. It then trades the code for an access token and uses the token, plus the
 * openid or uid, to fetch the profile. Error replies from the provider are logged and returned as
 * THIRD_PARTY_CALL_ERROR. A missing or disabled provider gives THIRD_PARTY_INFO_UNCONFIGURATION,
 * which the H5 path throws as a GlobalException instead of returning.
 */
package com.cyvotra.member.service.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.common.collect.ImmutableMap;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.common.exception.error.RPCErrorCodeEnum;
import com.cyvotra.common.web.util.RequestUtils;
import com.cyvotra.common.wechat.api.open.WeChatLoginApiService;
import com.cyvotra.common.wechat.util.client.HttpUtil;
import com.cyvotra.member.service.ThirdPartyUserService;
import com.cyvotra.pay.domain.dto.ThirdPartyResultDTO;
import com.cyvotra.system.domain.Third;
import com.cyvotra.system.service.ThirdService;
import com.cyvotra.wechat.domain.AbstractWeChatOpen;
import com.cyvotra.wechat.domain.AbstractWeChatToken;
import com.cyvotra.wechat.service.AbstractWeChatOpenService;
import com.cyvotra.wechat.service.AbstractWeChatTokenService;
import com.cyvotra.wechat.service.MiniprogramMemberLoginService;

import java.text.Normalizer;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class ThirdPartyUserServiceImpl implements ThirdPartyUserService {
	
	private Logger LOGGER = LoggerFactory.getLogger(ThirdPartyUserServiceImpl.class);
	
	@Autowired
	private ThirdService thirdService;
	
	@Autowired
	private WeChatLoginApiService weChatLoginApiService;
	
	/**
	 * Used only by the H5 path, together with wechatTokenService and miniprogramMemberService, to
	 * find the open-platform app id and route the token exchange.
	 */
	@Autowired
	private AbstractWeChatOpenService wechatOpenService;
	
	@Autowired
	private AbstractWeChatTokenService wechatTokenService;
	
	@Autowired
	private MiniprogramMemberLoginService miniprogramMemberService;
	
	/**
	 * Sends the WECHAT_WEB app id, key and code to get a token and openid, then fetches the
	 * profile with them; the DTO wraps only the profile JSON, so the expiry and refresh token from
	 * the first reply are not passed on.
	 */
	@Override
	public ThirdPartyResultDTO loginForWeChatPc(String code, HttpServletRequest request) throws Exception {
		Third thirdInfo = thirdService.getCode("WECHAT_WEB");
		if (thirdInfo != null && thirdInfo.getIsEnable()) {
			Map<String, String> param = ImmutableMap.of("appid", thirdInfo.getAppId(), 
					"secret", thirdInfo.getAppKey(), "code", code, "grant_type", "authorization_code");
			JSONObject result = JSON.parseObject(HttpUtil.get("https://api.weixin.qq.com/sns/oauth2/access_token", param));
			String errorCode = result.getString("errcode");
			String errMsg = null;
			// When the reply has no errcode field, getString yields null, which isNotBlank treats
			// as success; any non-blank value, including "0", is taken as failure.
			if (StringUtils.isNotBlank(errorCode)) {
				errMsg = result.getString("errmsg");
				LOGGER.error("获取微信 access_token失败!响应状态码: {} ,提示信息: {}", errorCode, errMsg);
				return new ThirdPartyResultDTO(RPCErrorCodeEnum.THIRD_PARTY_CALL_ERROR.getCode(), errMsg.toString());
			}
			String accToken = result.getString("access_token");
			String expiresIn = result.getString("expires_in");
			String refreshToken = result.getString("refresh_token");
			String openId = result.getString("openid");
			String scope = result.getString("scope");
			
			// param is replaced rather than added to, because ImmutableMap cannot change;
			// ImmutableMap.of also throws NullPointerException if the token reply lacked
			// access_token or openid.
			param = ImmutableMap.of("access_token", accToken, "openid", openId);
			result = JSON.parseObject(HttpUtil.get("https://api.weixin.qq.com/sns/userinfo", param));
			// errorCode is reassigned inside the condition, so the profile reply's own errcode is
			// what gets tested and logged.
			if (StringUtils.isNotBlank(errorCode = result.getString("errcode"))) {
				errMsg = result.getString("errmsg");
				LOGGER.error("获取微信 用户个人信息失败!响应状态码: {} ,提示信息: {}", errorCode, errMsg);
				return new ThirdPartyResultDTO(RPCErrorCodeEnum.THIRD_PARTY_CALL_ERROR.getCode(), errMsg.toString());
			} 
			String oId = result.getString("openid");
			String nickname = result.getString("nickname");
			String sex = result.getString("sex");
			String province = result.getString("province");
			String city = result.getString("city");
			String country = result.getString("country");
			String headimgurl = result.getString("headimgurl");
			String privilege = result.getString("privilege");
			String unionid = result.getString("unionid");
			
			return new ThirdPartyResultDTO(result);
		}
		return new ThirdPartyResultDTO(RPCErrorCodeEnum.THIRD_PARTY_INFO_UNCONFIGURATION.getCode(),
				RPCErrorCodeEnum.THIRD_PARTY_INFO_UNCONFIGURATION.getDefaultMessage());
	}

	/**
	 * Unlike the web path, this sends no app key: the token exchange goes through
	 * miniprogramMemberService under the open-platform app id, while the appid parameter still
	 * comes from the WECHAT_H5 record.
	 */
	@Override
	public ThirdPartyResultDTO loginForWeChatMobile(String code, HttpServletRequest request) throws Exception {
		Third thirdInfo = thirdService.getCode("WECHAT_H5");
		if (thirdInfo != null && thirdInfo.getIsEnable()) {
			// Both lookups must find a record, or the getAppId and getComponentAccessToken calls
			// throw NullPointerException before any request is made.
			AbstractWeChatOpen weChatOpen = wechatOpenService.findOpenConfig();
			AbstractWeChatToken weChatTokenInfo = wechatTokenService.findByAppId(weChatOpen.getAppId());
			@SuppressWarnings("unused")
			String componentToken = weChatTokenInfo.getComponentAccessToken();
			
			Map<String, String> param = new HashMap<>();
			param.put("appid", thirdInfo.getAppId());
			param.put("code", code);
			param.put("grant_type", "authorization_code");
			JSONObject result = miniprogramMemberService.getAccessToken(param, weChatOpen.getAppId());
			String errorCode = result.getString("errcode");
			String errMsg = null;
			if (StringUtils.isNotBlank(errorCode)) {
				errMsg = result.getString("errmsg");
				LOGGER.error("获取微信 access_token失败!响应状态码: {} ,提示信息: {}", errorCode, errMsg);
				return new ThirdPartyResultDTO(RPCErrorCodeEnum.THIRD_PARTY_CALL_ERROR.getCode(), errMsg.toString());
			}
			String accessToken = result.getString("access_token");
			@SuppressWarnings("unused")
			String expiresIn = result.getString("expires_in");
			@SuppressWarnings("unused")
			String refreshToken = result.getString("refresh_token");
			String openId = result.getString("openid");
			@SuppressWarnings("unused")
			String scope = result.getString("scope");
			
			// Same profile call as the web path, with lang=zh_CN added to the parameters.
			param = ImmutableMap.of("access_token", accessToken, "openid", openId, "lang", "zh_CN");
			result = JSON.parseObject(HttpUtil.get("https://api.weixin.qq.com/sns/userinfo", param));
			if (StringUtils.isNotBlank(errorCode = result.getString("errcode"))) {
				errMsg = result.getString("errmsg");
				LOGGER.error("微信拉取用户信息失败!响应状态码: {} ,提示信息: {}", errorCode, errMsg);
				return new ThirdPartyResultDTO(RPCErrorCodeEnum.THIRD_PARTY_CALL_ERROR.getCode(), errMsg.toString());
			}
			String oId = result.getString("openid");
			@SuppressWarnings("unused")
			String nickName = result.getString("nickname");
			@SuppressWarnings("unused")
			String sex = result.getString("sex");
			@SuppressWarnings("unused")
			String province = result.getString("province");
			@SuppressWarnings("unused")
			String city = result.getString("city");
			@SuppressWarnings("unused")
			String country = result.getString("country");
			@SuppressWarnings("unused")
			String headImgUrl = result.getString("headimgurl");
			@SuppressWarnings("unused")
			String privilege = result.getString("privilege");
			@SuppressWarnings("unused")
			String unionId = result.getString("unionid");
			return new ThirdPartyResultDTO(result);
		}
		// Throws rather than returning a result DTO, so callers of this path must handle
		// GlobalException for an unconfigured provider.
		throw new GlobalException(RPCErrorCodeEnum.THIRD_PARTY_INFO_UNCONFIGURATION);
	}

	/**
	 * Makes three QQ calls in order: the token call returns form-encoded pairs, the me call
	 * returns the openid wrapped in a callback, and get_user_info returns JSON whose ret field
	 * signals success.
	 */
	@Override
	public ThirdPartyResultDTO loginForQQ(String code, HttpServletRequest request) throws Exception {
		Third third = thirdService.getCode("QQ");
		if (third != null && third.getIsEnable()) {
			Map<String, String> param = ImmutableMap.of("grant_type",
					"authorization_code", "client_id", third.getAppId(),
					"client_secret", third.getAppKey(), "code", code, "redirect_uri",
					String.format("%s/thirdParty/qq/back", RequestUtils.getServerUrl(request)));
			String tokenStr = HttpUtil.get("https://graph.qq.com/oauth2.0/token", param);
			Map<String, Object> result = new HashMap<>();
			// Parses the reply as a query string, so access_token=abc&expires_in=3600 gives two
			// entries; a pair without '=' throws ArrayIndexOutOfBoundsException, and a value
			// holding '=' is cut at that sign.
			for (String it : tokenStr.split("&")) {
				String[] tToken = it.split("=");
				result.put(tToken[0], tToken[1]);
			}

			Object resCode = result.get("code");
			Object resMsg = result.get("msg");
			String strCode = "";
			String strMsg = "";

			if (resMsg != null) {
				strMsg = resMsg.toString();
				strMsg = Normalizer.normalize(strMsg, Normalizer.Form.NFKD);
			}

			// Only the presence of a code key marks failure, and msg becomes the returned message;
			// the normalised strCode and strMsg are not what gets logged or returned.
			if (resCode != null) {
				strCode = resCode.toString();
				strCode = Normalizer.normalize(strCode, Normalizer.Form.NFKD);
				LOGGER.error("获取QQ 用户OpenID失败!响应状态码: {} ,提示信息: {}", resCode, resMsg);
				return new ThirdPartyResultDTO(RPCErrorCodeEnum.THIRD_PARTY_CALL_ERROR.getCode(),
						resMsg.toString());
			}

			// access_token must be in the parsed pairs, or toString throws NullPointerException.
			String accessToken = result.get("access_token").toString();
			@SuppressWarnings("unused")
			Object expiresIn = result.get("expires_in");
			@SuppressWarnings("unused")
			Object refreshToken = result.get("refresh_token");

			param = ImmutableMap.of("access_token", accessToken);
			String meStr = HttpUtil.get("https://graph.qq.com/oauth2.0/me", param);

			// A blank reply, or one without '(', is not in callback form; it is parsed as pairs
			// into the same map that still holds the token entries.
			if (StringUtils.isBlank(meStr) || meStr.indexOf("(") == -1) {
				
				// defaultString turns null into "", which splits into one empty piece and stores
				// the key "" with value ""; a key with no '=' also gets an empty value.
				for (String it : StringUtils.defaultString(meStr).split("&")) {
					String[] tToken = it.split("=");
					result.put(tToken[0], tToken.length > 1 ? tToken[1] : "");
				}
				
				// the failure is told by this reply's own code and msg (the token call had none)
				LOGGER.error("获取QQ 用户OpenID失败!响应状态码: {} ,提示信息: {}", result.get("code"), result.get("msg"));
				// If the reply had no msg, String.valueOf returns the text "null" as the message.
				return new ThirdPartyResultDTO(RPCErrorCodeEnum.THIRD_PARTY_CALL_ERROR.getCode(), String.valueOf(result.get("msg")));
			}

			// the response is wrapped in a callback( ... ), keep only the JSON inside
			meStr = meStr.substring(meStr.indexOf("(") + 1,
					meStr.lastIndexOf(")"));

			// result now holds only the parsed me reply; openid must be in it, or toString throws
			// NullPointerException.
			result = JSON.parseObject(meStr).getInnerMap();
			String openId = result.get("openid").toString();

			// The profile call needs the token, the app id sent as oauth_consumer_key, and the
			// openid just read.
			param = ImmutableMap.of("access_token", accessToken,
					"oauth_consumer_key", third.getAppId(),
					"openid", openId);
			result = JSON.parseObject(HttpUtil.get("https://graph.qq.com/user/get_user_info", param));

			// Success requires ret to equal Integer 0 as parsed by fastjson; a missing ret throws
			// NullPointerException, and a ret that equals 0 as a string or another number type is
			// treated as failure.
			if (!result.get("ret").equals(0)) {
				resMsg = result.get("msg");
				LOGGER.error("获取用户信息失败:{}", resMsg);
				return new ThirdPartyResultDTO(RPCErrorCodeEnum.THIRD_PARTY_CALL_ERROR.getCode(),
						resMsg.toString());
			}

			@SuppressWarnings("unused")
			Object nickname = result.get("nickname");
			@SuppressWarnings("unused")
			Object gender = result.get("gender");
			@SuppressWarnings("unused")
			Object headimgurl = result.get("figureurl_qq_2");

			// Adds the openid from the me call to the profile map, so the returned DTO carries it
			// next to the profile fields.
			result.put("openid", openId);
			return new ThirdPartyResultDTO(result);
		}
		return new ThirdPartyResultDTO(RPCErrorCodeEnum.THIRD_PARTY_INFO_UNCONFIGURATION.getCode(),
				RPCErrorCodeEnum.THIRD_PARTY_INFO_UNCONFIGURATION.getDefaultMessage());
	}

	/**
	 * Posts the WEIBO app id, key, code and callback URL for a token and uid, then fetches the
	 * profile by uid.
	 */
	@Override
	public ThirdPartyResultDTO loginForSina(String code, HttpServletRequest request) throws Exception {
		Third third = thirdService.getCode("WEIBO");
		if (third != null && third.getIsEnable()) {
			Map<String, String> param = ImmutableMap.of("client_id", third.getAppId(),
					"client_secret", third.getAppKey(), "grant_type", "authorization_code",
					"code", code, "redirect_uri", String.format("%s/thirdParty/sina/back", RequestUtils.getServerUrl(request)));
			Map<String, Object> result = JSON.parseObject(HttpUtil.post("https://api.weibo.com/oauth2/access_token", param, null));

			// Only a reply that parses to null is caught here; a JSON error body without
			// access_token passes this check, and the next line then throws NullPointerException.
			if (result == null) {
				return new ThirdPartyResultDTO(RPCErrorCodeEnum.THIRD_PARTY_CALL_ERROR.getCode(),
						RPCErrorCodeEnum.THIRD_PARTY_CALL_ERROR.getDefaultMessage());
			}

			String accessToken = result.get("access_token").toString();
			@SuppressWarnings("unused")
			Object expiresIn = result.get("expires_in");
			@SuppressWarnings("unused")
			Object remindIn = result.get("remind_in");
			String uId = result.get("uid").toString();

			param = ImmutableMap.of("access_token", accessToken, "uid", uId);
			result = JSON.parseObject(HttpUtil.get("https://api.weibo.com/2/users/show.json", param));

			// The profile reply is not checked for null or error before this put; uid is stored so
			// the DTO carries it next to the profile.
			result.put("uid", uId);

			// screen_name, avatar_hd and gender must all be present, or toString throws
			// NullPointerException before the DTO is built.
			String nickname = result.get("screen_name").toString();
			@SuppressWarnings("unused")
			String headimgurl = result.get("avatar_hd").toString();
			@SuppressWarnings("unused")
			String gender = result.get("gender").toString();
			
			return new ThirdPartyResultDTO(result);
		}
		// Reached when the WEIBO record is missing or disabled; it returns the same unconfigured
		// result as the web and QQ paths.
		return new ThirdPartyResultDTO(RPCErrorCodeEnum.THIRD_PARTY_INFO_UNCONFIGURATION.getCode(),
				RPCErrorCodeEnum.THIRD_PARTY_INFO_UNCONFIGURATION.getDefaultMessage());
	}

}
