package com.cyvotra.member.dao.ext;

import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.system.domain.dto.MessageDto;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;

/**
 * 描述 : 会员消息ext查询
 *
 */
public interface MemberMessageDaoExt {
	
	/**
	 * 描述 : 会员站内系统通知查询
	 * @param userId
	 */
	Page<MessageDto> getSysMessagePage(Integer userId, Pageable pageable);
	
	/**
	 * 描述 : 会员站内私信分页查询
	 * @param userId
	 */
	Page<MessageDto> getPriMessagePage(Integer userId, Pageable pageable);
	
	/**
	 * 描述 : 获取系统用户未读消息总数
	 * @param memberId
	 */
	Long unreadNumSys(Integer memberId)throws GlobalException;
	
	/**
	 * 描述 : 获取用户未查看私信总数
	 * @param memberId
	 */
	Long unreadNumPri(Integer memberId)throws GlobalException;
}
