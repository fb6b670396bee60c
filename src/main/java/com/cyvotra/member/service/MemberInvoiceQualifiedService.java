package com.cyvotra.member.service;

import com.cyvotra.common.base.service.IBaseService;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.member.domain.MemberInvoiceQualified;

/**
 * 会员增值发票service
 */
public interface MemberInvoiceQualifiedService extends IBaseService<MemberInvoiceQualified, Integer> {

    /**
     * 通过会员id来查询会员的增值发票信息
     * @param memberId 会员ID
     * @return 返回增值发票信息
     * @throws GlobalException
     */
    MemberInvoiceQualified findByMemberId(Integer memberId) throws GlobalException;

    /**
     * 更新会员增值发票信息
     * @param memberInvoiceQualified
     * @return
     * @throws GlobalException
     */
    MemberInvoiceQualified updateInfo(MemberInvoiceQualified memberInvoiceQualified) throws GlobalException;

}
