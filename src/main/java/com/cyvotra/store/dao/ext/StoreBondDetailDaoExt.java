package com.cyvotra.store.dao.ext;

import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.store.domain.StoreBondDetail;
import com.cyvotra.system.domain.SysConsumerService;

import java.util.List;

/**
 * 商家保证金DAO扩展
 */
public interface StoreBondDetailDaoExt {
    /**
     * 查询所有保证金列表
     *
     * @param disable        状态是否为启用或者禁用
     * @param ids            服务id
     * @param serviceDeleted Consumer是否删除
     * @param serviceEnable  Consumer是否启用
     * @param hasDeleted     是否删除
     * @return 保证金详情 List<SysConsumerService>
     * @throws GlobalException
     */
    List<SysConsumerService> findByIdAndDisable(Boolean disable, List<Integer> ids, Boolean serviceDeleted, Boolean serviceEnable, boolean hasDeleted) throws GlobalException;

    /**
     * 根据服务ID查询商家保证金详情
     *
     * @param consumerServiceId 服务ID
     * @param storeId
	 * @param hasDeleted
     * @return com.cyvotra.store.domain.StoreBondDetail
     */
    StoreBondDetail findByConsumerService(Integer consumerServiceId, Integer storeId, Boolean hasDeleted) throws GlobalException;
}
