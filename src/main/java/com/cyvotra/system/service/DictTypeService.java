package com.cyvotra.system.service;

import com.cyvotra.common.base.service.IBaseService;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.system.domain.DictType;

/**
 * Update is overridden only to document its RuntimeException codes. The type key and the type name
 * must each stay unique.
 */
public interface DictTypeService extends IBaseService<DictType,Integer>{
	/**
	 * 更新 字典类型
	 * @param bean 字典类型外部Bean
	 * @return 成功则返回字典类型外部Bean，异常则抛出异常
	 * @throws RuntimeException DICT_TYPE_KEY_EXIST,DICT_TYPE_NAME_EXIST,新增DICT_TYPE_EXIST,CAN_NOT_BE_NULL,编辑NO_USER
	 */
	@Override
	DictType update(DictType bean) throws RuntimeException;

	/**
	 * 通过服务类型查询
	 * @param dictType 服务类型
	 * @return 成功则返回字典类型对象，异常则抛出异常
	 * @throws GlobalException DICT_TYPE_NOT_EXIST
	 */
	DictType findByDictType(String dictType) throws GlobalException;

	/**
	 * 设置是否可用
	 * @param id 字典类型对象的id
	 * @param isSys 是否系统参数（0 否 1是）
	 * @return 成功则返回字典类型对象，异常则抛出异常
	 * @throws GlobalException NO_USER,IS_SYS 只有系统参数没法修改 ，DICT_TYPE_NOT_EXIST
	 */
	DictType changeSys(Integer id, Boolean isSys) throws GlobalException;
}
