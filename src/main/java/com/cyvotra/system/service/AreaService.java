package com.cyvotra.system.service;

import com.cyvotra.common.base.service.IBaseService;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.system.domain.Area;

import java.util.List;

/**
 * 地区服务
 */
public interface AreaService extends IBaseService<Area, Integer> {

	/**
	 * 查询省级地区列表
	 * 
	 * @return the province-level areas; the list is cached, so it is an ArrayList of Serializable
	 *         areas
	 * @throws GlobalException
	 */
	List<Area> findByDictCode() throws GlobalException;
}
