/*
 * Records and queries the products a member has viewed. A view is saved once per product and
 * member, with the product's category copied onto it. Views are deleted by product and member.
 * Counts, category summaries and the most-frequent lookup are delegated to the DAO.
 */
package com.cyvotra.member.service.impl;

import com.cyvotra.common.base.service.BaseServiceImpl;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.common.response.ResponseInfo;
import com.cyvotra.member.dao.MemberMyTracksDao;
import com.cyvotra.member.domain.MemberMyTracks;
import com.cyvotra.member.domain.dto.MemberFollowProductDto;
import com.cyvotra.member.service.MemberMyTracksService;
import com.cyvotra.product.domain.Product;
import com.cyvotra.product.service.ProductService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 会员足迹ServiceImpl
 *
 */
@Service
@Transactional(rollbackFor = Exception.class)
public class MemberMyTracksServiceImpl extends BaseServiceImpl<MemberMyTracks, MemberMyTracksDao, Integer> implements MemberMyTracksService{

	@Autowired
	ProductService productService;
	
	@Override
	public List<MemberFollowProductDto> getCategory(Integer memberId) {
		List<MemberFollowProductDto>  data = dao.getCateName(memberId);
		return data;
	}

	/**
	 * @说明  存入足迹
	 * @param   memberMyTracks
	 */
	@Override
	public ResponseInfo saveMyTracks(MemberMyTracks memberMyTracks) throws GlobalException {
		// If an undeleted track already exists for the same product and member, it is left as is
		// and an empty ResponseInfo is still returned, so repeat views add no rows.
		MemberMyTracks result = dao.findByProductIdAndMemberIdAndHasDeleted(memberMyTracks.getProductId(),memberMyTracks.getMemberId(),false);
		if(result != null) return new ResponseInfo();
		Product product = productService.findById(memberMyTracks.getProductId());
		// The product is loaded only to copy its category id, so the stored track carries the
		// category of the product it points to.
		memberMyTracks.setProductCategoryId(product.getCategoryId());
		super.save(memberMyTracks);
		return new ResponseInfo();
	}

	/**
	 * @说明  删除足迹
	 * @param   memberMyTracks
	 */
	@Override
	public ResponseInfo deleteMyTracks(MemberMyTracks memberMyTracks) throws GlobalException {
		dao.deleteMyTracks(memberMyTracks.getProductId(),memberMyTracks.getMemberId());
		return new ResponseInfo();
	}

	@Override
	public List<MemberMyTracks> findOftenInfoByMember(Integer memberId, Integer maxSize) throws GlobalException {
		// maxSize is handed to the DAO query unchanged together with the member id.
		return dao.findMaxTrackInfoOrderByMember(memberId, maxSize, false);
	}

	@Override
	public Integer getMyTracksCount(Integer memberId) throws GlobalException {
		return dao.getMyTracksCount(memberId);
	}
	
	

}
