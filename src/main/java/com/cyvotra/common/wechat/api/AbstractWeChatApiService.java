package com.cyvotra.common.wechat.api;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.common.exception.WeChatExceptionInfo;
import com.cyvotra.common.exception.error.RPCErrorCodeEnum;
import com.cyvotra.common.wechat.bean.ValidateToken;
import com.cyvotra.common.wechat.util.client.HttpUtil;
import com.cyvotra.system.dao.PayDao;
import com.cyvotra.system.dao.ThirdDao;
import com.cyvotra.system.domain.Pay;
import com.cyvotra.system.domain.Third;
import com.cyvotra.wechat.dao.AbstractWeChatInfoDao;
import com.cyvotra.wechat.dao.AbstractWeChatTokenDao;
import com.cyvotra.wechat.domain.AbstractWeChatToken;

import java.io.IOException;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * Calls of the WeChat official-account / mini-program JSON API (api.weixin.qq.com). A reply's
 * errcode is "200" when WeChat reports success (errcode 0 or none), else WeChat's own code.
 */
public abstract class AbstractWeChatApiService {

    private static final Logger LOGGER = LoggerFactory.getLogger(AbstractWeChatApiService.class);

    /** WeChat's API host; HttpUtil sends it to the base URL of the setting wechat.api.url */
    protected static final String API_URL = "https://api.weixin.qq.com";

    /** Success, as the callers test it */
    protected static final String SUCCESS = "200";

    /** How long a fetched access token is used (WeChat's last 7200 s) */
    private static final long TOKEN_MILLIS = 7000 * 1000L;

    @Autowired
    private AbstractWeChatInfoDao weChatInfoDao;
    @Autowired
    private AbstractWeChatTokenDao weChatTokenDao;
    @Autowired
    private PayDao payDao;
    @Autowired
    private ThirdDao thirdDao;

    /**
     * GETs the API path with the parameters.
     */
    protected JSONObject get(String path, Map<String, String> params) throws GlobalException {
        try {
            return reply(HttpUtil.get(API_URL + path, params));
        } catch (IOException e) {
            throw callError(path, e);
        }
    }

    /**
     * POSTs the body as JSON to the API path, with the account's access token.
     */
    protected JSONObject post(String path, ValidateToken validToken, Object body) throws GlobalException {
        String url = API_URL + path + "?access_token=" + accessToken(validToken);
        try {
            return reply(HttpUtil.postBody(url, JSON.toJSONString(body), "application/json;charset=UTF-8", null));
        } catch (IOException e) {
            throw callError(path, e);
        }
    }

    /**
     * The reply as the bean type, or GlobalException with WeChat's code and message when it
     * reports an error.
     */
    protected static <T> T check(JSONObject reply, Class<T> type) throws GlobalException {
        if (!SUCCESS.equals(reply.getString("errcode"))) {
            throw new GlobalException(new WeChatExceptionInfo(reply.getString("errcode"), reply.getString("errmsg")));
        }
        return reply.toJavaObject(type);
    }

    /**
     * The access token of the account the token names: the stored one while it is younger than
     * TOKEN_MILLIS, else a new one fetched from cgi-bin/token with the app secret of the account's
     * pay (Pay.appSecret) or login (Third.appKey) configuration, and stored. The account must be an
     * authorized one (AbstractWeChatInfo).
     */
    protected String accessToken(ValidateToken validToken) throws GlobalException {
        String appId = validToken.getAppId();
        if (appId == null || weChatInfoDao.findByAppIdAndHasDeleted(appId, false) == null) {
            throw new GlobalException(RPCErrorCodeEnum.THIRD_PARTY_INFO_UNCONFIGURATION);
        }
        AbstractWeChatToken token = weChatTokenDao.findByAppId(appId);
        if (token != null && token.getComponentAccessToken() != null && token.getUpdateTime() != null
                && System.currentTimeMillis() - token.getUpdateTime().getTime() < TOKEN_MILLIS) {
            return token.getComponentAccessToken();
        }
        Pay pay = payDao.findByAppIdAndHasDeleted(appId, false);
        Third third = pay == null ? thirdDao.findByAppIdAndHasDeleted(appId, false) : null;
        String secret = pay != null ? pay.getAppSecret() : third != null ? third.getAppKey() : null;
        if (StringUtils.isBlank(secret)) {
            throw new GlobalException(RPCErrorCodeEnum.THIRD_PARTY_INFO_UNCONFIGURATION);
        }
        Map<String, String> params = new HashMap<String, String>(4);
        params.put("grant_type", "client_credential");
        params.put("appid", appId);
        params.put("secret", secret);
        JSONObject reply = get("/cgi-bin/token", params);
        check(reply, JSONObject.class);
        if (token == null) {
            token = new AbstractWeChatToken();
            token.setAppId(appId);
        }
        token.setComponentAccessToken(reply.getString("access_token"));
        token.setUpdateTime(new Date());
        weChatTokenDao.save(token);
        return token.getComponentAccessToken();
    }

    /**
     * The reply JSON with WeChat's success code (0 or none) as "200".
     */
    private static JSONObject reply(String body) {
        JSONObject reply = JSON.parseObject(body);
        String code = reply.getString("errcode");
        if (code == null || "0".equals(code)) {
            reply.put("errcode", SUCCESS);
        }
        return reply;
    }

    private static GlobalException callError(String path, IOException e) {
        LOGGER.error("WeChat API {} failed: {}", path, e.getMessage());
        return new GlobalException(RPCErrorCodeEnum.THIRD_PARTY_CALL_ERROR);
    }
}
