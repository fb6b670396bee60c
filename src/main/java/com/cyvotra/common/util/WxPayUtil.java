package com.cyvotra.common.util;

import com.cyvotra.common.util.WxPayConstants.SignType;
import com.cyvotra.common.wechat.bean.request.pay.OrderqueryRequest;
import com.cyvotra.common.wechat.bean.request.pay.RefundRequest;
import com.cyvotra.common.wechat.bean.request.pay.RefundqueryRequest;
import com.cyvotra.common.wechat.bean.request.pay.UnifiedorderRequest;
import com.cyvotra.common.wechat.bean.response.pay.AppPayResult;
import com.cyvotra.common.wechat.bean.response.pay.JsPayResult;
import com.cyvotra.common.wechat.util.serialize.SerializeUtil;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeSet;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * WeChat Pay (v2) signing: parameters are signed as "k1=v1&k2=v2...&key=KEY" over the
 * non-empty parameters other than sign, in key order, hashed with MD5 (or HMAC-SHA256 keyed with
 * the merchant key) and written as upper-case hex.
 */
public final class WxPayUtil {

    private static final String SYMBOLS = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz";

    private static final SecureRandom RANDOM = new SecureRandom();

    private WxPayUtil() {
    }

    /**
     * A random 32-character nonce_str.
     */
    public static String generateNonceStr() {
        char[] nonce = new char[32];
        for (int i = 0; i < nonce.length; i++) {
            nonce[i] = SYMBOLS.charAt(RANDOM.nextInt(SYMBOLS.length()));
        }
        return new String(nonce);
    }

    /**
     * The MD5 signature of the parameters under the merchant key.
     */
    public static String generateSignature(Map<String, String> data, String key) throws Exception {
        return generateSignature(data, key, SignType.MD5);
    }

    /**
     * The signature of the parameters under the merchant key: sign itself and empty values are
     * left out.
     */
    public static String generateSignature(Map<String, String> data, String key, SignType signType) throws Exception {
        StringBuilder text = new StringBuilder();
        for (String name : new TreeSet<String>(data.keySet())) {
            String value = data.get(name);
            if (!"sign".equals(name) && value != null && value.trim().length() > 0) {
                text.append(name).append('=').append(value.trim()).append('&');
            }
        }
        text.append("key=").append(key);
        byte[] digest;
        if (SignType.HMACSHA256 == signType) {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            digest = mac.doFinal(text.toString().getBytes(StandardCharsets.UTF_8));
        } else {
            digest = MessageDigest.getInstance("MD5").digest(text.toString().getBytes(StandardCharsets.UTF_8));
        }
        StringBuilder hex = new StringBuilder(digest.length * 2);
        for (byte b : digest) {
            hex.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
        }
        return hex.toString().toUpperCase();
    }

    /**
     * Whether the WeChat Pay XML (a request or a notify) carries the MD5 signature of its other
     * parameters under the key; false when it has no sign.
     */
    public static boolean isSignatureValid(String xml, String key) throws Exception {
        Map<String, String> data = SerializeUtil.xmlToMap(xml);
        String sign = data.get("sign");
        return sign != null && sign.equals(generateSignature(data, key));
    }

    /**
     * The parameters a JSAPI paySign covers, under WeChat's names.
     */
    public static Map<String, String> jsPayResult(JsPayResult result) {
        Map<String, String> data = new HashMap<String, String>();
        data.put("appId", result.getAppId());
        data.put("timeStamp", result.getTimeStamp());
        data.put("nonceStr", result.getNonceStr());
        data.put("package", result.getPackageStr());
        data.put("signType", result.getSignType());
        return data;
    }

    /**
     * The parameters an app paySign covers, under WeChat's names.
     */
    public static Map<String, String> appPayResult(AppPayResult result) {
        Map<String, String> data = new HashMap<String, String>();
        data.put("appid", result.getAppId());
        data.put("partnerid", result.getPartnerId());
        data.put("prepayid", result.getPrepayId());
        data.put("package", result.getPackageValue());
        data.put("noncestr", result.getNonceStr());
        data.put("timestamp", result.getTimeStamp());
        return data;
    }

    /**
     * The unified order's parameters, as they are sent.
     */
    public static Map<String, String> unifiedorder(UnifiedorderRequest request) {
        return SerializeUtil.beanToMap(request);
    }

    /**
     * The refund's parameters, as they are sent.
     */
    public static Map<String, String> refund(RefundRequest request) {
        return SerializeUtil.beanToMap(request);
    }

    /**
     * The order query's parameters, as they are sent.
     */
    public static Map<String, String> orderQuery(OrderqueryRequest request) {
        return SerializeUtil.beanToMap(request);
    }

    /**
     * The refund query's parameters, as they are sent.
     */
    public static Map<String, String> refundquery(RefundqueryRequest request) {
        return SerializeUtil.beanToMap(request);
    }
}
