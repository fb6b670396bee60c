/*
 * Repository for members' third-party bindings.
 */
package com.cyvotra.member.dao;

import com.cyvotra.common.base.dao.IBaseDao;
import com.cyvotra.member.dao.ext.MemberThirdDaoExt;
import com.cyvotra.member.domain.MemberThird;

import java.util.List;

import org.springframework.data.jpa.repository.Query;

/**
 * 第三方Dao接口
 *
 */
public interface MemberThirdDao extends IBaseDao<MemberThird, Integer> ,MemberThirdDaoExt {

	/**
	 * Returns only rows with third type code 'wechat' for the given app id; deleted rows are
	 * included.
	 */
	@Query("select bean from MemberThird bean where 1 = 1 and bean.appId=?1 and bean.thirdTypeCode='wechat'")
	List<MemberThird> getThirds(String appid);

	/**
	 * Finds a single binding by type code, member, app id and deleted flag.
	 */
	MemberThird findByThirdTypeCodeAndMemberIdAndAppIdAndHasDeleted(String wecharCode,Integer memberId,String appId,Boolean hasDeleted);
	
}
