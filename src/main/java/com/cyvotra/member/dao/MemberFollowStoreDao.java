/*
 * Repository for stores a member follows, with lookups by member, by id or by member and store, a
 * removal, and a count of active follows.
 */
package com.cyvotra.member.dao;

import com.cyvotra.common.base.dao.IBaseDao;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.member.domain.MemberFollowStore;

import java.util.List;

import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;

/**
 * 关注店铺Dao接口
 *
 */
public interface MemberFollowStoreDao extends IBaseDao<MemberFollowStore, Integer> {
	
	public List<MemberFollowStore>  findByMemberIdAndHasDeleted(Integer memberId,Boolean hasDeleted)throws GlobalException;
	
	MemberFollowStore findByIdAndHasDeleted(Integer id,Boolean hasDeleted)throws GlobalException;
	
	public MemberFollowStore findByMemberIdAndStoreIdAndHasDeleted(Integer memberId,Integer storeId, Boolean hasDeleted)throws GlobalException;

	/**
	 * Physically deletes the rows for this store and member whatever their deleted flag, unlike
	 * the soft-delete filters elsewhere. Like any modifying query, it needs an active transaction.
	 */
	@Modifying
	@Query("delete from MemberFollowStore bean where 1 = 1 and bean.storeId=?1 and bean.memberId=?2")
	void deleteStore(Integer storeId, Integer memberId);

	@Query("select count(*) from MemberFollowStore bean where 1 = 1 and bean.memberId=?1 and bean.hasDeleted=false")
	public Integer getFollowStoreCount(Integer memberId);

}
