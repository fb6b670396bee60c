/*
 * Service for the detail rows of express fee templates, adding one query that lists a template's
 * rows for a given delivery way.
 */
package com.cyvotra.store.service;

import com.cyvotra.common.base.service.IBaseService;
import com.cyvotra.store.domain.StoreExpressTplDetail;

import java.util.List;

public interface StoreExpressTplDetailService extends IBaseService<StoreExpressTplDetail, Integer> {

    /**
     * 根据模版id获取模版详情
     * @param tplId
     * @param deliveryWay
     * @return
     */
    List<StoreExpressTplDetail> getTplDetails(Integer tplId, Integer deliveryWay);
}
