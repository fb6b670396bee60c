/*
 * Keeps a member's store follows and each store's collections count in step. Saving is skipped
 * when an undeleted follow for the same member and store exists; otherwise the follow is stored
 * unpinned and the store's statistics, if present, gain one. Deleting does nothing without such a
 * follow; otherwise the count drops by one, floored at zero, and then the DAO deletes by store and
 * member. Lookups only return rows not flagged deleted.
 */
package com.cyvotra.member.service.impl;

import com.cyvotra.common.base.service.BaseServiceImpl;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.common.response.ResponseInfo;
import com.cyvotra.member.dao.MemberFollowStoreDao;
import com.cyvotra.member.domain.MemberFollowStore;
import com.cyvotra.member.service.MemberFollowStoreService;
import com.cyvotra.store.domain.StoreStatistics;
import com.cyvotra.store.service.StoreStatisticsService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional(rollbackFor=Exception.class)
public class MemberFollowStoreServiceImpl extends BaseServiceImpl<MemberFollowStore, MemberFollowStoreDao, Integer> implements MemberFollowStoreService {
	 
	@Autowired
	private StoreStatisticsService statisticsService;
	
	public List<MemberFollowStore> findByMemberId(Integer memberId) throws GlobalException {
		return dao.findByMemberIdAndHasDeleted(memberId,false);
	}

	public ResponseInfo updateIsTop(Integer id, Boolean isTop) throws GlobalException {
		// Only a follow not flagged deleted is found; its pinned state is set to the given value.
		MemberFollowStore followStore = dao.findByIdAndHasDeleted(id, false);
		followStore.setIsTop(isTop);
		super.update(followStore);
		return new ResponseInfo();
	}

	public ResponseInfo saveFollowStore(MemberFollowStore followStore) throws GlobalException {
		// Both outcomes return an empty ResponseInfo, so callers cannot tell a duplicate follow
		// from a new one.
		if(dao.findByMemberIdAndStoreIdAndHasDeleted(followStore.getMemberId(),followStore.getStoreId(),false)!=null){
			return new ResponseInfo();
		}
		followStore.setIsTop(false);
		super.save(followStore);
		//更新收藏数量
		StoreStatistics statistics = statisticsService.findById(followStore.getStoreId());
		if(statistics!=null){
			statistics.setCollections(statistics.getCollections()+1);
			statisticsService.update(statistics);
		}
		return new ResponseInfo();
	}

	public ResponseInfo deleteFollowStore(MemberFollowStore followStore) throws GlobalException {
		if(dao.findByMemberIdAndStoreIdAndHasDeleted(followStore.getMemberId(),followStore.getStoreId(),false)==null){
			return new ResponseInfo();
		}
		StoreStatistics statistics = statisticsService.findById(followStore.getStoreId());
		if(statistics!=null){
			int count = statistics.getCollections()-1;
			// Floors the count at zero, e.g. collections 0 gives -1, which is stored as 0.
			statistics.setCollections(count<0?0:count);
			statisticsService.update(statistics);
		}
		// The count is lowered before this delete, only when a follow row exists.
		dao.deleteStore(followStore.getStoreId(),followStore.getMemberId());
		return new ResponseInfo();
	}

	public Integer getFollowStoreCount(Integer memberId) throws GlobalException {
		return dao.getFollowStoreCount(memberId);	
	}

	
}
