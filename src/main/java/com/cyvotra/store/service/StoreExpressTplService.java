package com.cyvotra.store.service;

import com.cyvotra.common.base.service.IBaseService;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.product.domain.Product;
import com.cyvotra.store.domain.StoreExpressTpl;
import com.cyvotra.store.domain.dto.StoreExpressTplDTO;
import com.cyvotra.store.domain.vo.back.StoreExpressTplVO;

import java.math.BigDecimal;
import java.util.List;

/**
 * getFreight prices one product from provinceId, quantity and deliveryWay. getListByAddr takes
 * storeId as a String, unlike the Integer ids used elsewhere.
 */
public interface StoreExpressTplService extends IBaseService<StoreExpressTpl, Integer> {

    /**
     * Creates a template from the DTO, while updateDto changes an existing one.
     */
    StoreExpressTpl saveDto(StoreExpressTplDTO dto) throws GlobalException;

    StoreExpressTpl updateDto(StoreExpressTplDTO dto) throws GlobalException;

    /**
     * 根据模版id获取模版以及模版下的详情
     * @param tplId
     * @return
     */
    StoreExpressTplVO getInfo(Integer tplId) throws GlobalException;

    /**
     * 根据店铺获取
     * @param storeId
     * @return
     * @throws GlobalException
     */
    List<StoreExpressTpl> findByStore(Integer storeId) throws GlobalException;

    /**
     * 计算运费
     * @param product
     * @param provinceId
     * @param quantity
     * @param deliveryWay
     * @return
     * @throws GlobalException
     */
    BigDecimal getFreight(Product product, Integer provinceId, Integer quantity, Integer deliveryWay)  throws GlobalException ;

    /**
     * 假如该地址没有找到配送模板 找买家地址相近的 地级市
     * @param cityId
     * @return Object{code:-1,运费价格:[{},{}],运费模板：{}}
     */
    Object getListByAddr(Integer cityId,String storeId)   throws GlobalException ;
}
