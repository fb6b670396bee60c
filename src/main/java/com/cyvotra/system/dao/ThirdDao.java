/*
 * Repository for third-party interface settings; both JPQL queries filter out soft-deleted rows
 * and carry the Hibernate cacheable hint so repeated calls can be served from the query cache.
 */
package com.cyvotra.system.dao;

import com.cyvotra.common.base.dao.IBaseDao;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.system.domain.Third;

import java.util.List;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.jpa.repository.QueryHints;

/**
 * 第三方接口设置DAO
 *
 *
 */
public interface ThirdDao extends IBaseDao<Third,Integer>{

	/**
	 * 根据code查询第三方接口设置
	 * @param code
	 * @return
	 */
	@Query("select bean from Third bean where 1 = 1 and bean.code=?1 and bean.hasDeleted = 0")
	@QueryHints({@javax.persistence.QueryHint(name = "org.hibernate.cacheable", value = "true")})
	Third findByCode(String code) ;
	
	/**
	 * 查询列表
	 * @return
	 * @throws GlobalException
	 */
	@Query("select bean from Third bean where bean.hasDeleted = 0")
	@QueryHints({@javax.persistence.QueryHint(name = "org.hibernate.cacheable", value = "true")})
	List<Third> getList(boolean b) throws GlobalException;

	/**
	 * Derived lookup by app id and deleted flag, without the cache hint used by the code and list
	 * queries; returns null when nothing matches.
	 */
	Third findByAppIdAndHasDeleted(String appId, Boolean hasDeleted);
	
}
