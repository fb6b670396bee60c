/*
 * Declares one paged query over MemberRedenveDetails records, filtered by business number, user id
 * and a deleted flag, which may throw GlobalException.
 */
package com.cyvotra.member.dao.ext;

import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.member.domain.MemberRedenveDetails;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;

/**
 * 描述 : 会员提现明细ext
 *
 */
public interface MemberRedenveDetailsDaoExt {

	Page<MemberRedenveDetails> page(String businessNo,Integer userId,boolean hasDeleted,Pageable pageable)throws GlobalException;
}
