package com.cyvotra.system.dao;

import com.cyvotra.common.base.dao.IBaseDao;
import com.cyvotra.system.dao.ext.WaybillDaoExt;
import com.cyvotra.system.domain.Waybill;

import org.springframework.data.jpa.repository.Query;

/**
 * 电子面单dao
 *
 *
 */
public interface WaybillDao extends IBaseDao<Waybill,Integer>,WaybillDaoExt {

	/**
	 * 查询默认面单
	 */
	@Query("select bean from Waybill bean where 1 = 1 and bean.isDefault=1 and bean.storeId is null and bean.hasDeleted = 0")
	Waybill getIsDefault();

	/**
	 * 查询默认面单
	 */
	@Query("select bean from Waybill bean where 1 = 1 and bean.isDefault=1 and bean.storeId=?1 and bean.hasDeleted = 0")
	Waybill getIsDefault(Integer storeId);

}
