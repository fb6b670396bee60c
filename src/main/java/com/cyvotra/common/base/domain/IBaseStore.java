package com.cyvotra.common.base.domain;

/**
 * 属于店铺的数据
 */
public interface IBaseStore {

    /**
     * @return 店铺id
     */
    Integer getStoreId();
}
