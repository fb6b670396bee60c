/*
 * Repository for a member's product browsing tracks: distinct visited categories, lookup by
 * product, physical removal and an active count.
 */
package com.cyvotra.member.dao;

import com.cyvotra.common.base.dao.IBaseDao;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.member.dao.ext.MemberMyTracksDaoExt;
import com.cyvotra.member.domain.MemberMyTracks;
import com.cyvotra.member.domain.dto.MemberFollowProductDto;

import java.util.List;

import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;

/**
 * 商品足迹Dao接口
 *
 */
public interface MemberMyTracksDao extends IBaseDao<MemberMyTracks, Integer>,MemberMyTracksDaoExt {

	/**
	 * The inner join leaves out tracks whose category id matches no category, and distinct removes
	 * repeated categories; deleted tracks are not filtered.
	 */
	@Query("SELECT distinct new com.cyvotra.member.domain.dto.MemberFollowProductDto(bean2.id as id , bean2.cateName as cateName) from	MemberMyTracks bean JOIN  ProductCategory bean2 ON bean.productCategoryId = bean2.id WHERE bean.memberId=?1")
	public List<MemberFollowProductDto> getCateName(Integer memberId);

	public MemberMyTracks findByProductIdAndMemberIdAndHasDeleted(Integer productId,Integer memberId, Boolean hasDeleted)throws GlobalException;

	/**
	 * Hard-deletes every row for the product and member, including rows already flagged as
	 * deleted.
	 */
	@Modifying
	@Query("delete from MemberMyTracks bean where 1 = 1 and bean.productId=?1 and bean.memberId=?2")
	void deleteMyTracks(Integer productId, Integer memberId);

	/**
	 * Counts only non-deleted tracks.
	 */
	@Query("select count(*) from MemberMyTracks bean where 1 = 1 and bean.memberId=?1 and bean.hasDeleted = false")
	public Integer getMyTracksCount(Integer memberId) throws GlobalException;

}
