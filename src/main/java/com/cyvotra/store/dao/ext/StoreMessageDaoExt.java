package com.cyvotra.store.dao.ext;

import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.system.domain.dto.MessageDto;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;

/**
 * 商家消息dao扩展
 */
public interface StoreMessageDaoExt {

    /**
     * 分页查询系统公告列表
     *
     * @param storeId 店铺id (its read/delete state)
     * @param levelId 店铺等级id
     * @param pageable
     * @return 系统公告列表
     */
    Page<MessageDto> getSysPage(Integer storeId, Integer levelId, Pageable pageable);

    /**
     * 分页查询私信列表
     *
     * @param pageable
     * @return 私信列表
     */
    Page<MessageDto> getPriPage(Integer storeId, Pageable pageable);

    /**
     * 未读消息数量
     *
     * @param storeId
     * @param storeUserId
     * @throws GlobalException
     */
    Long unreadMessage(Integer storeId, Integer storeUserId) throws GlobalException;

    /**
     * 查询全部类型消息分页
     *
     * @param storeId
     * @param storeUserId
     * @param pageable
     * @return
     * @throws GlobalException
     */
    Page<MessageDto> getMessagePage(Integer storeId, Integer storeUserId, Pageable pageable) throws GlobalException;

}
