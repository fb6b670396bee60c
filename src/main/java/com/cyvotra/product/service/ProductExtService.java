/*
 * Declares product extension operations, whose added calls list the consumer services attached to
 * a product, filtered by enabled flags.
 */
package com.cyvotra.product.service;

import com.cyvotra.common.base.service.IBaseService;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.product.domain.ProductExt;
import com.cyvotra.system.domain.SysConsumerService;

import java.util.List;

/**
 * Description: 扩展服务接口
 */
public interface ProductExtService extends IBaseService<ProductExt, Integer> {

    List<SysConsumerService> getConsumerServerList(Integer productId, Boolean enabled,Boolean proAttr) throws GlobalException;

    /**
     * It is the same lookup as the three-argument overload, without the proAttr flag.
     */
    List<SysConsumerService> getConsumerServerList(Integer productId,Boolean enabled) throws GlobalException;
}
