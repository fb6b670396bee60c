/*
 * Repository for member reports with a single lookup by id and deleted flag.
 */
package com.cyvotra.member.dao;

import com.cyvotra.common.base.dao.IBaseDao;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.member.domain.MemberReport;

import org.springframework.data.jpa.repository.Query;

/**
 * 会员举报Dao接口
 *
 */
public interface MemberReportDao extends IBaseDao<MemberReport, Integer> {

	/**
	 * Written as explicit JPQL; returns null when no row matches both conditions.
	 */
	@Query("select bean from MemberReport bean where 1 = 1 and bean.id=?1 and bean.hasDeleted=?2")
	MemberReport findByIdAndHasDeleted(Integer reportId,Boolean hasDeleted)throws GlobalException;
	
}
