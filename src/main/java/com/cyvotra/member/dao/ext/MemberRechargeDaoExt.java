package com.cyvotra.member.dao.ext;

import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.member.domain.MemberRecharge;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;

/**
 * 描述 : 会员充值ext接口
 * 
 */
public interface MemberRechargeDaoExt {

	/**
	 * 描述 : 会员交易记录明细分页
	 * @param memberId
	 * @param businessNo
	 * @param status
	 * @param payTypeCode
	 * @param sourceNo
	 * @param pageable
	 * @return
	 */
	Page<MemberRecharge> getPage(Integer memberId,String businessNo,Integer status,Integer payTypeCode,String sourceNo,boolean hasDeleted,Pageable pageable)throws GlobalException;
}
