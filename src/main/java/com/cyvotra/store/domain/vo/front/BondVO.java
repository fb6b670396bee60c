package com.cyvotra.store.domain.vo.front;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 保证金详情: one bond of a store (its main category's or a consumer service's), the amount
 * paid against the amount now required, and what the store has to do about the difference.
 */
public class BondVO implements Serializable {

    private static final long serialVersionUID = 1L;

    /** 已缴与应缴相等 */
    public static final Integer BOND_THE_SAME = 1;
    /** 已缴少于应缴, 需补交 */
    public static final Integer BOND_THE_LESS = 2;
    /** 已缴多于应缴, 可退回 */
    public static final Integer BOND_THE_MORE = 3;

    /** 保证金明细id */
    private Integer id;
    /** 店铺名称 */
    private String account;
    /** 类目或服务名称 */
    private String name;
    /** 是否类目保证金(否则为服务保证金) */
    private Boolean isCategory;
    /** 已缴保证金 */
    private BigDecimal oldPrice;
    /** 应缴保证金 */
    private BigDecimal newPrice;
    /** 状态 (BOND_THE_*) */
    private Integer status;
    /** 补交期限(天) */
    private Integer difference;
    /** 补交截止日期 */
    private String finalDate;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Boolean getIsCategory() {
        return isCategory;
    }

    public void setIsCategory(Boolean isCategory) {
        this.isCategory = isCategory;
    }

    public BigDecimal getOldPrice() {
        return oldPrice;
    }

    public void setOldPrice(BigDecimal oldPrice) {
        this.oldPrice = oldPrice;
    }

    public BigDecimal getNewPrice() {
        return newPrice;
    }

    public void setNewPrice(BigDecimal newPrice) {
        this.newPrice = newPrice;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Integer getDifference() {
        return difference;
    }

    public void setDifference(Integer difference) {
        this.difference = difference;
    }

    public String getFinalDate() {
        return finalDate;
    }

    public void setFinalDate(String finalDate) {
        this.finalDate = finalDate;
    }
}
