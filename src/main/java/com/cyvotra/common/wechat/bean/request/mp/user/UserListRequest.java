package com.cyvotra.common.wechat.bean.request.mp.user;

/**
 * 获取用户列表 (user/get) 参数; the service pages through the list with next_openid.
 */
public class UserListRequest {

    /** 拉取起点openid, 不填从头开始 */
    private String next_openid;

    public String getNext_openid() {
        return next_openid;
    }

    public void setNext_openid(String next_openid) {
        this.next_openid = next_openid;
    }
}
