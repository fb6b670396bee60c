/*
 * Rebuilds per-category score statistics from an aggregate query: saveAll converts each aggregated
 * row, deletes every stored row, then inserts the new set. The class-level transaction rolls back
 * the delete if the insert fails. findBysaleCateId reads one category's row.
 */
package com.cyvotra.product.service.impl;

import com.cyvotra.common.base.service.BaseServiceImpl;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.common.util.MathUtil;
import com.cyvotra.product.dao.ProductCategoryStatisticsDao;
import com.cyvotra.product.dao.ext.ProductCategoryStatisticsDaoExt;
import com.cyvotra.product.domain.ProductCategoryStatistics;
import com.cyvotra.product.domain.dto.ProductCategoryStaticsDto;
import com.cyvotra.product.service.ProductCategoryStatisticsService;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional(rollbackFor = Exception.class)
public class ProductCategoryStatisticsServiceImpl extends BaseServiceImpl<ProductCategoryStatistics, ProductCategoryStatisticsDao, Integer> implements ProductCategoryStatisticsService{
	@Autowired
	private ProductCategoryStatisticsDaoExt daoExt;
	@Autowired
	private ProductCategoryStatisticsDao dao;

	@Override
	public void saveAll() throws GlobalException {
		List<ProductCategoryStaticsDto> pDtos = daoExt.getList();
		List<ProductCategoryStatistics> pStatistics = new ArrayList<ProductCategoryStatistics>();
		for(ProductCategoryStaticsDto pDto : pDtos){
			ProductCategoryStatistics pStatistic = new ProductCategoryStatistics();
			pStatistic.setSaleCateId(pDto.getSaleCateId());
			// Each score goes through its string form and is scaled to one decimal place before
			// being stored as a float.
			pStatistic.setProductScore(MathUtil.formatScaleCast(String.valueOf(pDto.getProductScore()), 1).floatValue());
			pStatistic.setConsignmentScore(MathUtil.formatScaleCast(String.valueOf(pDto.getConsignmentScore()), 1).floatValue());
			pStatistic.setServiceScore(MathUtil.formatScaleCast(String.valueOf(pDto.getServiceScore()), 1).floatValue());
			pStatistics.add(pStatistic);
		}
		// The delete runs only after every row has been converted, so a conversion error leaves
		// the old statistics in place.
		dao.deleteAll();
		super.saveAll(pStatistics);
	}
	
	@Override
	public ProductCategoryStatistics findBysaleCateId(Integer saleCateId) {
		return dao.findBysaleCateId(saleCateId);
	}

}
