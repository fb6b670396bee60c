package com.cyvotra.member.service;

import com.cyvotra.common.base.service.IBaseService;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.member.domain.MemberAddress;

import java.util.List;

/**
 * 会员地址Service
 */
public interface MemberAddressService extends IBaseService<MemberAddress, Integer> {

    /**
     * 获取会员地址的个数
     * @param memberId
     * @return
     * @throws GlobalException
     */
    Integer countMemberAddress(Integer memberId) throws GlobalException;

    /**
     * 保存会员地址
     * @param address
     * @throws GlobalException
     */
    void saveMemberAddress(MemberAddress address) throws GlobalException;

    /**
     * 设置为默认地址
     * @param addressId
     * @throws GlobalException
     */
    void updateDefault(Integer addressId) throws GlobalException;

    /**
     * 除了默认地址改为非默认地址
     * @param memberId
     * @throws GlobalException
     */
    void closeDefault(Integer memberId) throws GlobalException;

    /**
     * 根据会员id获取会员地址
     * @param memberId
     * @return
     */
	List<MemberAddress> findByMemberId(Integer memberId) throws GlobalException;

	/**
	 * 根据会员的默认地址
	 * @param memberId
	 * @return
	 */
	MemberAddress findByMemberDef(Integer memberId) throws GlobalException;
	
}
