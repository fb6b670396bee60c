/*
 * Holds one UserInfoResponse per user asked for in a batch; match each entry back by its openid.
 */
package com.cyvotra.common.wechat.bean.response.mp.user;

import java.util.List;

/**
 * 批量获取用户基本信息 (user/info/batchget) 结果.
 */
public class UserInfoListResponse {

    /** 用户信息列表 */
    private List<UserInfoResponse> user_info_list;

    public List<UserInfoResponse> getUser_info_list() {
        return user_info_list;
    }

    public void setUser_info_list(List<UserInfoResponse> user_info_list) {
        this.user_info_list = user_info_list;
    }
}
