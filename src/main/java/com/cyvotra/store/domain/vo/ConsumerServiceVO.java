/*
 * Carries one consumer service to a store-facing view together with that store's bond figures. It
 * is a plain serializable holder filled either by the all-field constructor or by setters. equals
 * and hashCode read only consumerServiceId, so service name, bond and the other fields play no
 * part in identity.
 */
package com.cyvotra.store.domain.vo;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Objects;

/**
 * 消费者保障服务: a platform consumer service as a store sees it, with the store's bond detail
 * when the store has opened it. Two VOs are equal when they name the same consumer service, so a
 * Set holds each service once.
 */
public class ConsumerServiceVO implements Serializable {

    private static final long serialVersionUID = 1L;

    /** 平台服务id */
    private Integer consumerServiceId;
    /** 服务名称 */
    private String serviceName;
    /** 图标地址 */
    private String iconUrl;
    /** 服务描述 */
    private String description;
    /** 店铺保证金明细id, null when the store has not opened the service */
    private Integer bondDetailId;
    /** 是否启用 */
    private Boolean isEnable;
    /** 保证金 */
    private BigDecimal bond;
    /** 服务协议 */
    private String protocolContent;

    /**
     * Leaves every field null for code that fills the object through setters.
     */
    public ConsumerServiceVO() {
    }

    /**
     * serviceName, iconUrl and description are three adjacent Strings, so passing them in the
     * wrong order still compiles and silently swaps the values.
     */
    public ConsumerServiceVO(Integer consumerServiceId, String serviceName, String iconUrl, String description,
            Integer bondDetailId, Boolean isEnable, BigDecimal bond, String protocolContent) {
        this.consumerServiceId = consumerServiceId;
        this.serviceName = serviceName;
        this.iconUrl = iconUrl;
        this.description = description;
        this.bondDetailId = bondDetailId;
        this.isEnable = isEnable;
        this.bond = bond;
        this.protocolContent = protocolContent;
    }

    public Integer getConsumerServiceId() {
        return consumerServiceId;
    }

    public void setConsumerServiceId(Integer consumerServiceId) {
        this.consumerServiceId = consumerServiceId;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Integer getBondDetailId() {
        return bondDetailId;
    }

    public void setBondDetailId(Integer bondDetailId) {
        this.bondDetailId = bondDetailId;
    }

    public Boolean getIsEnable() {
        return isEnable;
    }

    public void setIsEnable(Boolean isEnable) {
        this.isEnable = isEnable;
    }

    public BigDecimal getBond() {
        return bond;
    }

    public void setBond(BigDecimal bond) {
        this.bond = bond;
    }

    public String getProtocolContent() {
        return protocolContent;
    }

    public void setProtocolContent(String protocolContent) {
        this.protocolContent = protocolContent;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // getClass rather than instanceof means an instance of a subclass is never equal to a
        // plain ConsumerServiceVO.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        // For example, two VOs with id 5 but bonds of 100 and 200 are equal, two VOs with null ids
        // are equal, and null against 5 is not equal.
        return Objects.equals(consumerServiceId, ((ConsumerServiceVO) o).consumerServiceId);
    }

    @Override
    public int hashCode() {
        // Objects.hashCode gives 0 for a null id, which matches equals treating two null ids as
        // equal.
        return Objects.hashCode(consumerServiceId);
    }
}
