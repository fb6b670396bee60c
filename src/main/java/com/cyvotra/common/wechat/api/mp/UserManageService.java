package com.cyvotra.common.wechat.api.mp;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.common.wechat.api.AbstractWeChatApiService;
import com.cyvotra.common.wechat.bean.ValidateToken;
import com.cyvotra.common.wechat.bean.request.mp.message.MessageRequest;
import com.cyvotra.common.wechat.bean.request.mp.user.BatchblackListRequest;
import com.cyvotra.common.wechat.bean.request.mp.user.TagsAddRequest;
import com.cyvotra.common.wechat.bean.request.mp.user.TagsDeleteRequest;
import com.cyvotra.common.wechat.bean.request.mp.user.TagsUpdateRequest;
import com.cyvotra.common.wechat.bean.request.mp.user.UserInfoRequest;
import com.cyvotra.common.wechat.bean.request.mp.user.UserListRequest;
import com.cyvotra.common.wechat.bean.request.mp.user.UserTagsAddRequest;
import com.cyvotra.common.wechat.bean.response.mp.BaseResponse;
import com.cyvotra.common.wechat.bean.response.mp.user.MessageResponse;
import com.cyvotra.common.wechat.bean.response.mp.user.TagsAddResponse;
import com.cyvotra.common.wechat.bean.response.mp.user.TagsResponse;
import com.cyvotra.common.wechat.bean.response.mp.user.UserInfoListResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Service;

/**
 * 用户管理: fans, tags, blacklist and custom messages of an official account. Calls whose
 * callers read the reply's errcode return it; the others throw GlobalException with WeChat's code
 * when WeChat reports an error.
 */
@Service
public class UserManageService extends AbstractWeChatApiService {

    /** Most openids user/info/batchget takes in one call */
    private static final int BATCH_SIZE = 100;

    /**
     * Every follower's info: GET cgi-bin/user/get page by page (next_openid), then
     * user/info/batchget for each 100 openids; one UserInfoListResponse per batch.
     */
    public List<UserInfoListResponse> getUserList(UserListRequest request, ValidateToken validToken) throws GlobalException {
        List<String> openids = new ArrayList<String>();
        while (true) {
            Map<String, String> params = new HashMap<String, String>(4);
            params.put("access_token", accessToken(validToken));
            params.put("next_openid", StringUtils.defaultString(request.getNext_openid()));
            JSONObject page = check(get("/cgi-bin/user/get", params), JSONObject.class);
            JSONObject data = page.getJSONObject("data");
            JSONArray pageIds = data == null ? null : data.getJSONArray("openid");
            if (pageIds == null || pageIds.isEmpty()) {
                break;
            }
            openids.addAll(pageIds.toJavaList(String.class));
            request.setNext_openid(page.getString("next_openid"));
            if (StringUtils.isBlank(request.getNext_openid()) || openids.size() >= page.getIntValue("total")) {
                break;
            }
        }
        List<UserInfoListResponse> list = new ArrayList<UserInfoListResponse>();
        for (int from = 0; from < openids.size(); from += BATCH_SIZE) {
            List<String> batch = openids.subList(from, Math.min(from + BATCH_SIZE, openids.size()));
            list.add(fansMore(new UserInfoRequest(new ArrayList<String>(batch)), validToken));
        }
        return list;
    }

    /**
     * POST cgi-bin/user/info/batchget: the info of the listed fans (at most 100).
     */
    public UserInfoListResponse fansMore(UserInfoRequest request, ValidateToken validToken) throws GlobalException {
        return check(post("/cgi-bin/user/info/batchget", validToken, request), UserInfoListResponse.class);
    }

    /**
     * POST cgi-bin/tags/members/batchblacklist.
     */
    public BaseResponse batchBlack(BatchblackListRequest request, ValidateToken validToken) throws GlobalException {
        return post("/cgi-bin/tags/members/batchblacklist", validToken, request).toJavaObject(BaseResponse.class);
    }

    /**
     * POST cgi-bin/tags/members/batchunblacklist.
     */
    public BaseResponse cancelbatchBlack(BatchblackListRequest request, ValidateToken validToken) throws GlobalException {
        return post("/cgi-bin/tags/members/batchunblacklist", validToken, request).toJavaObject(BaseResponse.class);
    }

    /**
     * POST cgi-bin/tags/create: the new tag with the id WeChat gave it.
     */
    public TagsAddResponse addTags(TagsAddRequest request, ValidateToken validToken) throws GlobalException {
        return check(post("/cgi-bin/tags/create", validToken, request), TagsAddResponse.class);
    }

    /**
     * POST cgi-bin/tags/update: renames the tag.
     */
    public void updateTags(TagsUpdateRequest request, ValidateToken validToken) throws GlobalException {
        check(post("/cgi-bin/tags/update", validToken, request), BaseResponse.class);
    }

    /**
     * POST cgi-bin/tags/delete.
     */
    public void deleteTags(TagsDeleteRequest request, ValidateToken validToken) throws GlobalException {
        check(post("/cgi-bin/tags/delete", validToken, request), BaseResponse.class);
    }

    /**
     * GET cgi-bin/tags/get: the account's tags with their fan counts.
     */
    public TagsResponse tags(ValidateToken validToken) throws GlobalException {
        Map<String, String> params = new HashMap<String, String>(2);
        params.put("access_token", accessToken(validToken));
        return check(get("/cgi-bin/tags/get", params), TagsResponse.class);
    }

    /**
     * POST cgi-bin/tags/members/batchtagging: tags the listed fans.
     */
    public void addUserTags(UserTagsAddRequest request, ValidateToken validToken) throws GlobalException {
        check(post("/cgi-bin/tags/members/batchtagging", validToken, request), BaseResponse.class);
    }

    /**
     * POST cgi-bin/tags/members/batchuntagging: takes the tag off the listed fans.
     */
    public void deleteUserTags(UserTagsAddRequest request, ValidateToken validToken) throws GlobalException {
        check(post("/cgi-bin/tags/members/batchuntagging", validToken, request), BaseResponse.class);
    }

    /**
     * POST cgi-bin/message/custom/send: {"touser":..,"msgtype":T,T:{"content":..}} for text, else
     * T:{"media_id":..}. The reply's errcode tells whether WeChat took the message.
     */
    public MessageResponse send(MessageRequest request, ValidateToken validToken) throws GlobalException {
        JSONObject message = new JSONObject();
        if ("text".equalsIgnoreCase(request.getMsgtype())) {
            message.put("content", request.getContent());
        } else {
            message.put("media_id", request.getMedia_id());
        }
        JSONObject body = new JSONObject();
        body.put("touser", request.getTouser());
        body.put("msgtype", request.getMsgtype());
        body.put(request.getMsgtype(), message);
        return post("/cgi-bin/message/custom/send", validToken, body).toJavaObject(MessageResponse.class);
    }
}
