package com.cyvotra.member.dao;

import com.cyvotra.common.base.dao.IBaseDao;
import com.cyvotra.member.domain.MemberGrowthDetail;

/**
 * 会员成长值Dao接口
 *
 */
public interface MemberGrowthDetailsDao extends IBaseDao<MemberGrowthDetail, Integer> {

}
