package com.cyvotra.member.service;

import com.cyvotra.common.base.service.IBaseService;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.member.domain.MemberLevel;
import com.cyvotra.member.domain.dto.MemberLevelDto;

/**
 * 用户等级service
 */
public interface MemberLevelService extends IBaseService<MemberLevel, Integer> {

    /**
     * 新增会员等级方法
     * @param memberLevelDto 会员等级Dto
     * @return 返回新增的会员等级
     * @throws GlobalException
     */
    MemberLevel saveMemberLevel(MemberLevelDto memberLevelDto) throws GlobalException;

    /**
     * 根据会员等级id更新会员等级
     * @param memberLevelDto 会员等级Dto
     * @return 返回更新的会员等级
     * @throws GlobalException
     */
    MemberLevel updateMemberLevel(MemberLevelDto memberLevelDto) throws GlobalException;

    /**
     * 通过等级名称获取会员等级
     * @param levelName 会员等级名称
     * @return 返回等级名称所关联的会员等级
     * @throws GlobalException
     */
    MemberLevel findByLevelName(String levelName) throws GlobalException;

    /**
     * 通过有效成长值来获取会员等级
     * @param msExp 有效成长值
     * @return 返回有效成长值所关联的会员等级
     * @throws GlobalException
     */
    MemberLevel findByMsExp(Integer msExp) throws GlobalException;

    /**
     * 批量升级会员的等级权益
     * @throws GlobalException
     */
    void sendMemberLevelRight() throws GlobalException;
}
