package com.cyvotra.member.service;

import com.cyvotra.common.base.service.IBaseService;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.member.domain.MemberLevelRight;

import java.util.List;

/**
 * 会员权益service
 */
public interface MemberLevelRightService extends IBaseService<MemberLevelRight, Integer> {

    /**
     * 批量删除会员权益
     * @param ids 会员权益ids
     * @return 返回被删除的会员权益
     * @throws GlobalException
     */
    List<MemberLevelRight> deleteBatch(Integer[] ids) throws GlobalException;

    /**
     * 根据等级id查询该等级的所有权益
     * @param memberLevelId 会员等级id
     * @return 返回该等级的所有权益
     * @throws GlobalException
     */
    List<MemberLevelRight> findByMemberLevel(Integer memberLevelId) throws GlobalException;

}
