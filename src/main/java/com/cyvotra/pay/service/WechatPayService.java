/*
 * Contract for WeChat Pay: resolving an OpenId from a code, placing a unified order, turning its
 * response into JS or app payment parameters, and querying, refunding and receiving payment
 * notifications. A payment path calls unifiedordr first and then passes its UnifiedorderResponse
 * to jsPayResult or appPayResult, since both take that response as input.
 */
package com.cyvotra.pay.service;

import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.common.wechat.bean.response.pay.AppPayResult;
import com.cyvotra.common.wechat.bean.response.pay.JsPayResult;
import com.cyvotra.common.wechat.bean.response.pay.OrderqueryResponse;
import com.cyvotra.common.wechat.bean.response.pay.PayResultInformResponse;
import com.cyvotra.common.wechat.bean.response.pay.RefundResponse;
import com.cyvotra.common.wechat.bean.response.pay.RefundqueryResponse;
import com.cyvotra.common.wechat.bean.response.pay.UnifiedorderResponse;
import com.cyvotra.pay.domain.dto.WechatOrderqueryDto;
import com.cyvotra.pay.domain.dto.WechatRefundDto;
import com.cyvotra.pay.domain.dto.WechatRefundqueryDto;
import com.cyvotra.pay.domain.dto.WechatUnifiedorderDto;

/**
 * The query and refund methods each take a dedicated Dto and return the matching response type;
 * notify answers with a primitive boolean.
 */
public interface WechatPayService {

    /**
     *
     * @Description: 获取OpenId
     * @param code
     */
    String getWechatOpenId(String code) throws GlobalException;
    
    /**
     * Like getWechatOpenId, this maps a code to an OpenId, but for the applet path, and it fails
     * with the same GlobalException type.
     */
    String getAppletOpenId(String code) throws GlobalException;

    /**
     * Consumes the response of unifiedordr to build JS payment parameters, so it needs a completed
     * unified order first.
     */
    JsPayResult jsPayResult(UnifiedorderResponse unifiedorderResponse) throws Exception;

    /**
     * 功能描述: APP支付时，统一下单返回prepay_id后，生成调用SDK支付接口所需的参数
     * @param: unifiedorderResponse
     * @return: com.cyvotra.common.wechat.bean.response.pay.AppPayResult
     */
    AppPayResult appPayResult(UnifiedorderResponse unifiedorderResponse) throws Exception;

    /**
     *
     * @Description: 统一下单
     * @param wechatUnifiedorderDto
     */
    UnifiedorderResponse unifiedordr(WechatUnifiedorderDto wechatUnifiedorderDto) throws Exception;

    /**
     *
     * @Description: 查询订单，"商户订单号"和"微信订单号"二选一
     * @param wechatOrderqueryDto
     */
    OrderqueryResponse orderquery(WechatOrderqueryDto wechatOrderqueryDto) throws Exception;

    /**
     *
     * @Description: 申请退款
     * @param wechatRefundDto
     */
    RefundResponse refund(WechatRefundDto wechatRefundDto) throws Exception;

    /**
     *
     * @Description: 查询退款，"商户订单号"和"微信订单号"二选一
     * @param wechatRefundqueryDto
     */
    RefundqueryResponse refundquery(WechatRefundqueryDto wechatRefundqueryDto) throws Exception;

    /**
     *
     * @Description: 支付成功或支付失败后的回调通知
     * @param payResultInformResponse
     */
    boolean notify(PayResultInformResponse payResultInformResponse) throws Exception;
}
