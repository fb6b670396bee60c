/*
 * Reads and validates ad positions. getGroupMapByParam loads positions by enable flag and builds
 * one map per position, holding its shown ads and its name. validPositionCode decides whether a
 * position code is free, either for a new position or for an edited one. findByCode fetches a
 * single position by code and enable flag.
 */
package com.cyvotra.system.service.impl;

import com.cyvotra.common.base.service.BaseServiceImpl;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.system.dao.SysAdPositionDao;
import com.cyvotra.system.domain.SysAd;
import com.cyvotra.system.domain.SysAdPosition;
import com.cyvotra.system.service.SysAdPositionService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional(rollbackFor = Exception.class)
public class SysAdPositionServiceImpl extends BaseServiceImpl<SysAdPosition, SysAdPositionDao, Integer> implements SysAdPositionService {

	@Override
	@Transactional(rollbackFor = Exception.class, readOnly = true)
	public List<Map<String, Object>> getGroupMapByParam(Boolean isEnable) throws GlobalException {
		List<SysAdPosition> positions = dao.findByParam(isEnable, false);
		List<Map<String, Object>> result = new ArrayList<Map<String, Object>>();
		List<SysAd> advertisements = null;
		Map<String, Object> hashPositions = null;
		for (SysAdPosition it : positions) {
			hashPositions = new HashMap<String, Object>();
			advertisements = it.getSysAds();
			// Positions with a null or empty ad list get no entry at all. A position whose ads are
			// all hidden still gets an entry, holding an empty list.
			if (advertisements == null || advertisements.size() == 0) {
				continue;
			}
			// 按条件找出广告
			advertisements = advertisements.stream().filter(x -> {
				// Calling equals on the Boolean flag throws NullPointerException if an ad's show
				// flag is null.
				if (x.getIsShow().equals(true)) {
					return true;
				}
				return false;
			}).collect(Collectors.toList());
			// 放入广告集合
			hashPositions.put("advertisementsAttr", advertisements);
			// 放入广告名称
			hashPositions.put("positionAttrName", it.getPositionName());
			result.add(hashPositions);
		}
		return result;
	}

	@Override
	@Transactional(rollbackFor = Exception.class, readOnly = true)
	public Boolean validPositionCode(String positionCode, Integer id) throws GlobalException {
		// 找出表中广告位编号的数量
		Integer count = dao.countByPositionCode(positionCode);
		// id为空则为新增，其他为修改，当表中数量为0表示可用，
		if (id == null) {
			// With no id the code is free only when no row uses it: count 0 gives true, and count
			// 1 gives false.
			if (count != 0) {
				return false;
			} else {
				return true;
			}
		} else {
			SysAdPosition adPosition = super.findById(id);
			// 当表中数量不为0，且编号与更改前不相同，则不可用
			if (count != 0) {
				if (!positionCode.equals(adPosition.getPositionCode())) {
					return false;
				}
			}
			return true;
		}
	}

	@Override
	public SysAdPosition findByCode(String code,Boolean isEnable) throws GlobalException {
		return dao.findByParam(code,isEnable,false);
	}

}
