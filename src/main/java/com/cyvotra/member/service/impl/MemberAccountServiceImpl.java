/*
 * Changes a member's account in four ways: growth value, score, cash balance and red-envelope
 * amount. Each change loads the account by member id, applies an add or reduce, saves it, and then
 * records a detail entry through a matching detail service. Growth changes can also move the
 * member to a new level. The class-level transaction rolls back on any Exception, so an exception
 * thrown after the account update, as in the balance scene check, also undoes that update.
 * Pay-password changes decrypt the sent value and store a salted hash with its salt.
 */
package com.cyvotra.member.service.impl;

import com.cyvotra.auth.service.PasswdService;
import com.cyvotra.common.base.service.BaseServiceImpl;
import com.cyvotra.common.constants.WebConstants;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.common.exception.SystemExceptionEnum;
import com.cyvotra.common.exception.error.OrderErrorCodeEnum;
import com.cyvotra.common.response.ResponseInfo;
import com.cyvotra.common.security.Digests;
import com.cyvotra.common.util.DesUtil;
import com.cyvotra.common.util.MathUtil;
import com.cyvotra.common.util.SnowFlake;
import com.cyvotra.member.dao.MemberAccountDao;
import com.cyvotra.member.domain.Member;
import com.cyvotra.member.domain.MemberAccount;
import com.cyvotra.member.domain.MemberAccountDetail;
import com.cyvotra.member.domain.MemberLevel;
import com.cyvotra.member.domain.dto.CalcuatorType;
import com.cyvotra.member.domain.dto.MemberAccountOperateDTO;
import com.cyvotra.member.domain.dto.MemberConstants;
import com.cyvotra.member.service.MemberAccountDetailService;
import com.cyvotra.member.service.MemberAccountService;
import com.cyvotra.member.service.MemberGrowthDetailService;
import com.cyvotra.member.service.MemberLevelService;
import com.cyvotra.member.service.MemberRedenveDetailsService;
import com.cyvotra.member.service.MemberScoreDetailService;
import com.cyvotra.member.service.MemberService;

import java.math.BigDecimal;
import java.util.Date;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 账户服务的实现类
 */
@Service
@Transactional(rollbackFor = Exception.class)
public class MemberAccountServiceImpl
        extends
        BaseServiceImpl<MemberAccount, MemberAccountDao, Integer>
        implements MemberAccountService {
    /**
     * Shared by the operation methods to log an unrecognised calcType or scene before they throw
     * ILLEGAL_PARAM.
     */
    private static final Logger LOGGER = LoggerFactory.getLogger(MemberAccountDetailServiceImpl.class);
    /**
     * Used by changeGrowth to save the member when the level derived from the new growth value
     * differs from the current one.
     */
    @Autowired
    private MemberService memService;
    /**
     * Hashes the decrypted pay password with the generated salt.
     */
    @Autowired
    private PasswdService passwdService;
    /**
     * Maps a growth value to the member level it falls into.
     */
    @Autowired
    private MemberLevelService memLevelService;
    /**
     * Records each score change after the account is saved.
     */
    @Autowired
    private MemberScoreDetailService memScoreDetailService;
    /**
     * Records each growth change, with the amount actually applied.
     */
    @Autowired
    private MemberGrowthDetailService memGrowthDetailService;
    /**
     * Stores one detail row per balance change.
     */
    @Autowired
    private MemberAccountDetailService memAccountDetailService;
    /**
     * Records each red-envelope change.
     */
    @Autowired
    private MemberRedenveDetailsService memRedenveDetailsService;
    /**
     * 修改支付密码
     *
     * @param id 会员编号
     * @param password 加密传输的新支付密码
     * @return ResponseInfo
     */
    @Override
    public ResponseInfo updatePayPassword(Integer id, String password) throws Exception {
        // Only an account that is not flagged deleted is matched.
        MemberAccount memberAccount = dao.findByIdAndHasDeleted(id, false);
        // A fresh salt is made on every password change and stored on the account, so the stored
        // hash can later be reproduced from that salt and the same input.
        byte[] salt = Digests.generateSaltFix();
        memberAccount.setSalt(Digests.getSaltStr(salt));
        // The password arrives DES-encrypted, so it is decrypted first and only the salted hash is
        // kept.
        password = passwdService.entryptPassword(salt, DesUtil.decrypt(password, "DES_KEY_PLACEHOLDER", "DES_IV_PLACEHOLDER"));
        memberAccount.setPayPassword(password);
        super.update(memberAccount);
        return new ResponseInfo();
    }

    /**
     * 成长值发生变化之后的处理
     *
     * @param bean MemberAccountOperateDTO
     * @return MemberAccount
     * @throws GlobalException
     */
    @Override
    public MemberAccount changeGrowth(MemberAccountOperateDTO bean) throws GlobalException {
        // 获取并判断参数是否有效
        Integer memberId = bean.getMemberId();
        // The account is looked up by the member id, so member id and account id are the same key
        // here.
        MemberAccount memberAccount = super.findById(memberId);
        CalcuatorType.CalcType calcType = bean.getCalcType();
        // BigDecimal.intValue drops any fraction, so a num of 12.7 changes growth by 12.
        Integer exp = bean.getNum().intValue();
        switch (calcType) {
            case ADD:
                memberAccount.setExp(memberAccount.getExp() + exp);
                break;
            case REDUCE:
                Integer oldExp = memberAccount.getExp();
                // Reduction stops at zero instead of failing: with 30 growth and a request of 50,
                // exp becomes 30, the account ends at 0, and the detail records 30.
                if (oldExp < exp)
                    exp = oldExp;
                memberAccount.setExp(oldExp - exp);
                break;
            default:
                LOGGER.info("calcType is mismatching -->{}", calcType);
                throw new GlobalException(SystemExceptionEnum.ILLEGAL_PARAM);
        }
        // The account is saved before the level lookup so that the level matches the persisted
        // growth value.
        memberAccount = super.update(memberAccount);
        Member member = memberAccount.getMember();
        MemberLevel memberLevel = memLevelService.findByMsExp(memberAccount.getExp());
        // The member is saved only when the level actually changes; otherwise the member loaded
        // with the account is used as is for the username.
        if (!member.getMemberLevel().getId().equals(memberLevel.getId())) {
            member.setMemberLevel(memberLevel);
            member = memService.update(member);
        }

        // 4、记录到积分成长值变更明细商
        memGrowthDetailService.afterGrowthChange(member.getUsername(), bean.getSourceDetail(), exp, memberId, calcType, bean.getRemark());
        // The updated account is returned.
        return memberAccount;
    }

    /**
     * 积分发生变化的处理
     *
     * @param bean MemberAccountOperateDTO
     * @return MemberAccount
     * @throws GlobalException
     */
    @Override
    public MemberAccount changeScore(MemberAccountOperateDTO bean)
            throws GlobalException {
        // 获取并判断参数是否有效
        Integer memberId = bean.getMemberId();
        MemberAccount memberAccount = super.findById(memberId);
        CalcuatorType.CalcType calcType = bean.getCalcType();
        // As with growth, any fraction in num is truncated.
        Integer score = bean.getNum().intValue();
        switch (calcType) {
            case ADD:
                memberAccount.setScore(memberAccount.getScore() + score);
                break;
            case REDUCE:
                Integer oldScore = memberAccount.getScore();
                // Score also stops at zero: with 20 points and a request of 35, 20 is removed and
                // 20 is recorded.
                if (oldScore < score)
                    score = oldScore;
                memberAccount.setScore(oldScore - score);
                break;
            default:
                LOGGER.info("calcType is mismatching -->{}", calcType);
                throw new GlobalException(SystemExceptionEnum.ILLEGAL_PARAM);
        }
        memberAccount = super.update(memberAccount);
        Member member = memberAccount.getMember();
        // A new SnowFlake generator supplies the id that is passed, as a string, to the score
        // detail record.
        SnowFlake snowFlake = new SnowFlake(2);
        // The scene's state value becomes the business type stored in the score detail.
        Integer businessType = bean.getScene().getState();
        // 3、记录到积分明细商
        memScoreDetailService.afterScoreChange(member.getUsername(), score,
                memberId, calcType, businessType, "" + snowFlake.nextId(),
                bean.getSourceDetail(), bean.getRemark());
        // The updated account is returned.
        return memberAccount;
    }

    /**
     * 账户余额发生变化的处理
     *
     * @param scene       支付场景
     * @param tradeWayCode 交易方式
     *                    交易方式 0-网站 1-APP 2-微信
     *                    3-PC版 4-WAP版 5-阿里等新增渠道
     * @param businessNo  交易编号
     *                    订单尾号/充值编号
     * @param tradeNo     交易流水号
     *                    第三方交易流水号
     * @param calcType    增减类型
     * @param tradeMoney  本次变化值
     * @param memberId    会员编号
     * @return MemberAccountOperateDTO
     * @throws GlobalException
     */
    @Override
    public MemberAccount changeBalance(WebConstants.PayScene scene, Integer tradeWayCode,
                                       String businessNo, String tradeNo, CalcuatorType.CalcType calcType,
                                       BigDecimal tradeMoney, Integer memberId)
            throws GlobalException {
        // 1、修改账户余额
        MemberAccount bean = super.findById(memberId);
        // The balance before the change is kept because the detail row stores it alongside the
        // traded amount.
        BigDecimal oldBalance = bean.getBalance();
        // Set to the CalcuatorType integer constant matching the branch taken, for the detail row.
        Integer changeType = null;
        switch (calcType) {
            case ADD:
                bean.setBalance(MathUtil.add(oldBalance, tradeMoney));
                changeType = CalcuatorType.ADD;
                break;
            case REDUCE:
                //消费时可用余额不足
                if (oldBalance.compareTo(tradeMoney) == -1) {
                    throw new GlobalException(OrderErrorCodeEnum.MEMBER_BALANCE_NOT_ENOUGH);
                }
                bean.setBalance(MathUtil.sub(oldBalance, tradeMoney));
                changeType = CalcuatorType.REDUCE;
                break;
            default:
                LOGGER.info("calcType is mismatching -->{}", calcType);
                throw new GlobalException(SystemExceptionEnum.ILLEGAL_PARAM);
        }
        // The balance is saved before the scene is checked, so an unknown scene below throws after
        // the update and relies on the transaction rollback to undo it.
        bean = super.update(bean);
        // 2、记录到账户明细商
        String tradeTypeCode = null;
        // Only two scenes are accepted: member recharge is recorded with trade type "1" and member
        // present with "3"; any other scene throws ILLEGAL_PARAM.
        switch (scene) {
            case memberRecharge:
                tradeTypeCode = "1";
                break;
            case memberPresent:
                tradeTypeCode = "3";
                break;
            default:
                LOGGER.info("scene is mismatching -->{}", scene);
                throw new GlobalException(SystemExceptionEnum.ILLEGAL_PARAM);
        }
        // The detail row is recorded as successful, with the old balance, the amount, the change
        // type and the current time.
        memAccountDetailService.afterAccountChange(new MemberAccountDetail(tradeTypeCode, tradeWayCode,
                businessNo, tradeNo, changeType, tradeMoney, oldBalance,
                MemberConstants.ACCOUNT_DETAIL_STATUS_SUCCESS,
                new Date(), memberId));
        // The updated account is returned.
        return bean;
    }

    /**
     * 账户红包发生变化的处理
     *
     * @param bean MemberAccountOperateDTO
     * @return MemberAccount
     * @throws GlobalException
     */
    @Override
    public MemberAccount changeRedEnvelope(MemberAccountOperateDTO bean)
            throws GlobalException {
        // 获取并判断参数是否有效
        Integer memberId = bean.getMemberId();
        MemberAccount memberAccount = super.findById(memberId);
        CalcuatorType.CalcType calcType = bean.getCalcType();
        // The red-envelope amount keeps its full BigDecimal precision, unlike score and growth.
        BigDecimal redEnvelope = bean.getNum();
        switch (calcType) {
            case ADD:
                memberAccount.setRedEnvelope(MathUtil.add(memberAccount.getRedEnvelope(), redEnvelope));
                break;
            case REDUCE:
                BigDecimal oldRedEnvelop = memberAccount.getRedEnvelope();
                // A shortfall fails with RED_PACKET_NOT_ENOUGH_ERROR rather than being clamped:
                // 5.00 held and 8.00 requested throws before anything is saved.
                if (oldRedEnvelop.compareTo(redEnvelope) == -1) {
                    throw new GlobalException(OrderErrorCodeEnum.RED_PACKET_NOT_ENOUGH_ERROR);
                }
                memberAccount.setRedEnvelope(MathUtil.sub(oldRedEnvelop, redEnvelope));
                break;
            default:
                LOGGER.info("calcType is mismatching -->{}", calcType);
                throw new GlobalException(SystemExceptionEnum.ILLEGAL_PARAM);
        }
        memberAccount = super.update(memberAccount);
        Member member = memberAccount.getMember();
        // The SnowFlake id again becomes the string serial of the detail record; the last argument
        // is passed as null.
        SnowFlake snowFlake = new SnowFlake(2);
        memRedenveDetailsService.afterRedenveChange(
                memberId, member.getUsername(),
                redEnvelope, calcType,  "" + snowFlake.nextId(),
                bean.getSourceDetail(), bean.getRemark(), null);
        // The updated account is returned.
        return memberAccount;
    }

}
