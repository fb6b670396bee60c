package com.cyvotra.member.dao;

import com.cyvotra.common.base.dao.IBaseDao;
import com.cyvotra.member.dao.ext.MemberRedenveDetailsDaoExt;
import com.cyvotra.member.domain.MemberRedenveDetails;

/**
 * 会员红包明细Dao接口
 *
 */
public interface MemberRedenveDetailsDao extends IBaseDao<MemberRedenveDetails, Integer> ,MemberRedenveDetailsDaoExt {

}
