package com.cyvotra.store.service;

import com.cyvotra.common.base.service.IBaseService;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.common.response.ResponseInfo;
import com.cyvotra.store.domain.StoreMessage;
import com.cyvotra.system.domain.dto.MessageDto;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.springframework.data.domain.Pageable;

/**
 * System and private message pages are chosen through the HTTP request, while getMessagePage takes
 * an explicit type and store id. delStoreMes has two overloads: a MessageDto array, or request
 * plus message ids.
 */
public interface StoreMessageService extends IBaseService<StoreMessage, Integer> {

    /**
     * 分页查询系统消息
     * @param request
     * @param page
     * @return
     */
    ResponseInfo getSysMessagePage(HttpServletRequest request, Pageable page);

    /**
     * 分页查询私信消息
     * @param request
     * @param page
     * @return
     */
    ResponseInfo getPriMessagePage(HttpServletRequest request, Pageable page);

    /**
     * 分页查询店铺消息
     * @param type
     * @param storeId
     * @param page
     * @return
     * @throws GlobalException
     */
    ResponseInfo getMessagePage(Integer type, Integer storeId, Pageable page) throws GlobalException;

    /**
     * 消息标记已读
     * @param request
     * @param mIds
     * @return
     */
    ResponseInfo saveStoreMes(HttpServletRequest request, Integer[] mIds) throws GlobalException;

    /**
     * 删除消息
     * @param ids
     * @return
     */
    ResponseInfo delStoreMes(MessageDto[] ids) throws GlobalException;


    /**
     * 删除消息
     * @param mIds
     * @return
     */
    ResponseInfo delStoreMes(HttpServletRequest request, Integer[] mIds) throws GlobalException;

    /**
     * 通过messageId查找店铺与消息中间表
     * @param messageId
     * @return
     */
    List<StoreMessage> findByMessageId(Integer messageId);

    /**
     * 未读消息数量
     * @param type 0查询系统消息 1查询私信消息
     * @param storeId
     * @return
     */
    Long unreadMessage(Integer type, Integer storeId) throws GlobalException;
}
