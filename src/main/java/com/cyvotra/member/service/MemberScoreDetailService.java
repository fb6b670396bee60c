package com.cyvotra.member.service;

import com.cyvotra.common.base.service.IBaseService;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.member.domain.MemberScoreDetail;
import com.cyvotra.member.domain.dto.CalcuatorType;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;

/**
 * 有效积分值明细service
 */
public interface MemberScoreDetailService extends IBaseService<MemberScoreDetail, Integer> {
    /**
     * 有效积分值有变动后，保存变化明细
     * @param username 会员用户名
     * @param value 变动的积分值
     * @param memberId 会员id
     * @param calcuation 变化方式
     * @param type 业务类型 (MemberScoreDetail.BUSINESS_TYPE_*)
     * @return 返回积分明细
     * @throws GlobalException
     */
    MemberScoreDetail afterScoreChange(String username, Integer value, Integer memberId, CalcuatorType.CalcType calcuation, Integer type) throws GlobalException;

    /**
     * 有效积分值有变动后，保存变化明细
     * @param username 会员用户名
     * @param value 变动的积分值
     * @param memberId 会员id
     * @param calcuation 变化方式
     * @param type 业务类型 (MemberScoreDetail.BUSINESS_TYPE_*)
     * @param businessNo 业务编号
     * @param sourceName 来源明细
     * @param remark 备注
     * @return 返回积分明细
     * @throws GlobalException
     */
    MemberScoreDetail afterScoreChange(String username, Integer value, Integer memberId, CalcuatorType.CalcType calcuation,
            Integer type, String businessNo, String sourceName, String remark) throws GlobalException;

    /**
     * 分页显示会员积分详情
     * @param memberId 用户id
     * @param keyword 关键字 (来源名称或业务编号, 包含匹配)
     * @param type 业务类型 (MemberScoreDetail.BUSINESS_TYPE_*: 1 注册 2 每日登录 3 交易 4 订单评价), 空为不限
     * @param pageable 
     * @return  分页显示会员积分详情 (新的在前)
     * @throws GlobalException
     */
    Page<MemberScoreDetail> page(Integer memberId, String keyword, String type, Pageable pageable) throws GlobalException;

}
