package com.cyvotra.member.dao;

import com.cyvotra.common.base.dao.IBaseDao;
import com.cyvotra.member.domain.MemberLevelRight;

/**
 * 会员等级权益Dao接口
 *
 */
public interface MemberLevelRightsDao extends IBaseDao<MemberLevelRight, Integer> {

}
