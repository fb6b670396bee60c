package com.cyvotra.product.service;

import com.cyvotra.common.base.service.IBaseService;
import com.cyvotra.product.domain.ProductVirtualCardTpl;

/**
 *  Description: 虚拟商品卡密模板
 *
 */
public interface ProductVirtualCardTplService extends IBaseService<ProductVirtualCardTpl, Integer> {
}
