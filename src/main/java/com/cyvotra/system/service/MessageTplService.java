package com.cyvotra.system.service;

import com.cyvotra.common.base.service.IBaseService;
import com.cyvotra.system.domain.MessageTpl;

/**
 * 消息模板服务. Both lookups return null when no template is configured; callers then skip the
 * message.
 */
public interface MessageTplService extends IBaseService<MessageTpl, Integer> {

	/**
	 * 根据模板编码和消息类型查询模板
	 * 
	 * @param mesCode    模板编码
	 * @param mesType    消息类型 (MessageTpl.MESSAGETYPE_*)
	 * @param hasDeleted 是否已删除
	 * @return 模板, null when there is none
	 */
	MessageTpl findByMesCodeAndMesType(String mesCode, Short mesType, boolean hasDeleted);

	/**
	 * 根据模板编码查询未删除的模板, of any message type
	 * 
	 * @param mesCode 模板编码
	 * @return 模板, null when there is none
	 */
	MessageTpl findByMesCode(String mesCode);
}
