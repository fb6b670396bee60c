/*
 * Per-store state for system and private messages. A StoreMessage row links a message to a store
 * with status 1 once read or 2 once deleted. Request-based methods resolve the current store
 * through SystemContextUtils and create the row on first action if none exists.
 */
package com.cyvotra.store.service.impl;

import com.cyvotra.common.base.service.BaseServiceImpl;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.common.response.ResponseInfo;
import com.cyvotra.store.dao.StoreMessageDao;
import com.cyvotra.store.domain.Store;
import com.cyvotra.store.domain.StoreMessage;
import com.cyvotra.store.service.StoreMessageService;
import com.cyvotra.system.domain.dto.MessageDto;
import com.cyvotra.util.SystemContextUtils;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 	店铺消息接口实现
 *
 */

@Service
@Transactional(rollbackFor=Exception.class)
public class StoreMessageServiceImpl extends BaseServiceImpl<StoreMessage, StoreMessageDao, Integer> implements StoreMessageService{

	/**
	 * 查询系统所有消息
	 */
	@Override
	public ResponseInfo getSysMessagePage(HttpServletRequest request, Pageable pageable) {
		// System messages are filtered by both the store id and its level id.
		Page<MessageDto> page =dao.getSysPage(SystemContextUtils.getStore(request).getId(), SystemContextUtils.getStore(request).getLevelId(), pageable);
		return new ResponseInfo(page);
	}
	/**
	 * 查询店铺所有私信
	 */
	@Override
	public ResponseInfo getPriMessagePage(HttpServletRequest request, Pageable pageable) {
		Integer storeId = SystemContextUtils.getStore(request).getId();
		Page<MessageDto> page =dao.getPriPage(storeId, pageable);
		return new ResponseInfo(page);
	}
	/**
	 * 保存是否已读
	 */
	@Override
	public ResponseInfo saveStoreMes(HttpServletRequest request,Integer[] ids) throws GlobalException {
		Store store =SystemContextUtils.getStore(request);
		Integer storeId = store.getId();
		for (Integer integer : ids) {
			StoreMessage bean =new StoreMessage();
			List<StoreMessage> list =dao.findByMessageIdAndStoreId(integer, storeId);
			// Only a message with no row for this store gets a read record; an existing row, even
			// a deleted one, is left unchanged.
			if(list==null ||list.isEmpty()){
				bean.setStatus(1);
				bean.setStoreId(storeId);
				bean.setMessageId(integer);
				super.save(bean);
			}
		}
		return new ResponseInfo();
	}
	/**
	 * 删除消息信息
	 */
	@Override
	public ResponseInfo delStoreMes(HttpServletRequest request,Integer[] ids) throws GlobalException {
		Store store =SystemContextUtils.getStore(request);
		Integer storeId = store.getId();
		for (Integer integer : ids) {
			StoreMessage bean =new StoreMessage();
			List<StoreMessage> list =dao.findByMessageIdAndStoreId(integer, storeId);
			// Every existing row for the pair is marked deleted; with none, a deleted row is
			// created so the message stays hidden.
			if(list!=null && !list.isEmpty()){
				for (StoreMessage storeMessage : list) {
					storeMessage.setStatus(2);
					super.update(storeMessage);
				}
			}else{
				bean.setStatus(2);
				bean.setStoreId(new Integer(storeId));
				bean.setMessageId(integer);
				super.save(bean);
			}
		}
		return new ResponseInfo();
	}
	/**
	 * 多选删除消息信息
	 */
	@Override
	public ResponseInfo delStoreMes(MessageDto[] list) throws GlobalException {
		for (MessageDto messageDto : list) {
			StoreMessage bean =new StoreMessage();
			// A DTO status of 0 means no store-message row exists yet, so one is inserted;
			// otherwise the row named by storeMessageId is updated to deleted.
			if(messageDto.getStatus()==0){
				bean.setStatus(2);
				bean.setStoreId(new Integer(messageDto.getStoreId()));
				bean.setMessageId(messageDto.getMessageId());
				super.save(bean);
			}else{
				bean.setId(messageDto.getStoreMessageId());
				bean.setStatus(2);
				super.update(bean);
			}
		}
		return new ResponseInfo();
	}
	/**
	 * 通过消息ID查询店铺消息
	 */
	@Override
	public List<StoreMessage> findByMessageId(Integer messageId) {
		return dao.findByMessageId(messageId);
	}
	/**
     * 获取未读总数
     */
	@Override
	public Long unreadMessage(Integer storeId, Integer levelId) throws GlobalException {
		return dao.unreadMessage(storeId,levelId);
	}
	/**
	 * 获取分页
	 */
	@Override
	public ResponseInfo getMessagePage(Integer storeId, Integer levelId, Pageable pageable) throws GlobalException {
		return new ResponseInfo(dao.getMessagePage(storeId, levelId, pageable));
	}

}
