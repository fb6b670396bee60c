/*
 * Builds, signs and sends WeChat Pay requests (unified order, refund, order query, refund query),
 * builds the signed parameters a client needs to start payment, and handles the payment result
 * callback. Every call first looks up a Pay configuration through PayService by type code:
 * "wechat", "miniprogram" or the DTO's dealType. That record supplies the app id, merchant account
 * and secret key used to sign. The request builders follow one order: set defaults, copy the DTO's
 * fields over them, compute the signature, and for most calls verify it again before
 * WechatPayApiService sends it. notify reads the JSON attach carried with a payment, uses its type
 * to pick which business service records the payment, and then pushes "success" over a WebSocket
 * session.
 */
package com.cyvotra.pay.service.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cyvotra.common.base.websocket.WebSocketServer;
import com.cyvotra.common.constants.WebConstants;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.common.exception.WeChatExceptionInfo;
import com.cyvotra.common.exception.error.RPCErrorCodeEnum;
import com.cyvotra.common.exception.error.UserErrorCodeEnum;
import com.cyvotra.common.util.MyBeanUtils;
import com.cyvotra.common.util.MyDateUtils;
import com.cyvotra.common.util.PayUtil;
import com.cyvotra.common.util.WxPayConstants;
import com.cyvotra.common.util.WxPayUtil;
import com.cyvotra.common.web.util.RequestUtils;
import com.cyvotra.common.wechat.api.applet.GetOpenIdApiService;
import com.cyvotra.common.wechat.api.mp.WechatOauthApiService;
import com.cyvotra.common.wechat.api.pay.WechatPayApiService;
import com.cyvotra.common.wechat.bean.request.applet.GetAppletOpenIdRequest;
import com.cyvotra.common.wechat.bean.request.mp.oauth2.GetOpenIdRequest;
import com.cyvotra.common.wechat.bean.request.pay.OrderqueryRequest;
import com.cyvotra.common.wechat.bean.request.pay.RefundRequest;
import com.cyvotra.common.wechat.bean.request.pay.RefundqueryRequest;
import com.cyvotra.common.wechat.bean.request.pay.UnifiedorderRequest;
import com.cyvotra.common.wechat.bean.response.pay.AppPayResult;
import com.cyvotra.common.wechat.bean.response.pay.JsPayResult;
import com.cyvotra.common.wechat.bean.response.pay.OrderqueryResponse;
import com.cyvotra.common.wechat.bean.response.pay.PayResultInformResponse;
import com.cyvotra.common.wechat.bean.response.pay.RefundResponse;
import com.cyvotra.common.wechat.bean.response.pay.RefundqueryResponse;
import com.cyvotra.common.wechat.bean.response.pay.UnifiedorderResponse;
import com.cyvotra.common.wechat.util.serialize.SerializeUtil;
import com.cyvotra.member.domain.MemberThird;
import com.cyvotra.member.service.MemberRechargeService;
import com.cyvotra.member.service.MemberThirdService;
import com.cyvotra.order.service.OrderService;
import com.cyvotra.pay.domain.dto.WechatOrderqueryDto;
import com.cyvotra.pay.domain.dto.WechatRefundDto;
import com.cyvotra.pay.domain.dto.WechatRefundqueryDto;
import com.cyvotra.pay.domain.dto.WechatUnifiedorderDto;
import com.cyvotra.pay.service.WechatPayService;
import com.cyvotra.promote.domain.PromoteServiceOrder;
import com.cyvotra.promote.service.PromoteServiceOrderService;
import com.cyvotra.promote.service.PromoteSignService;
import com.cyvotra.store.domain.Store;
import com.cyvotra.store.domain.StoreConsumeRecord;
import com.cyvotra.store.service.StoreBondDetailService;
import com.cyvotra.store.service.StoreRechargeService;
import com.cyvotra.store.service.StoreService;
import com.cyvotra.system.domain.GlobalConfigAttr;
import com.cyvotra.system.domain.Pay;
import com.cyvotra.system.service.GlobalConfigService;
import com.cyvotra.system.service.PayService;
import com.cyvotra.util.SystemContextUtils;

import java.io.IOException;
import java.util.Date;

import javax.servlet.http.HttpServletRequest;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

/**
 * Every method runs in a transaction that rolls back on any exception, checked ones included.
 */
@Service
@Transactional(rollbackFor = Exception.class)
public class WechatPayServiceImpl implements WechatPayService {

	private static final Logger logger = LoggerFactory.getLogger(WechatPayServiceImpl.class);
	@Autowired
	private WechatOauthApiService oauthApiServie;
	/**
	 * Keeps the per-channel credentials. The type code passed to it decides which app id, merchant
	 * account and signing key a request uses, so the same order signed under the wrong code fails
	 * the signature check.
	 */
	@Autowired
	private PayService payService;
	@Autowired
	private WechatPayApiService wPayApiService;
	@Autowired
	private StoreService storeService;
	@Autowired
	private MemberRechargeService memRechargeService;
	@Autowired
	private PromoteServiceOrderService promoteServiceOrderService;
	@Autowired
	private GetOpenIdApiService gApiService;
	@Autowired
	private PromoteSignService promoteSignService;
	@Autowired
	private OrderService orderService;
	@Autowired
	private StoreBondDetailService storeBondDetailService;
	@Autowired
	private StoreRechargeService storeRechargeService;
	@Autowired
	private MemberThirdService mThirdService;
    @Autowired
    private GlobalConfigService globalConfigService;

	@Override
	public String getWechatOpenId(String code) throws GlobalException {
		Pay pay = payService.getPayTypeCode("wechat");
		if(pay==null){
			throw new GlobalException(new WeChatExceptionInfo(RPCErrorCodeEnum.UNCONFIG_PAYMENT_PLUGIN.getCode(),
					RPCErrorCodeEnum.UNCONFIG_PAYMENT_PLUGIN.getDefaultMessage()));
		}
		GetOpenIdRequest request = new GetOpenIdRequest();
		request.setAppid(pay.getAppId());
		request.setSecret(pay.getAppSecret());
		request.setCode(code);
		return oauthApiServie.getOpenId(request).getOpenid();
	}

	@Override
	public String getAppletOpenId(String code) throws GlobalException {
		Pay pay = payService.getPayTypeCode("miniprogram");
		if(pay==null){
			throw new GlobalException(new WeChatExceptionInfo(RPCErrorCodeEnum.UNCONFIG_PAYMENT_PLUGIN.getCode(),
					RPCErrorCodeEnum.UNCONFIG_PAYMENT_PLUGIN.getDefaultMessage()));
		}
		GetAppletOpenIdRequest request=new GetAppletOpenIdRequest();
		request.setAppid(pay.getAppId());
		request.setSecret(pay.getAppSecret());
		request.setJs_code(code);
		return gApiService.getOpenId(request).getOpenid();
	}

	@Override
	public JsPayResult jsPayResult(UnifiedorderResponse uResponse) throws Exception {
		Pay pay = payService.getPayTypeCode("wechat");
		if(pay==null){
			throw new GlobalException(new WeChatExceptionInfo(RPCErrorCodeEnum.UNCONFIG_PAYMENT_PLUGIN.getCode(),
					RPCErrorCodeEnum.UNCONFIG_PAYMENT_PLUGIN.getDefaultMessage()));
		}
		if (!pay.getAppId().equals(uResponse.getAppid())) {
			pay = payService.getPayTypeCode("miniprogram");
		}
        JsPayResult jsPayResult=new JsPayResult();
        // WeChat expects the timestamp in seconds. For example, 1700000000123 ms divided by 1000
        // becomes "1700000000".
        String timeStamp=String.valueOf(System.currentTimeMillis() / 1000);
        jsPayResult.setAppId(uResponse.getAppid());
        jsPayResult.setTimeStamp(timeStamp);
        jsPayResult.setNonceStr(uResponse.getNonce_str());
        // The client must receive the prepay id wrapped as "prepay_id=<id>". It is signed in this
        // same form.
        jsPayResult.setPackageStr("prepay_id="+uResponse.getPrepay_id());
		// The signature is computed over the fields already set. The paySign field is filled in
		// only afterwards, so it is not part of what is signed.
		String paySign=WxPayUtil.generateSignature(WxPayUtil.jsPayResult(jsPayResult), pay.getPaySecretKey(), WxPayConstants.SignType.MD5);
		jsPayResult.setPaySign(paySign);
		return jsPayResult;
	}

    @Override
    public AppPayResult appPayResult(UnifiedorderResponse uResponse) throws Exception {
        Pay pay = payService.getPayTypeCode("wechat");
        if(pay==null){
            throw new GlobalException(new WeChatExceptionInfo(RPCErrorCodeEnum.UNCONFIG_PAYMENT_PLUGIN.getCode(),
                    RPCErrorCodeEnum.UNCONFIG_PAYMENT_PLUGIN.getDefaultMessage()));
        }
        if (!pay.getAppId().equals(uResponse.getAppid())) {
            pay = payService.getPayTypeCode("miniprogram");
        }
        AppPayResult appPayResult=new AppPayResult();
        String timeStamp=String.valueOf(System.currentTimeMillis() / 1000);
        appPayResult.setAppId(uResponse.getAppid());
        appPayResult.setPartnerId(uResponse.getMch_id());
        appPayResult.setPrepayId(uResponse.getPrepay_id());
        appPayResult.setTimeStamp(timeStamp);
        appPayResult.setNonceStr(uResponse.getNonce_str());
        String paySign=WxPayUtil.generateSignature(WxPayUtil.appPayResult(appPayResult), pay.getPaySecretKey(), WxPayConstants.SignType.MD5);
        appPayResult.setPaySign(paySign);
        return appPayResult;
    }

	@Override
	public UnifiedorderResponse unifiedordr(WechatUnifiedorderDto wDto) throws Exception {
		HttpServletRequest request = ((ServletRequestAttributes) RequestContextHolder.getRequestAttributes()).getRequest();
		String url = RequestUtils.getServerUrl(request);
		UnifiedorderRequest unifiedorder = new UnifiedorderRequest();
		Pay pay = payService.getPayTypeCode("wechat");
		if(pay==null){
			throw new GlobalException(new WeChatExceptionInfo(RPCErrorCodeEnum.THE_PAYMENT_PLUGIN_ALLOCATION_ERROR.getCode(),
					RPCErrorCodeEnum.THE_PAYMENT_PLUGIN_ALLOCATION_ERROR.getDefaultMessage()));
		}
		// The expiry sent to WeChat is the current time moved by the configured orderCloseHour, so
		// an unpaid prepay order closes on the same schedule as the site's own order closing.
		GlobalConfigAttr configAttr=globalConfigService.get().getConfigAttr();
        Date time=new Date();
		time= MyDateUtils.getHourAfterTime(time,configAttr.getOrderCloseHour());
        String newTime=MyDateUtils.formatDate(time,"yyyyMMddHHmmssmmmm");
		// keep only the leading yyyyMMddHHmmss part
		unifiedorder.setTime_expire(newTime.substring(0,newTime.length()-4));
		unifiedorder.setAppid(pay.getAppId());
		unifiedorder.setTrade_type(wDto.getTrade_type());
		unifiedorder.setMch_id(pay.getPayAccount());
		unifiedorder.setNonce_str(WxPayUtil.generateNonceStr());
		Integer memberId = null;

		// JSAPI payment is tied to a member. The member must have a "wechat" binding for this
		// exact app id, and that binding must have an openid. Otherwise the call stops with the
		// binding error before anything is signed.
		if("JSAPI".equals(wDto.getTrade_type())){
            memberId=SystemContextUtils.getMember(request).getId();
            MemberThird memberThird=mThirdService.findByTypeCodeAndMemberAndAppId("wechat", memberId, pay.getAppId());
            if(memberThird==null){
                throw new GlobalException(new WeChatExceptionInfo(UserErrorCodeEnum.THIRDPARTY_INFO_UNSUCCESSFUL_BINDING.getCode(),
                        UserErrorCodeEnum.THIRDPARTY_INFO_UNSUCCESSFUL_BINDING.getDefaultMessage()));
            }
            if(memberThird.getOpenId()==null){
                throw new GlobalException(new WeChatExceptionInfo(UserErrorCodeEnum.THIRDPARTY_INFO_UNSUCCESSFUL_BINDING.getCode(),
                        UserErrorCodeEnum.THIRDPARTY_INFO_UNSUCCESSFUL_BINDING.getDefaultMessage()));
            }
            unifiedorder.setOpenid(memberThird.getOpenId());
		}
		// WeChat posts the payment result to this path on the same host that served the request.
		unifiedorder.setNotify_url(url + "/notify/wechatpay");
		unifiedorder.setSpbill_create_ip(RequestUtils.getRemoteAddr(request));
		// NATIVE orders replace the client address with the loopback address. JSAPI and the other
		// types keep the caller's remote address.
		if("NATIVE".equals(wDto.getTrade_type())){
			unifiedorder.setSpbill_create_ip("127.0.0.1");
		}
		// The copy runs after the defaults, so the DTO's own values are laid over them. The
		// MINIPROGRAM block below runs after the copy, so its appid, openid and trade type
		// override whatever the DTO held.
		MyBeanUtils.copyProperties(wDto, unifiedorder);
		// Mini-program orders go through the "miniprogram" configuration and are sent to WeChat as
		// JSAPI. Because pay is reassigned here, the signature below uses the mini-program key.
		// The member binding is looked up under that app id.
		if("MINIPROGRAM".equals(wDto.getTrade_type())){
			pay = payService.getPayTypeCode("miniprogram");
			if(pay==null){
				throw new GlobalException(new WeChatExceptionInfo(RPCErrorCodeEnum.THE_PAYMENT_PLUGIN_ALLOCATION_ERROR.getCode(),
						RPCErrorCodeEnum.THE_PAYMENT_PLUGIN_ALLOCATION_ERROR.getDefaultMessage()));
			}
            memberId=SystemContextUtils.getMember(request).getId();
            MemberThird memberThird=mThirdService.findByTypeCodeAndMemberAndAppId("wechat", memberId, pay.getAppId());
            if(memberThird==null){
                throw new GlobalException(new WeChatExceptionInfo(UserErrorCodeEnum.THIRDPARTY_INFO_UNSUCCESSFUL_BINDING.getCode(),
                        UserErrorCodeEnum.THIRDPARTY_INFO_UNSUCCESSFUL_BINDING.getDefaultMessage()));
            }
            if(memberThird.getOpenId()==null){
                throw new GlobalException(new WeChatExceptionInfo(UserErrorCodeEnum.THIRDPARTY_INFO_UNSUCCESSFUL_BINDING.getCode(),
                        UserErrorCodeEnum.THIRDPARTY_INFO_UNSUCCESSFUL_BINDING.getDefaultMessage()));
            }
            unifiedorder.setOpenid(memberThird.getOpenId());
            unifiedorder.setAppid(pay.getAppId());
            unifiedorder.setTrade_type("JSAPI");
		}
		// Signs the fields gathered so far. The sign field is set only after its value is
		// computed.
		String sign = WxPayUtil.generateSignature(WxPayUtil.unifiedorder(unifiedorder), pay.getPaySecretKey());
		unifiedorder.setSign(sign);
		UnifiedorderResponse uResponse = new UnifiedorderResponse();
		// The signed request is serialized to XML and checked again with the same key before it is
		// sent. A mismatch throws SIGN_ERROR and makes no remote call.
		if (WxPayUtil.isSignatureValid(SerializeUtil.beanToXml(unifiedorder), pay.getPaySecretKey())) {
            uResponse = wPayApiService.unifiedOrder(unifiedorder);
            return uResponse;
		} else {
            throw new GlobalException(new WeChatExceptionInfo(RPCErrorCodeEnum.SIGN_ERROR.getCode(),
                    RPCErrorCodeEnum.SIGN_ERROR.getDefaultMessage()));
		}
	}

	@Override
	public RefundResponse refund(WechatRefundDto wDto) throws Exception {
		HttpServletRequest request = RequestUtils.getHttpServletRequest();
		Pay pay = payService.getPayTypeCode(wDto.getDealType());
		if(pay==null){
			throw new GlobalException(new WeChatExceptionInfo(RPCErrorCodeEnum.UNCONFIG_PAYMENT_PLUGIN.getCode(),
					RPCErrorCodeEnum.UNCONFIG_PAYMENT_PLUGIN.getDefaultMessage()));
		}
		// Outside a web request (a deadline job) the notice goes to the site kept in the settings.
		String url = request != null ? RequestUtils.getServerUrl(request) : "http://" + globalConfigService.get().getSiteDomain();
		RefundRequest refundRequest = new RefundRequest();
		refundRequest.setAppid(pay.getAppId());
		refundRequest.setMch_id(pay.getPayAccount());
		refundRequest.setNonce_str(WxPayUtil.generateNonceStr());
		// Refunds are always drawn from unsettled funds. The DTO copy that follows can still set
		// this field if it carries one.
		refundRequest.setRefund_account("REFUND_SOURCE_UNSETTLED_FUNDS");
		refundRequest.setNotify_url(url+"/notify/refundInform");
		MyBeanUtils.copyProperties(wDto, refundRequest);
		String sign = WxPayUtil.generateSignature(WxPayUtil.refund(refundRequest),pay.getPaySecretKey());
		refundRequest.setSign(sign);
		RefundResponse refundResponse = new RefundResponse();
		if (WxPayUtil.isSignatureValid(SerializeUtil.beanToXml(refundRequest), pay.getPaySecretKey())) {
			// The merchant account is passed as a second argument alongside the signed request.
			refundResponse=wPayApiService.refund(refundRequest,pay.getPayAccount());
			return refundResponse;
		} else {
			throw new GlobalException(new WeChatExceptionInfo(RPCErrorCodeEnum.SIGN_ERROR.getCode(),
					RPCErrorCodeEnum.SIGN_ERROR.getDefaultMessage()));
		}
	}

	@Override
	public OrderqueryResponse orderquery(WechatOrderqueryDto wDto) throws Exception {
		Pay pay = payService.getPayTypeCode("wechat");
		// Callers send "MINIPROGRAM" (orders) or "miniprogram" (recharges), so the case is ignored.
		// The null check below covers whichever configuration ended up selected.
		if("miniprogram".equalsIgnoreCase(wDto.getTrade_type())){
			pay = payService.getPayTypeCode("miniprogram");
		}
		if(pay==null){
			throw new GlobalException(new WeChatExceptionInfo(RPCErrorCodeEnum.UNCONFIG_PAYMENT_PLUGIN.getCode(),
					RPCErrorCodeEnum.UNCONFIG_PAYMENT_PLUGIN.getDefaultMessage()));
		}
		OrderqueryRequest orderqueryRequest = new OrderqueryRequest();
		orderqueryRequest.setAppid(pay.getAppId());
		orderqueryRequest.setMch_id(pay.getPayAccount());
		orderqueryRequest.setNonce_str(WxPayUtil.generateNonceStr());
		MyBeanUtils.copyProperties(wDto, orderqueryRequest);
		String sign = WxPayUtil.generateSignature(WxPayUtil.orderQuery(orderqueryRequest),pay.getPaySecretKey());
		orderqueryRequest.setSign(sign);
		return wPayApiService.orderquery(orderqueryRequest);
	}

	@Override
	public RefundqueryResponse refundquery(WechatRefundqueryDto wDto) throws Exception {
		RefundqueryRequest refundqueryRequest = new RefundqueryRequest();
		Pay pay = payService.getPayTypeCode(wDto.getDealType());
		if(pay==null){
			throw new GlobalException(new WeChatExceptionInfo(RPCErrorCodeEnum.UNCONFIG_PAYMENT_PLUGIN.getCode(),
					RPCErrorCodeEnum.UNCONFIG_PAYMENT_PLUGIN.getDefaultMessage()));
		}
		refundqueryRequest.setAppid(pay.getAppId());
		refundqueryRequest.setMch_id(pay.getPayAccount());
		refundqueryRequest.setNonce_str(WxPayUtil.generateNonceStr());
		// The offset defaults to 0, the first page of refund records. A DTO that carries an offset
		// replaces it during the copy.
		refundqueryRequest.setOffset(0);
		MyBeanUtils.copyProperties(wDto, refundqueryRequest);
		String sign=WxPayUtil.generateSignature(WxPayUtil.refundquery(refundqueryRequest),pay.getPaySecretKey());
		refundqueryRequest.setSign(sign);
		RefundqueryResponse refundqueryResponse = new RefundqueryResponse();
		if (WxPayUtil.isSignatureValid(SerializeUtil.beanToXml(refundqueryRequest), pay.getPaySecretKey())) {
			refundqueryResponse = wPayApiService.refundquery(refundqueryRequest);
			return refundqueryResponse;
		} else {
			throw new GlobalException(new WeChatExceptionInfo(RPCErrorCodeEnum.SIGN_ERROR.getCode(),
					RPCErrorCodeEnum.SIGN_ERROR.getDefaultMessage()));
		}
	}

	@Override
	public boolean notify(PayResultInformResponse notify) throws Exception {
		// The attach must be a JSON object string. It is parsed and logged at once, so a missing
		// attach fails before any branch runs.
		String attach = notify.getAttach();
		String outTradeNo = notify.getOut_trade_no();
		String tradeNo = notify.getTransaction_id();
		// 微信是fen 转换为yuan
		Integer amount = notify.getTotal_fee();
		String account = notify.getOpenid();
		JSONObject object = JSON.parseObject(attach);
		logger.info("notify attach：{}", object.toString());
		// The type field names the payment scene and chooses exactly one branch. Each branch hands
		// the out_trade_no and transaction_id to the matching service and passes 2 as the payment
		// method code.
		String type = object.getString("type");
		if (WebConstants.PayScene.storeRegister.toString().equals(type)) {
			Integer storeId = object.getInteger("storeId");
			storeService.storePay(storeId, 2, outTradeNo, tradeNo);
		} else if (WebConstants.PayScene.memberRecharge.toString().equals(type)) {
			String websocketSessionId = object.getString("websocketSessionId");
			// The recharge is recorded first and the browser is told afterwards. A failed socket
			// push is only logged, so the transaction is not rolled back because of it.
			memRechargeService.successTrade(notify.getOut_trade_no(),notify.getTransaction_id(), 2);
			try {
				WebSocketServer.sendInfo("success", websocketSessionId);
			} catch (IOException e) {
				logger.error("发送socket消息失败!");
			}
		} else if (WebConstants.PayScene.storePromote.toString().equals(type)) {
			String websocketSessionId = object.getString("websocketSessionId");
			Integer storeId = object.getInteger("storeId");
			// A promotion service order is settled, and a consumption record is then written for
			// the store named in the attach. A missing store makes store.getStoreName() fail,
			// which rolls back the whole transaction, including afterUserPay.
			promoteServiceOrderService.afterUserPay(outTradeNo, PromoteServiceOrder.ORDER_MODE_WECHATPAY,
					account, tradeNo);
			Store store = storeService.findById(storeId);
			storeService.saveConsume(StoreConsumeRecord.CONSUMETYPE_SYSTEM_SERVER, outTradeNo, tradeNo,
					storeId, store.getStoreName(), store.getStoreUsername(), 2, PayUtil.changeF2Y(amount.longValue()));
			try {
				WebSocketServer.sendInfo("success", websocketSessionId);
			} catch (IOException e) {
				logger.error("发送socket消息失败!");
			}
		} else if (WebConstants.PayScene.storeApply.toString().equals(type)) {
			String websocketSessionId = object.getString("websocketSessionId");
			Integer storeId = object.getInteger("storeId");
			// A sign-up payment passes the raw total_fee as a float straight to afterUserPay. Only
			// the consumption record below goes through the fen-to-yuan conversion.
			promoteSignService.afterUserPay(outTradeNo,(short) 2,account,
					amount.floatValue(), tradeNo);
			Store store = storeService.findById(storeId);
			storeService.saveConsume(StoreConsumeRecord.CONSUMETYPE_SYSTEM_EVENT, outTradeNo, tradeNo,
					storeId, store.getStoreName(), store.getStoreUsername(), 2, PayUtil.changeF2Y(amount.longValue()));
			try {
				WebSocketServer.sendInfo("success", websocketSessionId);
			} catch (IOException e) {
				logger.error("发送socket消息失败!");
			}
		} else if (WebConstants.PayScene.memberOrderPay.toString().equals(type)||WebConstants.PayScene.memberMergerOrderPay.toString().equals(type)) {
			String paySource=String.valueOf(object.get("paySource"));
			orderService.afterUserPay(2,type,outTradeNo,tradeNo,paySource);
			String websocketSessionId = object.getString("websocketSessionId");
			try {
				WebSocketServer.sendInfo("success", websocketSessionId);
			} catch (IOException e) {
				logger.error("发送socket消息失败!");
			}
		} else if (WebConstants.PayScene.storeBindConsumerService.toString()
					.equals(type)) {
			// consumerServiceId and storeId are read with toString and parsed as integers. A
			// missing key throws a NullPointerException and a non-numeric value throws a
			// NumberFormatException, either of which rolls the transaction back.
			storeBondDetailService.openServiceSuccess(Integer.valueOf(object.get(
					"consumerServiceId").toString()), Integer.valueOf(object
					.get("storeId").toString()), outTradeNo, tradeNo,false);
			try {
				// This scene and storeRecharge are the only ones that check for a session id
				// before pushing. The other branches pass whatever getString returns.
				if (object.get("websocketSessionId") != null) {
					String websocketSessionId = object.get("websocketSessionId")
							.toString();
					WebSocketServer.sendInfo("success", websocketSessionId);
				}

			} catch (IOException e) {
				logger.error("发送socket消息失败!");
			}
		}
		else if (WebConstants.PayScene.storeRecharge.toString().equals(type)) {
		    // The payment method is passed as the string "2", not as a number as in the other
		    // branches.
		    storeRechargeService.successTrade(outTradeNo,tradeNo,String.valueOf(2));

			try {
				if (object.get("websocketSessionId") != null) {
					String websocketSessionId = object.get("websocketSessionId").toString();
					WebSocketServer.sendInfo("success", websocketSessionId);
				}
			} catch (IOException e) {
				e.printStackTrace();
			}

		}
		return true;
	}

}
