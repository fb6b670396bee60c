package com.cyvotra.member.service;

import com.cyvotra.common.base.service.IBaseService;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.member.domain.MemberRecharge;
import com.cyvotra.pay.domain.dto.PayDto;
import com.cyvotra.pay.domain.dto.ThirdPartyResultDTO;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;

/**
 * Member recharge records, from creating the trade number through the third-party result to the
 * success callback.
 */
public interface MemberRechargeService extends IBaseService<MemberRecharge, Integer> {
    /**
     * The getPage overloads take 5, 4 and 3 parameters, so a call that passes null for its filters
     * still resolves to exactly one method.
     */
    Page<MemberRecharge> getPage(Integer memberId, Integer status, Integer payTypeCode, String businessNo, Pageable pageable) throws GlobalException;
    /** username: 会员用户名 (the recharge's account) */
    Page<MemberRecharge> getPage(String username, Integer status, Integer payTypeCode, Pageable pageable) throws GlobalException;
    Page<MemberRecharge> getPage(Integer memberId, String businessNo, Pageable pageable) throws GlobalException;
    /** A pending recharge of amount for the member (memberName: 会员用户名), under a new business number. */
    MemberRecharge generateTradeNo(Integer memberId, String memberName, Double amount) throws GlobalException;
    ThirdPartyResultDTO toRecharge(PayDto payDto) throws Exception;
    /** Credits a paid recharge once; tradeWay: 1 支付宝 2 微信 3 银联 (the notify that reports it). */
    MemberRecharge successTrade(String businessNo, String tradeNo, Integer tradeWay) throws GlobalException;
    MemberRecharge findByBusinessNo(String businessNo) throws GlobalException;
    /**
     * 检查充值结果
     * @param rechargeId 充值订单id
     * @return
     * @throws Exception
     */
    ThirdPartyResultDTO checkRechargeResult(Integer rechargeId) throws Exception;
}
