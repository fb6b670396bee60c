package com.cyvotra.common.wechat.api.applet;

import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.common.wechat.api.AbstractWeChatApiService;
import com.cyvotra.common.wechat.bean.request.applet.GetAppletOpenIdRequest;
import com.cyvotra.common.wechat.bean.response.applet.GetAppletOpenIdResponse;

import java.util.HashMap;
import java.util.Map;

import org.springframework.stereotype.Service;

/**
 * 小程序登录凭证校验: a mini program's login code exchanged for the user's openid.
 */
@Service
public class GetOpenIdApiService extends AbstractWeChatApiService {

    /**
     * GET sns/jscode2session with the mini program's appid and secret and the login code.
     */
    public GetAppletOpenIdResponse getOpenId(GetAppletOpenIdRequest request) throws GlobalException {
        Map<String, String> params = new HashMap<String, String>(8);
        params.put("appid", request.getAppid());
        params.put("secret", request.getSecret());
        params.put("js_code", request.getJs_code());
        params.put("grant_type", "authorization_code");
        return check(get("/sns/jscode2session", params), GetAppletOpenIdResponse.class);
    }
}
