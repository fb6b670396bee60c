package com.cyvotra.member.service;

import com.cyvotra.common.base.service.IBaseService;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.member.domain.MemberPresent;
import com.cyvotra.member.domain.dto.MemberConstants;
import com.cyvotra.pay.domain.dto.ThirdPartyResultDTO;
import com.cyvotra.pay.domain.dto.TradeDTO;
import com.cyvotra.product.domain.dto.ChangeStatusDTO;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;

/**
 * Member withdrawal records. present starts a withdrawal from a TradeDTO, successTrade records its
 * completion under businessNo and tradeNo, and changeStatus applies an operation and returns the
 * third-party result.
 */
public interface MemberPresentService extends IBaseService<MemberPresent, Integer> {
    /**
     * 获取分页列表
     * @param memberId
     * @param status
     * @param accountTypeCode
     * @param businessNo
     * @param pageable
     * @return
     * @throws GlobalException
     */
    Page<MemberPresent> getPage(Integer memberId, Integer status, Integer accountTypeCode , String businessNo, Pageable pageable) throws GlobalException;

    /**
     * 获取分页列表
     * @param memberId
     * @param key
     * @param pageable
     * @return
     * @throws GlobalException
     */
    Page<MemberPresent> getPage(Integer memberId, String key, Pageable pageable) throws GlobalException;

    /**
     * 提现
     * @param tradeDTO
     * @return
     * @throws Exception
     */
    MemberPresent present(TradeDTO tradeDTO) throws Exception;

    /**
     * 提现成功后的处理: debits the member and marks the withdrawal done
     * @param businessNo
     * @param tradeNo 第三方交易流水号
     * @param tradeType 提现账户类型 (1 支付宝), recorded as the account detail's trade way
     * @return null when businessNo or tradeNo is blank
     * @throws GlobalException
     */
    MemberPresent successTrade(String businessNo, String tradeNo, Integer tradeType) throws GlobalException;
    
    /**
     * 提现操作
     * @param changeStatusDTO  各种状态的相关信息
     * @param operation  提现操作类型
     * @return  第三方处理结果
     */
    ThirdPartyResultDTO changeStatus(ChangeStatusDTO changeStatusDTO, MemberConstants.MemberPresentOperation operation) throws Exception;
}
