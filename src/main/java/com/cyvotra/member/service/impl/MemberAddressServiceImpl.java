/*
 * Manages member addresses through the address DAO and the base service, keeping at most one
 * default per member. Every path that marks an address default first makes the same
 * dao.updateDefault call for that member, which closeDefault also makes on its own. Address
 * lookups exclude rows flagged deleted.
 */
package com.cyvotra.member.service.impl;

import com.cyvotra.common.base.service.BaseServiceImpl;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.member.dao.MemberAddressDao;
import com.cyvotra.member.domain.MemberAddress;
import com.cyvotra.member.service.MemberAddressService;

import java.util.List;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 地址服务实现类
 */
@Service
@Transactional(rollbackFor = Exception.class)
public class MemberAddressServiceImpl extends
        BaseServiceImpl<MemberAddress, MemberAddressDao, Integer> implements
        MemberAddressService {

    @Override
    public Integer countMemberAddress(Integer memberId) throws GlobalException {
        return dao.countByMemberId(memberId);
    }

    @Override
    public void saveMemberAddress(MemberAddress mAddress) throws GlobalException {
        // When the new address is the default, the member-wide updateDefault call runs before the
        // save, so the new row keeps its default flag.
        if (mAddress.getIsDefault()) {
            dao.updateDefault(mAddress.getMemberId());
        }
        super.save(mAddress);
    }

    @Override
    public void updateDefault(Integer id) throws GlobalException {
        // The address is loaded first because updateDefault needs its member id.
        MemberAddress mAddress = super.get(id);
        dao.updateDefault(mAddress.getMemberId());
        mAddress.setIsDefault(true);
        super.update(mAddress);
    }

    @Override
    public void closeDefault(Integer memberId) throws GlobalException {
        dao.updateDefault(memberId);
    }

    @Override
    public List<MemberAddress> findByMemberId(Integer memberId) throws GlobalException {

        return dao.findByMemberIdAndHasDeleted(memberId, false);
    }

    @Override
    public MemberAddress findByMemberDef(Integer memberId) throws GlobalException {
        // This finds the member's default address among addresses that are not deleted.
        return dao.findByMemberIdAndIsDefaultAndHasDeleted(memberId,true,false);
    }


}
