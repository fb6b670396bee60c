/*
 * Manages logistics settings (waybills) for the platform and for single stores, where a null
 * storeId selects the platform lookup. enable and disable toggle isEnable on the loaded rows.
 * saveWaybill and updateWaybill clear the scope's current default, as returned by getIsDefault,
 * before writing a waybill flagged default. list queries by store and waybill type.
 */
package com.cyvotra.system.service.impl;

import com.cyvotra.common.base.service.BaseServiceImpl;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.common.response.ResponseInfo;
import com.cyvotra.system.dao.WaybillDao;
import com.cyvotra.system.domain.Waybill;
import com.cyvotra.system.service.WaybillService;

import java.util.Arrays;
import java.util.List;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
  * @desc   物流设置服务实现
  */
@Service
@Transactional(rollbackFor = Exception.class)
public class WaybillServiceImpl extends BaseServiceImpl<Waybill, WaybillDao, Integer> implements WaybillService {

    @Override
    public List<Waybill> enable(Integer... ids) throws GlobalException {

        List<Waybill> waybills = super.findAllById(Arrays.asList(ids));
        // The returned list holds the instances loaded here with isEnable set; reassigning it
        // inside the loop does not replace the list elements. disable behaves the same way.
        for(Waybill it : waybills){
            it.setIsEnable(true);
            it = super.update(it);
        }
        return waybills;
    }

    @Override
    public List<Waybill> disable(Integer... ids) throws GlobalException {

        List<Waybill> waybills = super.findAllById(Arrays.asList(ids));
        for(Waybill it : waybills){
            it.setIsEnable(false);
            it = super.update(it);
        }
        return waybills;
    }

    /**
     * 修改物流设置
     * @param waybill
     * @return
     * @throws GlobalException
     */
    @Override
    public ResponseInfo updateWaybill(Waybill waybill) throws GlobalException {
        Waybill way = new Waybill();
        //判断平台还是店铺
        if(waybill.getStoreId()!=null){
            way = dao.getIsDefault(waybill.getStoreId());
        }else{
            way = dao.getIsDefault();
        }
        //判断选中是否默认和已存在默认
        if(waybill.getIsDefault() && way!=null){
            way.setIsDefault(false);
            super.updateAll(way);
        }
        super.updateAll(waybill);
        return new ResponseInfo();
    }

    /**
     * 新增物流设置
     * @param waybill
     * @return
     * @throws GlobalException
     */
    @Override
    public ResponseInfo saveWaybill(Waybill waybill) throws GlobalException {
        Waybill way = new Waybill();
        //判断平台还是店铺
        if(waybill.getStoreId()!=null){
            way = dao.getIsDefault(waybill.getStoreId());
        }else{
            way = dao.getIsDefault();
        }

        // An existing default is cleared before the new waybill is saved only when the new one
        // is flagged default.
        if(way == null || !Boolean.TRUE.equals(waybill.getIsDefault())){
            super.save(waybill);
        }else{
            way.setIsDefault(false);
            super.update(way);
            super.save(waybill);
        }
        return new ResponseInfo();
    }

    @Override
    public List<Waybill> list(Integer storeId, boolean includeStore, Integer waybillType) throws GlobalException {

        // With includeStore false, storeId is ignored and null is passed to the DAO together with
        // the waybill type and false.
        return dao.listByParams(includeStore?storeId:null, waybillType, false);
    }

}
