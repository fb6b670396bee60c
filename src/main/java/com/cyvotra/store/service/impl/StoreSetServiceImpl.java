/*
 * Maintains a store's display settings and checks its bond deposit against the bond its sales
 * category requires. Settings are kept one per store and looked up by store id, and saving them
 * also updates the store's logo and header image resources. The bond checks compare the category's
 * bond price with the store's bond balance for that category. getStoreSet and checkBondPrice
 * report whether the bond is covered, operationHint reports the shortfall, and supplement forwards
 * a top-up to the bond detail service.
 */
package com.cyvotra.store.service.impl;

import com.alibaba.fastjson.JSONObject;
import com.cyvotra.common.base.service.BaseServiceImpl;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.common.response.ResponseInfo;
import com.cyvotra.product.domain.ProductCategory;
import com.cyvotra.product.service.ProductCategoryService;
import com.cyvotra.resource.domain.ResourcesSpaceData;
import com.cyvotra.resource.service.ResourcesSpaceDataService;
import com.cyvotra.store.dao.StoreSetDao;
import com.cyvotra.store.domain.Store;
import com.cyvotra.store.domain.StoreBondDetail;
import com.cyvotra.store.domain.StoreSet;
import com.cyvotra.store.domain.dto.StoreSetDto;
import com.cyvotra.store.service.StoreBondDetailService;
import com.cyvotra.store.service.StoreService;
import com.cyvotra.store.service.StoreSetService;

import java.util.HashMap;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * @ClassName: StoreSetServiceImpl
 */
@Service
@Transactional
public class StoreSetServiceImpl extends BaseServiceImpl<StoreSet, StoreSetDao, Integer> implements StoreSetService {

    @Autowired
    private StoreService storeService;

    @Autowired
    private ResourcesSpaceDataService dataService;

    @Autowired
    private ProductCategoryService categoryService;

    @Autowired
    private StoreBondDetailService bondDetailService;

    /**
     * @param storeSetDto
     * @return
     * @throws GlobalException
     * @Title: updateStoreSet
     */
    @Override
    public ResponseInfo updateStoreSet(StoreSetDto storeSetDto) throws GlobalException {
        // The store id is taken from the nested store in the incoming settings, so that store must
        // be set; an existing row for it turns the save into an update of that row.
        StoreSet storeSet = dao.getStoreSet(storeSetDto.getStoreSet().getStore().getId());
        if (storeSet != null) {
            StoreSet setData = storeSetDto.getStoreSet();
            // Copying the existing id makes the update overwrite that row instead of adding a
            // second settings row for the store.
            setData.setId(storeSet.getId());
            // The scroll picture resource is resolved only on the update path; new settings are
            // saved without it.
            if (storeSetDto.getStoreSet().getIndeScrollPicId() != null) {
                ResourcesSpaceData logoData = dataService.findByIdAndHasDeleted(storeSetDto.getStoreSet().getIndeScrollPicId());
                setData.setResourcesSpaceData(logoData);
            }
            super.update(storeSetDto.getStoreSet());
        } else {
            super.save(storeSetDto.getStoreSet());
        }
        // Logo and header image change only when their ids are sent; a null id leaves the store's
        // current image in place.
        Store store = storeService.findById(storeSetDto.getStoreSet().getStore().getId());
        if (storeSetDto.getLogoId() != null) {
            store.setLogoId(storeSetDto.getLogoId());
            ResourcesSpaceData logoData = dataService.findByIdAndHasDeleted(storeSetDto.getLogoId());
            store.setStoreLogoResource(logoData);
        }
        if (storeSetDto.getHeadImgId() != null) {
            store.setHeadImgId(storeSetDto.getHeadImgId());
            ResourcesSpaceData headData = dataService.findByIdAndHasDeleted(storeSetDto.getHeadImgId());
            store.setStoreHeadImgResource(headData);
        }
        storeService.update(store);
        return new ResponseInfo();
    }

    /**
     * @param id
     * @return
     * @throws GlobalException
     * @Title: getStoreSet
     */
    @Override
    public ResponseInfo getStoreSet(Integer id) throws GlobalException {
        // Returns the stored settings, or a blank settings object when the store has none; in both
        // cases the store is attached and the bond flag is filled in.
        StoreSet storeSet = dao.getStoreSet(id);
        Store store = storeService.findById(id);
        // These empty objects remain when the store has no sale category; checkBondPrice then
        // returns true without reading them.
        StoreBondDetail bondDetail = new StoreBondDetail();
        ProductCategory category = new ProductCategory();
        if (store.getSaleCateId() != null) {
            bondDetail = bondDetailService.findByProductCateId(store.getSaleCateId(), store.getId());
            category = categoryService.get(store.getSaleCateId());
        }
        if (storeSet != null) {
            storeSet.setBondDissatisfaction(checkBondPrice(store, category, bondDetail));
            storeSet.setStore(store);
            return new ResponseInfo(storeSet);
        } else {
            StoreSet setData = new StoreSet();
            setData.setBondDissatisfaction(checkBondPrice(store, category, bondDetail));
            setData.setStore(store);
            return new ResponseInfo(setData);
        }
    }

    /**
     * @param id
     * @return
     * @throws GlobalException
     * @Title: judgeStoreSet
     */
    @Override
    public ResponseInfo judgeStoreSet(Integer id) throws GlobalException {
        // Returns true when a settings row exists for the id, otherwise false.
        StoreSet StoreSet = dao.getStoreSet(id);
        if (StoreSet != null) {
            return new ResponseInfo(true);
        } else {
            return new ResponseInfo(false);
        }
    }

    /**
     * @param id
     * @return
     * @throws GlobalException
     * @Title: operationHint
     */
    @Override
    public ResponseInfo operationHint(Integer id) throws GlobalException {
        // Self-run stores skip the bond check and get an empty map. For other stores, a covered
        // bond returns a response with no data, and a shortfall returns the category name, the
        // store name and the missing amount.
        Map<String, Object> map = new HashMap<>();
        Store store = storeService.findById(id);
        ProductCategory category = new ProductCategory();
        if (!store.getSelfShop()) {
            StoreBondDetail bondDetail = bondDetailService.findByProductCateId(store.getSaleCateId(), store.getId());
            category = categoryService.get(store.getSaleCateId());
            // The bond counts as covered when price ≤ balance, for example a price of 1000 against
            // a balance of 1000 or 1200.
            if (category.getBondPrice().compareTo(bondDetail.getBondBalance()) == -1 || category.getBondPrice().compareTo(bondDetail.getBondBalance()) == 0) {
                return new ResponseInfo();
            }
            map.put("categoryName", category.getCateName());
            map.put("account", store.getStoreName());
            // With a bond price of 1000 and a balance of 800, the reported money is 200.
            map.put("money", category.getBondPrice().subtract(bondDetail.getBondBalance()).abs());
        }
        return new ResponseInfo(map);
    }

    /**
     * @param id
     * @param object
     * @return
     * @throws Exception
     * @Title: supplement
     */
    @Override
    public ResponseInfo supplement(Integer id, JSONObject object) throws Exception {
        // Resolves the bond detail for the store's sale category, then overwrites any id and
        // storeId in the request with that detail's id and the store id before delegating.
        Store store = storeService.findById(id);
        ProductCategory category = categoryService.get(store.getSaleCateId());
        StoreBondDetail bondDetail = bondDetailService.findByProductCateId(category.getId(), store.getId());
        object.put("id", bondDetail.getId());
        object.put("storeId", store.getId());
        return bondDetailService.supplement(object);
    }

    /**
     * Returns null when the store has no settings row.
     */
    @Override
    public StoreSet findByStoreId(Integer id) throws GlobalException {
        StoreSet storeSet = dao.getStoreSet(id);
        return storeSet;
    }

    /**
     * True when the store has no sale category, or when the category's bond price is at most the
     * bond balance; a price of 1000 gives false against a balance of 800 and true against 1000.
     */
    public boolean checkBondPrice(Store store, ProductCategory category, StoreBondDetail bondDetail) {
        if (store.getSaleCateId() == null) {
            return true;
        }
        return category.getBondPrice().compareTo(bondDetail.getBondBalance()) == -1 ||
                category.getBondPrice().compareTo(bondDetail.getBondBalance()) == 0;
    }

}
