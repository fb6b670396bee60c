package com.cyvotra.system.service;

import com.cyvotra.common.base.service.IBaseService;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.system.domain.MessageTplDetails;

/**
 * updateTpl alone declares no GlobalException, so any failure from it must be unchecked. Templates
 * are looked up by code, type and status together.
 */
public interface MessageTplDetailsService extends IBaseService<MessageTplDetails, Integer> {
	/**
	 * 保存站内信模板
	 * @param pojo 保存的实体类
	 * @return 成功则返回站内信模板实体类，异常则返回类型和对应错误码
	 */
	MessageTplDetails saveTpl(MessageTplDetails pojo) throws GlobalException;
	/**
	 * 编辑站内信模板
	 * @param pojo 编辑的实体类
	 * @return 成功则返回站内信实体类模板，异常则返回类型和对应错误码
	 */
	MessageTplDetails updateTpl(MessageTplDetails pojo);

	/**
	 * 通过 编码和类型查找该实体类
	 * @param code 站内信模板编码
	 * @param type 站内信类型
	 * @param status 站内信状态
	 * @return 成功则返回该实体类，异常则返回类型和对应错误码
	 */
	MessageTplDetails findByCodeAndType(String code, Short type,Short status) throws GlobalException;

}
