package com.cyvotra.common.base.domain;

/**
 * 属于会员的数据
 */
public interface IBaseMember {

    /**
     * @return 会员id
     */
    Integer getMemberId();
}
