/*
 * Exchanges a web-authorization code for the user's openid with a GET to sns/oauth2/access_token,
 * using the appid and secret carried in the request.
 */
package com.cyvotra.common.wechat.api.mp;

import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.common.wechat.api.AbstractWeChatApiService;
import com.cyvotra.common.wechat.bean.request.mp.oauth2.GetOpenIdRequest;
import com.cyvotra.common.wechat.bean.response.mp.oauth2.GetOpenIdResponse;

import java.util.HashMap;
import java.util.Map;

import org.springframework.stereotype.Service;

/**
 * 公众号网页授权: an OAuth code exchanged for the user's openid.
 */
@Service
public class WechatOauthApiService extends AbstractWeChatApiService {

    /**
     * GET sns/oauth2/access_token with the account's appid and secret and the code.
     */
    public GetOpenIdResponse getOpenId(GetOpenIdRequest request) throws GlobalException {
        // Capacity 8 holds the four entries under the 0.75 load factor without a resize.
        Map<String, String> params = new HashMap<String, String>(8);
        params.put("appid", request.getAppid());
        params.put("secret", request.getSecret());
        params.put("code", request.getCode());
        // The grant type is fixed for the code exchange; callers don't supply it.
        params.put("grant_type", "authorization_code");
        // check maps the reply into GetOpenIdResponse and throws GlobalException when WeChat
        // reports an error.
        return check(get("/sns/oauth2/access_token", params), GetOpenIdResponse.class);
    }
}
