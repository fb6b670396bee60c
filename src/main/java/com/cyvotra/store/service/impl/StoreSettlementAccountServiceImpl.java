/*
 * Manages a store's settlement accounts, of which one may be marked default. Listing masks names
 * and account numbers and puts the default first. Saving and updating clear the flag on the
 * previous default when the new or changed account claims it. Deleting refuses the default, and
 * getAccount falls back to the first listed account when none is default.
 */
package com.cyvotra.store.service.impl;

import com.cyvotra.common.base.service.BaseServiceImpl;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.common.exception.error.StoreErrorCodeEnum;
import com.cyvotra.common.response.ResponseInfo;
import com.cyvotra.common.util.StrUtils;
import com.cyvotra.store.dao.StoreSettlementAccountDao;
import com.cyvotra.store.domain.StoreSettlementAccount;
import com.cyvotra.store.service.StoreSettlementAccountService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * @ClassName: StoreSettlementAccountServiceImpl
 */
@Service
@Transactional
public class StoreSettlementAccountServiceImpl extends BaseServiceImpl<StoreSettlementAccount, StoreSettlementAccountDao, Integer> implements StoreSettlementAccountService {

    /**
     * @param entity
     * @return
     * @Title: save
     */
    @Override
    public StoreSettlementAccount save(StoreSettlementAccount entity) {
        // Saves straight through the DAO, unlike the account methods below, which go through the
        // base service's save and update.
        return dao.save(entity);
    }

    /**
     * @param storeId
     * @return
     * @Title: getAccountList
     */
    @Override
    public List<Map<String, Object>> getAccountList(Integer storeId) {
        // Builds one map per account, with accountName and account passed through StrUtils.hideStr
        // before they reach the caller.
        List<StoreSettlementAccount> accounts = dao.getAccountList(storeId);
        List<Map<String, Object>> storeAccounts = new ArrayList<>();
        for (StoreSettlementAccount account : accounts) {
            Map<String, Object> map = new HashMap<>(16);
            map.put("accountName", StrUtils.hideStr(account.getAccountName()));
            map.put("account", StrUtils.hideStr(account.getAccount()));
            map.put("accountType", account.getAccountType());
            map.put("isDefault", account.getIsDefault());
            map.put("id", account.getId());
            storeAccounts.add(map);
        }
        // 默认账户排在最前
        Collections.sort(storeAccounts, new Comparator<Map<String, Object>>() {
            // Default accounts rank 1 and others 0, compared in reverse so that 1 comes first;
            // Collections.sort is stable, so the other accounts keep the DAO order.
            @Override
            public int compare(Map<String, Object> o1, Map<String, Object> o2) {
                // The flag is compared by its string form, so any value other than "false" ranks
                // as default.
                Integer y1 = o1.get("isDefault").toString().equals("false") ? 0 : 1;
                Integer y2 = o2.get("isDefault").toString().equals("false") ? 0 : 1;
                return y2.compareTo(y1);
            }
        });
        return storeAccounts;
    }

    /**
     * 保存银行账号
     *
     * @param account
     * @return
     * @throws GlobalException
     */
    @Override
    public ResponseInfo saveAccount(StoreSettlementAccount account) throws GlobalException {
        // With four existing accounts the save goes ahead and makes five; with five or more it is
        // refused with the ACCOUNT_NOT_FOUND code.
        List<StoreSettlementAccount> accounts = dao.getAccountList(account.getStoreId());
        //查询是否已经有4个以上账户
        if (accounts.size() > 4) {
            return new ResponseInfo(StoreErrorCodeEnum.ACCOUNT_NOT_FOUND.getCode(), StoreErrorCodeEnum.ACCOUNT_NOT_FOUND.getDefaultMessage());
        }
        //判断是否设置默认账号
        StoreSettlementAccount settlementAccount = dao.getIsDefault(account.getStoreId());
        // A new default demotes the current one first; a non-default account is saved without
        // touching the existing default.
        if (settlementAccount != null && account.getIsDefault()) {
            settlementAccount.setIsDefault(false);
            super.update(settlementAccount);
        }
        super.save(account);
        return new ResponseInfo();
    }

    /**
     * 更新账号
     *
     * @param account
     * @return
     * @throws GlobalException
     */
    @Override
    public ResponseInfo updateAccount(StoreSettlementAccount account) throws GlobalException {
        //判断是否设置默认账号
        StoreSettlementAccount settlementAccount = dao.getIsDefault(account.getStoreId());
        //判断是否设置默认
        int accountId = account.getId();
        // The id must be set, since it is unboxed to int. If the account being updated is already
        // the default, it stays default whatever the request sent.
        if (settlementAccount != null && settlementAccount.getId() == accountId) {
            account.setIsDefault(true);
        }

        // When the default is this same account, it is first written as non-default and then
        // rewritten as default by the final update, so that update must stay last.
        if (settlementAccount != null && account.getIsDefault()) {
            settlementAccount.setIsDefault(false);
            super.update(settlementAccount);
        }
        super.update(account);
        return new ResponseInfo();
    }

    /**
     * 删除账号
     *
     * @param id
     * @return
     * @throws GlobalException
     */
    @Override
    public ResponseInfo deleteAccount(Integer id) throws GlobalException {
        // The default account is refused, and any other account is deleted by id.
        StoreSettlementAccount settlementAccount = dao.getAccount(id);
        //设置默认账号不允许删除
        if (settlementAccount.getIsDefault()) {
            return new ResponseInfo(StoreErrorCodeEnum.DELETE_ACCOUNT_ERROR.getCode(), StoreErrorCodeEnum.DELETE_ACCOUNT_ERROR.getDefaultMessage());
        }
        super.delete(id);
        return new ResponseInfo();
    }

    /**
     * 获取默认结算账户
     *
     * @param storeId
     * @return
     */
    @Override
    public StoreSettlementAccount getAccount(Integer storeId) {
        // Prefers the default account, then the first account the DAO lists, and returns null when
        // the store has none.
        StoreSettlementAccount settlementAccount = dao.getIsDefault(storeId);
        List<StoreSettlementAccount> accounts = dao.getAccountList(storeId);
        if (settlementAccount != null) {
            return settlementAccount;
        }
        return accounts.size() > 0 ? accounts.get(0) : null;
    }
}
