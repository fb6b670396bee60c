package com.cyvotra.system.service;

import com.cyvotra.common.base.service.IBaseService;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.system.domain.SysAdPosition;

import java.util.List;
import java.util.Map;

/**
 * validPositionCode returns true when the code already exists, and the id is passed alongside the
 * code. findByCode also filters on the enabled flag.
 */
public interface SysAdPositionService extends IBaseService<SysAdPosition, Integer> {

	/**
	 * 根据是否启用分组统计广告位个数
	 * 
	 * @param isEnable
	 * @return
	 * @throws GlobalException 
	 */
	public List<Map<String, Object>> getGroupMapByParam(Boolean isEnable) throws GlobalException;

	/**
	 * 验证唯一性
	 * 
	 * @param code
	 * @param id
	 * @return 存在true， 不存在false
	 */
	public Boolean validPositionCode(String code, Integer id) throws GlobalException;
	
	/**
	 * 根据编码和是否启用获取广告位
	 * 
	 * @param code
	 * @param isEnable
	 * @return
	 * @throws GlobalException
	 */
	public SysAdPosition findByCode(String code, Boolean isEnable) throws GlobalException;

}
