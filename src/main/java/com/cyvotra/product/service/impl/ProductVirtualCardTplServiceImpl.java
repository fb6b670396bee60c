/*
 * Saves virtual card templates. init prepares each template before the base save. The store is
 * then loaded by the saved template's storeId and attached to the object that is returned.
 */
package com.cyvotra.product.service.impl;

import com.cyvotra.common.base.service.BaseServiceImpl;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.product.dao.ProductVirtualCardTplDao;
import com.cyvotra.product.domain.ProductVirtualCardTpl;
import com.cyvotra.product.service.ProductVirtualCardTplService;
import com.cyvotra.store.service.StoreService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 虚拟卡券模板
 */
@Service
@Transactional(rollbackFor = {Exception.class})
public class ProductVirtualCardTplServiceImpl extends BaseServiceImpl<ProductVirtualCardTpl, ProductVirtualCardTplDao, Integer> implements ProductVirtualCardTplService {

    @Autowired
    private StoreService storeService;

    @Override
    public ProductVirtualCardTpl save(ProductVirtualCardTpl virtualCardTpl) throws GlobalException {
        virtualCardTpl.init();
        virtualCardTpl = super.save(virtualCardTpl);
        // The store is attached after the save, so callers get the template with its store filled
        // in.
        virtualCardTpl.setStore(storeService.findById(virtualCardTpl.getStoreId()));
        return virtualCardTpl;
    }
}
