package com.cyvotra.store.service;

import com.cyvotra.common.base.service.IBaseService;
import com.cyvotra.common.constants.WebConstants;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.common.response.ResponseInfo;
import com.cyvotra.member.domain.dto.CalcuatorType;
import com.cyvotra.store.domain.StoreAccount;

import java.math.BigDecimal;

public interface StoreAccountService extends IBaseService<StoreAccount, Integer> {

    ResponseInfo getAccount(Integer storeId) throws GlobalException;

    ResponseInfo updatePayPassword(Integer storeId, String payPassword) throws Exception;

    /**
     * Changes the store balance by amount as calcType directs, recording payScene, remark and
     * businessNo. It returns the account.
     */
    StoreAccount changeBalance(WebConstants.PayScene payScene, String remark, String businessNo, CalcuatorType.CalcType calcType, BigDecimal amount, Integer storeId) throws GlobalException;

    /**
     * A transfer needs the pay password as well as the amount.
     */
    ResponseInfo transferStore(BigDecimal money, String payPassword, Integer storeId) throws GlobalException;

}
