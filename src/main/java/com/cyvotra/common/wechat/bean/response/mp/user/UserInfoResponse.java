/*
 * Holds one user's profile as WeChat reports it, plus the follow time, group and the tags the
 * account gave the user. Coded values such as subscribe and sex stay as WeChat's integers, and
 * callers map them to meanings themselves.
 */
package com.cyvotra.common.wechat.bean.response.mp.user;

import java.util.List;

/**
 * 用户基本信息 (user/info/batchget 的一项).
 */
public class UserInfoResponse {

    /** 是否关注(1 关注) */
    private Integer subscribe;

    /** 用户openid */
    private String openid;

    /** 昵称 */
    private String nickname;

    /** 性别(0 未知, 1 男, 2 女) */
    private Integer sex;

    /** 城市 */
    private String city;

    /** 省份 */
    private String province;

    /** 国家 */
    private String country;

    /** 头像 */
    private String headimgurl;

    /** 关注时间(秒级时间戳) */
    private Long subscribe_time;

    /** 备注 */
    private String remark;

    /** 分组id */
    private Integer groupid;

    /** 标签id列表 */
    private List<Integer> tagid_list;

    /**
     * 1 means the user follows the account, per the field comment; any other value means not
     * following.
     */
    public Integer getSubscribe() {
        return subscribe;
    }

    public void setSubscribe(Integer subscribe) {
        this.subscribe = subscribe;
    }

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    /**
     * An integer code, not an enum: 0 unknown, 1 male, 2 female, per the field comment.
     */
    public Integer getSex() {
        return sex;
    }

    public void setSex(Integer sex) {
        this.sex = sex;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public void setHeadimgurl(String headimgurl) {
        this.headimgurl = headimgurl;
    }

    /**
     * Seconds, not milliseconds: multiply by 1000 before building a java.util.Date, so 1700000000
     * becomes 1700000000000.
     */
    public Long getSubscribe_time() {
        return subscribe_time;
    }

    public void setSubscribe_time(Long subscribe_time) {
        this.subscribe_time = subscribe_time;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public Integer getGroupid() {
        return groupid;
    }

    public void setGroupid(Integer groupid) {
        this.groupid = groupid;
    }

    /**
     * Ids of the tags the user carries, the same ids TagsResponse lists and MassRequest.Filter
     * sends to.
     */
    public List<Integer> getTagid_list() {
        return tagid_list;
    }

    public void setTagid_list(List<Integer> tagid_list) {
        this.tagid_list = tagid_list;
    }
}
