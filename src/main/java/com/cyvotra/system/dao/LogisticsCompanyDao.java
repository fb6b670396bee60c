/*
 * Repository for logistics companies.
 */
package com.cyvotra.system.dao;

import com.cyvotra.common.base.dao.IBaseDao;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.system.domain.LogisticsCompany;

import java.util.List;

/**
 *	物流公司DAO
 *
 *
 */
public interface LogisticsCompanyDao extends IBaseDao<LogisticsCompany,Integer>{

	/**
	 * Filters on both flags; for example, (true, false) yields enabled, non-deleted companies, and
	 * the result is an empty list when none match.
	 */
	List<LogisticsCompany> findByIsEnableAndHasDeleted(Boolean isEnable, boolean hasDeleted) throws GlobalException;
	
}
