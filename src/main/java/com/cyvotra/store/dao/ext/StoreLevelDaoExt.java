package com.cyvotra.store.dao.ext;

import com.cyvotra.store.domain.StoreLevel;

/**
 * 商家等级设置扩展类
 */
public interface StoreLevelDaoExt {

    /**
     * 根据经验值查询商家级别
     *
     * @param exp 商家的经验值
     * @return
     */
    StoreLevel findByExp(Integer exp);
}
