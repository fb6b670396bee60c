package com.cyvotra.statistics.service;

import com.alibaba.fastjson.JSONObject;
import com.cyvotra.common.base.service.IBaseService;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.statistics.domain.MemberStatistics;

import java.util.Date;

/**
 * 文件描述：统计分析接口
 */
public interface MemberStatisticsService extends IBaseService<MemberStatistics, Integer> {
    /**
     * 方法描述：获取活跃会员
     *
     * @param startDate
     * @param endDate
     */
    JSONObject getActiveMember(Date startDate, Date endDate) throws GlobalException;

    /**
     * 方法描述：获取会员总数，新增会员
     *
     * @param startDate
     * @param endDate
     */
    JSONObject getMemberStatistics(Date startDate, Date endDate) throws GlobalException;

    /**
     * 方法描述：获取买卖会员分析
     *
     * @param startDate
     * @param endDate
     */
    JSONObject getDealMemberAnalysis(Date startDate, Date endDate) throws GlobalException;

    /**
     * 方法描述：获取平台展示数据
     *
     * @param startDate
     * @param endDate
     */
    JSONObject getPlatformDisplay(Date startDate, Date endDate) throws GlobalException;

    /**
     * 方法描述：保存会员数据
     */
    MemberStatistics saveMemberStatistics() throws GlobalException;
}
