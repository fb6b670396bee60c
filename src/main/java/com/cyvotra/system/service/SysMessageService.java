package com.cyvotra.system.service;

import com.cyvotra.common.base.service.IBaseService;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.common.response.ResponseInfo;
import com.cyvotra.system.domain.SysMessage;
import com.cyvotra.system.domain.dto.SysMessageDto;

import org.springframework.data.domain.Pageable;

/**
 * 系统消息服务接口
 *
 */
public interface SysMessageService extends IBaseService<SysMessage, Integer> {

    /**
     * 查询分页列表
     *
     * @param pageable
     * @return
     */
    ResponseInfo getMessagePage(Pageable pageable);

    /**
     * 删除
     *
     * @param ids
     * @return
     */
    ResponseInfo deleteMessage(Integer[] ids);

    /**
     * 新增系统消息
     *
     * @param sysMessageDto
     * @return
     */
    ResponseInfo saveMessage(SysMessageDto sysMessageDto) throws GlobalException;

}
