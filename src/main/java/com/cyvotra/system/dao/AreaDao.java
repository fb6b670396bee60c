/*
 * Repository for areas that adds two JPQL list lookups, each carrying the Hibernate cacheable hint
 * so repeated calls can be served from the query cache.
 */
package com.cyvotra.system.dao;

import com.cyvotra.common.base.dao.IBaseDao;
import com.cyvotra.system.dao.ext.AreaDaoExt;
import com.cyvotra.system.domain.Area;

import java.util.List;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.jpa.repository.QueryHints;

/**
 *	地区DAO
 *
 *
 */
public interface AreaDao extends IBaseDao<Area,Integer>,AreaDaoExt{

	/**
	 * Returns a list, so every area sharing the code comes back; soft-deleted rows are filtered
	 * here, while findList applies no deleted filter.
	 */
	@Query("select bean from Area bean where 1 = 1 and bean.areaCode=?1 and bean.hasDeleted = 0")
	@QueryHints({@javax.persistence.QueryHint(name = "org.hibernate.cacheable", value = "true")})
	List<Area> findByAreaCode(String areaCode);
	/**
	 * 查询列表
	 * @return
	 */
	@Query("select bean from Area bean where 1 = 1 and bean.areaDictCode=?1")
	@QueryHints({@javax.persistence.QueryHint(name = "org.hibernate.cacheable", value = "true")})
	List<Area> findList(String areaDictCode);
	
}
