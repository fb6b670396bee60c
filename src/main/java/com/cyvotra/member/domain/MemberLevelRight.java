/*
 * JPA entity for one reward rule of a member level, mapped to jc_member_level_rights and linked
 * many-to-one to MemberLevel through level_id. All mapping and validation annotations sit on the
 * getters. Because @Id is on getId, the provider reads and writes state through these getters and
 * setters, not through the fields.
 */
package com.cyvotra.member.domain;

import com.cyvotra.common.base.domain.AbstractDomain;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.TableGenerator;
import javax.validation.constraints.Digits;
import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;

import org.hibernate.validator.constraints.Length;

/**
 * 会员等级权益
 */
@Entity
@Table(name = "jc_member_level_rights")
public class MemberLevelRight extends AbstractDomain<Integer> implements Serializable {
    private static final long serialVersionUID = 1L;
    private Integer id;
    // 权益类型
    private String type;
    // 奖励类型
    private String rewardType;
    // 发放方式
    private Integer sendwayType;
    // 最小奖励值
    private Integer minValue;
    // 最大奖励值
    private Integer maxValue;
    // 奖励的优惠券id
    private Integer couponId;
    private MemberLevel memberLevel;

    /**
     * Ids come from a table generator whose row is keyed by jc_member_level_rights. With
     * allocationSize 10 the provider reserves ten ids per trip to that table, so ids left unused
     * in a reserved block leave gaps.
     */
    @Id
    @Column(name = "id", nullable = false, length = 11)
    @TableGenerator(name = "jc_member_level_rights", pkColumnValue = "jc_member_level_rights", initialValue = 0, allocationSize = 10)
    @GeneratedValue(strategy = GenerationType.TABLE, generator = "jc_member_level_rights")
    @Override
    public Integer getId() {
        return this.id;
    }

    @Override
    public void setId(Integer id) {
        this.id = id;
    }

    @NotBlank
    @Length(max = 50)
    @Column(name = "type", nullable = false, length = 50)
    public String getType() {
        return this.type;
    }

    public void setType(String type) {
        this.type = type;
    }

    @NotBlank
    @Length(max = 50)
    @Column(name = "reward_type", nullable = false, length = 50)
    public String getRewardType() {
        return this.rewardType;
    }

    public void setRewardType(String rewardType) {
        this.rewardType = rewardType;
    }

    @NotNull
    @Digits(integer = 6, fraction = 0)
    @Column(name = "sendway_type", nullable = false, length = 6)
    public Integer getSendwayType() {
        return this.sendwayType;
    }

    public void setSendwayType(Integer sendwayType) {
        this.sendwayType = sendwayType;
    }

    /**
     * minValue and maxValue are each required and limited to eleven whole digits; each is
     * validated on its own.
     */
    @NotNull
    @Digits(integer = 11, fraction = 0)
    @Column(name = "min_value", nullable = false, length = 11)
    public Integer getMinValue() {
        return this.minValue;
    }

    public void setMinValue(Integer minValue) {
        this.minValue = minValue;
    }

    @NotNull
    @Digits(integer = 11, fraction = 0)
    @Column(name = "max_value", nullable = false, length = 11)
    public Integer getMaxValue() {
        return this.maxValue;
    }

    public void setMaxValue(Integer maxValue) {
        this.maxValue = maxValue;
    }

    /**
     * couponId is the only nullable value column here; when set, it is still limited to eleven
     * digits.
     */
    @Digits(integer = 11, fraction = 0)
    @Column(name = "coupon_id", nullable = true, length = 11)
    public Integer getCouponId() {
        return this.couponId;
    }

    public void setCouponId(Integer couponId) {
        this.couponId = couponId;
    }

    /**
     * Fetched lazily, so this may return a proxy whose state loads on first access; the level_id
     * join column is declared NOT NULL.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "level_id", nullable = false)
    public MemberLevel getMemberLevel() {
        return this.memberLevel;
    }

    public void setMemberLevel(MemberLevel memberLevel) {
        this.memberLevel = memberLevel;
    }

}
