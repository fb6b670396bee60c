/*
 * Wraps the Alipay SDK for the shop's payment flows. It builds desktop and mobile-web payment
 * forms, signed app order strings and QR-code precreations, and it runs refunds, account transfers
 * and trade queries. It also handles the asynchronous payment notification. Each public method
 * loads the "alipay" Pay record, throws if it is missing, builds a fresh DefaultAlipayClient from
 * that record's app id and keys plus the gateway URL, fills a JSON biz content and executes it.
 * The notify path verifies the RSA2 signature and decodes the passback params that the pay methods
 * URL-encoded. It then dispatches on the scene type to store, member, promotion, order, bond and
 * recharge services, and pushes "success" over the websocket for store-side scenes.
 */
package com.cyvotra.pay.service.impl;

import com.alibaba.fastjson.JSONObject;
import com.alipay.api.AlipayClient;
import com.alipay.api.DefaultAlipayClient;
import com.alipay.api.internal.util.AlipaySignature;
import com.alipay.api.request.AlipayFundTransToaccountTransferRequest;
import com.alipay.api.request.AlipayTradeAppPayRequest;
import com.alipay.api.request.AlipayTradePagePayRequest;
import com.alipay.api.request.AlipayTradePrecreateRequest;
import com.alipay.api.request.AlipayTradeQueryRequest;
import com.alipay.api.request.AlipayTradeRefundRequest;
import com.alipay.api.request.AlipayTradeWapPayRequest;
import com.alipay.api.response.AlipayFundTransToaccountTransferResponse;
import com.alipay.api.response.AlipayTradeAppPayResponse;
import com.alipay.api.response.AlipayTradePagePayResponse;
import com.alipay.api.response.AlipayTradePrecreateResponse;
import com.alipay.api.response.AlipayTradeQueryResponse;
import com.alipay.api.response.AlipayTradeRefundResponse;
import com.alipay.api.response.AlipayTradeWapPayResponse;
import com.cyvotra.common.base.websocket.WebSocketServer;
import com.cyvotra.common.constants.WebConstants.PayScene;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.common.exception.WeChatExceptionInfo;
import com.cyvotra.common.exception.error.RPCErrorCodeEnum;
import com.cyvotra.common.util.MathUtil;
import com.cyvotra.common.util.StrUtils;
import com.cyvotra.common.web.util.RequestUtils;
import com.cyvotra.member.service.MemberRechargeService;
import com.cyvotra.order.service.OrderService;
import com.cyvotra.pay.domain.AliPayPrecreate;
import com.cyvotra.pay.domain.AliPayQuery;
import com.cyvotra.pay.domain.AliPayRefund;
import com.cyvotra.pay.domain.AliPayTransfer;
import com.cyvotra.pay.domain.BaseResponse;
import com.cyvotra.pay.domain.dto.AlipayDto;
import com.cyvotra.pay.service.AliPayService;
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

import java.io.IOException;
import java.math.BigDecimal;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

@Service
@Transactional(rollbackFor = Exception.class)
public class AliPayServiceImpl implements AliPayService {

	private static final Logger logger = LoggerFactory
			.getLogger(AliPayServiceImpl.class);
	
	//支付宝交易状态标识,交易完成
	public static final String FINISHED = "TRADE_FINISHED";
	//支付宝交易状态标识,交易成功
	public static final String SUCCESS = "TRADE_SUCCESS";
	//支付宝交易状态标识,交易关闭
	public static final String CLOSED = "TRADE_CLOSED";
	
	/**
	 * payService supplies the credentials every method needs; the remaining services are only used
	 * by notify, one or two per payment scene.
	 */
	@Autowired
	private StoreService storeService;
	@Autowired
	private PayService payService;
	@Autowired
	private MemberRechargeService memRechargeService;
	@Autowired
	private PromoteServiceOrderService promoteServiceOrderService;
	@Autowired
	private PromoteSignService promoteSignService;
	@Autowired
	private OrderService orderService;
    @Autowired
    private StoreBondDetailService storeBondDetailService;
    @Autowired
    private StoreRechargeService storeRechargeService;
    @Autowired
    private GlobalConfigService globalConfigService;

    /**
     * Gateway endpoint injected from the alipay.gateway.url property and shared by every client
     * built here.
     */
    @Value("${alipay.gateway.url}")
    private String URL;

    /**
     * FORMAT, CHARSET and SIGN_TYPE are passed to each client; CHARSET is also used for URL
     * encoding and for signature checks, so the encoding used to build the request matches the one
     * used to verify the callback.
     */
    public static final String FORMAT = "json";

    public static final String CHARSET = "UTF-8";

    public static final String SIGN_TYPE = "RSA2";

	/**
	 * Returns the HTML body produced by pageExecute for a desktop browser to submit to the
	 * gateway; it must run on a thread bound to a web request, because that request's server URL
	 * becomes the base of the notify and return URLs.
	 */
	@Override
	public String payPc(AlipayDto vo) throws Exception {
		// getRequestAttributes gives null outside a request-bound thread, so this method cannot be
		// used from background jobs.
		ServletRequestAttributes ra = (ServletRequestAttributes) RequestContextHolder.getRequestAttributes();  
		HttpServletRequest request = ra.getRequest();
		String url = RequestUtils.getServerUrl(request);
		
		String payTypeCode = "alipay";
		// A missing "alipay" plugin record stops the payment with UNCONFIG_PAYMENT_PLUGIN, whose
		// code is used as both code and message.
		Pay pay = payService.getPayTypeCode(payTypeCode);
		if(pay == null) {
			throw new GlobalException(new WeChatExceptionInfo(RPCErrorCodeEnum.UNCONFIG_PAYMENT_PLUGIN.getCode(), RPCErrorCodeEnum.UNCONFIG_PAYMENT_PLUGIN.getCode()));
		}

        // A new client is built on every call from the stored app id, private key and gateway
        // public key, so key changes in the Pay record take effect on the next request.
        AlipayClient alipayClient = new DefaultAlipayClient(URL, pay.getAppId(),
        		pay.getPaySecretKey(), FORMAT, CHARSET, pay.getPayPublicKey(), SIGN_TYPE);
        AlipayTradePagePayRequest alipayRequest = new AlipayTradePagePayRequest();

		JSONObject object = new JSONObject();
		object.put("out_trade_no", vo.getOutTradeNo());
		// FAST_INSTANT_TRADE_PAY selects the desktop page-pay product; the WAP and app methods
		// send their own product codes.
		object.put("product_code", "FAST_INSTANT_TRADE_PAY");
		object.put("total_amount", vo.getTotalAmount());
		object.put("subject", vo.getSubject());
        // The timeout follows the global order close time in hours, converted to minutes with an
        // "m" suffix; for example a close time of 2 hours gives a 120-minute timeout. The close
        // hour must be set, since a null Integer fails when it is unboxed for BigDecimal.valueOf.
        GlobalConfigAttr configAttr = this.globalConfigService.get().getConfigAttr();
        Integer time = configAttr.getOrderCloseHour();
        object.put("timeout_express", MathUtil.mul(BigDecimal.valueOf(time),new BigDecimal(60))+"m");
		// passback_params must be a non-null URL query string such as type=...&storeId=...; notify
		// URL-decodes it and parses it back into keys to choose the business branch.
		object.put("passback_params", URLEncoder.encode(vo.getCommonParams(), CHARSET));
		alipayRequest.setBizContent(object.toJSONString());

		// Every pay method points the gateway back to /notify/alipay on the same host, and the
		// return page receives the order code and amount as query parameters.
		String notifyUrl = url + "/notify/alipay";
		String returnUrl = String.format("%s/member-paysuccess.htm?orderCode=%s&amount=%s", url, vo.getOutTradeNo(), vo.getTotalAmount());
        alipayRequest.setNotifyUrl(notifyUrl);
        alipayRequest.setReturnUrl(returnUrl);

        String form = "";
		// pageExecute signs the request and renders the form locally; the payment itself starts
		// only when the browser submits that form.
		form = alipayClient.pageExecute(alipayRequest).getBody();

		return form;
	}
	
	@Override
	public String payWap(AlipayDto vo) throws Exception {
		ServletRequestAttributes ra = (ServletRequestAttributes) RequestContextHolder.getRequestAttributes();  
		HttpServletRequest request = ra.getRequest();
		String url = RequestUtils.getServerUrl(request);
		
		String payTypeCode = "alipay";
		Pay pay = payService.getPayTypeCode(payTypeCode);
		if(pay == null) {
			throw new GlobalException(new WeChatExceptionInfo(RPCErrorCodeEnum.UNCONFIG_PAYMENT_PLUGIN.getCode(), RPCErrorCodeEnum.UNCONFIG_PAYMENT_PLUGIN.getCode()));
		}

        AlipayClient alipayClient = new DefaultAlipayClient(URL, pay.getAppId(),
                pay.getPaySecretKey(), FORMAT, CHARSET, pay.getPayPublicKey(), SIGN_TYPE);
        AlipayTradeWapPayRequest alipayRequest = new AlipayTradeWapPayRequest();
        
		JSONObject object = new JSONObject();
		object.put("out_trade_no", vo.getOutTradeNo());
		object.put("product_code", "QUICK_WAP_WAY");
		object.put("total_amount", vo.getTotalAmount());
		object.put("subject", vo.getSubject());
		object.put("timeout_express", "15m");
		object.put("passback_params", URLEncoder.encode(vo.getCommonParams(), CHARSET));
		alipayRequest.setBizContent(object.toJSONString());

		String notifyUrl = url + "/notify/alipay";
		String returnUrl = String.format("%s/member-paysuccess.htm?orderCode=%s&amount=%s", url, vo.getOutTradeNo(), vo.getTotalAmount());
        alipayRequest.setNotifyUrl(notifyUrl);
        alipayRequest.setReturnUrl(returnUrl);

        String form = "";
		form = alipayClient.pageExecute(alipayRequest).getBody();
		
		return form;
	}

	@Override
	public Boolean notify(Map<String, String> params) throws Exception {
		Pay alipay = payService.getPayTypeCode("alipay");
		if(alipay == null) {
			throw new GlobalException(new WeChatExceptionInfo(RPCErrorCodeEnum.UNCONFIG_PAYMENT_PLUGIN.getCode(), RPCErrorCodeEnum.UNCONFIG_PAYMENT_PLUGIN.getCode()));
		}
		// params is checked for null before verifySignature, which would otherwise fail when it
		// copies the map.
		if(params == null || !verifySignature(params, alipay.getPayPublicKey())) {
			logger.error("支付宝回调签名校验失败!");
			return false;
		}
		// Each value is re-read from ISO-8859-1 bytes as UTF-8, which restores text that the
		// servlet container decoded as Latin-1 and leaves plain ASCII unchanged. All six keys,
		// including passback_params, must be present, because a missing key fails on getBytes.
		String account = new String(params.get("buyer_id").getBytes("ISO-8859-1"), "UTF-8");
		BigDecimal amount = new BigDecimal(new String(params.get("total_amount").getBytes("ISO-8859-1"), "UTF-8"));
		String outTradeNo = new String(params.get("out_trade_no").getBytes("ISO-8859-1"), "UTF-8");
		String tradeNo = new String(params.get("trade_no").getBytes("ISO-8859-1"), "UTF-8");
		String tradeStatus = new String(params.get("trade_status").getBytes("ISO-8859-1"), "UTF-8");
		String passbackParams = new String(params.get("passback_params").getBytes("ISO-8859-1"), "UTF-8");
		// This reverses the URLEncoder.encode done by the pay methods; urlParamToJson then turns
		// the query string into JSON keys such as type, storeId and websocketSessionId.
		String otherParam = URLDecoder.decode(passbackParams, "UTF-8");
		JSONObject object = StrUtils.urlParamToJson(otherParam);
		String type = object.getString("type");
		// A finished trade is acknowledged without side effects; business updates happen only in
		// the TRADE_SUCCESS branch.
		if(FINISHED.equals(tradeStatus)) {
			return true;
		}else if(SUCCESS.equals(tradeStatus)) {
			// Store registration payments need storeId in the passback params; the store service
			// receives both the merchant and gateway trade numbers.
			if(PayScene.storeRegister.toString().equals(type)) {
				Integer storeId = object.getInteger("storeId");
				storeService.storePay(storeId, 1, outTradeNo, tradeNo);
			}else if (PayScene.memberRecharge.toString().equals(type)) {
				memRechargeService.successTrade(outTradeNo,tradeNo,1);
			}else if(PayScene.storePromote.toString().equals(type)){

				// For promotion purchases the order is marked paid in Alipay mode with the buyer
				// id as the account. A consumption record is then saved with the store's name and
				// the notified amount, and "success" is pushed to the page's websocket session.
				String websocketSessionId=object.getString("websocketSessionId");
				Integer storeId = object.getInteger("storeId");

				promoteServiceOrderService.afterUserPay(outTradeNo, PromoteServiceOrder.ORDER_MODE_ALIPAY,account,tradeNo);
				// storeId must refer to an existing store, because its name and username are read
				// without a null check.
				Store store=storeService.findById(storeId);
				storeService.saveConsume(StoreConsumeRecord.CONSUMETYPE_SYSTEM_SERVER,outTradeNo,tradeNo,storeId,store.getStoreName(),store.getStoreUsername(),1,amount);
				try {
					// A websocket failure is only logged; it does not change the return value or
					// roll back the payment updates.
					WebSocketServer.sendInfo("success",websocketSessionId);
				} catch (IOException e) {
					logger.error("发送socket消息失败!");
				}
			}else if(PayScene.storeApply.toString().equals(type)){

				String websocketSessionId=object.getString("websocketSessionId");
				Integer storeId = object.getInteger("storeId");

				// Sign-up payments follow the same steps as promotions, but they pass the amount
				// as a float to the sign service and record the consumption with the event type.
				promoteSignService.afterUserPay(outTradeNo, (short) 1, account,amount.floatValue(),tradeNo);
				Store store=storeService.findById(storeId);
				storeService.saveConsume(StoreConsumeRecord.CONSUMETYPE_SYSTEM_EVENT,outTradeNo,tradeNo,storeId,store.getStoreName(),store.getStoreUsername(),1,amount);

				try {
					WebSocketServer.sendInfo("success",websocketSessionId);
				} catch (IOException e) {
					logger.error("发送socket消息失败!");
				}
			}
			else if(PayScene.memberOrderPay.toString().equals(type) || PayScene.memberMergerOrderPay.toString().equals(type)){
				// Single and merged member order payments share one call, and the scene type is
				// passed on so the order service can tell them apart; paySource comes from the
				// passback params.
				String paySource =(String)object.get("paySource");
				orderService.afterUserPay(1,type,outTradeNo,tradeNo,paySource);
			}else if (PayScene.storeBindConsumerService.toString().equals(type)){
                // consumerServiceId and storeId are read through toString and Integer.valueOf, so
                // both must be present. Unlike the other store branches, the websocket push is
                // skipped when no session id was sent.
                storeBondDetailService.openServiceSuccess(Integer.valueOf(object.get("consumerServiceId").toString())
                        ,Integer.valueOf(object.get("storeId").toString()),outTradeNo,tradeNo,false);
			try {
				if (object.get("websocketSessionId") != null) {
					String websocketSessionId = object.get("websocketSessionId").toString();
					WebSocketServer.sendInfo("success", websocketSessionId);
				}
			} catch (IOException e) {
				logger.error("发送socket消息失败!");
			}
            }else if (PayScene.storeRecharge.toString().equals(type)){
                // Store recharges expect websocketSessionId to be present, because toString is
                // called on it before the push.
                storeRechargeService.successTrade(outTradeNo,tradeNo,1+"");
				String websocketSessionId=object.get("websocketSessionId").toString();
				try {
					WebSocketServer.sendInfo("success",websocketSessionId);
				} catch (IOException e) {
					logger.error("发送socket消息失败!");
				}
            }
			// TRADE_SUCCESS is acknowledged even when the type matched no branch, so an unknown
			// scene is never retried by the gateway.
			return true;
		}else if (CLOSED.equals(tradeStatus)) {
			return true;
		}
		return true;
	}

	/**
	 * Tries the signature on the values as received, and if that fails, tries again after
	 * re-decoding every value from ISO-8859-1 to UTF-8. This way verification passes whichever
	 * charset the container used; for example, a Chinese subject read as Latin-1 only matches the
	 * signed text after conversion.
	 */
	private boolean verifySignature(Map<String, String> params, String publicKey) throws Exception {
		// checked on a copy: the check removes the sign from the map it is given
		if(AlipaySignature.rsaCheckV1(new HashMap<String, String>(params), publicKey, CHARSET, SIGN_TYPE)) {
			return true;
		}
		// The retry builds its own map, so the caller's params stay untouched, and null values
		// stay null rather than failing during conversion.
		Map<String, String> converted = new HashMap<String, String>();
		for(Map.Entry<String, String> entry : params.entrySet()) {
			String value = entry.getValue();
			converted.put(entry.getKey(), value == null ? null : new String(value.getBytes("ISO-8859-1"), "UTF-8"));
		}
		return AlipaySignature.rsaCheckV1(converted, publicKey, CHARSET, SIGN_TYPE);
	}
	
	@Override
	public BaseResponse refund(AliPayRefund vo) throws Exception {

		String payTypeCode = "alipay";
		Pay pay = payService.getPayTypeCode(payTypeCode);
		if(pay == null) {
			throw new GlobalException(new WeChatExceptionInfo(RPCErrorCodeEnum.UNCONFIG_PAYMENT_PLUGIN.getCode(), RPCErrorCodeEnum.UNCONFIG_PAYMENT_PLUGIN.getCode()));
		}

        AlipayClient alipayClient = new DefaultAlipayClient(URL, pay.getAppId(),
                pay.getPaySecretKey(), FORMAT, CHARSET, pay.getPayPublicKey(), SIGN_TYPE);
        AlipayTradeRefundRequest request = new AlipayTradeRefundRequest();
        //退款请求构造
        JSONObject object = new JSONObject();
        // Both trade identifiers are sent; fastjson leaves out null values when it serialises, so
        // the caller may supply either one.
        object.put("out_trade_no", vo.getOut_trade_no());
        object.put("trade_no", vo.getTrade_no());
        object.put("refund_amount", vo.getRefund_amount());
        // out_request_no is added only when it is non-blank, so a blank value does not appear in
        // the JSON at all.
        if(StringUtils.isNotBlank(vo.getOut_request_no())){
            object.put("out_request_no", vo.getOut_request_no());
        }
        request.setBizContent(object.toJSONString());


        AlipayTradeRefundResponse response = alipayClient.execute(request);
        // A 10000 code that still carries a sub code is treated as a failure too.
        if(response.getCode().equals("10000".toString())) {
            if(StringUtils.isNotBlank(response.getSubCode())) {
                throw new GlobalException(new WeChatExceptionInfo(RPCErrorCodeEnum.THIRD_PARTY_CALL_ERROR.getCode(), response.getSubMsg()));
            }
            BaseResponse baseResponse = new BaseResponse();
            baseResponse.setCode(response.getCode());
            baseResponse.setMsg(response.getMsg());
            baseResponse.setSubCode(response.getSubCode());
            baseResponse.setSubMsg(response.getSubMsg());
            // The gateway trade number is returned as orderId and the merchant trade number as
            // outBizNo.
            baseResponse.setOrderId(response.getTradeNo());
            baseResponse.setOutBizNo(response.getOutTradeNo());
            return baseResponse;
        }else{
            throw new GlobalException(new WeChatExceptionInfo(RPCErrorCodeEnum.THIRD_PARTY_CALL_ERROR.getCode(), response.getSubMsg()));
        }
	}
	
	@Override
	public BaseResponse transfer(AliPayTransfer vo) throws Exception {

		String payTypeCode = "alipay";
		Pay pay = payService.getPayTypeCode(payTypeCode);
		if(pay == null) {
			throw new GlobalException(new WeChatExceptionInfo(RPCErrorCodeEnum.UNCONFIG_PAYMENT_PLUGIN.getCode(), RPCErrorCodeEnum.UNCONFIG_PAYMENT_PLUGIN.getCode()));
		}

        AlipayClient alipayClient = new DefaultAlipayClient(URL, pay.getAppId(),
                pay.getPaySecretKey(), FORMAT, CHARSET, pay.getPayPublicKey(), SIGN_TYPE);
		AlipayFundTransToaccountTransferRequest request = new AlipayFundTransToaccountTransferRequest();
		//商户转账唯一订单号
		JSONObject object = new JSONObject();
		object.put("out_biz_no", vo.getOut_biz_no());
		// ALIPAY_LOGONID tells the gateway that payee_account holds a logon id rather than a user
		// id.
		object.put("payee_type", "ALIPAY_LOGONID");
		object.put("payee_account", vo.getPayee_account());
		object.put("payee_real_name", vo.getPayee_real_name());
		object.put("amount", vo.getAmount());
		object.put("remark", vo.getRemark());
		request.setBizContent(object.toJSONString());



		AlipayFundTransToaccountTransferResponse response = alipayClient.execute(request);
		BaseResponse baseResponse = new BaseResponse();
		if(response.getCode().equals("10000".toString())) {
		    if(StringUtils.isNotBlank(response.getSubCode())) {
                throw new GlobalException(new WeChatExceptionInfo(RPCErrorCodeEnum.THIRD_PARTY_CALL_ERROR.getCode(), response.getSubMsg()));
            }
            baseResponse.setCode(response.getCode());
            baseResponse.setMsg(response.getMsg());
            baseResponse.setSubCode(response.getSubCode());
            baseResponse.setSubMsg(response.getSubMsg());
            baseResponse.setOutBizNo(response.getOutBizNo());
            // orderId is filled only on success; the failure branch returns outBizNo and the
            // gateway messages only.
            baseResponse.setOrderId(response.getOrderId());
        }else{
		    baseResponse.setCode(response.getCode());
            baseResponse.setMsg(response.getMsg());
            baseResponse.setSubCode(response.getSubCode());
            baseResponse.setSubMsg(response.getSubMsg());
            baseResponse.setOutBizNo(response.getOutBizNo());
        }
		return baseResponse;

	}
	
	@Override
	public BaseResponse precreate(AliPayPrecreate vo) throws Exception {

		String payTypeCode = "alipay";
		Pay pay = payService.getPayTypeCode(payTypeCode);
		if(pay == null) {
			throw new GlobalException(new WeChatExceptionInfo(RPCErrorCodeEnum.UNCONFIG_PAYMENT_PLUGIN.getCode(), RPCErrorCodeEnum.UNCONFIG_PAYMENT_PLUGIN.getCode()));
		}

        AlipayClient alipayClient = new DefaultAlipayClient(URL, pay.getAppId(),
                pay.getPaySecretKey(), FORMAT, CHARSET, pay.getPayPublicKey(), SIGN_TYPE);
		AlipayTradePrecreateRequest request = new AlipayTradePrecreateRequest();
		JSONObject object = new JSONObject();
		object.put("out_trade_no", vo.getOutTradeNo());
		object.put("total_amount", vo.getTotalAmount());
		object.put("subject", vo.getSubject());
		request.setBizContent(object.toJSONString());



		AlipayTradePrecreateResponse response = alipayClient.execute(request);
		if(response.getCode().equals("10000".toString())){
            if(StringUtils.isNotBlank(response.getSubCode())) {
                throw new GlobalException(new WeChatExceptionInfo(RPCErrorCodeEnum.THIRD_PARTY_CALL_ERROR.getCode(), response.getSubMsg()));
            }

            BaseResponse baseResponse = new BaseResponse();
            baseResponse.setCode(response.getCode());
            baseResponse.setMsg(response.getMsg());
            baseResponse.setSubCode(response.getSubCode());
            baseResponse.setSubMsg(response.getSubMsg());
            baseResponse.setOutTradeNo(response.getOutTradeNo());
            baseResponse.setQrCode(response.getQrCode());

            return baseResponse;
        }else{
            throw new GlobalException(new WeChatExceptionInfo(RPCErrorCodeEnum.THIRD_PARTY_CALL_ERROR.getCode(), response.getSubMsg()));

        }

	}
	
	@Override
	public BaseResponse tradequery(AliPayQuery vo) throws Exception {

		String payTypeCode = "alipay";
		Pay pay = payService.getPayTypeCode(payTypeCode);
		if(pay == null) {
			throw new GlobalException(new WeChatExceptionInfo(RPCErrorCodeEnum.UNCONFIG_PAYMENT_PLUGIN.getCode(), RPCErrorCodeEnum.UNCONFIG_PAYMENT_PLUGIN.getCode()));
		}

        AlipayClient alipayClient = new DefaultAlipayClient(URL, pay.getAppId(),
                pay.getPaySecretKey(), FORMAT, CHARSET, pay.getPayPublicKey(), SIGN_TYPE);
		AlipayTradeQueryRequest request = new AlipayTradeQueryRequest();
		JSONObject object = new JSONObject();
		// As in refund, null identifiers are left out of the JSON, so either number is enough to
		// find the trade.
		object.put("out_trade_no", vo.getOut_trade_no());
		object.put("trade_no", vo.getTrade_no());
		object.put("org_pid", vo.getOrg_pid());
		request.setBizContent(object.toJSONString());



		AlipayTradeQueryResponse response = alipayClient.execute(request);
        BaseResponse baseResponse = new BaseResponse();

		// The && short-circuits, so the trade status is compared only when the gateway returned
		// 10000.
		Boolean flag = response.getCode().equals("10000".toString())&&response.getTradeStatus().equals("TRADE_SUCCESS");

        // A paid trade is the only success. Any other outcome, including an unpaid or closed
        // trade, is reported with code 40000 while keeping the gateway's messages and trade status
        // for the caller.
        if(flag) {
            if(StringUtils.isNotBlank(response.getSubCode())) {
                throw new GlobalException(new WeChatExceptionInfo(RPCErrorCodeEnum.THIRD_PARTY_CALL_ERROR.getCode(), response.getSubMsg()));
            }
            baseResponse.setCode(response.getCode());
            baseResponse.setMsg(response.getMsg());
            baseResponse.setSubCode(response.getSubCode());
            baseResponse.setSubMsg(response.getSubMsg());
            baseResponse.setOutTradeNo(response.getOutTradeNo());
            baseResponse.setTradeNo(response.getTradeNo());
            baseResponse.setTradeStatus(response.getTradeStatus());
            baseResponse.setTotalAmount(response.getTotalAmount());
        }else{
            baseResponse.setCode("40000");
            // On the non-paid path, the trade number and total amount are not copied; the caller
            // gets the status and messages to decide what to do.
            baseResponse.setTradeStatus(response.getTradeStatus());
            baseResponse.setMsg(response.getMsg());
            baseResponse.setSubCode(response.getSubCode());
            baseResponse.setSubMsg(response.getSubMsg());
            baseResponse.setOutTradeNo(response.getOutTradeNo());
        }
        return baseResponse;

	}

    @Override
    public BaseResponse appPay(AlipayDto vo) throws Exception {
        ServletRequestAttributes ra = (ServletRequestAttributes) RequestContextHolder.getRequestAttributes();
        HttpServletRequest request = ra.getRequest();
        String url = RequestUtils.getServerUrl(request);
        String notifyUrl = url + "/notify/alipay";

        String payTypeCode = "alipay";
        Pay pay = payService.getPayTypeCode(payTypeCode);
        if(pay == null) {
            throw new GlobalException(new WeChatExceptionInfo(RPCErrorCodeEnum.UNCONFIG_PAYMENT_PLUGIN.getCode(), RPCErrorCodeEnum.UNCONFIG_PAYMENT_PLUGIN.getCode()));
        }

        AlipayClient alipayClient = new DefaultAlipayClient(URL, pay.getAppId(),
                pay.getPaySecretKey(), FORMAT, CHARSET, pay.getPayPublicKey(), SIGN_TYPE);
        AlipayTradeAppPayRequest appRequest = new AlipayTradeAppPayRequest();
        JSONObject object = new JSONObject();
        appRequest.setNotifyUrl(notifyUrl);
        //支付信息构造
        object.put("out_trade_no", vo.getOutTradeNo());//订单号
        // QUICK_MSECURITY_PAY selects the app payment product, and the same passback_params
        // encoding as the web flows lets notify route app payments.
        object.put("product_code", "QUICK_MSECURITY_PAY");
        object.put("total_amount", vo.getTotalAmount());
        object.put("subject", vo.getSubject());
        object.put("passback_params", URLEncoder.encode(vo.getCommonParams(), CHARSET));
        appRequest.setBizContent(object.toJSONString());

        // sdkExecute signs the request locally and sends nothing: the body is the signed order
        // string for the app, and no gateway code is set, so success means no sub code.
        AlipayTradeAppPayResponse response = alipayClient.sdkExecute(appRequest);
        if(response.isSuccess()){
            if(StringUtils.isNotBlank(response.getSubCode())) {
                throw new GlobalException(new WeChatExceptionInfo(RPCErrorCodeEnum.THIRD_PARTY_CALL_ERROR.getCode(), response.getSubMsg()));
            }
            BaseResponse baseResponse = new BaseResponse();
            baseResponse.setCode(response.getCode());
            baseResponse.setMsg(response.getMsg());
            baseResponse.setSubCode(response.getSubCode());
            baseResponse.setSubMsg(response.getSubMsg());
            baseResponse.setOutTradeNo(response.getOutTradeNo());
            baseResponse.setTradeNo(response.getTradeNo());
            baseResponse.setTotalAmount(response.getTotalAmount());
            baseResponse.setSellerId(response.getSellerId());
            // body carries the signed order string that the app hands to its Alipay SDK to start
            // the payment.
            baseResponse.setBody(response.getBody());

            return baseResponse;
        }else{
            throw new GlobalException(new WeChatExceptionInfo(RPCErrorCodeEnum.THIRD_PARTY_CALL_ERROR.getCode(), response.getSubMsg()));


        }
    }
}
