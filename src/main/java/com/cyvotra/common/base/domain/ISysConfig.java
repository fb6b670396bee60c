package com.cyvotra.common.base.domain;

/**
 * 系统配置
 */
public interface ISysConfig {

    /**
     * @return 系统状态
     */
    Integer getSysState();

    /**
     * @return 是否受限
     */
    Boolean getIsLimit();
}
