/*
 * Serves the province-level area list through a single read-only DAO query for areas of level 1.
 */
package com.cyvotra.system.service.impl;

import com.cyvotra.common.base.service.BaseServiceImpl;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.system.dao.AreaDao;
import com.cyvotra.system.domain.Area;
import com.cyvotra.system.service.AreaService;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 地区服务实现
 */
@Service
@Transactional(rollbackFor = Exception.class)
public class AreaServiceImpl extends BaseServiceImpl<Area, AreaDao, Integer> implements AreaService {

	/**
	 * 省级地区的级别编码 (字典area_type的编码)
	 */
	private static final Integer AREA_TYPE_PROVINCE = 1;

	/**
	 * The enabled, undeleted province-level areas ordered by area code, as an ArrayList (callers
	 * cache it).
	 */
	@Override
	@Transactional(readOnly = true, rollbackFor = Exception.class)
	public List<Area> findByDictCode() throws GlobalException {
		// The DAO result is copied into a new ArrayList, so the returned list is serializable and
		// modifiable whatever list type the DAO hands back.
		return new ArrayList<Area>(dao.findByParams(AREA_TYPE_PROVINCE, true));
	}
}
