/*
 * Repository for members, mixing in two extension interfaces. It offers cacheable single-member
 * lookups by username, phone, email, id or push id, each also matching the deleted flag. It also
 * offers member counts over time ranges and a list of ids by enabled state.
 */
package com.cyvotra.member.dao;

import com.cyvotra.common.base.dao.IBaseDao;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.member.dao.ext.MemberDaoExt;
import com.cyvotra.member.domain.Member;

import java.util.Date;
import java.util.List;

import javax.persistence.QueryHint;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.jpa.repository.QueryHints;

/**
 * 会员表Dao接口
 *
 */
public interface MemberDao extends IBaseDao<Member, Integer>, com.cyvotra.member.dao.ext.MemberExtDao,MemberDaoExt {
	/**
	 * The Hibernate cacheable hint lets this lookup and the ones below be served from the query
	 * cache when one is enabled.
	 */
	@QueryHints({ @QueryHint(name = org.hibernate.annotations.QueryHints.CACHEABLE, value = "true") })
	public Member findByUsernameAndHasDeleted(String username,Boolean hasDeleted);
	@QueryHints({ @QueryHint(name = org.hibernate.annotations.QueryHints.CACHEABLE, value = "true") })
	public Member findByPhoneAndHasDeleted(String phone,Boolean hasDeleted);
	@QueryHints({ @QueryHint(name = org.hibernate.annotations.QueryHints.CACHEABLE, value = "true") })
	public Member findByEmailAndHasDeleted(String email,Boolean hasDeleted);
	@QueryHints({ @QueryHint(name = org.hibernate.annotations.QueryHints.CACHEABLE, value = "true") })
	public Member findByIdAndHasDeleted(Integer id,Boolean hasDeleted);
	@QueryHints({ @QueryHint(name = org.hibernate.annotations.QueryHints.CACHEABLE, value = "true") })
	public Member findByUniquePushIdAndHasDeleted(String uniquePushId,Boolean hasDeleted);

	/**
	 * Counts members created strictly before endTime with the given deleted flag, which gives the
	 * running total up to that time.
	 */
	@Query("select count(*) from Member bean where 1 = 1 and bean.createTime<?1 and bean.hasDeleted=?2")
	public Integer getMemberData(Date endTime,Boolean hasDeleted);

	/**
	 * The same count, limited to the open interval between startTime and endTime.
	 */
	@Query("select count(*) from Member bean where 1 = 1 and bean.createTime>?1 and bean.createTime<?2 and bean.hasDeleted=?3")
	public Integer getMemberDatas(Date startTime,Date endTime,Boolean hasDeleted);

	/**
	 * Returns ids only, not entities.
	 */
	@Query("select id from Member bean where bean.enabled=?1 and bean.hasDeleted=?2")
	public List<Integer> getMemberIdList(boolean enabled,boolean hasDeleted)throws GlobalException ;

	
}
