/*
 * Builds and reads product-category statistics. statisticsProductCategoryInfo counts products per
 * root category for a window that depends on whether any record exists yet. It works out each
 * root's share of the overall count and saves one row per root. The other methods read saved rows
 * back by range, as a page, as the newest row, or as name and count pairs for a pie chart.
 */
package com.cyvotra.statistics.service.impl;

import com.cyvotra.common.base.service.BaseServiceImpl;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.common.util.MyDateUtils;
import com.cyvotra.product.service.ProductCategoryService;
import com.cyvotra.product.service.ProductService;
import com.cyvotra.statistics.dao.StatisticsProductCategoryDao;
import com.cyvotra.statistics.domain.StatisticsProductCategory;
import com.cyvotra.statistics.domain.dto.SortCategoryDTO;
import com.cyvotra.statistics.domain.vo.StatisticsProductCategoryVO;
import com.cyvotra.statistics.service.StatisticsProductCategoryService;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class StatisticsProductCategoryServiceImpl extends
		BaseServiceImpl<StatisticsProductCategory, StatisticsProductCategoryDao, Integer>
		implements StatisticsProductCategoryService {
	@Autowired
	private ProductService productService;
	@Autowired
	private ProductCategoryService productCategoryService;
	
	@Override
	public List<StatisticsProductCategory> statisticsProductCategoryInfo() throws Exception {
		StatisticsProductCategory statisticsProductCategory = getNewestInfo();
		/*SortCategoryDTO sortClass 需要实现 comparable接口*/
		Date startTime = statisticsProductCategory == null ? null : MyDateUtils.getSpecficDateStart(new Date(), -1);
		Date endTime = statisticsProductCategory == null ?  MyDateUtils.getSpecficDateEnd(new Date(), -1) : MyDateUtils.getSpecficDateEnd(startTime, 0);

		Map<Integer,StatisticsProductCategory> statisticsProductCategories = new HashMap<>();
		List<SortCategoryDTO> totalCates = productService.statisticsCategoryInfo(startTime, endTime);
		Long cateTotalCount = productService.statisticsCategoryTotalCount(startTime, endTime);
		// Maps categories to their root id; lookups go by the TreeMap's ordering, not by equals.
		TreeMap<SortCategoryDTO,Integer> rootCates = productCategoryService.getRootCateList();
		Integer rootId =null ;
		for (SortCategoryDTO it : totalCates) {
			// A root category counts toward itself, and any other category counts toward its root
			// from rootCates. A category with no root there is skipped.
			rootId = it.isRoot() ? it.getId() : rootCates.get(it);
			if (rootId == null) continue;
			// statisticsProductCategory is reused here as the per-root accumulator, since the
			// newest record it held is needed only to choose the window.
			statisticsProductCategory = statisticsProductCategories.get(rootId);
			if (statisticsProductCategory == null) {
				statisticsProductCategory = new StatisticsProductCategory();
				statisticsProductCategory.setProductCategoryId(rootId);
				statisticsProductCategory.init();
				statisticsProductCategories.put(rootId,statisticsProductCategory);
			}

			// The ratio is recomputed after each addition, so after a root's last category it
			// reflects that root's full count against cateTotalCount.
			statisticsProductCategory.addProductCount(it.getNum().intValue()).calculateRatio(cateTotalCount);
		}
		// Only roots with at least one counted category get a row.
		return super.saveAll(statisticsProductCategories.values());
	}

	@Override
	public StatisticsProductCategory getNewestInfo() throws GlobalException {
		return dao.getNewestInfo(false);
	}

	@Override
	public Page<StatisticsProductCategory> getPage(Date startTime, Date endTime, Pageable pageable) throws GlobalException {
		return dao.getPage(startTime,endTime,false,pageable);
	}

	@Override
	public List<StatisticsProductCategoryVO> getPieData(Date startTime, Date endTime) throws GlobalException {
		List<StatisticsProductCategory> queryResult =dao.getList(startTime,endTime,false);
		List<StatisticsProductCategoryVO> result = new ArrayList<>();
		StatisticsProductCategoryVO vo =null;
		for (StatisticsProductCategory it : queryResult) {
			// Each row adds its category's name and product count, in query order.
			vo = new StatisticsProductCategoryVO(it.getProductCategory().getCateName(),it.getProductCount());
			result.add(vo);
		}
		return result;
	}
}
