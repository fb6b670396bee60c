/*
 * Contract for Alipay operations: page and mobile-web payment returning strings, notification
 * handling, refund, transfer, precreate, query and app payment, each allowed to throw any
 * exception.
 */
package com.cyvotra.pay.service;

import com.cyvotra.pay.domain.AliPayPrecreate;
import com.cyvotra.pay.domain.AliPayQuery;
import com.cyvotra.pay.domain.AliPayRefund;
import com.cyvotra.pay.domain.AliPayTransfer;
import com.cyvotra.pay.domain.BaseResponse;
import com.cyvotra.pay.domain.dto.AlipayDto;

import java.util.Map;

public interface AliPayService {

    String payPc(AlipayDto aliPayDto) throws Exception;

    String payWap(AlipayDto aliPayDto) throws Exception;
    
    /**
     * Takes the notification parameters as a string map and answers with a boxed Boolean.
     */
    Boolean notify(Map<String, String> params) throws Exception;
    
    BaseResponse refund(AliPayRefund aliPayRefund) throws Exception;

    BaseResponse transfer(AliPayTransfer aliPayTransfer) throws Exception;

    BaseResponse precreate(AliPayPrecreate aliPayPrecreate) throws Exception;

    BaseResponse tradequery(AliPayQuery aliPayQuery) throws Exception;

    BaseResponse appPay(AlipayDto aliPayDto) throws Exception;
}
