/*
 * Manages member top-up records and their payment with Alipay, WeChat Pay or UnionPay.
 * generateTradeNo saves a pending record with a new business number. toRecharge turns a pending
 * record into a provider payment request and stores the pay type code actually used.
 * checkRechargeResult later queries the same provider by that stored code; on success,
 * successTrade credits the member's balance through MemberAccountService and marks the record
 * completed, and then an arrival message is queued. The class-level transaction rolls back on any
 * Exception, so a failed balance change also leaves the record's status untouched.
 */
package com.cyvotra.member.service.impl;

import com.alibaba.fastjson.JSONObject;
import com.google.common.collect.ImmutableMap;
import com.cyvotra.common.base.service.BaseServiceImpl;
import com.cyvotra.common.constants.WebConstants;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.common.exception.MemberExceptionEnum;
import com.cyvotra.common.exception.SystemExceptionEnum;
import com.cyvotra.common.exception.error.OrderErrorCodeEnum;
import com.cyvotra.common.exception.error.RPCErrorCodeEnum;
import com.cyvotra.common.util.PayUtil;
import com.cyvotra.common.util.SnowFlake;
import com.cyvotra.common.wechat.bean.response.pay.JsPayResult;
import com.cyvotra.common.wechat.bean.response.pay.OrderqueryResponse;
import com.cyvotra.common.wechat.bean.response.pay.UnifiedorderResponse;
import com.cyvotra.member.dao.MemberRechargeDao;
import com.cyvotra.member.domain.Member;
import com.cyvotra.member.domain.MemberRecharge;
import com.cyvotra.member.domain.dto.CalcuatorType;
import com.cyvotra.member.domain.dto.MemberAccountOperateDTO;
import com.cyvotra.member.domain.dto.MemberConstants;
import com.cyvotra.member.service.MemberAccountService;
import com.cyvotra.member.service.MemberRechargeService;
import com.cyvotra.member.service.MemberService;
import com.cyvotra.mq.MqSendMessageService;
import com.cyvotra.order.domain.Order;
import com.cyvotra.pay.domain.AliPayQuery;
import com.cyvotra.pay.domain.BaseResponse;
import com.cyvotra.pay.domain.dto.AlipayDto;
import com.cyvotra.pay.domain.dto.PayDto;
import com.cyvotra.pay.domain.dto.ThirdPartyResultDTO;
import com.cyvotra.pay.domain.dto.TradePaymentDTO;
import com.cyvotra.pay.domain.dto.WechatOrderqueryDto;
import com.cyvotra.pay.domain.dto.WechatUnifiedorderDto;
import com.cyvotra.pay.service.AliPayService;
import com.cyvotra.pay.service.UnionPayService;
import com.cyvotra.pay.service.WechatPayService;
import com.cyvotra.system.domain.MessageTpl;

import java.math.BigDecimal;
import java.text.Normalizer;
import java.text.SimpleDateFormat;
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

/**
 * 会员充值实现类
 *
 */
@Service
@Transactional(rollbackFor = Exception.class)
public class MemberRechargeServiceImpl extends BaseServiceImpl<MemberRecharge, MemberRechargeDao, Integer>
        implements MemberRechargeService {

    private static final Logger LOGGER = LoggerFactory.getLogger(MemberRechargeServiceImpl.class);
    @Autowired
    private MemberService memService;
    @Autowired
    private AliPayService aliPayService;
    @Autowired
    private UnionPayService unionPayService;
    @Autowired
    private WechatPayService weChatPayService;
    @Autowired
    private MemberAccountService memAccountService;
    @Autowired
    private MqSendMessageService mqSendMessageService;

    /**
     * memberId fills the first filter slot of the DAO query and username the second; each overload
     * passes null for the one it does not use, along with a fixed false flag.
     */
    @Override
    public Page<MemberRecharge> getPage(Integer memberId, Integer status, Integer payTypeCode, String businessNo, Pageable pageable) throws GlobalException {
        return dao.getPage(memberId, null, status, payTypeCode, businessNo, false, pageable);
    }

    @Override
    public Page<MemberRecharge> getPage(String username, Integer status, Integer payTypeCode, Pageable pageable) throws GlobalException {
        return dao.getPage(null, username, status, payTypeCode, null, false, pageable);
    }

    /**
     * Delegates to the first overload with null status and null pay type, so those two filters are
     * left open.
     */
    @Override
    public Page<MemberRecharge> getPage(Integer memberId, String businessNo, Pageable pageable) throws GlobalException {
        return getPage(memberId, null, null, businessNo, pageable);
    }

    /**
     * Builds a pending record whose business number is the next id from a SnowFlake generator
     * created with argument 1, then saves it. BigDecimal.valueOf goes through Double.toString, so
     * an amount of 10.1 is stored as 10.1 rather than its binary expansion. The remark comes from
     * the RECHARGE scene's text for the amount.
     */
    @Override
    public MemberRecharge generateTradeNo(Integer memId, String memName, Double amount) throws GlobalException {
        SnowFlake snowF = new SnowFlake(1);
        // 交易号
        MemberRecharge recharge = new MemberRecharge(String.valueOf(snowF.nextId()),
                BigDecimal.valueOf(amount),
                MemberConstants.TRADE_STATUS_TO_BE_TRADE,
                MemberAccountOperateDTO.MemberAccountScene.RECHARGE.remark(amount),
                memName,
                memId);
        return super.save(recharge);
    }

    /**
     * Only a record still in TRADE_STATUS_TO_BE_TRADE gets a payment request. The switch picks the
     * provider by pay type (1 Alipay, 2 WeChat, 3 UnionPay) and then the channel by pay source.
     * The pay type written back at the end is what checkRechargeResult later uses to choose its
     * query.
     */
    @Override
    public ThirdPartyResultDTO toRecharge(PayDto bean) throws Exception {
        // 查询充值纪录，判断是否已处理
        MemberRecharge rechargeRes = findByBusinessNo(bean.getOrderNo());
        // A missing record and a record no longer pending both return the same
        // BUSINESS_ALREADY_EXIST_PROCESSED code, so a repeated call does not start a second
        // payment.
        if (rechargeRes == null || !MemberConstants.TRADE_STATUS_TO_BE_TRADE.equals(rechargeRes.getStatus())) {
            return new ThirdPartyResultDTO(RPCErrorCodeEnum.BUSINESS_ALREADY_EXIST_PROCESSED.getCode(), RPCErrorCodeEnum.BUSINESS_ALREADY_EXIST_PROCESSED.getDefaultMessage());
        }
        ThirdPartyResultDTO result = null;
        // 充值单号
        String businessNo = bean.getOrderNo();
        // 充值方式
        Integer tradeType = bean.getPayType();
        // 业务场景
        String payScene = bean.getPayScene();
        // 查询充值信息
        MemberRecharge rechargeInfo = findByBusinessNo(businessNo);
        if (rechargeInfo == null) {
            return new ThirdPartyResultDTO(OrderErrorCodeEnum.ORDER_NOT_FIND.getCode(), OrderErrorCodeEnum.ORDER_NOT_FIND.getDefaultMessage());
        }
        String str = null;
        Short paySource = bean.getPaySource();
        switch (tradeType) {
            // 支付宝
            case 1:
                // str first holds the "type=<payScene>" passback text for the Alipay request, then
                // is replaced by the string the Alipay service returns.
                str = String.format("type=%s", payScene);
                // 如果是PC支付
                if (paySource.equals(Order.ORDERSOURCE_PC)) {
                    str = aliPayService.payPc(new AlipayDto(businessNo, rechargeInfo.getMoney(), rechargeInfo.getRemark(), str));
                } else if (paySource.equals(Order.ORDERSOURCE_MOBILE)) {
                    str = aliPayService.payWap(new AlipayDto(businessNo, rechargeInfo.getMoney(), rechargeInfo.getRemark(), str));
                }
                result = new ThirdPartyResultDTO(str);
                break;
            // 微信支付
            case 2:
                // PC checkout uses the NATIVE trade type and returns code_url. A
                // websocketSessionId is copied into the passback JSON when bizContent is present;
                // bizContent must then parse as a JSON object.
                if (paySource.equals(Order.ORDERSOURCE_PC)) {
                    JSONObject weChatParam = new JSONObject();
                    weChatParam.put("type", payScene);
                    if (StringUtils.isNotBlank(bean.getBizContent())) {
                        JSONObject json = JSONObject.parseObject(bean.getBizContent());
                        weChatParam.put("websocketSessionId", json.get("websocketSessionId"));
                    }
                    // The record's money is converted with PayUtil.changeY2F before it is sent as
                    // the WeChat amount, and the record's remark serves as the order description.
                    str = weChatPayService.unifiedordr(new WechatUnifiedorderDto(rechargeInfo.getRemark(),
                            weChatParam.toJSONString(), businessNo,
                            PayUtil.changeY2F(rechargeInfo.getMoney()),
                            "NATIVE")).getCode_url();
                    result = new ThirdPartyResultDTO(str);
                } else if (paySource.equals(Order.ORDERSOURCE_MOBILE)) {
                    JSONObject weChatParam = new JSONObject();
                    weChatParam.put("type", payScene);
                    UnifiedorderResponse weChatResponse = weChatPayService.unifiedordr(new WechatUnifiedorderDto(rechargeInfo.getRemark(),
                            weChatParam.toJSONString(), businessNo,
                            PayUtil.changeY2F(rechargeInfo.getMoney()),
                            "MWEB"));
                    result = new ThirdPartyResultDTO(weChatResponse.getMweb_url());
                } else if (paySource.equals(Order.ORDERSOURCE_WECHAT)) {
                    JSONObject weChatParam = new JSONObject();
                    weChatParam.put("type", payScene);
                    UnifiedorderResponse weChatResponse = weChatPayService.unifiedordr(new WechatUnifiedorderDto(rechargeInfo.getRemark(),
                            weChatParam.toJSONString(), businessNo,
                            PayUtil.changeY2F(rechargeInfo.getMoney()),
                            "JSAPI"));
                    JsPayResult jsPayResult = weChatPayService.jsPayResult(weChatResponse);
                    result = new ThirdPartyResultDTO(jsPayResult);
                } else if (paySource.equals(Order.ORDERSOURCE_WECHAT_SMALL)) {
                    JSONObject weChatParam = new JSONObject();
                    weChatParam.put("type", payScene);
                    // On a fastjson JSONObject, toString gives the same JSON text as toJSONString.
                    UnifiedorderResponse weChatResponse = weChatPayService.unifiedordr(new WechatUnifiedorderDto(rechargeInfo.getRemark(),
                            weChatParam.toString(), businessNo,
                            PayUtil.changeY2F(rechargeInfo.getMoney()),
                            "MINIPROGRAM"));
                    JsPayResult jsPayResult = weChatPayService.jsPayResult(weChatResponse);
                    result = new ThirdPartyResultDTO(jsPayResult);
                    // 小程序支付
                    tradeType = 5;
                }
                break;
            // 银联
            case 3:
                // A new SimpleDateFormat is made on each call because the class is not
                // thread-safe. It gives a 14-digit order time: the recharge's creation time, which
                // the queries send again as the original transaction time.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
                str = sdf.format(rechargeInfo.getCreateTime()).toString();
                JSONObject unionParam = new JSONObject();
                unionParam.put("type", payScene);
                // longValue drops any fractional part of the converted amount before it is wrapped
                // in a BigDecimal. The formatted creation time goes along as the order time.
                result = unionPayService.unionpayToPay(new TradePaymentDTO(bean.getSubject(), BigDecimal.valueOf(PayUtil.changeY2F(rechargeInfo.getMoney()).longValue()), str, businessNo, unionParam.toJSONString()));
                break;
            default:
                // An unknown pay type throws ILLEGAL_PARAM, which rolls back the transaction, so
                // no pay type is saved.
                LOGGER.info(Normalizer.normalize(String.format("operate is mismatching -->%s", tradeType), Normalizer.Form.NFKD));
                throw new GlobalException(SystemExceptionEnum.ILLEGAL_PARAM);
        }
        // Persists the pay type used, for example 5 for a mini program, so the later result query
        // knows which provider to ask.
        rechargeInfo.setPayTypeCode(tradeType);
        rechargeInfo = super.update(rechargeInfo);
        return result;
    }

    /**
     * 改变充值单信息
     */
    @Override
    public MemberRecharge successTrade(String businessNo, String queryId, Integer tradeWay) throws GlobalException {
        // Returns null without changing anything for an unknown business number, or for a record
        // already off-trade or completed. So calling this twice for the same number credits the
        // balance only once.
        MemberRecharge bean = findByBusinessNo(businessNo);
        if (bean == null) {
            LOGGER.error(Normalizer.normalize(String.format("无效订单编号: %s", businessNo), Normalizer.Form.NFKD));
            return null;
        }
        if (Objects.equals(MemberConstants.TRADE_STATUS_OFFTRADE, bean.getStatus())
                || Objects.equals(MemberConstants.RECHARGE_STATUS_COMPLETED, bean.getStatus())) {
            return null;
        }
        // The balance is credited before the status change. If changeBalance throws, the rollback
        // leaves the record pending and it can be retried.
        memAccountService.changeBalance(WebConstants.PayScene.memberRecharge, tradeWay, businessNo, queryId,
                CalcuatorType.CalcType.ADD, bean.getMoney(), bean.getMemberId());
        bean.setStatus(MemberConstants.RECHARGE_STATUS_COMPLETED);
        bean.setFinishTime(new Date());
        // tradeNo keeps the provider's transaction id: Alipay trade number, WeChat transaction_id
        // or UnionPay queryId.
        bean.setTradeNo(queryId);
        bean = super.update(bean);
        return bean;
    }

    @Override
    public MemberRecharge findByBusinessNo(String businessNo) throws GlobalException {
        // Records whose hasDeleted flag is set are not found, so every caller treats them as
        // missing.
        MemberRecharge recharge = dao.findByBusinessNoAndHasDeleted(businessNo, false);
        return recharge;
    }

    @Override
    public ThirdPartyResultDTO checkRechargeResult(Integer id) throws Exception {
        MemberRecharge bean = super.findById(id);
        // 支付方式
        Integer payTypeCode = bean.getPayTypeCode();
        // 业务单号
        String businessNo = bean.getBusinessNo();
        ThirdPartyResultDTO result = ThirdPartyResultDTO.SUCCESSFUL;
        String queryNo = null;
        // 判断第三方类型
        switch (payTypeCode == null ? 0 : payTypeCode) {
            /* 支付宝查询 */
            case 1:
                AliPayQuery aliQueryDto = new AliPayQuery(businessNo);
                BaseResponse aliTradequery = aliPayService.tradequery(aliQueryDto);
                // Only code "10000" is taken as success; any other code returns Alipay's code and
                // sub-message unchanged.
                if (Objects.equals("10000", aliTradequery.getCode())) {
                    queryNo = aliTradequery.getTradeNo();
                } else {
                    LOGGER.error("支付宝返回状态码: {}", aliTradequery.getSubCode());
                    result = new ThirdPartyResultDTO(aliTradequery.getCode(), aliTradequery.getSubMsg());
                }
                break;
            /* 微信支付查询 */
            case 2:
            case 5: // 小程序支付
                // Code 2 queries as "wechat" and 5 as "miniprogram", matching the code toRecharge
                // stored for mini-program payments.
                String tradeType = payTypeCode.intValue() == 2 ? "wechat" : "miniprogram";
                WechatOrderqueryDto weChatQueryDto = new WechatOrderqueryDto(businessNo, tradeType);
                OrderqueryResponse weChatOrderquery = weChatPayService.orderquery(weChatQueryDto);
                // Only trade_state SUCCESS completes the recharge; any other state returns
                // WeChat's err_code and description.
                if (Objects.equals(weChatOrderquery.getTrade_state(), "SUCCESS")) {
                    queryNo = weChatOrderquery.getTransaction_id();
                } else {
                    LOGGER.error("微信返回状态码: {}", weChatOrderquery.getErr_code());
                    result = new ThirdPartyResultDTO(weChatOrderquery.getErr_code(), weChatOrderquery.getErr_code_des());
                }
                break;
            /* 银联查询 */
            case 3:
                SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
                //原交易时间: 充值记录的创建时间
                String txnTime = sdf.format(bean.getCreateTime()).toString();
                TradePaymentDTO unionpayQueryDto = new TradePaymentDTO(txnTime, businessNo);
                ThirdPartyResultDTO unionTradeQuery = unionPayService.unionpayQuery(unionpayQueryDto);
                String unionTradeQueryCode = unionTradeQuery.getCode();
                if (!Objects.equals(unionTradeQueryCode, SystemExceptionEnum.SUCCESSFUL.getCode())) {
                    result = new ThirdPartyResultDTO(unionTradeQueryCode, unionTradeQuery.getMessage());
                    // Returns at once, so a failed UnionPay query never reaches the completion
                    // step below.
                    return result;
                }
                // On success, the UnionPay service's data is expected to be a Map holding the
                // queryId string.
                queryNo = (String) ((Map) unionTradeQuery.getData()).get("queryId");
                break;
            default:
                LOGGER.warn(Normalizer.normalize(String.format("operate is mismatching -->%s", payTypeCode), Normalizer.Form.NFKD));
                result = new ThirdPartyResultDTO(MemberExceptionEnum.MEMBER_TRADE_TYPE_ILLEGALLY.getCode(), MemberExceptionEnum.MEMBER_TRADE_TYPE_ILLEGALLY.getDefaultMessage());
        }
        if (Objects.equals(result.getCode(), SystemExceptionEnum.SUCCESSFUL.getCode())) {
            // 充值成功
            bean = successTrade(businessNo, queryNo, payTypeCode);
            if (bean != null) {
                JSONObject data = new JSONObject();
                // The amount placeholder is the BigDecimal's string form; for example, 10.50 stays
                // "10.50".
                Map<String, String> extParams = ImmutableMap.of("amount", bean.getMoney().toString());
                data.put("sameValues", extParams);
                sendMessage(bean.getMemberId(), data, "memberRechargeArrivalAccount", MessageTpl.MESSAGETYPE_USER);
            }
        }
        return result;
    }

    /**
     * 发送消息
     *
     * @param toMemberId 收消息人id
     * @param data       消息参数
     * @param msgCode    模板编号
     * @param msgType    消息类型
     */
    private void sendMessage(Integer toMemberId, JSONObject data, String msgCode, Short msgType) {
        // Only GlobalException is caught and logged here, so a failed message does not undo the
        // completed recharge. Other exceptions propagate and roll back the whole transaction.
        try {
            Member member = memService.findById(toMemberId);
            mqSendMessageService.sendMemberMsg(toMemberId, member.getPhone(), member.getEmail(), msgCode, msgType, data);
        } catch (GlobalException e) {
            LOGGER.error("sendMessage error. toMemberId: {},data: {},msgCode: {},msgType: {}", toMemberId, data, msgCode, msgType);
        }
    }
}
