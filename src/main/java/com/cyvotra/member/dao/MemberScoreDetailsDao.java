package com.cyvotra.member.dao;

import com.cyvotra.common.base.dao.IBaseDao;
import com.cyvotra.member.dao.ext.MemberScoreDetailsDaoExt;
import com.cyvotra.member.domain.MemberScoreDetail;

/**
 * 会员积分Dao接口
 *
 */
public interface MemberScoreDetailsDao extends IBaseDao<MemberScoreDetail, Integer> ,MemberScoreDetailsDaoExt {

}
