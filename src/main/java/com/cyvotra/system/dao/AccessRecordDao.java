/*
 * Repository for access records that adds a count of distinct members within a time window.
 */
package com.cyvotra.system.dao;

import com.cyvotra.common.base.dao.IBaseDao;
import com.cyvotra.system.dao.ext.AccessRecordDaoExt;
import com.cyvotra.system.domain.AccessRecord;

import java.util.Date;

import org.springframework.data.jpa.repository.Query;

/**
 * 访问记录DAO
 *
 *
 */
public interface AccessRecordDao extends IBaseDao<AccessRecord,Integer>,AccessRecordDaoExt{

	/**
	 * Both time bounds are exclusive, and a member with several matching records is counted once.
	 */
	@Query("select count(distinct bean.memberId) from AccessRecord bean where 1 = 1 and bean.createTime>?1 and bean.createTime<?2 and bean.hasDeleted=?3")
	Integer getAccessSystemNum(Date date1,Date date2,Boolean bool);
}
