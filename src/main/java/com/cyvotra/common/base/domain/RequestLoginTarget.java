package com.cyvotra.common.base.domain;

/**
 * 登录来源: which kind of user a sign-in or a token is for.
 */
public enum RequestLoginTarget {
    /** 会员 */
    member,
    /** 平台 */
    platform,
    /** 店铺 */
    store
}
