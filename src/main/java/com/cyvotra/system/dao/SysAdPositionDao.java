/*
 * Repository for ad positions that adds a cached count by position code.
 */
package com.cyvotra.system.dao;

import com.cyvotra.common.base.dao.IBaseDao;
import com.cyvotra.system.dao.ext.SysAdPositionDaoExt;
import com.cyvotra.system.domain.SysAdPosition;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.jpa.repository.QueryHints;

/**
 *	广告位Dao
 *
 *
 */
public interface SysAdPositionDao extends IBaseDao<SysAdPosition,Integer>,SysAdPositionDaoExt{

	/**
	 * Counts only live rows with the code, so 0 means no live position uses it; soft-deleted
	 * positions are not counted.
	 */
	@Query("select count(1) from SysAdPosition bean where 1 = 1 and bean.positionCode=?1 and bean.hasDeleted = 0")
	@QueryHints({@javax.persistence.QueryHint(name = "org.hibernate.cacheable", value = "true")})
	Integer countByPositionCode(String positionCode);
}
