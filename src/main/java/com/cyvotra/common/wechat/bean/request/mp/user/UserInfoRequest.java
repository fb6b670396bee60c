/*
 * Body of user/info/batchget, built from a list of openids, with each entry asking for the info in
 * zh_CN. getUserList builds one of these for each 100 openids.
 */
package com.cyvotra.common.wechat.bean.request.mp.user;

import java.util.ArrayList;
import java.util.List;

/**
 * 批量获取用户基本信息 (user/info/batchget) 参数: at most 100 openids a call, names in Chinese.
 */
public class UserInfoRequest {

    /** 用户列表 */
    private List<User> user_list = new ArrayList<User>();

    /**
     * Keeps the input order and any duplicates; an empty list gives an empty user_list.
     */
    public UserInfoRequest(List<String> openids) {
        for (String openid : openids) {
            user_list.add(new User(openid));
        }
    }

    /**
     * 一个用户.
     */
    public static class User {

        /** 用户openid */
        private final String openid;

        public User(String openid) {
            this.openid = openid;
        }

        public String getOpenid() {
            return openid;
        }

        /** 国家地区语言版本 */
        public String getLang() {
            // Fixed for every user; no setter changes it.
            return "zh_CN";
        }
    }

    public List<User> getUser_list() {
        return user_list;
    }
}
