package com.cyvotra.store.dao.ext;

/**
 * 商家信息DAO扩展
 */
public interface StoreInfoDaoExt {
    
}
