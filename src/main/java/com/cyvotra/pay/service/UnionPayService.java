/*
 * Contract for UnionPay operations: gateway and app payment, back-end and front-end result
 * notification handlers, query and refund, all reporting through ThirdPartyResultDTO and failing
 * with GlobalException.
 */
package com.cyvotra.pay.service;

import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.pay.domain.dto.ThirdPartyResultDTO;
import com.cyvotra.pay.domain.dto.TradePaymentDTO;

import java.util.Map;

/**
 * The handlers take the raw request parameters plus their encoding; refreshPropertis is the only
 * method that returns nothing and declares no exception.
 */
public interface UnionPayService {
	
	/**
	 * 描述：银联在线网关产品接口
	 * @param tradePaymentDTO
	 */
	public ThirdPartyResultDTO unionpayToPay(TradePaymentDTO tradePaymentDTO) throws GlobalException;
	
	/**
	 * 描述：手机APP产品接口
	 * @param tradePaymentDTO
	 */
	public ThirdPartyResultDTO unionpayToPayApp(TradePaymentDTO tradePaymentDTO) throws GlobalException;
	

	/**
	 * 描述：消费交易后台通知接口，处理银联返回的消费结果
	 */
	public ThirdPartyResultDTO unionpayBackHandler(Map<String, String> reqParam, String encoding) throws GlobalException;
	
	/**
	 * 描述：消费交易前台通知接口，处理银联返回的消费结果
	 */
	public ThirdPartyResultDTO unionpayFrontHandler(Map<String, String> reqParam, String encoding) throws GlobalException;
	
	
	/**
	 * 描述：查询交易
	 */
	public ThirdPartyResultDTO unionpayQuery(TradePaymentDTO tradePaymentDTO) throws GlobalException;
	
    /**
     * 描述：银联退款
     */
	public ThirdPartyResultDTO unoinpayRefund(TradePaymentDTO tradePaymentDTO) throws GlobalException;
	
	/**
	 * 对于一些属性的重新初始化
	 */
	public void refreshPropertis();
}
