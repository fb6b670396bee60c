/*
 * Answers whether a product is in a promotion at a given moment by asking the dao's time-filtered
 * list for a one-row page.
 */
package com.cyvotra.promote.service.impl;

import com.cyvotra.common.base.service.BaseServiceImpl;
import com.cyvotra.common.page.Paginable;
import com.cyvotra.common.page.PaginableRequest;
import com.cyvotra.promote.dao.PromoteProductDao;
import com.cyvotra.promote.domain.PromoteProduct;
import com.cyvotra.promote.service.PromoteProductService;

import java.util.Date;
import java.util.List;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 促销活动商品接口实现
 */
@Service
@Transactional(rollbackFor=Exception.class)
public class PromoteProductServiceImpl  extends BaseServiceImpl<PromoteProduct,PromoteProductDao,Integer> implements PromoteProductService{
	@Override
	public List<PromoteProduct> getList(Integer productId, Date time,Paginable paginable) {
		return dao.getList(productId, time, paginable);
	}
	/**
	 * Probes only the two instants given, returning true if a promotion covers either timeBegin or
	 * timeEnd; a hit on timeBegin skips the timeEnd query.
	 */
	@Override
	public boolean existProductPromote(Integer productId, Date timeBegin,Date timeEnd) {
		PromoteProduct timeBeginExist=findOne(productId,timeBegin);
		if(timeBeginExist!=null){
			return true;
		}
		PromoteProduct timeEndExist=findOne(productId,timeEnd);
		if(timeEndExist!=null){
			return true;
		}
		return false;
	}
	/**
	 * Page 0 of size 1 limits the query to one row; a null or empty result means no promotion
	 * covers that time.
	 */
	@Override
	public PromoteProduct findOne(Integer productId,Date time){
		List<PromoteProduct> list=getList(productId,time,new PaginableRequest(0, 1));
		if(list!=null&&list.size()>0){
			return list.get(0);
		}
		return null;
	}
}
