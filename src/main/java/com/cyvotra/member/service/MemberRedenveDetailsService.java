package com.cyvotra.member.service;

import com.cyvotra.common.base.service.IBaseService;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.member.domain.MemberRedenveDetails;
import com.cyvotra.member.domain.dto.CalcuatorType;

import java.math.BigDecimal;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;

/**
 * 有效红包值明细service接口
 */
public interface MemberRedenveDetailsService extends IBaseService<MemberRedenveDetails, Integer>{

    /**
     *  红包有变动后，保存变化明细
     * @param memberId 用户id
     * @param businessNo 业务编号
     * @param value 变动金额
     * @param calcuation 正负
     * @return
     * @throws GlobalException
     */
    MemberRedenveDetails afterRedenveChange(
            Integer memberId, String businessNo, BigDecimal value,
            CalcuatorType.CalcType calcuation) throws GlobalException;

    /**
     * 红包有变动后，保存变化明细
     * @param memberId 用户id
     * @param remark 备注
     * @param value 变动金额
     * @param calcuation 正负
     * @param title 标题
     * @param businessNo 业务编号
     * @param tradeNo 交易编号
     * @param source 来源
     * @return
     * @throws GlobalException
     */
    MemberRedenveDetails afterRedenveChange(Integer memberId, String remark,
            BigDecimal value, CalcuatorType.CalcType calcuation, String title, String businessNo, String tradeNo, Integer source) throws GlobalException;

    /**
     * 分页显示红包.
     * @param keyword 关键字
     * @param memberId 用户id
     * @param pageable
     * @return 查询到的分页红包明细
     * @throws GlobalException
     */
    Page<MemberRedenveDetails> pageFront(String keyword, Integer memberId,
            Pageable pageable) throws GlobalException;


}
