package com.cyvotra.member.service;

import com.cyvotra.common.base.service.IBaseService;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.member.domain.MemberAccountDetail;

import java.util.Date;

/**
 * 资金明细service
 */
public interface MemberAccountDetailService extends IBaseService<MemberAccountDetail, Integer> {

    /**
     * 资金明细变化后，新增一条明细
     * @param detail 资金明细
     * @return 返回保存后的明细
     * @throws GlobalException
     */
    MemberAccountDetail afterAccountChange(MemberAccountDetail detail) throws GlobalException;
    
    /**
     * 查询某段时间的充值明细
     * @param beginTime
     * @param endTime
     * @return
     * @throws GlobalException
     */
    Integer getRechargeNum(Date beginTime, Date endTime) throws GlobalException;
}
