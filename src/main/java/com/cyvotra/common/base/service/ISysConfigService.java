package com.cyvotra.common.base.service;

import com.cyvotra.common.base.domain.ISysConfig;
import com.cyvotra.common.exception.GlobalException;

/**
 * 系统配置服务
 */
public interface ISysConfigService {

    /**
     * @return 默认系统配置
     */
    ISysConfig findDefault() throws GlobalException;

    /**
     * Changes one configuration attribute.
     *
     * @param attrName  attribute name
     * @param attrValue new value
     */
    void change(String attrName, String attrValue) throws GlobalException;
}
