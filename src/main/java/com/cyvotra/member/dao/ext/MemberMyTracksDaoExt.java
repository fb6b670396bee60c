package com.cyvotra.member.dao.ext;

import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.member.domain.MemberMyTracks;

import java.util.List;

/**
 * 描述 : 会员足迹Ext接口
 *
 */
public interface MemberMyTracksDaoExt {

	/**
	 * 描述 : 查询指定数量的足迹数据集合
	 * @param memberId
	 * @param maxSize
	 * @param hasDeleted
	 */
	List<MemberMyTracks> findMaxTrackInfoOrderByMember(Integer memberId, Integer maxSize,boolean hasDeleted)throws GlobalException;
}
