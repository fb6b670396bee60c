/*
 * Records and reports visit depth. saveDepth replaces the depth rows in its computed window with
 * one row per page count from AccessRecordService.statisticsDepth. getVisitDepth sums the stored
 * rows of a range into the intervals set up as DEPTH_OF_VISIT settings and returns their aliases
 * and totals as two lists that line up by index.
 */
package com.cyvotra.statistics.service.impl;

import com.cyvotra.common.base.service.BaseServiceImpl;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.common.util.MyDateUtils;
import com.cyvotra.statistics.dao.StatisticsDepthDao;
import com.cyvotra.statistics.domain.StatisticsDepth;
import com.cyvotra.statistics.service.StatisticsDepthService;
import com.cyvotra.system.domain.StatisticsSet;
import com.cyvotra.system.service.AccessRecordService;
import com.cyvotra.system.service.StatisticsSetService;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional(rollbackFor = Exception.class)
public class StatisticsDepthServiceImpl
		extends
			BaseServiceImpl<StatisticsDepth, StatisticsDepthDao, Integer>
		implements
			StatisticsDepthService {

	@Autowired
	private AccessRecordService aService;
	@Autowired
	private StatisticsSetService statisticsSetService;

	@Override
	public void saveDepth() throws GlobalException {

		// The same window bounds the delete, so rows saved earlier in that window are removed
		// before new ones are written.
		Date startTime = MyDateUtils.getSpecficDateEnd(new Date(), -1);
		// 确定时间
		Date endTime = MyDateUtils.getFinallyDate(new Date());

		// 暂时先删除旧数据

		List<Integer> depthIds = dao.getDepthIds(startTime, endTime);
		if (depthIds.size() > 0) {
			super.physicalDelete(depthIds.toArray(new Integer[depthIds.size()]));
		}
		/* 获取深度访问的数据 */
		Map<Integer, Long> depthMap = aService.statisticsDepth();

		List<StatisticsDepth> depthList = new ArrayList<StatisticsDepth>();

		/* 循环map得到需要的数据 */
		for (Integer pageNum : depthMap.keySet()) {
			StatisticsDepth sDepth = new StatisticsDepth();
			sDepth.setPageNum(pageNum);
			// The Long count is narrowed with intValue, which wraps values beyond int range.
			sDepth.setUserPv(depthMap.get(pageNum).intValue());
			depthList.add(sDepth);
		}
		super.saveAll(depthList);
	}

	@Override
	public Map<String, Object> getVisitDepth(Date startTime, Date endTime) throws GlobalException {
		// 首先查询系统中设置的数据
		Map<String, String[]> params = new HashMap<String, String[]>(1);
		// Only settings whose setupType equals DEPTH_OF_VISIT are loaded.
		params.put("EQ_setupType_Integer", new String[]{StatisticsSet.DEPTH_OF_VISIT.toString()});

		List<StatisticsSet> setList = statisticsSetService.getList(params, null, false);
		/* 升序排 */
		setList = setList.stream().sorted(Comparator.comparing(StatisticsSet::getIntervalMin)).collect(Collectors.toList());

		// Aliases are read after the sort by intervalMin, so showName and dapth share ascending
		// interval order, and index i of both refers to the same setting.
		List<String> showName = new ArrayList<String>();
		for (StatisticsSet statisticsSet : setList) {
			showName.add(statisticsSet.getAlias());
		}
		List<Integer> dapth = new ArrayList<Integer>();
		Integer sum = null;
		for (StatisticsSet statisticsSet : setList) {
			// Each setting's bounds go to dao.getDepth, one query per setting.
			sum = dao.getDepth(startTime, endTime, statisticsSet.getIntervalMin(), statisticsSet.getIntervalMax());
			// An interval with no rows reports 0, so dapth keeps one entry per set.
			dapth.add(sum != null ? sum : 0);
		}
		Map<String, Object> returnMap = new HashMap<String, Object>(16);
		returnMap.put("showName", showName);
		returnMap.put("dapth", dapth);
		return returnMap;
	}

	@Override
	public List<Integer> getDepthIds(Date startTime, Date endTime) throws GlobalException {
		return dao.getDepthIds(startTime, endTime);
	}


}
