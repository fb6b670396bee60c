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
     * @param businessNo 业务单号
     * @param remark 备注
     * @param memberId 会员id
     * @param value 变动的成长值
     * @param calcType 计算
     * @return 返回明细信息
     * @throws GlobalException
     */
    MemberGrowthDetail afterGrowthChange(String businessNo, String remark, Integer memberId, Integer value, CalcuatorType.CalcType calcType) throws GlobalException;

    /**
     * 有效成长值值变化，保存变化详情
     * @param businessNo 业务单号
     * @param remark 备注
     * @param memberId 会员id
     * @param value 变动的成长值
     * @param calcuation 变化方式
     * @param title 标题
     * @return 返回明细信息
     * @throws GlobalException
     */
    MemberGrowthDetail afterGrowthChange(String businessNo, String remark, Integer memberId, Integer value, CalcuatorType.CalcType calcuation,
            String title) throws GlobalException;
}
