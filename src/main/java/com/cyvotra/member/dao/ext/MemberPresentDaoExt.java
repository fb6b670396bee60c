package com.cyvotra.member.dao.ext;

import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.member.domain.MemberPresent;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;

/**
 * 描述 : 会员提现ext访问
 *
 */
public interface MemberPresentDaoExt {
	
	/**
	 * 描述 : 条件查询会员提现分页
	 * @param memberId
	 * @param status
	 * @param payTypeCode
	 * @param businessNo
	 * @param pageable
	 */
	Page<MemberPresent> getPage(Integer memberId,Integer status,Integer payTypeCode,String businessNo,boolean hasDeleted,Pageable pageable)throws GlobalException;
}
