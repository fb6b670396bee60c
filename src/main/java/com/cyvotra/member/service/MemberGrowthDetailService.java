package com.cyvotra.member.service;

import com.cyvotra.common.base.service.IBaseService;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.member.domain.MemberGrowthDetail;
import com.cyvotra.member.domain.dto.CalcuatorType;

/**
 * 有效成长值明细service
 */
public interface MemberGrowthDetailService extends IBaseService<MemberGrowthDetail, Integer> {
    /**
     * 默认会员注册后，赠送有效成长值操作的备注信息
     */
    String DEFAULT_MEMBER_REGISTER_MSG="会员注册";

    /**
     * 会员有效成长值有变动后，调用此方法记录成长值变更的明细
     * @param username 会员用户名
     * @param sourceName 来源明细
     * @param value 变动的成长值
     * @param memberId 会员id
     * @param calcType 计算
     * @return 返回明细信息
     * @throws GlobalException
     */
    MemberGrowthDetail afterGrowthChange(String username, String sourceName, Integer value, Integer memberId, CalcuatorType.CalcType calcType) throws GlobalException;

    /**
     * 有效成长值值变化，保存变化详情
     * @param username 会员用户名
     * @param sourceName 来源明细
     * @param value 变动的成长值
     * @param memberId 会员id
     * @param calcuation 变化方式
     * @param remark 备注
     * @return 返回明细信息
     * @throws GlobalException
     */
    MemberGrowthDetail afterGrowthChange(String username, String sourceName, Integer value, Integer memberId, CalcuatorType.CalcType calcuation,
            String remark) throws GlobalException;
}
