package com.cyvotra.member.dao.ext;

import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.member.domain.MemberScoreDetail;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;

/**
 * 描述 : 会员积分明细ext
 *
 */
public interface MemberScoreDetailsDaoExt {

	/**
	 * 描述 : 会员积分明细分页查询
	 * @param memberId
	 * @param beginTime
	 * @param endTime
	 * @param pageable
	 */
	Page<MemberScoreDetail> page(Integer memberId,String beginTime,String endTime,Pageable pageable)throws GlobalException;
}
