/*
 * Declares the service contract for Waybill entities with Integer keys on top of IBaseService. It
 * covers bulk enable and disable calls that take ids as varargs and return Waybill lists, save and
 * update calls that answer with a ResponseInfo, and a template list filtered by third-party id, a
 * retry flag and platform id.
 */
package com.cyvotra.system.service;

import com.cyvotra.common.base.service.IBaseService;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.common.response.ResponseInfo;
import com.cyvotra.system.domain.Waybill;

import java.util.List;

/**
 * 
 * 电子面单服务接口
 * 
 * 
 */
public interface WaybillService extends IBaseService<Waybill, Integer> {

    public List<Waybill> enable(Integer... ids) throws GlobalException;

    public List<Waybill> disable(Integer... ids) throws GlobalException;

    /**
     * 修改电子面单
     * 
     * @param waybill
     */
    ResponseInfo updateWaybill(Waybill waybill) throws GlobalException;

    /**
     * 新增电子面单
     * 
     * @param waybill
     */
    ResponseInfo saveWaybill(Waybill waybill) throws GlobalException;


    /**
     * 获取面单模板
     *
     * @param thirdId
     * @param isFreezeRetry
     * @param platformId
     * @return
     * @throws GlobalException
     */
    List<Waybill> list(Integer thirdId, boolean isFreezeRetry, Integer platformId) throws GlobalException;
}
