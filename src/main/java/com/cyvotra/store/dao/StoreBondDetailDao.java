package com.cyvotra.store.dao;

import com.cyvotra.common.base.dao.IBaseDao;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.store.dao.ext.StoreBondDetailDaoExt;
import com.cyvotra.store.domain.StoreBondDetail;

import java.util.List;

import javax.persistence.QueryHint;

import org.springframework.data.jpa.repository.QueryHints;

/**
 * 通过商家可以看到店铺所主营分类的类目对应的保证金
 */
public interface StoreBondDetailDao extends IBaseDao<StoreBondDetail, Integer>, StoreBondDetailDaoExt {

	/**
	 * 查询商家所对应保证金明细
	 * 
	 * @param storeId
	 * @param hasDeleted
	 * @return
	 * @throws GlobalException
	 */
	@QueryHints({ @QueryHint(name = "org.hibernate.cacheable", value = "true") })
	public List<StoreBondDetail> findByStoreIdAndHasDeleted(Integer storeId, Boolean hasDeleted)
			throws GlobalException;

	/**
	 * 查询商家，商品Id所对应的保证金明细
	 * 
	 * @param productCateId
	 * @param storeId
	 * @param hasDeleted
	 * @return
	 * @throws GlobalException
	 */
	@QueryHints({ @QueryHint(name = "org.hibernate.cacheable", value = "true") })
	public StoreBondDetail findByProductCateIdAndStoreIdAndHasDeleted(Integer productCateId,
			Integer storeId, Boolean hasDeleted) throws GlobalException;
}
