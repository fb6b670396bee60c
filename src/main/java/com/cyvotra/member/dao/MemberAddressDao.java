/*
 * Repository for member delivery addresses: list them, find the default, clear defaults and count
 * them, each scoped to one member id.
 */
package com.cyvotra.member.dao;

import com.cyvotra.common.base.dao.IBaseDao;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.member.domain.MemberAddress;

import java.util.List;

import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;

/**
 * 收货地址表Dao接口
 *
 */
public interface MemberAddressDao extends IBaseDao<MemberAddress, Integer> {
	public List<MemberAddress>  findByMemberIdAndHasDeleted(Integer memberId,Boolean hasDeleted)throws GlobalException;
	public MemberAddress findByMemberIdAndIsDefaultAndHasDeleted(Integer memberId,Boolean isDefault,Boolean hasDeleted)throws GlobalException;
	@Modifying
	@Query("update MemberAddress bean set bean.isDefault=false where bean.hasDeleted=0 and bean.memberId=?1")
	public Integer updateDefault(Integer memberId);
	
	/**
	 * Counts only the member's non-deleted addresses.
	 */
	@Query("select count(1) from MemberAddress bean where 1=1 and bean.hasDeleted = 0 and bean.memberId=?1")
	Integer countByMemberId(Integer memberId);
}
