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
	 * @param businessType 业务类型 (数字文本, 空为不限)
	 * @param sourceOrNumber 来源名称或业务编号关键字
	 * @param pageable
	 */
	Page<MemberScoreDetail> page(Integer memberId,String businessType,String sourceOrNumber,Pageable pageable)throws GlobalException;
}
