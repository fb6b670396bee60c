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
     * @param remark 备注
     * @param memberId 会员id
     * @param value 变动的积分值
     * @param calcuation 变化方式
     * @param type 详情类型
     * @return 返回积分明细
     * @throws GlobalException
     */
    MemberScoreDetail afterScoreChange(String remark, Integer memberId, Integer value, CalcuatorType.CalcType calcuation, Integer type) throws GlobalException;

    /**
     * 有效积分值有变动后，保存变化明细
     * @param remark 备注
     * @param memberId 会员id
     * @param value 变动的积分值
     * @param calcuation 变化方式
     * @param type 详情类型
     * @param title 标题
     * @param businessNo 业务编号
     * @param orderNo 订单No
     * @return 返回积分明细
     * @throws GlobalException
     */
    MemberScoreDetail afterScoreChange(String remark, Integer memberId, Integer value, CalcuatorType.CalcType calcuation,
            Integer type, String title, String businessNo, String orderNo) throws GlobalException;

    /**
     * 分页显示会员积分详情
     * @param memberId 用户id
     * @param keyword 关键字 
     * @param type 0:今日   1：昨日    2：最近7天  3：本月 4：上月
     * @param pageable 
     * @return  分页显示会员积分详情
     * @throws GlobalException
     */
    Page<MemberScoreDetail> page(Integer memberId, String keyword, String type, Pageable pageable) throws GlobalException;

}
