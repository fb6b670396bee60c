/*
 * Body of both the blacklist and the unblacklist posts in UserManageService; the openid list is
 * its only field.
 */
package com.cyvotra.common.wechat.bean.request.mp.user;

import java.util.List;

/**
 * 拉黑/取消拉黑用户 (tags/members/batchblacklist, batchunblacklist) 参数.
 */
public class BatchblackListRequest {

    /** 用户openid列表 */
    private List<String> openid_list;

    public List<String> getOpenid_list() {
        return openid_list;
    }

    public void setOpenid_list(List<String> openid_list) {
        this.openid_list = openid_list;
    }
}
