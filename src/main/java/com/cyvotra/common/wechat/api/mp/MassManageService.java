/*
 * Builds the JSON body of a mass send from a MassRequest and posts it for the account the token
 * names, handing WeChat's reply back as a MassResponse.
 */
package com.cyvotra.common.wechat.api.mp;

import com.alibaba.fastjson.JSONObject;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.common.wechat.api.AbstractWeChatApiService;
import com.cyvotra.common.wechat.bean.ValidateToken;
import com.cyvotra.common.wechat.bean.request.mp.mass.MassRequest;
import com.cyvotra.common.wechat.bean.response.mp.user.MassResponse;

import org.springframework.stereotype.Service;

/**
 * 群发消息.
 */
@Service
public class MassManageService extends AbstractWeChatApiService {

    /**
     * POST message/mass/sendall: {"filter":{"is_to_all":..,"tag_id":..},"msgtype":T,
     * T:{"media_id":..}}. The reply's errcode tells whether WeChat took the send.
     */
    public MassResponse sendMass(MassRequest request, ValidateToken validToken) throws GlobalException {
        // request.getFilter() must be set; is_to_all is a primitive boolean, so a flag never set
        // reads false and the send goes to one tag.
        JSONObject filter = new JSONObject();
        filter.put("is_to_all", request.getFilter().getIs_to_all());
        // tag_id goes in only when not sending to all, so a send to every follower carries no tag.
        if (!request.getFilter().getIs_to_all()) {
            filter.put("tag_id", request.getFilter().getTag_id());
        }
        JSONObject media = new JSONObject();
        media.put("media_id", request.getMedia_id());
        JSONObject body = new JSONObject();
        body.put("filter", filter);
        body.put("msgtype", request.getMsgtype());
        // The msgtype value is also the key of the media object, e.g. msgtype "mpnews" yields
        // "mpnews":{"media_id":...}.
        body.put(request.getMsgtype(), media);
        // The reply skips check, so a WeChat error comes back inside the response rather than as
        // GlobalException.
        return post("/cgi-bin/message/mass/sendall", validToken, body).toJavaObject(MassResponse.class);
    }
}
