/*
 * Manages virtual card secret records in batches and keeps each template's total count in step
 * with them. Saving a batch links every record to its template and store and then adds the batch
 * size to the template total. Deleting a batch subtracts its size. Both run inside the class-wide
 * transaction that rolls back on any Exception. Counting reuses the unpaged list query.
 */
package com.cyvotra.product.service.impl;

import com.cyvotra.common.base.service.BaseServiceImpl;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.common.page.Paginable;
import com.cyvotra.product.dao.ProductVirtualCardDataDao;
import com.cyvotra.product.domain.ProductVirtualCardData;
import com.cyvotra.product.domain.ProductVirtualCardTpl;
import com.cyvotra.product.service.ProductVirtualCardDataService;
import com.cyvotra.product.service.ProductVirtualCardTplService;
import com.cyvotra.store.domain.Store;
import com.cyvotra.store.service.StoreService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 虚拟卡券卡密Service
 */
@Service
@Transactional(rollbackFor = {Exception.class})
public class ProductVirtualCardDataServiceImpl extends BaseServiceImpl<ProductVirtualCardData, ProductVirtualCardDataDao, Integer> implements ProductVirtualCardDataService {

    @Autowired
    private ProductVirtualCardTplService virtualCardTplService;
    @Autowired
    private StoreService storeService;

    /**
     * 批量保存
     */
    @Override
    public List<ProductVirtualCardData> save(List<ProductVirtualCardData> cardDataList) throws GlobalException {
        // The first record supplies the template and store for the whole batch, so the list must
        // be non-empty and all its records are counted against that one template.
        Integer tplId = cardDataList.get(0).getTplId();
        ProductVirtualCardTpl virtualCardTpl = virtualCardTplService.findById(tplId);

        Store store = storeService.findById(cardDataList.get(0).getStoreId());

        for (ProductVirtualCardData productVirtualCardData : cardDataList) {
            productVirtualCardData.setVirtualCardTpl(virtualCardTpl);
            // init runs on each record after its template is attached and before the store is set
            // and the batch is saved.
            productVirtualCardData.init();
            productVirtualCardData.setStore(store);
        }
        cardDataList = super.saveAll(cardDataList);
        // The total grows by the number of records saved; for example, a template at 10 plus a
        // batch of 5 ends at 15.
        virtualCardTpl.setTotal(virtualCardTpl.getTotal() + cardDataList.size());
        virtualCardTplService.save(virtualCardTpl);
        return cardDataList;
    }

    /**
     * 批量删除
     */
    @Override
    public List<ProductVirtualCardData> deleteBatch(Integer[] ids) throws GlobalException {
        // The records removed by the base delete decide the template, taken from the first one,
        // and how far its total drops: deleting 3 from a total of 15 leaves 12.
        List<ProductVirtualCardData> cardDataList = super.delete(ids);
        Integer tplId = cardDataList.get(0).getTplId();
        ProductVirtualCardTpl virtualCardTpl = virtualCardTplService.findById(tplId);
        virtualCardTpl.setTotal(virtualCardTpl.getTotal() - cardDataList.size());
        virtualCardTplService.update(virtualCardTpl);
        return cardDataList;
    }


    @Override
    public ProductVirtualCardData updateInfo(ProductVirtualCardData virtualCardData) throws GlobalException {
        // Re-runs init and reloads the template by tplId before the base update, so the stored
        // link follows the record's current tplId.
        virtualCardData.init();
        virtualCardData.setVirtualCardTpl(virtualCardTplService.findById(virtualCardData.getTplId()));
        virtualCardData = super.update(virtualCardData);
        return virtualCardData;
    }


    @Transactional(readOnly = true, rollbackFor = {Exception.class})
    @Override
    public List<ProductVirtualCardData> getList(Integer storeId, Integer tplId, Integer status, Paginable paginable) {
        return dao.getList(storeId, tplId, status, paginable);
    }

    @Transactional(readOnly = true, rollbackFor = {Exception.class})
    @Override
    public int getCount(Integer storeId, Integer tplId, Integer status) {
        // Passing a null Paginable loads every matching row, and the count is that list's size.
        List<ProductVirtualCardData> datas = getList(storeId, tplId, status, null);
        return datas.size();
    }
}
