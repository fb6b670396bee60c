/*
 * Handles member withdrawals paid out through Alipay. present validates the account type, stores a
 * record awaiting audit under a new snowflake business number, and notifies the platform.
 * changeStatus then audits one record. A rejection marks it failed and messages the member. An
 * approval checks the balance and calls the Alipay transfer; on success it runs successTrade,
 * which debits the balance and marks the record finished, and callBack marks the record failed if
 * that step throws. Messages to members and the platform go through the MQ service, and send
 * errors are only logged.
 */
package com.cyvotra.member.service.impl;

import com.alibaba.fastjson.JSONObject;
import com.google.common.collect.ImmutableMap;
import com.cyvotra.common.base.service.BaseServiceImpl;
import com.cyvotra.common.constants.WebConstants;
import com.cyvotra.common.exception.ExceptionInfo;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.common.exception.SystemExceptionEnum;
import com.cyvotra.common.exception.error.RPCErrorCodeEnum;
import com.cyvotra.common.util.SnowFlake;
import com.cyvotra.member.dao.MemberPresentDao;
import com.cyvotra.member.domain.Member;
import com.cyvotra.member.domain.MemberPresent;
import com.cyvotra.member.domain.dto.CalcuatorType;
import com.cyvotra.member.domain.dto.MemberAccountOperateDTO;
import com.cyvotra.member.domain.dto.MemberConstants;
import com.cyvotra.member.service.MemberAccountService;
import com.cyvotra.member.service.MemberPresentService;
import com.cyvotra.member.service.MemberService;
import com.cyvotra.mq.MqSendMessageService;
import com.cyvotra.mq.dto.CommonMqConstants;
import com.cyvotra.pay.domain.AliPayTransfer;
import com.cyvotra.pay.domain.BaseResponse;
import com.cyvotra.pay.domain.dto.ThirdPartyResultDTO;
import com.cyvotra.pay.domain.dto.TradeDTO;
import com.cyvotra.pay.service.AliPayService;
import com.cyvotra.product.domain.dto.ChangeStatusDTO;
import com.cyvotra.system.domain.MessageTpl;

import java.math.BigDecimal;
import java.text.Normalizer;
import java.util.Arrays;
import java.util.Date;
import java.util.Map;
import java.util.Objects;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional(rollbackFor = Exception.class)
public class MemberPresentServiceImpl extends BaseServiceImpl<MemberPresent, MemberPresentDao, Integer> implements
        MemberPresentService {
    private static final Logger LOGGER = LoggerFactory.getLogger(MemberPresentServiceImpl.class);
    @Autowired
    private MemberService memService;
    @Autowired
    private AliPayService aliPayService;
    @Autowired
    private MemberAccountService memAccountService;
    @Autowired
    private MqSendMessageService mqSendMessageService;


    @Override
    public Page<MemberPresent> getPage(Integer memberId, Integer status, Integer accountTypeCode, String businessNo,
                                       Pageable pageable) throws GlobalException {
        return dao.getPage(memberId, status, accountTypeCode, businessNo, false, pageable);
    }

    @Override
    public Page<MemberPresent> getPage(Integer memberId, String businessNo, Pageable pageable) throws GlobalException {
        return this.getPage(memberId, null, null, businessNo, pageable);
    }

    @Override
    public MemberPresent present(TradeDTO bean) throws Exception {
        // A snowflake generator built with 1 supplies the business number, which later identifies
        // the record for the transfer, successTrade and callBack.
        SnowFlake snow = new SnowFlake(1);
        Integer tradeType = bean.getAccountTypeCode();
        String businessNo = String.valueOf(snow.nextId());
        String remark = MemberAccountOperateDTO.MemberAccountScene.PRESENT.remark(bean.getAmount());

        // Only account type 1 is accepted, matching the single case changeStatus can transfer;
        // anything else is rejected before a record is saved.
        if (!Arrays.asList(1).contains(tradeType)) {
            LOGGER.info("operate is mismatching -->{}", tradeType);
            throw new GlobalException(SystemExceptionEnum.ILLEGAL_PARAM);
        }
        BigDecimal amount = bean.getAmount();
        // The record starts as PRESENT_STATUS_TO_BE_AUDITED, the only status changeStatus will act
        // on. bean.getId() is the member id, as its reuse below shows.
        MemberPresent present = new MemberPresent(businessNo, amount, bean.getAccountTypeCode(),
                MemberConstants.PRESENT_STATUS_TO_BE_AUDITED, remark, bean.getAccount(), bean.getId());
        // the payee's real name goes to Alipay with the transfer
        present.setAccountUsername(bean.getAccountUsername());
        present = super.save(present);

        //发送消息给平台
        Integer memberId = bean.getId();
        // The member is loaded after the save only to put the username into the platform message.
        // A failed send is logged and does not undo the saved record.
        Member member = memService.findById(memberId);
        present.setMember(member);
        JSONObject data = new JSONObject();
        Map<String, String> extParams = ImmutableMap.of("memberName", member.getUsername(),
                "amount", amount.toString());
        data.put("sameValues", extParams);
        this.sendPlatformMessage(data, "memberApplyForPresent", MessageTpl.MESSAGETYPE_PLATFORM, memberId);

        return present;
    }

    @Override
    public MemberPresent successTrade(String businessNo, String queryId, Integer tradeType)
            throws GlobalException {
        // Blank identifiers return null without touching the record; changeStatus treats that null
        // as an illegal third-party return.
        if (StringUtils.isBlank(businessNo) || StringUtils.isBlank(queryId)) {
            return null;
        }
        MemberPresent bean = dao.findByBusinessNoAndHasDeleted(businessNo, false);
        // The balance is debited first, using the record's own money and member id. If this
        // throws, the record is not updated here, and the catch in changeStatus marks it failed.
        memAccountService.changeBalance(WebConstants.PayScene.memberPresent, tradeType, businessNo, queryId,
                CalcuatorType.CalcType.REDUCE, bean.getMoney(), bean.getMemberId());
        bean.setTradeNo(queryId);
        bean.setStatus(MemberConstants.TRADE_STATUS_OFFTRADE);
        bean.setFinishTime(new Date());
        bean = super.update(bean);
        return bean;
    }

    @Override
    public ThirdPartyResultDTO changeStatus(ChangeStatusDTO bean, MemberConstants.MemberPresentOperation op) throws Exception {
        // Only the first id in the request is processed. The record must still be awaiting audit,
        // so one already approved or rejected cannot be processed again.
        Integer id = bean.getIds()[0];
        MemberPresent presentInfo = super.findById(id);
        if (!Objects.equals(presentInfo.getStatus(), MemberConstants.PRESENT_STATUS_TO_BE_AUDITED)) {
            throw new GlobalException(SystemExceptionEnum.ILLEGAL_PARAM);
        }
        if (op == MemberConstants.MemberPresentOperation.REJECT) {
            presentInfo.setStatus(MemberConstants.PRESENT_STATUS_FAIL);
            // For a rejection, the request's data becomes both the remark and the reason in the
            // member's message, or an empty string when data is absent.
            presentInfo.setRemark(bean.getData() == null ? "" : bean.getData().toString());
            presentInfo = super.update(presentInfo);

            //发送消息给用户
            JSONObject data = new JSONObject();
            String rejectReason = bean.getData() == null ? "" : bean.getData().toString();
            Map<String, String> extParams = ImmutableMap.of("amount", presentInfo.getMoney().toString(),
                    "reason", rejectReason);
            data.put("sameValues", extParams);
            this.sendMemberMessage(presentInfo.getMemberId(), data, "memberPresentCheckedUnpass",
                    MessageTpl.MESSAGETYPE_USER);

            return new ThirdPartyResultDTO();
        }
        // 获取用户的提现账户用户名等信息
        Integer tradeType = presentInfo.getAccountTypeCode();
        String businessNo = presentInfo.getBusinessNo();
        String account = presentInfo.getAccount();
        BigDecimal money = presentInfo.getMoney();
        String accountUsername = presentInfo.getAccountUsername();
        String remark = presentInfo.getRemark();
        String queryId = null;
        // the balance must cover the money before any is sent (it is debited after the transfer)
        if (memAccountService.findById(presentInfo.getMemberId()).getBalance().compareTo(money) < 0) {
            presentInfo.setStatus(MemberConstants.PRESENT_STATUS_FAIL);
            presentInfo.setRemark(RPCErrorCodeEnum.NOT_SUFFICIENT_FUNDS.getDefaultMessage());
            super.update(presentInfo);
            return new ThirdPartyResultDTO(RPCErrorCodeEnum.NOT_SUFFICIENT_FUNDS.getCode(),
                    RPCErrorCodeEnum.NOT_SUFFICIENT_FUNDS.getDefaultMessage());
        }

        // Only type 1 (Alipay) has a case. Any other stored type throws ILLEGAL_PARAM after the
        // balance check, and the record is left awaiting audit.
        switch (tradeType) {
            case 1:
                BaseResponse response = aliPayService
                        .transfer(new AliPayTransfer(businessNo, account, money.toString(), accountUsername, remark));
                // Code "10000" is taken as success. Any other code fails the record, uses the
                // response's sub-message as the remark, and returns TRANSACTION_FAIL.
                if (!"10000".toString().equals(response.getCode())) {

                    presentInfo.setStatus(MemberConstants.PRESENT_STATUS_FAIL);
                    presentInfo.setRemark(response.getSubMsg());
                    super.update(presentInfo);
                    // The log text is normalized to NFKD before it is written.
                    LOGGER.error(Normalizer.normalize(String.format("支付宝提现失败,返回信息: %s.",
                            response.getSubMsg()), Normalizer.Form.NFKD));
                    return new ThirdPartyResultDTO(RPCErrorCodeEnum.TRANSACTION_FAIL.getCode(),
                            RPCErrorCodeEnum.TRANSACTION_FAIL.getDefaultMessage());
                }
                // From here businessNo is the out-biz-no that Alipay returned and queryId is its
                // order id. successTrade and callBack use these values to find and complete the
                // record.
                businessNo = response.getOutBizNo();
                queryId = response.getOrderId();

                ThirdPartyResultDTO result = ThirdPartyResultDTO.SUCCESSFUL;
                // Only GlobalException is caught. The transfer has already happened, so instead of
                // throwing, the method returns an error result while callBack marks the record
                // failed.
                try {
                    MemberPresent presentRes = this.successTrade(businessNo, queryId, tradeType);
                    if (presentRes == null) {
                        LOGGER.warn(Normalizer.normalize(String.format(
                                "Illegal for Third party return parameter. businessNo: %s,queryId: %s.",
                                businessNo, queryId), Normalizer.Form.NFKD));
                        throw new GlobalException(RPCErrorCodeEnum.ILLEGAL_THIRD_PARTY_RETURN_PARAMETERS);
                    }

                    //发送消息给用户
                    JSONObject data = new JSONObject();
                    Map<String, String> extParams = ImmutableMap.of("amount", presentRes.getMoney().toString());
                    data.put("sameValues", extParams);
                    this.sendMemberMessage(presentRes.getMemberId(), data, "memberPresentSuccess",
                            MessageTpl.MESSAGETYPE_USER);
                } catch (GlobalException e) {
                    LOGGER.error("更新提现记录状态或账户余额时出错,错误描述:{}", e.getMessage());
                    e.printStackTrace();
                    // 如果此处出错,账户余额未扣减,提现记录置为失败
                    this.callBack(businessNo);
                    ExceptionInfo exceptionInfo = e.getExceptionInfo();
                    // The caught exception's own code and default message become the result
                    // returned to the caller.
                    result = new ThirdPartyResultDTO(exceptionInfo.getCode(), exceptionInfo.getDefaultMessage());
                }
                return result;
            default:
                LOGGER.info("tradeType is mismatching -->{}", tradeType);
                throw new GlobalException(SystemExceptionEnum.ILLEGAL_PARAM);
        }
    }

    /**
     * Marks the withdrawal failed. Nothing is given back: the balance is debited only by a
     * successTrade that completes, and this runs when it did not.
     */
    private void callBack(String businessNo) {
        // 设置此条提现记录的状态为失败
        MemberPresent errorPresent = dao.findByBusinessNoAndHasDeleted(businessNo, false);
        // Only the status changes; the remark, trade number and finish time are left as they were.
        errorPresent.setStatus(MemberConstants.PRESENT_STATUS_FAIL);
        super.update(errorPresent);
    }

    /**
     * 发送会员消息
     *
     * @param toMemberId
     * @param data
     * @param msgCode
     * @param msgType
     */
    private void sendMemberMessage(Integer toMemberId, JSONObject data, String msgCode, Short msgType) {
        try {
            // The member is loaded for the phone and email that the MQ service receives with the
            // id. A GlobalException from the lookup or the send is logged and not rethrown, so the
            // caller's result stands.
            Member member = this.memService.findById(toMemberId);
            this.mqSendMessageService.sendMemberMsg(toMemberId, member.getPhone(), member.getEmail(), msgCode, msgType,
                    data);
        } catch (GlobalException e) {
            LOGGER.error("sendMemberMessage error. " + "toMemberId: {},data: {},msgCode: {},msgType: {}",
                    toMemberId, data, msgCode, msgType);
        }
    }

    private void sendPlatformMessage(JSONObject data, String msgCode, Short msgType, Integer fromMemberId) {
        try {
            // The message names the member as sender with MEMBER as the source type. As in
            // sendMemberMessage, a GlobalException is only logged.
            this.mqSendMessageService.sendPlatformMsg(fromMemberId, CommonMqConstants.MessageFromTypeEnum.MEMBER, null, null,
                    msgCode, msgType, data);
        } catch (GlobalException e) {
            LOGGER.error("sendPlatformMessage error. " + "fromMemberId: {},data: {},msgCode: {},msgType: {}",
                    fromMemberId, data, msgCode, msgType);
        }
    }

}
