package com.cyvotra.member.dao.ext;

import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.member.domain.Member;

import java.util.Date;
import java.util.List;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;

/**
 * 描述 : 会员DaoExt
 *
 */
public interface MemberDaoExt {

	/**
	 * 描述 : 批量条件查询（分页）
	 */
	Page<Member> getPage(String username, String email, String phone, Boolean enabled,Integer level,Date startDate,Date endDate,Boolean isOpenStore,Boolean hasDeleted, Pageable e)throws GlobalException;

	/**
	 * 描述 : 查询已填写生日的未删除会员
	 * @param enabled 是否启用
	 * @return
	 * @throws GlobalException
	 */
	List<Member> getList(Boolean enabled)throws GlobalException;
}
