/*
 * Custom product statistics queries mixed into StatisticsProductDao; the grouping methods return
 * Querydsl Tuples, rows of projected columns rather than entities.
 */
package com.cyvotra.statistics.dao.ext;

import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.statistics.domain.StatisticsProduct;
import com.querydsl.core.Tuple;

import java.util.Date;
import java.util.List;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;

public interface StatisticsProductDaoExt {

	/**
	 * 获取最新日期的商品交易统计
	 */ 
	public StatisticsProduct getNewestInfo(
			boolean hasDeleted) throws GlobalException;
	/**
	 * Pages product rows by time window, store id and deletion flag, with paging and sorting from
	 * the Pageable.
	 */
	public Page<StatisticsProduct> getPage(Date startTime, Date endTime,Integer storeId,boolean hasDelete,
			Pageable pager) throws GlobalException;
	
	/**
	 * 获取按照支付金额分组后符合条件的商品交易统计列表
	 */
	public List<Tuple> getPayAmountGroupInfo(Date date,Date startDate,boolean hasDeleted) throws GlobalException;
	
	/**
	 * 获取按照销售数量分组后符合条件的商品交易统计列表
	 */
	public List<Tuple> getSaleCountGroupInfo(Date date,Date startDate,boolean hasDeleted) throws GlobalException;
	

	/**
	 * Unpaged form of getPage with the same filters.
	 */
	public List<StatisticsProduct> getList(Date startTime, Date endTime,Integer storeId,boolean hasDelete)throws GlobalException;
}
