/*
 * Body for both batchtagging and batchuntagging: the same openid list and tag id, with the
 * endpoint deciding whether the tag is added or taken off.
 */
package com.cyvotra.common.wechat.bean.request.mp.user;

import java.util.List;

/**
 * 批量为用户打标签/取消标签 (tags/members/batchtagging, batchuntagging) 参数.
 */
public class UserTagsAddRequest {

    /** 用户openid列表 */
    private List<String> openid_list;

    /** 标签id */
    private Integer tagid;

    public List<String> getOpenid_list() {
        return openid_list;
    }

    public void setOpenid_list(List<String> openid_list) {
        this.openid_list = openid_list;
    }

    /**
     * Boxed, so it stays null until set.
     */
    public Integer getTagid() {
        return tagid;
    }

    public void setTagid(Integer tagid) {
        this.tagid = tagid;
    }
}
