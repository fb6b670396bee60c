/*
 * Repository for stored-value card records that mixes in an extension interface and adds a lookup
 * by business number and deleted flag.
 */
package com.cyvotra.member.dao;

import com.cyvotra.common.base.dao.IBaseDao;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.member.dao.ext.MemberRechargeDaoExt;
import com.cyvotra.member.domain.MemberRecharge;

/**
 * 储值卡Dao接口
 *
 */
public interface MemberRechargeDao extends IBaseDao<MemberRecharge, Integer> , MemberRechargeDaoExt {
	
	MemberRecharge findByBusinessNoAndHasDeleted(String businessNo,Boolean hasDeleted)throws GlobalException;
}
