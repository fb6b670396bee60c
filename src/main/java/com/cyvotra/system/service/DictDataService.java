package com.cyvotra.system.service;

import com.cyvotra.common.base.service.IBaseService;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.system.domain.DictData;

/**
 * Dictionary entries belong to a dictionary type. Lookups combine that type, by id or by its key,
 * with the entry code.
 */
public interface DictDataService extends IBaseService<DictData,Integer>{
	/**
	 * 通过所属字典类型id和字典数据的code来查询唯一字典数据。
	 * @param typeId 字典类型实体类的id
	 * @param code 字典数据实体类的code
	 * @return 返回DictData
	 */
	DictData findByTypeAndCode(Integer typeId, String code) throws GlobalException;
	
	/**
	 * 通过dictType键和字典数据的code来查询唯一字典数据。
	 * @param typeKey 字典类型实体类的dictType
	 * @param code 字典数据实体类的code
	 * @return 返回DictData
	 */
	DictData findByTypeKeyAndCode(String typeKey, String code) throws GlobalException;

	/**
	 * 设置是否可用
	 * @param id 字典数据对象的id
	 * @param isSys 是否系统参数
	 * @return 成功则返回字典数据对象（包含id），异常则返回对应错误码，并根据情况返回UUID
	 */
	DictData changeSys(Integer id, Boolean isSys) throws GlobalException;
}
