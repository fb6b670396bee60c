package com.cyvotra.promote.service;

import com.cyvotra.auth.domain.CoreUser;
import com.cyvotra.common.base.service.IBaseService;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.common.page.Paginable;
import com.cyvotra.common.response.ResponseInfo;
import com.cyvotra.pay.domain.dto.PayDto;
import com.cyvotra.promote.domain.Promote;
import com.cyvotra.promote.domain.PromoteSign;
import com.cyvotra.promote.domain.dto.PromoteSignCheckDto;
import com.cyvotra.store.domain.Store;
import com.cyvotra.store.domain.StoreUser;

import java.util.List;

/**
 * Store sign-ups to promotes, their payment and their check.
 */
public interface PromoteSignService extends IBaseService<PromoteSign, Integer> {

    List<PromoteSign> getList(Integer promoteId, Integer storeId, Paginable paginable);

    PromoteSign findOne(Integer promoteId, Integer storeId);

    /**
     * Gives only yes or no, where findOne returns the sign record for the same promote and store
     * pair.
     */
    boolean hasSign(Integer promoteId, Integer storeId);

    /**
     * The productIds list names the products entered for the promote.
     */
    void sign(Promote promote, Store store, StoreUser storeUser, List<Integer> productIds) throws GlobalException;

    PromoteSign loadSign(Integer id) throws GlobalException;

    PromoteSign findByOrderNum(String promoteSignNum);

    ResponseInfo promotePay(PayDto payDto) throws Exception;

    /**
     * Unlike the service-order version, this takes the paid amount as a Float. orderNumber is the
     * sign's orderNum, orderMode the pay mode (1 Alipay, 2 WeChat, 3 UnionPay, 4 balance), account
     * the payer's account and orderTradeNum the gateway's trade number.
     */
    void afterUserPay(String orderNumber, Short orderMode, String account, Float amount, String orderTradeNum) throws GlobalException;

    void check(PromoteSignCheckDto promoteSignCheckDto, CoreUser currentUser) throws GlobalException;

    /**
     * Finishes the check of one sign (id is the PromoteSign id), where check reviews the products
     * named in one PromoteSignCheckDto.
     */
    void checkFinish(Integer id, CoreUser currentUser) throws GlobalException;

    void signRevoke(Promote promote, Store store, StoreUser storeUser) throws GlobalException;

}
