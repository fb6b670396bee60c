package com.cyvotra.store.dao.ext;

import com.cyvotra.store.domain.StoreProductCategory;

import java.util.List;

/**
 * 店铺商品分类DAO扩展
 */
public interface StoreProductCategoryDaoExt {
    /**
     * 根据商家店铺id查询商品分类
     *
     * @param storeId
     * @param isShow
     * @param isTop
     * @param hasDeleted
     * @return
     */
    List<StoreProductCategory> findByStoreIdAndIsShowAndIsTopAndHasDeleted(Integer storeId, Boolean isShow, Boolean isTop, Boolean hasDeleted);
}
