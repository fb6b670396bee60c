package com.cyvotra.member.dao;

import com.cyvotra.common.base.dao.IBaseDao;
import com.cyvotra.member.domain.MemberExt;

/**
 * 会员详细信息表Dao接口
 *
 */
public interface MemberExtDao extends IBaseDao<MemberExt, Integer> {
}
