package com.cyvotra.common.wechat.api.pay;

import com.alibaba.fastjson.JSON;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.common.exception.WeChatExceptionInfo;
import com.cyvotra.common.exception.error.RPCErrorCodeEnum;
import com.cyvotra.common.wechat.bean.request.pay.OrderqueryRequest;
import com.cyvotra.common.wechat.bean.request.pay.RefundRequest;
import com.cyvotra.common.wechat.bean.request.pay.RefundqueryRequest;
import com.cyvotra.common.wechat.bean.request.pay.UnifiedorderRequest;
import com.cyvotra.common.wechat.bean.response.pay.OrderqueryResponse;
import com.cyvotra.common.wechat.bean.response.pay.RefundResponse;
import com.cyvotra.common.wechat.bean.response.pay.RefundqueryResponse;
import com.cyvotra.common.wechat.bean.response.pay.UnifiedorderResponse;
import com.cyvotra.common.wechat.util.client.HttpUtil;
import com.cyvotra.common.wechat.util.serialize.SerializeUtil;

import java.io.FileInputStream;
import java.io.InputStream;
import java.security.KeyStore;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

/**
 * WeChat Pay (v2) API: the signed request bean is POSTed as XML and the XML reply read into the
 * response bean. A reply whose return_code is not SUCCESS throws GlobalException; so does a
 * result_code other than SUCCESS, except for the order query, whose callers read err_code.
 */
@Service
public class WechatPayApiService {

    private static final Logger LOGGER = LoggerFactory.getLogger(WechatPayApiService.class);

    /** WeChat Pay's host; HttpUtil sends it to the base URL of the setting wechat.pay.url */
    private static final String PAY_URL = "https://api.mch.weixin.qq.com";

    /** PKCS12 merchant certificate the refund is sent with (its password is the mch_id); none when blank */
    @Value("${wechat.pay.certPath:}")
    private String certPath;

    /**
     * POST pay/unifiedorder: the prepay order.
     */
    public UnifiedorderResponse unifiedOrder(UnifiedorderRequest request) throws GlobalException {
        return JSON.parseObject(JSON.toJSONString(call("/pay/unifiedorder", request, null, true)), UnifiedorderResponse.class);
    }

    /**
     * POST secapi/pay/refund, with the certificate of merchant mchId where one is set.
     */
    public RefundResponse refund(RefundRequest request, String mchId) throws GlobalException {
        SSLContext ssl = null;
        if (StringUtils.isNotBlank(certPath)) {
            try (InputStream in = new FileInputStream(certPath)) {
                KeyStore keyStore = KeyStore.getInstance("PKCS12");
                keyStore.load(in, mchId.toCharArray());
                KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
                kmf.init(keyStore, mchId.toCharArray());
                ssl = SSLContext.getInstance("TLS");
                ssl.init(kmf.getKeyManagers(), null, null);
            } catch (Exception e) {
                LOGGER.error("WeChat Pay certificate {} unusable: {}", certPath, e.getMessage());
                throw new GlobalException(RPCErrorCodeEnum.THE_PAYMENT_PLUGIN_ALLOCATION_ERROR);
            }
        }
        return JSON.parseObject(JSON.toJSONString(call("/secapi/pay/refund", request, ssl, true)), RefundResponse.class);
    }

    /**
     * POST pay/orderquery: the order's trade_state, or WeChat's err_code.
     */
    public OrderqueryResponse orderquery(OrderqueryRequest request) throws GlobalException {
        return JSON.parseObject(JSON.toJSONString(call("/pay/orderquery", request, null, false)), OrderqueryResponse.class);
    }

    /**
     * POST pay/refundquery: the order's refunds.
     */
    public RefundqueryResponse refundquery(RefundqueryRequest request) throws GlobalException {
        return JSON.parseObject(JSON.toJSONString(call("/pay/refundquery", request, null, true)), RefundqueryResponse.class);
    }

    private Map<String, String> call(String path, Object request, SSLContext ssl, boolean needResult) throws GlobalException {
        Map<String, String> reply;
        try {
            reply = SerializeUtil.xmlToMap(HttpUtil.postBody(PAY_URL + path, SerializeUtil.beanToXml(request),
                    "text/xml;charset=UTF-8", ssl));
        } catch (Exception e) {
            LOGGER.error("WeChat Pay {} failed: {}", path, e.getMessage());
            throw new GlobalException(RPCErrorCodeEnum.THIRD_PARTY_CALL_ERROR);
        }
        if (!"SUCCESS".equals(reply.get("return_code"))) {
            throw new GlobalException(new WeChatExceptionInfo(RPCErrorCodeEnum.THIRD_PARTY_CALL_ERROR.getCode(),
                    reply.get("return_msg")));
        }
        if (needResult && !"SUCCESS".equals(reply.get("result_code"))) {
            throw new GlobalException(new WeChatExceptionInfo(RPCErrorCodeEnum.TRANSACTION_FAIL.getCode(),
                    reply.get("err_code") + ": " + reply.get("err_code_des")));
        }
        return reply;
    }
}
