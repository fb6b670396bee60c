package com.cyvotra.store.dao;

import com.cyvotra.common.base.dao.IBaseDao;
import com.cyvotra.store.dao.ext.StoreInfoDaoExt;
import com.cyvotra.store.domain.StoreInfo;

import javax.persistence.QueryHint;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.jpa.repository.QueryHints;

/**
 * 企业资料
 */
public interface StoreInfoDao extends IBaseDao<StoreInfo, Integer>, StoreInfoDaoExt {

	/**
	 * 通过证件号统计商家数量
	 * 
	 * @param legalIdcard
	 * @return
	 */
	@Query("select count(1) from StoreInfo bean where 1 = 1 and bean.legalIdcard=?1 "
			+ "and bean.hasDeleted = 0")
	@QueryHints({ @QueryHint(name = "org.hibernate.cacheable", value = "true") })
	public Integer countByLegalIdcard(String legalIdcard);

	/**
	 * 通过商家营业证执照统计商家数量
	 * 
	 * @param blNo
	 * @return
	 */
	@Query("select count(1) from StoreInfo bean where 1 = 1 and bean.blNo=?1 and bean.hasDeleted = 0")
	@QueryHints({ @QueryHint(name = "org.hibernate.cacheable", value = "true") })
	public Integer countByBlNo(String blNo);

}
