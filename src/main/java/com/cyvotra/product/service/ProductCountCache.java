package com.cyvotra.product.service;

import com.cyvotra.common.exception.GlobalException;

/**
 * Description:一段时间内统计东东的浏览量!
 */
public interface ProductCountCache {

    /**
     * 添加东东浏览量
     *
     * @param productId 东东ID
     * @return int 浏览数
     * @throws GlobalException
     */
    int viewAndGet(Integer productId) throws GlobalException;
}
