/*
 * Repository for proposals.
 */
package com.cyvotra.system.dao;

import com.cyvotra.common.base.dao.IBaseDao;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.system.domain.Proposal;

import org.springframework.data.jpa.repository.Query;

/**
 *	意见DAO
 *
 *
 */
public interface ProposalDao extends IBaseDao<Proposal,Integer>{

	/**
	 * The second argument selects deleted or live rows, and the call returns null when nothing
	 * matches.
	 */
	@Query("select bean from Proposal bean where bean.id=?1 and bean.hasDeleted=?2")
	Proposal findByIdAndHasDeleted(Integer id, Boolean falsed) throws GlobalException;
}
