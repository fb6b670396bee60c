package com.cyvotra.store.service;

import com.alibaba.fastjson.JSONObject;
import com.cyvotra.common.base.service.IBaseService;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.common.response.ResponseInfo;
import com.cyvotra.pay.domain.dto.PayDto;
import com.cyvotra.pay.domain.dto.ThirdPartyResultDTO;
import com.cyvotra.store.domain.StoreBondDetail;
import com.cyvotra.store.domain.vo.ConsumerServiceVO;
import com.cyvotra.system.domain.SysConsumerService;

import java.math.BigDecimal;
import java.util.List;
import java.util.Set;

public interface StoreBondDetailService extends IBaseService<StoreBondDetail, Integer> {

    /**
     * The general overload. The one- and two-argument storeGetList forms fix some of enabled and
     * canUse, per their comments. Results come back as a Set, so duplicates collapse under
     * ConsumerServiceVO equality.
     */
    Set<ConsumerServiceVO> storeGetList(Integer storeId, Boolean enabled, Boolean canUse) throws GlobalException;

    /**
     * 查询可选服务列表（店铺所属平台已启用，isCanUse == true）
     * @param storeId
     * @return
     */
    Set<ConsumerServiceVO> storeGetList(Integer storeId) throws GlobalException;

    /**
     * 查询所有可选服务列表（编辑商品时需要跟商品所属类目的服务合并，isCanUse == true）
     * @param storeId
     */
    Set<ConsumerServiceVO> storeGetList(Integer storeId, Boolean canUse) throws GlobalException;

    /**
     * 查询所有可选服务列表（商品所属类目的可选服务，enabled == true && canUse == true）
     * @param storeId
     * @return
     */
    Set<ConsumerServiceVO> storeAndPlatFormGetList(Integer storeId) throws GlobalException;

    /**
     * Like the one-argument form, but the caller supplies canUse.
     */
    Set<ConsumerServiceVO> storeAndPlatFormGetList(Integer storeId, Boolean canUse) throws GlobalException;

    /**
     * 查询已成功开通的服务
     * @param storeId
     * @return
     * @throws GlobalException
     */
    ConsumerServiceVO storeGetInfo(Integer storeId) throws GlobalException;

    /**
     * Opening a service goes through payment. openServiceSuccess later receives the businessNo and
     * tradeNo of the finished trade. This method declares plain Exception.
     */
    ThirdPartyResultDTO toOpenService(PayDto payDto, Integer storeId) throws Exception;

    /**
     * Takes a bond detail id, not a store id.
     */
    StoreBondDetail storeCancelService(Integer id) throws GlobalException;

    /**
     * 通过店铺、服务Id获取详情
     * @param storeId
     * @param consumerServiceId
     * @return
     */
    StoreBondDetail findByConsumerService(Integer storeId, Integer consumerServiceId) throws GlobalException;

    /**
     * 服务开通成功
     * @param storeId
     * @param consumerServiceId
     * @param businessNo
     * @param tradeNo
     * @param fromWeb
     * @return
     * @throws GlobalException
     */
    ThirdPartyResultDTO openServiceSuccess(Integer storeId, Integer consumerServiceId, String businessNo, String tradeNo, Boolean fromWeb) throws GlobalException;

    /**
     * Filters by a list of product category ids together with the store and parent canUse flags.
     */
    List<SysConsumerService> listByCanUse(List<Integer> productCategory, Boolean storeEnabled, Boolean parentCanUse) throws GlobalException;


    /**
     * 店铺查询钱包列表
     * @param storeId
     * @return
     */
    ResponseInfo bondDetails(Integer storeId)throws GlobalException;

    /**
     * 查询单个钱包详情
     * @param storeId
     * @param cid
     * @return
     * @throws GlobalException
     */
    ResponseInfo sendback(Integer storeId, Integer cid)throws GlobalException;

    /**
     * 保证金补充
     * @param json
     * @return
     */
    ResponseInfo supplement(JSONObject json)throws Exception;

    /**
     * quit and sendback both address one store's detail by storeId plus cid.
     */
    ResponseInfo quit(Integer storeId, Integer cid) throws GlobalException;


    void time(Integer storeId,Integer cid,BigDecimal money)  throws Exception;

    ResponseInfo detection(Integer storeId)  throws Exception;

    /**
     * 通过categoryId和storeId查询保证金detail
     * @param storeId
     * @param productCategoryId
     * @return
     * @throws GlobalException
     */
    StoreBondDetail findByProductCateId(Integer storeId, Integer productCategoryId) throws GlobalException ;




}
