/*
 * Resolves a product extension's comma-separated store service ids into consumer-service records.
 * The two-argument overload asks the system consumer-service lookup. The three-argument overload
 * asks the store bond detail service for the services that can be used. Both return an empty list
 * when the id string is blank, and both turn the ids into integers with parseStringArray.
 */
package com.cyvotra.product.service.impl;

import com.cyvotra.common.base.service.BaseServiceImpl;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.product.dao.ProductExtDao;
import com.cyvotra.product.domain.ProductExt;
import com.cyvotra.product.service.ProductExtService;
import com.cyvotra.store.service.StoreBondDetailService;
import com.cyvotra.system.domain.SysConsumerService;
import com.cyvotra.system.service.SysConsumerServiceService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional(rollbackFor = Exception.class)
public class ProductExtServiceImpl extends BaseServiceImpl<ProductExt, ProductExtDao, Integer>
        implements ProductExtService {

    @Autowired
    private SysConsumerServiceService consumerService;
    @Autowired
	private StoreBondDetailService storeBondDetailService;
	

    @Override
    public List<SysConsumerService> getConsumerServerList(Integer proId, Boolean isEnable) throws GlobalException {
        // The product id is used directly as the ProductExt key.
        ProductExt proExt = super.findById(proId);
        String consumerServiceIds = null;
        if (StringUtils.isBlank(consumerServiceIds = proExt.getStoreServiceId())) {
            return new ArrayList<SysConsumerService>();
        }

        List<SysConsumerService> result = consumerService.findByIds(
                Arrays.asList(parseStringArray(consumerServiceIds
                        .split(","))), isEnable);

        return result;
    }

    @Override
    public List<SysConsumerService> getConsumerServerList(Integer proId, Boolean isEnable, Boolean excludeNoSuffFunds)
            throws GlobalException {
        ProductExt proExt = super.findById(proId);
        String consumerServiceIds = null;
        if (StringUtils.isBlank(consumerServiceIds = proExt.getStoreServiceId())) {
            return new ArrayList<SysConsumerService>();
        }
        // 返回有用的服务
        List<SysConsumerService>  serviceQueryResult = storeBondDetailService.listByCanUse(
                Arrays.asList(parseStringArray(consumerServiceIds.split(","))), isEnable, excludeNoSuffFunds == null ?  null :  !excludeNoSuffFunds);

        return serviceQueryResult;
    }


    /**
     * Converts the split strings to Integers, all or nothing. A single unparsable entry, such as
     * "a" in "1,a" or " 2" with its space, discards the whole result and gives an empty array, so
     * the lookup gets an empty id list.
     */
    private Integer[] parseStringArray(String[] strs) {
        if (strs == null) {
            return new Integer[0];
        }
        Integer[] result = null;
        String str = null;
        try {
            result = new Integer[strs.length];
            for (int i = 0; i < strs.length; i++) {
                str = strs[i];
                result[i] = Integer.parseInt(str);
            }
            return result;
        } catch (Exception e) {
            result = new Integer[0];
            return result;
        }
    }

}
