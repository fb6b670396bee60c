package com.cyvotra.store.dao.ext;

/**
 * 商家结算记录DAO扩展
 */
public interface StoreSettlementAccountDaoExt {

}
