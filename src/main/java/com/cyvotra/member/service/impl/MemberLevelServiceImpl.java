/*
 * Manages member levels: it saves or updates a level together with its rights and logo resource,
 * looks a level up by name or by experience, and grants birthday rewards. updateMemberLevel
 * reconciles the stored rights against the submitted ones. Rights whose id is already stored are
 * updated, the rest are saved, and stored ids missing from the submitted id list are
 * batch-deleted. sendMemberLevelRight keeps only members whose birthday month and day equal
 * today's. It finds each member's level rights of type "2" and hands each one to the private
 * overload, which picks a random amount and credits growth or score, or issues a coupon.
 */
package com.cyvotra.member.service.impl;

import com.cyvotra.common.base.service.BaseServiceImpl;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.common.util.MyDateUtils;
import com.cyvotra.member.dao.MemberLevelDao;
import com.cyvotra.member.domain.Member;
import com.cyvotra.member.domain.MemberLevel;
import com.cyvotra.member.domain.MemberLevelRight;
import com.cyvotra.member.domain.dto.CalcuatorType;
import com.cyvotra.member.domain.dto.MemberAccountOperateDTO;
import com.cyvotra.member.domain.dto.MemberLevelDto;
import com.cyvotra.member.service.MemberAccountService;
import com.cyvotra.member.service.MemberLevelRightService;
import com.cyvotra.member.service.MemberLevelService;
import com.cyvotra.member.service.MemberService;
import com.cyvotra.promote.domain.Coupon;
import com.cyvotra.promote.service.CouponService;
import com.cyvotra.resource.service.ResourcesSpaceDataService;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 会员等级ServiceImpl
 *
 */
@Service
@Transactional(rollbackFor = Exception.class)
public class MemberLevelServiceImpl extends BaseServiceImpl<MemberLevel, MemberLevelDao, Integer> implements MemberLevelService {

    @Autowired
    private ResourcesSpaceDataService resDataService;
    @Autowired
    private MemberLevelRightService levelRightsService;
    @Autowired
    private MemberService memberService;
    @Autowired
    private MemberAccountService memberAccountService;
    @Autowired
    private CouponService couponService;

    @Override
    public MemberLevel saveMemberLevel(MemberLevelDto levelDto) throws GlobalException {
        MemberLevel memberLevel = levelDto.getMemberLevel();
        // Rights are attached to the level before super.save so they are persisted with it, and
        // the logo is then filled in from the saved entity's logo resource id.
        memberLevel.addLevelRights(levelDto.getLevelRightList());
        memberLevel = super.save(memberLevel);
        //补充会员等级图标logo
        memberLevel.setLogoResource(resDataService.findById(memberLevel.getLogoResourceId()));
        return memberLevel;
    }

    @Override
    public MemberLevel updateMemberLevel(MemberLevelDto levelDto) throws GlobalException {
        MemberLevel memberLevel = levelDto.getMemberLevel();
        memberLevel = super.update(memberLevel);
        memberLevel.setLogoResource(resDataService.findByIdAndHasDeleted(memberLevel.getLogoResourceId()));
        //原有权益,清除不存在的,添加增加了的
        List<MemberLevelRight> levelRights = levelRightsService.findByMemberLevel(memberLevel.getId());
        // oldIds starts as an empty list so the containment check and removeAll below still work
        // when the level has no stored rights.
        List<Integer> oldIds = new ArrayList<>();
        if (levelRights != null) {
            oldIds = levelRights.stream().map(MemberLevelRight::getId).collect(Collectors.toList());
        }
        List<Integer> newIds = levelDto.getlevelRightIds();
        //更新权益
        List<MemberLevelRight> currLevelRights = levelDto.getLevelRightList();
        if (currLevelRights != null) {
            Integer levelRightId = null;
            for (MemberLevelRight levelRight : currLevelRights) {
                levelRight.setMemberLevel(memberLevel);
                levelRightId = levelRight.getId();
                // Each right is first pointed at the updated level. A right counts as existing
                // only if it has an id and that id is among the stored ones; a new or unknown id
                // is saved as a new row.
                if (levelRightId != null && oldIds.contains(levelRightId)) {
                    levelRightsService.update(levelRight);
                } else {
                    levelRightsService.save(levelRight);
                }

            }
        }
        //删除只存在数据库的权益id
        if (oldIds != null) {
            // After removeAll, oldIds holds the stored ids missing from the DTO's levelRightIds;
            // e.g. stored [1,2,3] and submitted [2,3] delete only 1. The delete set is computed
            // from getlevelRightIds, separately from the rights list handled above.
            oldIds.removeAll(newIds);
            Integer[] delId_array = new Integer[oldIds.size()];
            oldIds.toArray(delId_array);
            levelRightsService.deleteBatch(delId_array);
        }

        return memberLevel;
    }

    @Override
    @Transactional(readOnly = true, rollbackFor = Exception.class)
    public MemberLevel findByLevelName(String levelName) throws GlobalException {
        // Only levels not flagged as deleted are matched by name.
        MemberLevel result = dao.findByLevelNameAndHasDeleted(levelName, false);
        return result;
    }

    /**
     * 根据经验值匹配对应的会员等级
     *
     * @param exp 经验值
     * @return 会员等级
     * @throws GlobalException
     */
    @Override
    @Transactional(readOnly = true, rollbackFor = Exception.class)
    public MemberLevel findByMsExp(Integer exp) throws GlobalException {
        // The matching of an experience value to a level is done entirely in the DAO query.
        MemberLevel result = dao.findByMsLevelExp(exp, false);
        return result;
    }

    /**
     * 每年给会员发生日特权
     */
    @Override
    public void sendMemberLevelRight() throws GlobalException {
        //获取所有会员
        List<Member> memberList = memberService.getList(true);
        //过滤生日不一致的会员
        memberList = compareBirthday(memberList);
        //获取会员等级
        List<MemberLevel> memberLevelList = super.findAll();
        //过滤没有等级权益的
        memberLevelList = memberLevelList.stream().filter(memberLevel -> memberLevel.getLevelRights() != null).collect(Collectors.toList());
        // Collectors.toMap throws IllegalStateException if two levels share an id. The map lets
        // each member's level be found by id without scanning the list.
        Map<Integer, MemberLevel> memberLevelMap = memberLevelList.stream().collect(Collectors.toMap(MemberLevel::getId, Function.identity()));
        MemberLevel memberLevel = new MemberLevel();

        for (Member member : memberList) {
            // Members whose level is missing from the map, such as a level whose rights are null,
            // receive nothing.
            memberLevel = memberLevelMap.get(member.getMemberLevel().getId());
            if (memberLevel != null) {
                List<MemberLevelRight> memberLevelRightsList = memberLevel.getLevelRights();
                //过滤生日特有权益
                memberLevelRightsList = memberLevelRightsList.stream().filter(memberLevelRight -> "2".equals(memberLevelRight.getType())).collect(Collectors.toList());
                // Only rights whose type is "2" (the birthday rights) are granted, and each one is
                // sent separately, so a level with two such rights rewards a member twice.
                for (MemberLevelRight memberLevelRight : memberLevelRightsList) {
                    sendMemberLevelRight(memberLevelRight, member);
                }
            }
        }
    }

    /**
     * 判断生日权益奖励类型，进行奖励发放
     *
     * @param memberLevelRight
     * @param member
     * @throws GlobalException
     */
    private void sendMemberLevelRight(MemberLevelRight memberLevelRight, Member member) throws GlobalException {
        //构建修改会员账户dto
        MemberAccountOperateDTO.MemberAccountOperateBuilder builder = MemberAccountOperateDTO.MemberAccountOperateBuilder.builder()
                .memberId(member.getId())
                .calcTpye(CalcuatorType.CalcType.ADD)
                .scene(MemberAccountOperateDTO.MemberAccountScene.PLACE_GIFT);
        // The amount is a random integer from calculationRandomNumber, with max and min truncated
        // by intValue; e.g. min 5 and max 10 give a value from 5 to 9.
        BigDecimal num = BigDecimal.valueOf(calculationRandomNumber(memberLevelRight.getMaxValue().intValue(), memberLevelRight.getMinValue().intValue()).intValue());
        MemberAccountOperateDTO operateDto = null;
        Coupon coupon = null;
        // Reward type "1" credits growth and "2" credits score, both as an ADD in the PLACE_GIFT
        // scene using the builder above. Type "3" gives the right's coupon to the member and does
        // not use num. Any other value does nothing.
        switch (memberLevelRight.getRewardType()) {
            case "1"://成长值
                operateDto = builder.num(num)
                        .accountInfoType(MemberAccountOperateDTO.AccountInfoType.GROWTH)
                        .build();
                memberAccountService.changeGrowth(operateDto);
                break;
            case "2"://积分
                operateDto = builder.num(num)
                        .accountInfoType(MemberAccountOperateDTO.AccountInfoType.SCORE)
                        .build();
                memberAccountService.changeScore(operateDto);
                break;
            case "3"://优惠券
                coupon = couponService.findById(memberLevelRight.getCouponId());
                couponService.getCoupon(coupon, member, Coupon.COUPON_GET_MODE_OTHER_GIVE);
                break;
        }
    }

    /**
     * 根据最大值和最小值来生成随机数
     *
     * @param max
     * @param min
     * @return
     */
    private Integer calculationRandomNumber(int max, int min) {
        Random random = new Random();
        // nextInt's bound is exclusive, so the result lies in [min, max). When max is not above
        // min the result is just min; e.g. min 8 and max 3 return 8.
        int difference = max - min;
        if (difference > 0) {
            difference = random.nextInt(difference);
            return min + difference;
        }

        return min;
    }

    /**
     * 过滤生日不一致的会员
     */
    private List<Member> compareBirthday(List<Member> memberList) {
        List<Member> removeList = new ArrayList<>();
        // Today and each birthday are formatted as MMdd so only month and day are compared; e.g. a
        // birthday on 0315 matches every year on 0315. Non-matching members are collected first
        // and removed after the loop, and the list passed in is itself modified and returned.
        String day = MyDateUtils.formatDate(new Date(), "MMdd");
        String birthday = null;
        for (Member member : memberList) {
            birthday = MyDateUtils.formatDate(member.getMemberExt().getBirthday(), "MMdd");
            if (!day.equals(birthday)) {
                removeList.add(member);
            }
        }
        memberList.removeAll(removeList);
        return memberList;
    }

}
