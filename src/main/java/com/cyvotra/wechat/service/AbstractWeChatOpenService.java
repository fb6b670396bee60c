package com.cyvotra.wechat.service;

import com.cyvotra.common.base.service.IBaseService;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.common.response.ResponseInfo;
import com.cyvotra.wechat.domain.AbstractWeChatOpen;

/**
 * @ClassName: AbstractWeChatOpenService
 * @Description: 开放平台
 */

public interface AbstractWeChatOpenService extends IBaseService<AbstractWeChatOpen, Integer> {
    /**
     * @return AbstractWeChatOpen
     * @Title: findOpenConfig
     * @Description: TODO 获取唯一数据
     */
    AbstractWeChatOpen findOpenConfig();

    /**
     * @param weChatOpen
     * @return ResponseInfo
     * @throws GlobalException
     * @Title: saveAbstractWeChatOpen
     * @Description: TODO 添加开放平台
     */
    ResponseInfo saveAbstractWeChatOpen(AbstractWeChatOpen weChatOpen) throws GlobalException;

    /**
     * @param weChatOpen
     * @return ResponseInfo
     * @throws GlobalException
     * @Title: updateAbstractWeChatOpen
     * @Description: TODO 更新开放平台
     */
    ResponseInfo updateAbstractWeChatOpen(AbstractWeChatOpen weChatOpen) throws GlobalException;
}
