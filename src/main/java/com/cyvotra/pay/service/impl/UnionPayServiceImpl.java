/*
 * Runs card payments through a signing payment gateway SDK (AcpService, SDKConfig): it builds
 * signed consume, query and refund requests, and it checks the notices that the gateway sends
 * back. For a PC payment it returns an auto-submitting HTML form. For a mobile payment it posts
 * server-to-server and returns the gateway's tn. Front and back notices are signature-checked,
 * then confirmed with unionpayQuery before anything else is done. Only the back notice goes on to
 * handlerBack, which decodes the Base64 JSON carried in reqReserved and calls the business service
 * for the pay scene named by its "type". Each entry point reads the "unionpay" Pay record for
 * merId. At startup, init caches the signing-certificate password from that record.
 */
package com.cyvotra.pay.service.impl;

import com.alibaba.fastjson.JSONObject;
import com.cyvotra.common.base.websocket.WebSocketServer;
import com.cyvotra.common.constants.WebConstants;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.common.exception.SystemExceptionEnum;
import com.cyvotra.common.exception.error.RPCErrorCodeEnum;
import com.cyvotra.common.util.PayUtil;
import com.cyvotra.common.web.cache.CacheProvider;
import com.cyvotra.common.web.util.RequestUtils;
import com.cyvotra.member.service.MemberRechargeService;
import com.cyvotra.order.service.OrderRefundService;
import com.cyvotra.order.service.OrderService;
import com.cyvotra.pay.domain.dto.ThirdPartyResultDTO;
import com.cyvotra.pay.domain.dto.TradePaymentDTO;
import com.cyvotra.pay.sdk.unionpay.AcpService;
import com.cyvotra.pay.sdk.unionpay.BasicUtil;
import com.cyvotra.pay.sdk.unionpay.LogUtil;
import com.cyvotra.pay.sdk.unionpay.SDKConfig;
import com.cyvotra.pay.service.UnionPayService;
import com.cyvotra.promote.domain.PromoteServiceOrder;
import com.cyvotra.promote.service.PromoteServiceOrderService;
import com.cyvotra.promote.service.PromoteSignService;
import com.cyvotra.store.domain.Store;
import com.cyvotra.store.domain.StoreConsumeRecord;
import com.cyvotra.store.service.StoreBondDetailService;
import com.cyvotra.store.service.StoreConsumeRecordService;
import com.cyvotra.store.service.StoreRechargeService;
import com.cyvotra.store.service.StoreService;
import com.cyvotra.system.domain.GlobalConfig;
import com.cyvotra.system.domain.Pay;
import com.cyvotra.system.service.GlobalConfigService;
import com.cyvotra.system.service.PayService;

import java.io.IOException;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.annotation.PostConstruct;
import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang3.StringEscapeUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

/**
 * 银联在线
 *
 */
@Service
public class UnionPayServiceImpl implements UnionPayService {
    
    private static final Logger LOGGER = LoggerFactory.getLogger(UnionPayServiceImpl.class);

    @Autowired
    private PayService payService;
    @Autowired
    private StoreService storeService;
    @Autowired
    private OrderService orderService;
    /**
     * Receives the signing-certificate password under the memberCache region. It is written only
     * by refreshPropertis, never read in this class.
     */
    @Autowired
	private CacheProvider cacheProvider;
    @Autowired
    private GlobalConfigService configService;
    @Autowired
    private PromoteSignService promoteSignService;
    @Autowired
    private OrderRefundService orderRefundService;
    @Autowired
    private MemberRechargeService memRechargeService;
    @Autowired
    private StoreRechargeService storeRechargeService;
    @Autowired
    private StoreBondDetailService storeBondDetailService;
    @Autowired
    private StoreConsumeRecordService storeConsumeRecordService;
    @Autowired
    private PromoteServiceOrderService promoteServiceOrderService;
    
    /**
     * 初始化
     */
    @PostConstruct
    public void init() {
        // Runs once when the bean is created, so the password is in the cache before the first
        // request is signed. If no "unionpay" record exists yet, nothing is cached.
        refreshPropertis();
    }

    /**
     * Can be called again after the Pay settings change to republish the password. When the record
     * is missing it does nothing, so any earlier cached value stays in place.
     */
    @Override
    public void refreshPropertis() {
        // Without a unionpay Pay record (yet) there is nothing to cache; the pay methods refuse then.
        Pay pay = payService.getPayTypeCode("unionpay");
        if (pay != null) cacheProvider.setCache("memberCache", "acpsdk.signCert.pwd", pay.getUnionpayPassword()); 
    }

    /**
     * Builds a PC-channel (07) consume request, signs it and wraps the signed fields in a form
     * that posts itself to the front request URL. The caller writes the returned HTML to the
     * browser. The caller must supply txnAmt in fen, txnTime and orderId in the gateway's format,
     * and commonParams as the JSON text that handlerBack later decodes. The method must run on a
     * servlet request thread.
     */
    @Override
    public ThirdPartyResultDTO unionpayToPay(TradePaymentDTO bean) throws GlobalException {

        Pay pay = payService.getPayTypeCode("unionpay");
        // With no configuration this throws a GlobalException. unionpayQuery and unoinpayRefund
        // return an error result instead.
        if (pay == null) {
            throw new GlobalException(RPCErrorCodeEnum.UNCONFIG_PAYMENT_PLUGIN);
        }

        Map<String, String> requestData = new HashMap<>();
        /***银联全渠道系统，产品参数，除了encoding自行选择外其他不需修改***/
        requestData.put("version", BasicUtil.version);   //版本号，全渠道默认值
        requestData.put("encoding", BasicUtil.encoding); //字符集编码，可以使用UTF-8,GBK两种方式
        requestData.put("signMethod", SDKConfig.getConfig().getSignMethod()); //签名方法
        requestData.put("txnType", "01");                //交易类型 ，01：消费
        requestData.put("txnSubType", "01");             //交易子类型，01：自助消费
        requestData.put("bizType", "000201");            //业务类型，B2C网关支付，手机wap支付
        requestData.put("channelType", "07");            //渠道类型，这个字段区分B2C网关支付和手机wap支付；07：PC,平板  08：手机
       
        /***商户接入参数***/
        requestData.put("merId", pay.getPayAccount());    //商户号码，取自支付配置
        requestData.put("accessType", "0");     //接入类型，商户接入固定参数为0，不需修改
        requestData.put("orderId", bean.getOrderId()); //商户订单号，8-40位数字字母，不能含“-”或“_”
        requestData.put("txnTime", bean.getTxnTime());  //订单发送时间，格式为YYYYMMDDhhmmss
       
        requestData.put("currencyCode", "156");       //交易币种（境内商户填写156）
        
        BigDecimal txbAmt = bean.getTxnAmt();

        // intValue sends the integer part of the fen amount. For example, 12345 becomes "12345",
        // which is 123.45 in yuan.
        requestData.put("txnAmt", txbAmt.intValue()+"");           //交易金额，单位分，不要带小数点
       
        // The gateway echoes this field back unchanged in notices. handlerBack Base64-decodes it
        // and parses it as JSON to pick the business branch. Encoding and decoding both use the
        // JVM default charset.
        requestData.put("reqReserved",Base64.getEncoder().encodeToString( bean.getCommonParams().getBytes()));   //请求方保留域，透传字段，查询、通知、对账文件中均会原样出现
       
        // 风险信息域,如果商户号开通了防钓鱼,则此域填入用户在商户的真实IPV4；
        // 如果商户收单银行路由配置了CN05(风控新要素，“支付给谁”)，则也必须上送具体的商品名称
        requestData.put("riskRateInfo", String.format("{commodityName=%s}", bean.getSubject()));
        
        // 银联返回金额单位为元  请求传入的是分  需要做转换
        BigDecimal money = new BigDecimal("0.00");
        try {
        	// The converted amount is used only in the frontUrl query string shown to the shopper.
        	// The gateway still receives the unconverted txnAmt.
        	money = PayUtil.changeF2Y(txbAmt.longValue());
        } catch (Exception e) {
        	LOGGER.error("金额'{}'转换异常: {}", txbAmt, e.getMessage());
        	// A conversion failure escapes as IllegalArgumentException rather than
        	// GlobalException. Callers that catch only GlobalException will not stop it.
        	throw new IllegalArgumentException(String.format("payAmount parse error. payAmount: %s", txbAmt));
		}

        // Needs a request bound to the current thread. Outside one, getRequestAttributes() returns
        // null and this line fails. unoinpayRefund handles that case with a fallback.
        HttpServletRequest request = ((ServletRequestAttributes)RequestContextHolder.getRequestAttributes()).getRequest();
        // The base URL of the current request prefixes both the shopper's return page and the
        // /union/back path that receives the gateway's asynchronous notice.
        String url = RequestUtils.getServerUrl(request);

        //前台通知地址，支付成功后点击'返回商户'按钮时跳转到该地址
       requestData.put("frontUrl", String.format("%s/member-paysuccess.htm?orderCode=%s&amount=%s", url, bean.getOrderId(), money));
       // 后台通知地址（需设置为外网能访问 http https均可），支付成功后银联会自动将异步通知报文post到商户上送的该地址，失败的交易银联不会发送后台通知
       requestData.put("backUrl", String.format("%s/union/back", url));
       
       // The global config supplies orderCloseHour, which is used for the payment timeout below.
       GlobalConfig config = configService.get();
       
       // 设置订单过期时间
       String timeout = new SimpleDateFormat("yyyyMMddHHmmss")
    		   .format(System.currentTimeMillis() + config.getConfigAttr().getOrderCloseHour() * 60 * 60 * 1000);
       // payTimeout is now plus orderCloseHour hours, formatted in the JVM default time zone. For
       // example, 2 hours adds 2*60*60*1000 = 7,200,000 ms to the current time.
       LOGGER.info("timeout time : {}", timeout);
       requestData.put("payTimeout", timeout);
       
       // 签名后生成自动提交的表单
       Map<String, String> submitFromData = AcpService.sign(requestData,BasicUtil.encoding);
       // The form carries the signed map, not requestData. Every field, including payTimeout, must
       // be in requestData before sign is called.
       String requestFrontUrl = SDKConfig.getConfig().getFrontRequestUrl();
       String html = AcpService.createAutoFormHtml(requestFrontUrl, submitFromData, BasicUtil.encoding);
       // Writes the whole signed form to the SDK log.
       LogUtil.writeLog("\u6253\u5370\u8bf7\u6c42HTML\uff0c\u6b64\u4e3a\u8bf7\u6c42\u62a5\u6587\uff0c\u4e3a\u8054\u8c03\u6392\u67e5\u95ee\u9898\u7684\u4f9d\u636e\uff1a"+html);
       
       // The HTML is the result's data. No request to the gateway has been made yet; the browser
       // sends it.
       return new ThirdPartyResultDTO(html);
    }

    /**
     * The mobile variant (channelType 08, accType 01). Unlike the PC flow, this posts the signed
     * request itself to the app request URL and returns the transaction number (tn) that the
     * mobile client uses to start payment. It sends no payTimeout or riskRateInfo. Like the PC
     * flow, it needs a servlet request thread for the URLs.
     */
    @Override
    public ThirdPartyResultDTO unionpayToPayApp(TradePaymentDTO bean) throws GlobalException {
    	
        Pay pay = payService.getPayTypeCode("unionpay");
        if (pay == null) {
            throw new GlobalException(RPCErrorCodeEnum.UNCONFIG_PAYMENT_PLUGIN);
        }

        Map<String, String> requestData = new HashMap<>();
        /***银联全渠道系统，产品参数，除了encoding自行选择外其他不需修改***/
        requestData.put("version", BasicUtil.version);                //版本号，全渠道默认值
        requestData.put("encoding", BasicUtil.encoding);              //字符集编码，可以使用UTF-8,GBK两种方式
        requestData.put("signMethod", SDKConfig.getConfig().getSignMethod());             //签名方法
        requestData.put("txnType", "01");                             //交易类型，01：消费
        requestData.put("txnSubType", "01");                          //交易子类型， 01：消费
        requestData.put("bizType", "000201");                         //业务类型，B2C网关支付，手机wap支付
        requestData.put("channelType", "08");                         //渠道类型，07：PC,平板  08：手机
       
        /***商户接入参数***/
        requestData.put("merId", pay.getPayAccount());                //商户号码
        requestData.put("accessType", "0");                           //接入类型，0：直连商户 
        requestData.put("orderId", bean.getOrderId());       //商户订单号，8-40位数字字母
        requestData.put("txnTime", bean.getTxnTime());       //订单发送时间，格式为YYYYMMDDhhmmss
        
        requestData.put("accType", "01");                //账号类型
        
        // 银联返回金额单位为元  请求传入的是分  需要做转换
        BigDecimal money = new BigDecimal("0.00");
        BigDecimal txbAmt = bean.getTxnAmt();

        try {
        	money = PayUtil.changeF2Y(txbAmt.longValue());
        } catch (Exception e) {
        	LOGGER.error("金额'{}'转换异常: {}", txbAmt, e.getMessage());
        	throw new IllegalArgumentException(String.format("payAmount parse error. payAmount: %s", txbAmt));
		}

        // The same fen convention as the PC flow: the integer part of txnAmt is sent, and the yuan
        // value goes only into frontUrl.
        requestData.put("txnAmt", txbAmt.intValue()+"");             //交易金额，单位分，不要带小数点
        requestData.put("currencyCode", "156");             //境内商户固定 156 人民币
        requestData.put("reqReserved",Base64.getEncoder().encodeToString( bean.getCommonParams().getBytes()));   //请求方保留域，透传字段，查询、通知、对账文件中均会原样出现
       
        HttpServletRequest request = ((ServletRequestAttributes)RequestContextHolder.getRequestAttributes()).getRequest();
        String url = RequestUtils.getServerUrl(request);
        //前台通知地址，支付成功后点击'返回商户'按钮时跳转到该地址
       requestData.put("frontUrl", String.format("%s/member-paysuccess.htm?orderCode=%s&amount=%s", url, bean.getOrderId(), money));
       // 后台通知地址（需设置为外网能访问 http https均可），支付成功后银联会自动将异步通知报文post到商户上送的该地址，失败的交易银联不会发送后台通知
       requestData.put("backUrl", String.format("%s/union/back", url));

       // 签名并发送请求
       Map<String, String> reqData = AcpService.sign(requestData, BasicUtil.encoding);
       String requestAppUrl = SDKConfig.getConfig().getAppRequestUrl();
       // AcpService.post returns an empty map when no usable response came back, which is checked
       // below.
       Map<String, String> rspData = AcpService.post(reqData, requestAppUrl, BasicUtil.encoding);
       
       // There are four outcomes. With a valid signature and respCode 00, the result holds the tn.
       // With a valid signature and any other code, the result holds a message with that code,
       // built with the same one-argument constructor. An empty response gives an
       // INTERNAL_SERVER_ERROR result. A failed signature falls through to the final return.
       if(!rspData.isEmpty()){
           if(AcpService.validate(rspData, BasicUtil.encoding)){ 
               LogUtil.writeLog("\u9a8c\u8bc1\u7b7e\u540d\u6210\u529f");
               String respCode = rspData.get("respCode") ;
               if("00".equals(respCode)){
                   // The tn is handed to the mobile client. The payment result itself still
                   // arrives later at /union/back.
                   return new ThirdPartyResultDTO(rspData.get("tn"));
                   
               }else{
                   //其他应答码为失败
                   return new ThirdPartyResultDTO(String.format("\u83b7\u53d6TN\u53f7\u5931\u8d25,\u9519\u8bef\u72b6\u6001\u7801: %s", respCode));
             }
           }else{
               LogUtil.writeErrorLog("\u9a8c\u8bc1\u7b7e\u540d\u5931\u8d25");
           }
       }else{
           return new ThirdPartyResultDTO(SystemExceptionEnum.INTERNAL_SERVER_ERROR.getCode(), "\u83b7\u53d6TN\u53f7\u5931\u8d25,\u672a\u77e5\u5f02\u5e38.");
       } 
      // Reached only when the response is non-empty but its signature fails validation.
      return new ThirdPartyResultDTO(SystemExceptionEnum.INTERNAL_SERVER_ERROR.getCode(), "\u83b7\u53d6TN\u53f7\u5931\u8d25,\u672a\u77e5\u5f02\u5e38.");
    }

    /**
     * Handles the gateway's asynchronous notice. The signature is checked with the encoding the
     * caller passes in. For respCode 00 or A6, the trade is confirmed with a fresh unionpayQuery
     * before handlerBack changes any business state, so the notice alone never updates records.
     * Any exception from the query or from handlerBack's services, including GlobalException, ends
     * in a "500" result rather than being thrown.
     */
    @Override
    public ThirdPartyResultDTO unionpayBackHandler(Map<String, String> reqParams, String encoding) throws GlobalException {
        //打印请求报文
        LogUtil.printRequestLog(reqParams);
        
        if (!AcpService.validate(reqParams, encoding)) {
            LogUtil.writeLog("\u9a8c\u8bc1\u7b7e\u540d\u7ed3\u679c[\u5931\u8d25].");
            return new ThirdPartyResultDTO("500", "\u9a8c\u8bc1\u7b7e\u540d\u5931\u8d25,\u975e\u6cd5\u64cd\u4f5c!");
        } else {
            LogUtil.writeLog("\u9a8c\u8bc1\u7b7e\u540d\u7ed3\u679c[\u6210\u529f].");
            String orderId = reqParams.get("orderId"); //获取后台通知的数据，其他字段也可用类似方式获取
            String respCode = reqParams.get("respCode");
            String merId = reqParams.get("merId");
            String txnTime = reqParams.get("txnTime");
            String reqReserved = reqParams.get("reqReserved");

            if ("00".equals(respCode) || "A6".equals(respCode)) { //判断respCode=00或A6后，再发起查询接口查询，确定交易成功后更新数据库。
                Map<String, String> data = new HashMap<>();
                String result = null;
                int status = 0;

                data.put("orderId", orderId);
                data.put("txnTime", txnTime);
                data.put("respCode", respCode);
                data.put("merId", merId);
                
                try {
                	// The constructor takes txnTime first and orderId second. Swapping them would
                	// query the wrong trade.
                	TradePaymentDTO queryDto = new TradePaymentDTO(txnTime, orderId);
                	ThirdPartyResultDTO queryResult = unionpayQuery(queryDto);
                	// Any non-SUCCESSFUL query result is rethrown so the shared catch below
                	// answers "500". This covers an unconfigured plugin, a bad signature, a failed
                	// call, or an original trade that did not succeed.
                	if (!SystemExceptionEnum.SUCCESSFUL.getCode().equals(queryResult.getCode())) {
                		LogUtil.writeErrorLog(String.format("\u67e5\u8be2\u8ba2\u5355\u5931\u8d25! \u8ba2\u5355\u7f16\u53f7%s", orderId));
            			throw new Exception(queryResult.getMessage());
                	}
                	// Passes on handlerBack's result. It is null when reqReserved is blank or
                	// parses to no object, and when its JSON has no "type".
                	return handlerBack(reqParams);
                } catch (Exception e) {
                	LogUtil.writeErrorLog(String.format("\u5904\u7406\u8ba2\u5355\u4ea4\u6613\u5931\u8d25! %s", e.getMessage()));
            		e.printStackTrace();
            		return new ThirdPartyResultDTO("500", "\u67e5\u8be2\u8ba2\u5355\u5931\u8d25.");
            	}
            } else {
                //其他应答码为失败
                LogUtil.writeErrorLog("BackRcvResponse\u8fd4\u56de\u4ea4\u6613\u5931\u8d25,\u8bf7\u6392\u67e5\u539f\u56e0!");
                // For any other response code, no business service is called. The result carries
                // the INTERNAL_SERVER_ERROR code.
                return new ThirdPartyResultDTO(SystemExceptionEnum.INTERNAL_SERVER_ERROR.getCode(),
                			"Transaction failure. Please check the reason.");
            }
        }
    }
    
    /**
     * Handles the shopper's browser return. It renders every received parameter as an HTML table
     * row and adds the signature result. On 00 or A6 it adds the data from a confirming query. It
     * never calls handlerBack, so business records change only through the back notice. A failed
     * signature still returns the page, not an error code.
     */
    @Override
    public ThirdPartyResultDTO unionpayFrontHandler(Map<String, String> reqParams, String encoding) throws GlobalException {

    	LogUtil.writeLog("FrontRcvResponse\u524d\u53f0\u63a5\u6536\u62a5\u6587\u8fd4\u56de\u5f00\u59cb");
    	LogUtil.writeLog("\u8fd4\u56de\u62a5\u6587\u4e2dencoding=[" + encoding + "]");
    	
        LogUtil.printRequestLog(reqParams);
        Map<String, String> valideData = new HashMap<>();
        StringBuffer page = new StringBuffer();
        // A null or empty map yields no rows. The map is still passed to validate below.
        if (null != reqParams && !reqParams.isEmpty()) {
            Iterator<Map.Entry<String, String>> it = reqParams.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<String, String> e = it.next();
                String key = e.getKey();
                String value = e.getValue();
                // Keys and values come from the browser redirect and are echoed into the page, so
                // both are HTML-escaped. For example, "<b>" becomes "&lt;b&gt;". The key is
                // printed twice, in the form key(key).
                String safeKey = StringEscapeUtils.escapeHtml4(key);
                page.append("<tr><td width=\"30%\" align=\"right\">" + safeKey + "(" + safeKey + ")" + "</td><td>"
                        + StringEscapeUtils.escapeHtml4(value) + "</td></tr>");
                // Keeps the raw, unescaped values for reading fields after verification.
                valideData.put(key, value);
            }
        }

        // validate receives the original reqParams. valideData holds the same entries, used only
        // for reading fields.
        if (!AcpService.validate(reqParams, encoding)) {
        	page.append("<tr><td width=\"30%\" align=\"right\">\u9a8c\u8bc1\u7b7e\u540d\u7ed3\u679c</td><td>\u5931\u8d25</td></tr>");
            LogUtil.writeLog("\u9a8c\u8bc1\u7b7e\u540d\u7ed3\u679c[\u5931\u8d25].");
            LogUtil.writeLog("FrontRcvResponse\u524d\u53f0\u63a5\u6536\u62a5\u6587\u8fd4\u56de\u7ed3\u675f");
            return new ThirdPartyResultDTO(page.toString());
        } else {
        	page.append("<tr><td width=\"30%\" align=\"right\">\u9a8c\u8bc1\u7b7e\u540d\u7ed3\u679c</td><td>\u6210\u529f</td></tr>");
            LogUtil.writeLog("\u9a8c\u8bc1\u7b7e\u540d\u7ed3\u679c[\u6210\u529f].");
            String orderId = valideData.get("orderId"); //获取前台通知的数据，其他字段也可用类似方式获取
            String txnTime = valideData.get("txnTime");
            String merId = valideData.get("merId");
            String respCode = valideData.get("respCode");

            if ("00".equals(respCode) || "A6".equals(respCode)) { //判断respCode=00或A6后，再发起查询接口查询，确定交易结果。
            	// 查询新创建的支付订单的状态
            	// 由于异步与HTML前台回调竞争  不能确定更新商户订单结果  所有主动查询一次
                try {
                	// The same txnTime-then-orderId constructor order as in unionpayBackHandler.
                	TradePaymentDTO queryDto = new TradePaymentDTO(txnTime, orderId);
                	ThirdPartyResultDTO queryResult = unionpayQuery(queryDto);
                	if (!SystemExceptionEnum.SUCCESSFUL.getCode().equals(queryResult.getCode())) {
            			throw new Exception(queryResult.getMessage());
                	}
                	// Adds the confirmed query's data as a last row, then returns the whole page
                	// as the result data.
                	page.append("<tr><td width=\"30%\" align=\"right\">" + queryResult.getData() + "</td><tr>");
                	return new ThirdPartyResultDTO(page.toString());
                } catch (Exception e) {
            		LogUtil.writeErrorLog(String.format("\u67e5\u8be2\u8ba2\u5355\u4ea4\u6613\u5931\u8d25!  %s", e.getMessage()));
            		e.printStackTrace();
            		return new ThirdPartyResultDTO("500", "\u67e5\u8be2\u8ba2\u5355\u5931\u8d25.");
            	}
            } else {
                //其他应答码为失败
                LogUtil.writeErrorLog("BackRcvResponse\u8fd4\u56de\u4ea4\u6613\u5931\u8d25,\u8bf7\u6392\u67e5\u539f\u56e0!");
                // On failure, the page built so far is dropped. The result carries only this
                // message, through the one-argument constructor.
                return new ThirdPartyResultDTO("BackRcvResponse\u8fd4\u56de\u4ea4\u6613\u5931\u8d25,\u8bf7\u6392\u67e5\u539f\u56e0!");
            }
        }
    }

    /**
     * Sends a single-transaction query (txnType 00) to the single-query URL. It reports success
     * only when both the query's respCode and the original trade's origRespCode are 00. In that
     * case the result carries the full response map plus resData=OK. Every other case, including a
     * missing configuration, returns an error result instead of throwing. Both notice handlers
     * rely on that, because they check only the code.
     */
    @Override
    public ThirdPartyResultDTO unionpayQuery(TradePaymentDTO bean) throws GlobalException {

        String orderId = bean.getOrderId();
        String txnTime = bean.getTxnTime();
        Map<String, String> data = new HashMap<>();
    
        data.put("version", BasicUtil.version);             //版本号
        data.put("encoding", BasicUtil.encoding);           //字符集编码 可以使用UTF-8,GBK两种方式
        data.put("signMethod", SDKConfig.getConfig().getSignMethod());          //签名方法
        data.put("txnType", "00");                          //交易类型 00-默认      
        data.put("txnSubType", "00");                       //交易子类型  默认00
        data.put("bizType", "000201");                      //业务类型
        // The Pay lookup comes after the product fields are filled in. A missing record returns
        // UNCONFIG_PAYMENT_PLUGIN before anything is signed or sent.
        Pay pay = payService.getPayTypeCode("unionpay");
        if (pay == null) {
            return new ThirdPartyResultDTO(RPCErrorCodeEnum.UNCONFIG_PAYMENT_PLUGIN.getCode(), RPCErrorCodeEnum.UNCONFIG_PAYMENT_PLUGIN.getDefaultMessage());
        }
        data.put("merId", pay.getPayAccount());
        data.put("accessType", "0");                        //接入类型
        data.put("orderId", orderId); //被查询交易的订单号
        data.put("txnTime", txnTime);

        Map<String, String> reqData = AcpService.sign(data, BasicUtil.encoding);
        String url = SDKConfig.getConfig().getSingleQueryUrl();
        // 签名之后、发送之前不能对reqData中的键值对做任何修改，
        // 如果修改会导致验签不通过
        Map<String, String> rspData = AcpService.post(reqData, url, BasicUtil.encoding);

        if (!rspData.isEmpty()) {
            if (AcpService.validate(rspData, BasicUtil.encoding)) {
                LogUtil.writeLog("\u9a8c\u8bc1\u7b7e\u540d\u6210\u529f");
                String respCode = rspData.get("respCode") ;
                if ("00".equals(respCode)){
                    //查询成功，根据原交易应答码判断交易状态
                    String origRespCode = rspData.get("origRespCode");
                    if("00".equals(origRespCode)){
                        //原交易成功
                    	rspData.put("resData", "OK");
                    	return new ThirdPartyResultDTO(rspData);
                    }else{
                        // Any other origRespCode, including an absent one, counts as a failed
                        // trade with THIRD_PARTY_CALL_ERROR.
                        return new ThirdPartyResultDTO(RPCErrorCodeEnum.THIRD_PARTY_CALL_ERROR.getCode(), "\u4ea4\u6613\u5931\u8d25.");
                    }
                }else{
                    // 其他应答码为失败
                    return new ThirdPartyResultDTO(RPCErrorCodeEnum.THIRD_PARTY_CALL_ERROR.getCode(), String.format("\u4ea4\u6613\u5931\u8d25,%s", rspData.get("respMsg")));
                }
            }else{
                LogUtil.writeErrorLog("\u9a8c\u8bc1\u7b7e\u540d\u5931\u8d25");
                return new ThirdPartyResultDTO("500", "\u9a8c\u8bc1\u7b7e\u540d\u5931\u8d25,\u975e\u6cd5\u64cd\u4f5c!");
            }
        }else{
            LogUtil.writeErrorLog("\u672a\u83b7\u53d6\u5230\u8fd4\u56de\u62a5\u6587\u6216\u8fd4\u56dehttp\u72b6\u6001\u7801\u975e200");
            return new ThirdPartyResultDTO(RPCErrorCodeEnum.THIRD_PARTY_CALL_ERROR.getCode(), RPCErrorCodeEnum.THIRD_PARTY_CALL_ERROR.getDefaultMessage());
        }
    }

	/**
	 * Sends a refund (txnType 04) against an earlier payment named by origQryId. The caller
	 * supplies the refund number as orderId and the amount in fen. A 00 response means only that
	 * the gateway accepted the refund. The outcome comes later as a back notice, which handlerBack
	 * routes by the "type" in commonParams.
	 */
	@Override
	public ThirdPartyResultDTO unoinpayRefund(TradePaymentDTO bean) throws GlobalException {
		
        String origQryId = bean.getOrigQryId();
        BigDecimal txnAmt = bean.getTxnAmt();

        Pay pay = payService.getPayTypeCode("unionpay");
        if (pay == null) {
        	return new ThirdPartyResultDTO(RPCErrorCodeEnum.UNCONFIG_PAYMENT_PLUGIN.getCode(), RPCErrorCodeEnum.UNCONFIG_PAYMENT_PLUGIN.getDefaultMessage());
        }
        
        String merId = pay.getPayAccount();

        Map<String, String> data = new HashMap<>();
        /***银联全渠道系统，产品参数，除了encoding自行选择外其他不需修改***/
        data.put("version", BasicUtil.version);              //版本号
        data.put("encoding", BasicUtil.encoding);            //字符集编码 可以使用UTF-8,GBK两种方式
        data.put("signMethod", SDKConfig.getConfig().getSignMethod());           //签名方法
        data.put("txnType", "04");                           //交易类型
        data.put("txnSubType", "00");                        //交易子类
        data.put("bizType", "000201");                       //业务类型
        data.put("channelType", "07");                       //渠道类型
        
         /***商户接入参数***/
        data.put("merId", merId);                 //商户号码
        data.put("accessType", "0");                         //接入类型
        // A refund is a new transaction whose orderId is the caller's refund number (the back notify
        // hands it to thirdPayCallBack) and whose txnTime is now. The original payment is referenced
        // only through origQryId.
        data.put("orderId", bean.getOrderId()); //商户订单号，退款单号，不同于原消费
        data.put("txnTime",  BasicUtil.getCurrentTime()); //订单发送时间，重新产生，不同于原消费
        data.put("currencyCode", "156");                     //交易币种
        // Unlike the pay methods, this uses toString. txnAmt must therefore be a whole number of
        // fen with no fractional scale. For example, 500 is sent as "500", but 500.00 would be
        // sent as "500.00".
        data.put("txnAmt", txnAmt.toString());                             //交易金额 退货金额需要小于等于原消费
        
        // Outside a web request (a deadline job) the notice goes to the site kept in the settings.
        HttpServletRequest request = RequestUtils.getHttpServletRequest();
        // The fallback always uses the http scheme. siteDomain must hold only the host, with no
        // scheme.
        String reqUrl = request != null ? RequestUtils.getServerUrl(request) : "http://" + configService.get().getSiteDomain();
        data.put("backUrl",String.format("%s/union/back", reqUrl));    //后台通知地址
        // For the refund notice to reach orderRefundService.thirdPayCallBack, commonParams must
        // carry type orderRefund.
        data.put("reqReserved", Base64.getEncoder().encodeToString(bean.getCommonParams().getBytes()));           //请求方保留域，透传字段，查询、通知、对账文件中均会原样出现
        data.put("origQryId", origQryId);                    //原消费的queryId，可以从查询接口或者通知接口中获取
        
        
        Map<String, String> reqData = AcpService.sign(data,BasicUtil.encoding);
        String url = SDKConfig.getConfig().getBackRequestUrl();
        Map<String, String> rspData = AcpService.post(reqData, url, BasicUtil.encoding);

        if (!rspData.isEmpty()) {
            if (AcpService.validate(rspData, BasicUtil.encoding)) {
                LogUtil.writeLog("\u9a8c\u8bc1\u7b7e\u540d\u6210\u529f");
                String respCode = rspData.get("respCode") ;
                // Acceptance only. Whether money moved is settled by the later notice at
                // /union/back.
                if ("00".equals(respCode)) { //退货请求受理成功
                	return new ThirdPartyResultDTO(reqData);
                } else if ("03".equals(respCode) || // 后续需走外部查询交易接口查询，获知交易结果
                        "04".equals(respCode) || // 后续需走外部查询交易接口查询，获知交易结果
                        "05".equals(respCode)    // 后续需走外部查询交易接口查询，获知交易结果
                ) {
                    // Codes 03, 04 and 05 give the same "500" result as any other refusal. A
                    // caller cannot tell an unknown outcome from a rejection.
                    return new ThirdPartyResultDTO("500", "\u4ea4\u6613\u5931\u8d25.");
                } else {
                    return new ThirdPartyResultDTO("500", "\u4ea4\u6613\u5931\u8d25.");
                }
            }else{
                LogUtil.writeErrorLog("\u9a8c\u8bc1\u7b7e\u540d\u5931\u8d25");
                return new ThirdPartyResultDTO("500", "\u9a8c\u8bc1\u7b7e\u540d\u5931\u8d25,\u975e\u6cd5\u64cd\u4f5c!");
            }
        }else{
            LogUtil.writeErrorLog("\u672a\u83b7\u53d6\u5230\u8fd4\u56de\u62a5\u6587\u6216\u8fd4\u56dehttp\u72b6\u6001\u7801\u975e200");
            return new ThirdPartyResultDTO("500", "\u4ea4\u6613\u5931\u8d25.");
        }
	}
	
	/**
	 * Applies a confirmed payment or refund to business records. It decodes reqReserved into a
	 * JSON map whose "type" picks one service call. Most branches pass the gateway's orderId and
	 * queryId, plus the literal 3 as an int, a short or a String depending on the service. Scene
	 * fields such as storeId, consumerServiceId, paySource and websocketSessionId come from the
	 * decoded JSON, not from the notice itself.
	 */
	private ThirdPartyResultDTO handlerBack(Map<String, String> params) throws GlobalException{
		String type = null;
		Map<String, Object> serviceParam = null;
		String encodeReqReserved = null;

		// The checks run left to right, and each assignment happens only if the earlier checks
		// passed. String.valueOf turns a missing "type" into "null", which is caught by the last
		// test. For example, {"storeId":5} returns null. Malformed Base64 or JSON throws instead,
		// and unionpayBackHandler's catch handles that.
		if (params == null || StringUtils.isBlank(encodeReqReserved = params.get("reqReserved"))
				|| (serviceParam = JSONObject.parseObject(new String(Base64.getDecoder().decode(encodeReqReserved)))) == null
				|| "null".equals(type = String.valueOf(serviceParam.get("type")))) {

			return null;
		}
		
		if(WebConstants.PayScene.storeRegister.toString().equals(type)) {
            //商家开店支付
            storeService.storePay(Integer.valueOf(serviceParam.get("storeId").toString()), 3,
              params.get("orderId").toString(),params.get("queryId").toString());
        }else if(WebConstants.PayScene.memberRecharge.toString().equals(type)) {// 用户充值
            memRechargeService.successTrade(params.get("orderId"), params.get("queryId"), 3);
        }else if(WebConstants.PayScene.storeBindConsumerService.toString().equals(type)) {
            // The service is updated first. The websocket push happens only when a session id was
            // supplied, and a failed push is only logged.
            storeBondDetailService.openServiceSuccess(Integer.valueOf(serviceParam.get("consumerServiceId").toString()),
                    Integer.valueOf(serviceParam.get("storeId").toString()), 
                    params.get("orderId"),params.get("queryId"), false); 
            try {
                    if (serviceParam.get("websocketSessionId") != null) {
                        String websocketSessionId = serviceParam.get("websocketSessionId").toString();
                        WebSocketServer.sendInfo("success", websocketSessionId);
                    }
            } catch (IOException e) {
                    LOGGER.error("\u53d1\u9001socket\u6d88\u606f\u5931\u8d25!");
            }
	    }else if(WebConstants.PayScene.storePromote.toString().equals(type)){//签约商家店铺推广支付
            // Every exception in this branch is printed and swallowed, including service failures
            // and a missing websocketSessionId. handlerBack still returns the empty success
            // result.
            try {
                promoteServiceOrderService.afterUserPay(params.get("orderId").toString(),
                    PromoteServiceOrder.ORDER_MODE_UNIONPAY, params.get("merId").toString(),
                      params.get("queryId").toString());
                //记录推广费用消费
                Store store = storeService.findById(Integer.valueOf(serviceParam.get("storeId").toString()));
                // The consume record's amount is the notice's txnAmt, parsed as Long and passed
                // through changeF2Y. promoteServiceOrderService.afterUserPay receives no amount.
                storeService.saveConsume(StoreConsumeRecord.CONSUMETYPE_SYSTEM_SERVER,params.get("orderId").toString(),params.get("queryId").toString(),
                    Integer.valueOf(serviceParam.get("storeId").toString()), store.getStoreName(),store.getStoreUsername(),3,PayUtil.changeF2Y(Long.valueOf(params.get("txnAmt").toString())));
                String websocketSessionId = serviceParam.get("websocketSessionId").toString();
                WebSocketServer.sendInfo("success", websocketSessionId);
            } catch (Exception e) {
                    e.printStackTrace();
            }
	    }else if(WebConstants.PayScene.storeApply.toString().equals(type)){//机构签约
                try {
                    // promoteSignService receives txnAmt parsed directly as a Float, unconverted;
                    // for example, "12345" becomes 12345.0. The consume record below uses the
                    // changeF2Y value instead.
                    promoteSignService.afterUserPay(params.get("orderId").toString(),(short)3,params.get("merId").toString(), 
                          Float.parseFloat( params.get("txnAmt").toString()),params.get("queryId").toString());
                    //记录签约费用消费
                    Store store = storeService.findById(Integer.valueOf(serviceParam.get("storeId").toString()));
                    storeService.saveConsume(StoreConsumeRecord.CONSUMETYPE_SYSTEM_EVENT,params.get("orderId").toString(),params.get("queryId").toString(),
                          Integer.valueOf(serviceParam.get("storeId").toString()), store.getStoreName(),store.getStoreUsername(),3,PayUtil.changeF2Y(Long.valueOf(params.get("txnAmt").toString())));
                    String websocketSessionId = serviceParam.get("websocketSessionId").toString();
                    WebSocketServer.sendInfo("success", websocketSessionId);
                } catch (Exception e) {
                    e.printStackTrace();
                }
        }else if(WebConstants.PayScene.memberOrderPay.toString().equals(type)||
                      WebConstants.PayScene.memberMergerOrderPay.toString().equals(type)){// 用户购物
			// When paySource is absent from the JSON, the String "null" is passed on rather than
			// null.
			String paySource = String.valueOf(serviceParam.get("paySource"));
            // Both order scenes call the same service. The type argument tells single and merged
            // payments apart.
            orderService.afterUserPay(3, type, params.get("orderId").toString(), params.get("queryId"), paySource);
        }else if(WebConstants.RefundScene.orderRefund.toString().equals(type)){
            // For a refund notice, orderId is the refund number that unoinpayRefund sent, not the
            // original payment's order number.
            orderRefundService.thirdPayCallBack(params.get("orderId").toString());
        }else if (WebConstants.PayScene.storeRecharge.toString().equals(type)) {// 商家余额充值
        	storeRechargeService.successTrade(params.get("orderId"), params.get("queryId"), String.valueOf(3));
            // The recharge is recorded before this send. The message is sent only when a session
            // id was supplied.
            try {
                    if (serviceParam.get("websocketSessionId") != null) {
                        String websocketSessionId = serviceParam.get("websocketSessionId").toString();
                        WebSocketServer.sendInfo("success", websocketSessionId);
                    }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
		// Every branch, and any unmatched type, ends with the same empty result.
		// unionpayBackHandler returns it as the notice's answer.
		return new ThirdPartyResultDTO();
	}

}
