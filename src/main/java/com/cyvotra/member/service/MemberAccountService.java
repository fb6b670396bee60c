package com.cyvotra.member.service;

import com.cyvotra.common.base.service.IBaseService;
import com.cyvotra.common.constants.WebConstants;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.common.response.ResponseInfo;
import com.cyvotra.member.domain.MemberAccount;
import com.cyvotra.member.domain.dto.CalcuatorType;
import com.cyvotra.member.domain.dto.MemberAccountOperateDTO;

import java.math.BigDecimal;

/**
 * 会员账户Service
 */
public interface MemberAccountService extends IBaseService<MemberAccount, Integer> {
    /**
     * 开通支付密码
     * @param memberId 会员id
     * @param payPassword 支付密码
     * @return 返回开通结果
     * @throws Exception
     */
    ResponseInfo updatePayPassword(Integer memberId, String payPassword) throws Exception;

    /**
     * 有效成长值变化操作
     * @param operateDTO 成长值变化管用参数
     * @return 返回改变后的账户信息
     * @throws GlobalException
     */
    MemberAccount changeGrowth(MemberAccountOperateDTO operateDTO) throws GlobalException;

    /**
     * 有效积分值变化操作
     * @param operateDTO 积分值变化管用参数
     * @return 返回改变后的账户信息
     * @throws GlobalException
     */
    MemberAccount changeScore(MemberAccountOperateDTO operateDTO) throws GlobalException;

    /**
     * 会员账户余额改变, with one account detail row
     * <li>描述: 主要应用于充值和提现 (payScene memberRecharge or memberPresent)</li>
     * @param payScene 支付流水来源
     * @param tradeWayCode 交易方式 (充值: 1 支付宝 2 微信 3 银联), may be null
     * @param businessNo 流水编号 (充值/提现单号)
     * @param tradeNo 第三方交易流水号, may be null
     * @param calcType 金额计算方式：减法或者加法 (减法时余额不足抛出MEMBER_BALANCE_NOT_ENOUGH)
     * @param amount  变动的余额
     * @param memberId 变动的会员id
     * @return MemberAccount 返回改变后的账户信息
     * @throws GlobalException
     */
    MemberAccount changeBalance(WebConstants.PayScene payScene, Integer tradeWayCode, String businessNo, String tradeNo, CalcuatorType.CalcType calcType,
            BigDecimal amount, Integer memberId) throws GlobalException;

    /**
     * 有效红包值变化操作
     * @param operateDTO 红包值变化管用参数
     * @return 返回改变后的账户信息
     * @throws GlobalException
     */
    MemberAccount changeRedEnvelope(MemberAccountOperateDTO operateDTO) throws GlobalException;
}
