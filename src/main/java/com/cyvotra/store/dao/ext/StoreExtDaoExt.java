package com.cyvotra.store.dao.ext;

/**
 * 商家扩展信息DAO扩展
 */
public interface StoreExtDaoExt {

}
