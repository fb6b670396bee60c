/*
 * Records store balance recharges and carries each one from creation through payment to crediting
 * the store's balance. generateTradeNo saves a pending record. toRecharge starts an Alipay, WeChat
 * or UnionPay payment for it and stores the chosen pay type. selectResult later asks that same
 * provider for the outcome. When the provider reports success, successTrade adds the amount to the
 * store account and marks the record finished, and a template-based message is then sent through
 * the message queue. The business number links every step, and the stored pay type code decides
 * which provider selectResult queries.
 */
package com.cyvotra.store.service.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cyvotra.common.base.service.BaseServiceImpl;
import com.cyvotra.common.constants.WebConstants;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.common.exception.SystemExceptionEnum;
import com.cyvotra.common.exception.error.OrderErrorCodeEnum;
import com.cyvotra.common.exception.error.RPCErrorCodeEnum;
import com.cyvotra.common.response.ResponseInfo;
import com.cyvotra.common.util.PayUtil;
import com.cyvotra.common.util.SnowFlake;
import com.cyvotra.common.wechat.bean.response.pay.OrderqueryResponse;
import com.cyvotra.member.domain.dto.CalcuatorType;
import com.cyvotra.mq.MqSendMessageService;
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
import com.cyvotra.store.dao.StoreRechargeDao;
import com.cyvotra.store.domain.Store;
import com.cyvotra.store.domain.StoreRecharge;
import com.cyvotra.store.domain.StoreUser;
import com.cyvotra.store.service.StoreAccountService;
import com.cyvotra.store.service.StoreRechargeService;
import com.cyvotra.store.service.StoreUserService;
import com.cyvotra.system.domain.MessageTpl;
import com.cyvotra.system.service.MessageTplService;
import com.cyvotra.util.SystemContextUtils;

import java.math.BigDecimal;
import java.text.Normalizer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.TreeMap;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

/**
 * @Title: StoreRechargeServiceImpl
 * @Package com.cyvotra.store.service.impl
 */
@Service
@Transactional(rollbackFor = Exception.class)
public class StoreRechargeServiceImpl extends BaseServiceImpl<StoreRecharge, StoreRechargeDao, Integer> implements StoreRechargeService {

    private static final Logger logger = LoggerFactory.getLogger(StoreRechargeServiceImpl.class);

    @Autowired
    private WechatPayService weChatPayService;

    @Autowired
    private StoreAccountService storeAccountService;

    @Autowired
    private AliPayService aliPayService;

    @Autowired
    private WechatPayService wechatPayService;

    @Autowired
    private UnionPayService unionPayService;
    /**
     * This service's own bean, so selectResult calls successTrade through the Spring proxy and its
     * transactional settings apply, which a plain this-call would bypass.
     */
    @Autowired
    private StoreRechargeService storeRechargeService;
    @Autowired
    private StoreUserService storeUserService;
    @Autowired
    private MessageTplService messageTplService;
    @Autowired
    private MqSendMessageService mqSendMessageService;

    /**
     * Creates and saves a pending recharge whose business number is a new snowflake id; toRecharge
     * later refuses numbers it cannot find or whose status has moved past pending.
     */
    @Override
    public StoreRecharge generateTradeNo(Integer storeId, String storeName, Double amount) throws GlobalException {
        SnowFlake snowF = new SnowFlake(2);
        // The remark embeds the amount via %s, so 50.0 gives a remark ending in "充值金额:50.0"; the
        // same remark is sent to Alipay and WeChat as the order description.
        StoreRecharge recharge = new StoreRecharge(String.valueOf(snowF.nextId()), BigDecimal.valueOf(amount), StoreRecharge.TRADE_STATUS_TOTRADE, String.format(
                "店铺余额充值,充值金额:%s", amount), storeName, storeId);
        return (StoreRecharge) super.save(recharge);
    }


    /**
     * Starts payment for a pending recharge by building a provider request from payType and
     * returning the provider's payment data in the response. It saves the pay type on the record
     * so that selectResult can query the right provider later. The status stays pending here; only
     * successTrade finishes it.
     */
    @Override
    public ResponseInfo toRecharge(PayDto bean) throws Exception {
        //获取订单是否存在
        StoreRecharge rechargeRes = findByBusinessNo(bean.getOrderNo());
        // A missing record gets an order-not-found response and an already processed one a
        // separate error, both before any provider is called.
        if (rechargeRes == null) {
            return new ResponseInfo(OrderErrorCodeEnum.ORDER_NOT_FIND.getCode(), OrderErrorCodeEnum.ORDER_NOT_FIND.getDefaultMessage());
        } else if (!StoreRecharge.TRADE_STATUS_TOTRADE.equals(rechargeRes.getStatus())) {
            return new ResponseInfo(RPCErrorCodeEnum.BUSINESS_ALREADY_EXIST_PROCESSED.getCode(), RPCErrorCodeEnum.BUSINESS_ALREADY_EXIST_PROCESSED.getDefaultMessage());
        }
        // Needs a thread bound to an HTTP request, since the store is read from that request's
        // context.
        HttpServletRequest request = ((ServletRequestAttributes) RequestContextHolder.getRequestAttributes()).getRequest();
        //获取参数信息
        Store store = SystemContextUtils.getStore(request);
        String bizContent = bean.getBizContent();
        // bizContent must carry websocketSessionId; every branch passes it to the provider
        // together with payScene and the store id.
        JSONObject json = JSON.parseObject(bizContent);
        ResponseInfo result = new ResponseInfo();
        String businessNo = bean.getOrderNo();
        Integer tradeType = bean.getPayType();
        String payScene = bean.getPayScene();
        String payData = null;
        switch (tradeType) {
            case 1:
                //返回支付宝信息支付信息
                StringBuilder builder = new StringBuilder();
                // With payScene "storeRecharge", store id 7 and session id "s1", the passback
                // string is "type=storeRecharge&storeId=7&websocketSessionId=s1".
                builder.append("type=").append(payScene).append("&").append("storeId=").
                        append(store.getId()).append("&");
                builder.append("websocketSessionId=").append(json.getString("websocketSessionId"));
                payData = aliPayService.payPc(new AlipayDto(businessNo, rechargeRes.getMoney(), rechargeRes.getRemark(), builder.toString()));
                result.setData(payData);
                rechargeRes.setPayTypeCode(tradeType.toString());
                break;

            case 2:
                //微信支付
                JSONObject weChatParam = new JSONObject();
                weChatParam.put("websocketSessionId", json.getString("websocketSessionId"));
                weChatParam.put("type", payScene);
                weChatParam.put("storeId", store.getId());
                // NATIVE mode returns a code_url, which becomes the response data; the record's
                // money goes through PayUtil.changeY2F before being sent as the total.
                payData = weChatPayService.unifiedordr(new WechatUnifiedorderDto(rechargeRes.getRemark(),
                        weChatParam.toJSONString(), businessNo, PayUtil.changeY2F(rechargeRes.getMoney()), "NATIVE")).getCode_url();
                result.setData(payData);
                rechargeRes.setPayTypeCode(tradeType.toString());
                break;
            case 3:
                //银联支付: the recharge's creation time, which the query sends again as the original transaction time
                SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
                String now = sdf.format(rechargeRes.getCreateTime()).toString();
                JSONObject unionParam = new JSONObject();
                unionParam.put("type", payScene);
                unionParam.put("storeId", store.getId());
                unionParam.put("websocketSessionId", json.getString("websocketSessionId"));
                // The amount goes through PayUtil.changeY2F and is wrapped in a BigDecimal; the
                // text of the response message becomes the payment data.
                payData = unionPayService.unionpayToPay(new TradePaymentDTO(bean.getSubject(), BigDecimal.valueOf(PayUtil.changeY2F(rechargeRes.getMoney())), now, businessNo, unionParam.
                        toJSONString())).getMessage().toString();
                result.setData(payData);
                rechargeRes.setPayTypeCode(tradeType.toString());
                break;
            // A payType other than 1, 2 or 3 throws before the record is updated, so no pay type
            // code is stored.
            default:
                logger.info("operate is mismatching -->{}", tradeType);
                throw new GlobalException(SystemExceptionEnum.ILLEGAL_PARAM);
        }
        // Persists the pay type code; without it selectResult returns an empty response and
        // queries no provider.
        super.update(rechargeRes);
        return result;
    }

    /**
     * Completes a recharge after a provider confirms payment. It first credits the record's money
     * to the store account, then marks the record finished with the finish time, pay type,
     * provider trade number and remark. It returns null without changes when the business number
     * is unknown or the record is already finished, so a repeated confirmation does not credit the
     * balance twice.
     */
    @Override
    public StoreRecharge successTrade(String businessNo, String tradeNo, String payTypeCode) throws GlobalException {
        //获取订单信息
        StoreRecharge bean = findByBusinessNo(businessNo);
        if (bean == null) {
            logger.error(java.text.Normalizer.normalize(String.format("订单号不存在: %s", businessNo), Normalizer.Form.NFKD));
            return null;
        }
        //判断订单状态
        if (StoreRecharge.TRADE_STATUS_OFFTRADE.equals(bean.getStatus())) {
            return null;
        }
        //商户账号余额增加
        storeAccountService.changeBalance(WebConstants.PayScene.storeRecharge, businessNo,
                tradeNo, CalcuatorType.CalcType.ADD, bean.getMoney(), bean.getStoreId());
        //订单已完成
        bean.setStatus(StoreRecharge.TRADE_STATUS_OFFTRADE);
        bean.setFinishTime(new Date());
        bean.setPayTypeCode(payTypeCode);
        bean.setTradeNo(tradeNo);
        bean.setRemark("充值成功");
        bean = (StoreRecharge) super.update(bean);
        return bean;
    }

    /**
     * Matches only records not flagged as deleted, and returns null when none matches.
     */
    @Override
    public StoreRecharge findByBusinessNo(String businessNo) throws GlobalException {
        return dao.findByBusinessNoAndHasDeleted(businessNo, false);
    }


    /**
     * @Title: selectResult
     */
    @Override
    public ResponseInfo selectResult(String businessNo) throws Exception {
        //根据支付请求号查询 店铺充值记录
        StoreRecharge storeRecharge = findByBusinessNo(businessNo);
        // Nothing is queried when the record is missing, has no pay type code yet or is already
        // finished; each of these cases returns an empty success response.
        Boolean flag = storeRecharge == null || !StringUtils.isNoneEmpty(storeRecharge.getPayTypeCode()) ||
                StoreRecharge.TRADE_STATUS_OFFTRADE.equals(storeRecharge.getStatus());
        if (flag) {
            return new ResponseInfo();
        }
        //判断支付方式
        Integer payType = Integer.parseInt(storeRecharge.getPayTypeCode());
        // The stored code is the payType string written by toRecharge, so 1 is Alipay, 2 WeChat
        // and 3 UnionPay; any other value falls through to an empty response.
        if (1 == payType) {
            //支付宝查询
            AliPayQuery query = new AliPayQuery();
            query.setOut_trade_no(businessNo);
            BaseResponse response = aliPayService.tradequery(query);
            // Only Alipay code 10000 counts as success; any other code is returned with the
            // provider's sub message, and the record stays pending.
            if (!response.getCode().equals("10000".toString())) {
                return new ResponseInfo(response.getCode(), response.getSubMsg(), false);
            }
            // The business and trade numbers come from the provider's response, and the message
            // uses the record as it was loaded before the update.
            storeRechargeService.successTrade(response.getOutTradeNo(), response.getTradeNo(), String.valueOf(1));
            send(storeRecharge);
        } else if (2 == payType) {
            //微信支付查询
            OrderqueryResponse response = wechatPayService.orderquery(new WechatOrderqueryDto(businessNo, "wechat"));
            // Only trade state SUCCESS completes the recharge; otherwise the provider's state
            // description is returned as a third-party call error.
            if (!response.getTrade_state().equals("SUCCESS")) {
                return new ResponseInfo(RPCErrorCodeEnum.THIRD_PARTY_CALL_ERROR.getCode(), response.getTrade_state_desc(), false);
            }
            storeRechargeService.successTrade(response.getOut_trade_no(), response.getTransaction_id(), String.valueOf(2));
            send(storeRecharge);
        } else if (3 == payType) {
            //银联支付查询
            //原交易时间: 充值记录的创建时间
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
            String now = sdf.format(storeRecharge.getCreateTime()).toString();
            ThirdPartyResultDTO dto = unionPayService.unionpayQuery(new TradePaymentDTO(now, businessNo));
            // The response data is read as a string map, and its orderId and queryId become the
            // business and trade numbers passed to successTrade.
            Map<String, String> params = (Map<String, String>) dto.getData();
            // Success is judged by the result code alone; params is cast before this check but
            // only read after it.
            if (!SystemExceptionEnum.SUCCESSFUL.getCode().equals(dto.getCode())) {
                return new ResponseInfo(RPCErrorCodeEnum.THIRD_PARTY_CALL_ERROR.getCode(), dto.getMessage(), false);
            }
            storeRechargeService.successTrade(params.get("orderId"), params.get("queryId"), String.valueOf(3));
            send(storeRecharge);
        }
        return new ResponseInfo();
    }

    /**
     * Notifies the store's own user, looked up by store id, passing the recharged amount as the
     * template value "amount".
     */
    private void send(StoreRecharge storeRecharge) throws Exception {
        StoreUser user = storeUserService.findSelfUser(storeRecharge.getStoreId());
        String msgCode = "storeRechargeSuccess";
        Short msgType = MessageTpl.MESSAGETYPE_STORE;
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("amount", storeRecharge.getMoney().toString());
        sendMessageToStore(storeRecharge.getStoreId(), user.getMobile(), user.getEmail(), msgCode, msgType, treeMap);
    }

    /**
     * Sends a templated store message through the queue. A missing template is logged and skipped,
     * and a send failure is logged and swallowed, so neither one rolls back the recharge that was
     * just credited.
     */
    private void sendMessageToStore(Integer toStoreId, String toPhone, String toEmail, String msgCode, Short msgType, TreeMap<String, String> treeMap) {
        MessageTpl tpl = messageTplService.findByMesCodeAndMesType(msgCode, msgType, false);
        if (tpl == null) {
            logger.error("发送消息失败,未配置模板");
            return;
        }
        JSONObject data = new JSONObject();
        // The values are wrapped under the key "sameValues"; the TreeMap keeps them in key order.
        data.put("sameValues", treeMap);
        try {
            mqSendMessageService.sendStoreMsg(toStoreId, toPhone, toEmail, msgCode, msgType, data);
        } catch (Exception e) {
            logger.error("发送消息失败，报错信息 : {}", e.getMessage());
        }
    }
}
