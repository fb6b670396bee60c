package com.cyvotra.member.service;

import com.cyvotra.common.base.service.IBaseService;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.common.response.ResponseInfo;
import com.cyvotra.member.domain.MemberMyTracks;
import com.cyvotra.member.domain.dto.MemberFollowProductDto;

import java.util.List;

/**
 * 会员用户足迹
 */
public interface MemberMyTracksService extends IBaseService<MemberMyTracks, Integer> {
    /**
     * 返回我的足迹页面左侧的菜单数量
     * @param memberId 会员id
     * @return 
     */
    List<MemberFollowProductDto> getCategory(Integer memberId);

    /**
     * 保存会员用户足迹
     * @param objIdClass
     * @return 返回更新状态
     * @throws GlobalException
     */
    ResponseInfo saveMyTracks(MemberMyTracks objIdClass) throws GlobalException;

    /**
     * 删除中我的足迹
     * @param objIdClass
     * @return 
     * @throws GlobalException
     */
    ResponseInfo deleteMyTracks(MemberMyTracks objIdClass) throws GlobalException;

    /**
     * 足迹首页返回接口
     * @param memberId 会员id
     * @param objClass
     * @return
     * @throws GlobalException
     */
	List<MemberMyTracks> findOftenInfoByMember(Integer memberId, Integer objClass) throws GlobalException;

	/**
	 * 获取足迹的数量用于展示
	 * @param memberId
	 * @return
	 * @throws GlobalException
	 */
	Integer getMyTracksCount(Integer memberId) throws GlobalException;

}
