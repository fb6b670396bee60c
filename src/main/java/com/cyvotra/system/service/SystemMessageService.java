package com.cyvotra.system.service;

import com.cyvotra.common.base.service.IBaseService;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.common.response.ResponseInfo;
import com.cyvotra.system.domain.SystemMessage;

import java.util.List;

import org.springframework.data.domain.Pageable;

/**
 * 会员消息接口
 * 
 * 
 */
public interface SystemMessageService extends IBaseService<SystemMessage, Integer> {

	/**
	 * 处理未读短信
	 * 
	 * @param pageable
	 * @return
	 */
	ResponseInfo getPages(Pageable pageable) throws GlobalException;

	/**
	 * 查询站内信分页列表
	 * 
	 * @param pageable
	 * @return
	 */
	ResponseInfo getMessagePage(Pageable pageable) throws GlobalException;

	/**
	 * 查询所属系统消息
	 * 
	 * @param messageId
	 * @return
	 */
	List<SystemMessage> findByMessageId(Integer messageId) throws GlobalException;


	/**
	 * 新增站内信
	 * 
	 * @param ids
	 * @return
	 */
	ResponseInfo saveMessage(Integer[] ids) throws GlobalException;


	/**
	 * 删除站内信
	 * 
	 * @param ids
	 * @return
	 */
	ResponseInfo delMessage(Integer[] ids) throws GlobalException;

	/**
	 * 未读站内信
	 * 
	 * @return
	 */
	Long unreadMessage() throws GlobalException;

}
