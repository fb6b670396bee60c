package com.cyvotra.store.dao;

import com.cyvotra.common.base.dao.IBaseDao;
import com.cyvotra.store.domain.StoreLevel;

import java.util.List;

import javax.persistence.QueryHint;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.jpa.repository.QueryHints;

/**
 * 店铺等级
 */
public interface StoreLevelDao extends IBaseDao<StoreLevel, Integer> {

	/**
	 * 按照经验值升序排列
	 * 
	 * @param levelType
	 * @return
	 */
	@Query("select bean from StoreLevel bean where 1 = 1 and bean.levelType=?1 and bean.hasDeleted = 0 order by bean.exp asc")
	@QueryHints({ @QueryHint(name = "org.hibernate.cacheable", value = "true") })
	public List<StoreLevel> findExp(Integer levelType);

	/**
	 * 查询未删除的店铺等级
	 * 
	 * @return
	 */
	@Query("select bean from StoreLevel bean where 1 = 1  and bean.hasDeleted = 0")
	@QueryHints({ @QueryHint(name = "org.hibernate.cacheable", value = "true") })
	public List<StoreLevel> getStoreLevelList();
}
