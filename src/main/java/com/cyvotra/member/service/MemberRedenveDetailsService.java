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
     * @param username 会员用户名
     * @param value 变动金额
     * @param calcuation 正负
     * @return
     * @throws GlobalException
     */
    MemberRedenveDetails afterRedenveChange(
            Integer memberId, String username, BigDecimal value,
            CalcuatorType.CalcType calcuation) throws GlobalException;

    /**
     * 红包有变动后，保存变化明细
     * @param memberId 用户id
     * @param username 会员用户名
     * @param value 变动金额
     * @param calcuation 正负
     * @param businessNo 业务编号
     * @param sourceName 来源明细
     * @param remark 备注
     * @param resourceId 图片资源id, may be null
     * @return
     * @throws GlobalException
     */
    MemberRedenveDetails afterRedenveChange(Integer memberId, String username,
            BigDecimal value, CalcuatorType.CalcType calcuation, String businessNo, String sourceName, String remark, Integer resourceId) throws GlobalException;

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
