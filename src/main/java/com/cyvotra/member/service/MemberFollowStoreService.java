package com.cyvotra.member.service;

import com.cyvotra.common.base.service.IBaseService;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.common.response.ResponseInfo;
import com.cyvotra.member.domain.MemberFollowStore;

import java.util.List;

/**
 * 关注店铺Service接口
 */
public interface MemberFollowStoreService extends IBaseService<MemberFollowStore, Integer> {
	/**
	 * 根据会员Id查询关注信息
	 * @param memberId 会员id
	 * @return 返回关注店铺的信息
	 * @throws GlobalException
	 */
	List<MemberFollowStore> findByMemberId(Integer memberId) throws GlobalException;

	/**
	 * 用于管理置顶功能
	 * @param id 关注记录id
	 * @param isTop 置顶状态
	 * @return
	 * @throws GlobalException
	 */
	ResponseInfo updateIsTop(Integer id, Boolean isTop) throws GlobalException;

	/**
	 * 保存关注店铺
	 * @param followStore 关注店铺的信息
	 * @return
	 * @throws GlobalException
	 */
	ResponseInfo saveFollowStore(MemberFollowStore followStore) throws GlobalException;

	/**
	 * 取消关注
	 * @param followStore 关注店铺的信息
	 * @return
	 * @throws GlobalException
	 */
	ResponseInfo deleteFollowStore(MemberFollowStore followStore) throws GlobalException;

	/**
	 * 获取用户关注店铺个数
	 * @param memberId 会员的id
	 * @return 返回关注数量
	 * @throws GlobalException
	 */
	Integer getFollowStoreCount(Integer memberId) throws GlobalException;


}
