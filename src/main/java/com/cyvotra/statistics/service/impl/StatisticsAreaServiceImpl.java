/*
 * Builds and serves per-province visit statistics. saveFluxArea deletes the rows found in the
 * window it computes, then saves one row per store-level PV entry and one row with no store per
 * overall PV entry, taking UV counts from the matching UV lists. getFluxArea and
 * getFluxAreaByStore read the saved rows for a range and merge them by province. They work out
 * each province's share of UV and set the province UV total against the UV total from the flux
 * services. The two toMap helpers fold rows into maps keyed by province, and convertStoreId fills
 * in store ids from products.
 */
package com.cyvotra.statistics.service.impl;

import com.cyvotra.common.base.service.BaseServiceImpl;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.common.util.MathUtil;
import com.cyvotra.common.util.MyBeanUtils;
import com.cyvotra.common.util.MyDateUtils;
import com.cyvotra.product.domain.Product;
import com.cyvotra.product.service.ProductService;
import com.cyvotra.statistics.dao.StatisticsAreaDao;
import com.cyvotra.statistics.domain.StatisticsArea;
import com.cyvotra.statistics.domain.StatisticsFlux;
import com.cyvotra.statistics.domain.StatisticsStoreFlux;
import com.cyvotra.statistics.domain.dto.GetPrice;
import com.cyvotra.statistics.domain.dto.StatisticsAreaDto;
import com.cyvotra.statistics.service.StatisticsAreaService;
import com.cyvotra.statistics.service.StatisticsFluxService;
import com.cyvotra.statistics.service.StatisticsStoreFluxService;
import com.cyvotra.system.service.AccessRecordService;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional(rollbackFor = Exception.class)
public class StatisticsAreaServiceImpl extends BaseServiceImpl<StatisticsArea, StatisticsAreaDao, Integer>
		implements
			StatisticsAreaService {
	
	@Autowired
	private AccessRecordService aRecordService;
	@Autowired
	private ProductService pService;
	
	@Autowired
	private StatisticsFluxService statisticsFluxService;
	@Autowired
	private StatisticsStoreFluxService statisticsStoreFluxService;
	
	@Override
	public void saveFluxArea() throws GlobalException {
		// The window runs from what getSpecficDateEnd gives for a day offset of -1 to what
		// getFinallyDate gives for now. The same pair bounds the delete, so rows saved earlier in
		// that window are removed before new ones are written.
		Date startTime = MyDateUtils.getSpecficDateEnd(new Date(), -1);
		Date endTime = MyDateUtils.getFinallyDate(new Date());
		
		// 先删除旧
		List<Integer> sList = dao.findAllStatisticsAreaId(startTime, endTime);
		if (sList.size() > 0) {
			// The size check skips the delete call when the window holds no rows.
			super.physicalDelete(sList.toArray(new Integer[sList.size()]));
		}
		
		// 获取省市流量
		List<StatisticsAreaDto> storePvList = aRecordService.statisticsArea(false, true);
		List<StatisticsAreaDto> storeUvList = aRecordService.statisticsArea(true, true);
		
		List<Product> productList = pService.findAll();
		
		// Maps product id to store id so that rows carrying only a product id can be given a
		// store. Collectors.toMap throws on a repeated product id or a null store id, and the
		// exception rolls back the whole run, including the delete above.
		Map<Integer, Integer> storeIdMap = productList.stream().collect(Collectors.toMap(Product::getId, Product::getStoreId));
		// convertStoreId edits and returns the same list; after it, every row has a store id.
		storeUvList = convertStoreId(storeUvList, storeIdMap);
		storePvList = convertStoreId(storePvList, storeIdMap);
		
		// Counts UV rows per store and province: rows (5, "A"), (5, "A") and (5, "B") give {5: {A:
		// 2, B: 1}}.
		Map<Integer, Map<String, Integer>> storeUvMap = toMap(storeUvList, true);
		
		List<StatisticsArea> areaList = new ArrayList<StatisticsArea>();
		
		// 按照原有商铺id方便一点
		for (StatisticsAreaDto storePv : storePvList) {
			StatisticsArea areaStore = new StatisticsArea();
			areaStore.setProvinceName(storePv.getProvinceName());
			areaStore.setStoreId(storePv.getStoreId());
			// The count goes through its string form into Integer.valueOf, so a count outside int
			// range throws NumberFormatException.
			areaStore.setUserPv(Integer.valueOf(storePv.getUserCount() + ""));
			areaStore.setUserUv(0);
			// UV stays 0 when the store has no UV rows for this province, and always when the
			// province is null. Only the first PV row of a store and province takes its UV.
			if (storeUvMap != null && storeUvMap.get(areaStore.getStoreId()) != null && storePv.getProvinceName() != null
					&& storeUvMap.get(areaStore.getStoreId()).get(storePv.getProvinceName()) != null) {
				areaStore.setUserUv(storeUvMap.get(areaStore.getStoreId()).remove(areaStore.getProvinceName()));
			}
			areaList.add(areaStore);
		}
		// The store rows are saved before areaList is cleared and reused for the overall rows.
		super.saveAll(areaList);
		areaList.clear();
		
		// The second pass repeats the first without store grouping: each overall PV row becomes
		// one row with no store id.
		List<StatisticsAreaDto> areaPvList = aRecordService.statisticsArea(false, false);
		List<StatisticsAreaDto> areaUvList = aRecordService.statisticsArea(true, false);
		
		Map<String, Long> areaUvMap = null;
		if (areaUvList != null) {
			// Counts UV rows per province. A null province name is counted as its own key.
			areaUvMap = areaUvList.stream().collect(Collectors.toMap(StatisticsAreaDto::getProvinceName, dto -> 1L, Long::sum, HashMap::new));
		}
		for (StatisticsAreaDto areaPv : areaPvList) {
			StatisticsArea areaStore = new StatisticsArea();
			areaStore.setProvinceName(areaPv.getProvinceName());
			areaStore.setUserPv(Integer.valueOf(areaPv.getUserCount() + ""));
			areaStore.setUserUv(0);
			if (areaUvMap != null && areaUvMap.get(areaStore.getProvinceName()) != null) {
				areaStore.setUserUv(Integer.valueOf(areaUvMap.get(areaStore.getProvinceName()) + ""));
			}
			areaList.add(areaStore);
		}
		super.saveAll(areaList);
		
	}
	
	@Override
	public Map<String, Object> getFluxArea(Date startTime, Date endTime) throws GlobalException {
		// Passes a null store id, which makes the private method take its comparison total from
		// StatisticsFluxService.
		return getFluxArea(startTime, endTime, null);
	}

	@Override
	public Map<String, Object> getFluxAreaByStore(Date startTime, Date endTime, Integer storeId) throws GlobalException {
		return getFluxArea(startTime, endTime, storeId);
	}
	
	/**
	 * Returns "areaList", the merged province rows, and "nation", which holds the province UV
	 * total under "china" and the overall UV total minus it under "otherNation".
	 */
	private Map<String, Object> getFluxArea(Date startTime, Date endTime, Integer storeId) throws GlobalException {
		List<StatisticsArea> sList = dao.getStatisticsArea(startTime, endTime, storeId);
		
		// Sums UV over every row in the range. An empty list gives 0 here, because reduce would
		// return an empty Optional.
		Integer userUvSum = sList.size() > 0 ? sList.stream().map(StatisticsArea::getUserUv).reduce(Integer::sum).get() : 0;
		
		List<Map<String, Object>> statisticsAreas = new ArrayList<Map<String,Object>>();
		
		// Merged by province because the range can hold several rows for one province.
		Map<String, StatisticsArea> sMap = toMap(sList);
		
		// sMap is a HashMap, so this loop runs in no set order. The list is sorted afterwards,
		// descending by the key GetPrice::comparingByUserPv extracts, with ties broken by
		// comparingByUserUv, also descending.
		for (String provinceName : sMap.keySet()) {
			// The LinkedHashMap keeps the four keys in insertion order for the caller.
			Map<String, Object> fluxAreaData = new LinkedHashMap<String, Object>();
			StatisticsArea statisticsArea = sMap.get(provinceName);
			fluxAreaData.put("provinceName", statisticsArea.getProvinceName());
			fluxAreaData.put("userPv", statisticsArea.getUserPv());
			fluxAreaData.put("userUv", statisticsArea.getUserUv());
			// Share of the UV total as a percent, formatted by MathUtil.formatScale with scale 0:
			// a province with UV 3 out of 12 gives 25.0 before formatting. A zero total yields
			// "0%" and so avoids dividing by zero.
			fluxAreaData.put("scale", userUvSum != 0 ? MathUtil.formatScale(String.valueOf((statisticsArea.getUserUv() / (double)userUvSum) * 100), 0) + "%" : "0%");
			statisticsAreas.add(fluxAreaData);
		}
		
		Integer nationUserUvSum = 0;
		if (storeId != null) {
			// The comparison total comes from the store flux rows when a store is given and from
			// the site-wide flux rows otherwise, summed the same way as userUvSum.
			List<StatisticsStoreFlux> fluxList = statisticsStoreFluxService.getTodayData(startTime, endTime, storeId);
			nationUserUvSum = fluxList.size() > 0 ? fluxList.stream().map(StatisticsStoreFlux::getUserUv).reduce(Integer::sum).get() : 0;
		}else {
			List<StatisticsFlux> fluxList = statisticsFluxService.getTodayData(startTime, endTime);
			nationUserUvSum = fluxList.size() > 0 ? fluxList.stream().map(StatisticsFlux::getUserUv).reduce(Integer::sum).get() : 0;
		}
		
		// 根据pv排序
		statisticsAreas = statisticsAreas.stream().sorted(Comparator.comparing(GetPrice::comparingByUserPv).reversed().
				thenComparing(Comparator.comparing(GetPrice::comparingByUserUv).reversed())).collect(Collectors.toList());
		
		Map<String, Object> stateOverview = new HashMap<>(16);
		stateOverview.put("china", userUvSum);
		// otherNation is the part of the overall UV total that the province rows do not cover.
		stateOverview.put("otherNation", nationUserUvSum - userUvSum);
		
		Map<String, Object> returnMap = new HashMap<>(16);
		returnMap.put("areaList", statisticsAreas);
		returnMap.put("nation", stateOverview);
		
		return returnMap;
	}
	
	/**
	 * Merges rows by province into new objects filled by MyBeanUtils.copyProperties, and the
	 * setters touch only those new objects. For rows A(pv 3, uv 1) and A(pv 5, uv 2), the map ends
	 * with a copy of the second row holding pv 8 and uv 3. Other fields come from the last row
	 * merged, and a null province name forms its own key.
	 */
	private Map<String, StatisticsArea> toMap(List<StatisticsArea> sList) {
		String provinceName = null;
		Map<String, StatisticsArea> sMap = new HashMap<String, StatisticsArea>(16);
		for (StatisticsArea statisticsArea : sList) {
			provinceName = statisticsArea.getProvinceName();
			StatisticsArea newStatisticsArea = new StatisticsArea();
			MyBeanUtils.copyProperties(statisticsArea, newStatisticsArea);
			if (sMap.get(provinceName) != null) {
				Integer newPv = statisticsArea.getUserPv() + sMap.get(provinceName).getUserPv();
				Integer newUv = statisticsArea.getUserUv() + sMap.get(provinceName).getUserUv();
				newStatisticsArea.setUserPv(newPv);
				newStatisticsArea.setUserUv(newUv);
				sMap.put(provinceName, newStatisticsArea);
			}else {
				sMap.put(provinceName, newStatisticsArea);
			}
		}
		return sMap;
	}
	
	
	
	/* 
	 * 商铺下 访问来源的
	 */
	private Map<Integer, Map<String, Integer>> toMap(List<StatisticsAreaDto> dtoList, boolean isUv) {
		// Each row adds 1 to its store and province, whatever its userCount. The rows come from
		// convertStoreId, so every store key is non-null.
		Map<Integer, Map<String, Integer>> dtoMap = new HashMap<>(16);
		for (StatisticsAreaDto dto : dtoList) {
			if (dtoMap.get(dto.getStoreId()) != null) {
				if (dtoMap.get(dto.getStoreId()).get(dto.getProvinceName()) != null) {
					int newUserCount = 0;
					newUserCount = dtoMap.get(dto.getStoreId()).get(dto.getProvinceName()) + 1;
					// The inner map is edited in place, so putting it back into dtoMap stores the
					// same object again.
					Map<String, Integer> newMap = dtoMap.get(dto.getStoreId());
					newMap.put(dto.getProvinceName(), newUserCount);
					dtoMap.put(dto.getStoreId(), newMap);
				}else {
					Map<String, Integer> newMap = dtoMap.get(dto.getStoreId());
					newMap.put(dto.getProvinceName(), 1);
					dtoMap.put(dto.getStoreId(), newMap);
				}
			}else {
				Map<String, Integer> newMap = new HashMap<String, Integer>();
				newMap.put(dto.getProvinceName(), 1);
				dtoMap.put(dto.getStoreId(), newMap);
			}
		}
		return dtoMap;
	}
	
	/**
	 * Fills a missing store id from the row's product id. A row is dropped if its product has no
	 * store mapping or if it has neither a store nor a product id. Rows that already have a store
	 * are kept as they are, and the list passed in is modified and returned.
	 */
	private List<StatisticsAreaDto> convertStoreId(List<StatisticsAreaDto> dtoList, Map<Integer, Integer> storeIdMap) {
		/* 按商品补全storeId，无法确定storeId的数据从列表中剔除 */
		List<StatisticsAreaDto> removList = new ArrayList<StatisticsAreaDto>();
		for (StatisticsAreaDto statisticsStoreFluxDto : dtoList) {
			if (statisticsStoreFluxDto.getStoreId() == null) {
				if (statisticsStoreFluxDto.getProductId() != null) {
					if (storeIdMap.get(statisticsStoreFluxDto.getProductId()) != null) {
						statisticsStoreFluxDto.setStoreId(storeIdMap.get(statisticsStoreFluxDto.getProductId()));
					}else {
						removList.add(statisticsStoreFluxDto);
					}
				}
			}
		}
		// This loop catches rows with neither store nor product id, which the first loop leaves
		// alone. A row may enter removList twice, and removeAll handles that.
		for (StatisticsAreaDto statisticsAreaDto : dtoList) {
			if(statisticsAreaDto.getStoreId() == null)
				removList.add(statisticsAreaDto);
		}
		dtoList.removeAll(removList);
		return dtoList;
	}
}
