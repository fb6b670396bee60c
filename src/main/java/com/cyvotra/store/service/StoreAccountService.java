package com.cyvotra.store.service;

import com.cyvotra.common.base.service.IBaseService;
import com.cyvotra.common.constants.WebConstants;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.common.response.ResponseInfo;
import com.cyvotra.member.domain.dto.CalcuatorType;
import com.cyvotra.store.domain.StoreAccount;

import java.math.BigDecimal;

public interface StoreAccountService extends IBaseService<StoreAccount, Integer> {

    /**
     * 店铺账户资金: balance, frozen amount and bond of the store's account.
     * @param storeId 店铺id
     * @return the amounts, or ACCOUNT_NOT_FOUND when the store has no account yet
     */
    ResponseInfo getAccount(Integer storeId) throws GlobalException;

    /**
     * 设置支付密码: a new salt and the hash of the password.
     * @param storeId 店铺id
     * @param payPassword 加密传输(DES)的新支付密码
     * @return ACCOUNT_NOT_FOUND when the store has no account yet
     */
    ResponseInfo updatePayPassword(Integer storeId, String payPassword) throws Exception;

    /**
     * Changes the store balance by amount as calcType directs and writes the ledger row
     * (StoreAccountDetail.MONEY_ACCOUNT). It returns the account.
     * @param payScene 支付场景 (storeRecharge)
     * @param businessNo 业务单号 (e.g. the recharge number)
     * @param tradeNo 第三方交易号
     * @param calcType 增减
     * @param amount 变动金额
     * @param storeId 店铺id
     * @throws GlobalException NOT_SUFFICIENT_FUNDS when a reduction exceeds the balance
     */
    StoreAccount changeBalance(WebConstants.PayScene payScene, String businessNo, String tradeNo, CalcuatorType.CalcType calcType, BigDecimal amount, Integer storeId) throws GlobalException;

    /**
     * 结算入账: credits a settled amount to the store balance (no pay password: the platform's
     * settlement pass makes it) and writes the ledger row.
     * @param money 结算金额 (a negative amount is taken off the balance)
     * @param businessNo 结算单号
     * @param storeId 店铺id
     */
    ResponseInfo transferStore(BigDecimal money, String businessNo, Integer storeId) throws GlobalException;

}
