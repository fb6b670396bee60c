/*
 * Repository for scheduled jobs.
 */
package com.cyvotra.system.dao;

import com.cyvotra.common.base.dao.IBaseDao;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.system.domain.SysJob;

import java.util.List;

import org.springframework.data.jpa.repository.Query;

/**
 * 定时任务
 *
 *
 */
public interface SysJobDao extends IBaseDao<SysJob, Integer> {

	/**
	 * Single-result lookup by job name and deleted flag; returns null when absent.
	 */
	SysJob findByNameAndHasDeleted(String name, boolean b) throws GlobalException;

	//获取分组组名
	@Query("select t.groupName from SysJob t where t.hasDeleted = 0  group by t.groupName ")
	List<String> findGroupName();
}
