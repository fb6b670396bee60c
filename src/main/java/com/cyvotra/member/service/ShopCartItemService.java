package com.cyvotra.member.service;

import com.cyvotra.common.base.service.IBaseService;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.common.page.Paginable;
import com.cyvotra.member.domain.ShopCart;
import com.cyvotra.member.domain.ShopCartItem;
import com.cyvotra.statistics.domain.dto.StatisticsStoreFluxDto;

import java.util.Date;
import java.util.List;

/**
 * 购物车项目的服务接口
 */
public interface ShopCartItemService extends IBaseService<ShopCartItem, Integer> {
    /**
     * 获取购物车项目 (a sku id, when given, is matched instead of the product id)
     *
     * @param memberId     会员编号
     * @param productId    商品编号
     * @param productSkuId 商品SKU编号
     * @return 购物车项目实体, null when none
     */
    ShopCartItem findOne(Integer memberId, Integer productId, Integer productSkuId);

    /**
     * 获取商品SKU集合
     *
     * @param shopCart 购物车实体对象
     */
    int getProductCount(ShopCart shopCart);

    /**
     * 查询购物车项目
     *
     * @param memberId     会员编号
     * @param productId    商品编号
     * @param productSkuId 商品SKU编号
     * @return 购物项项目
     */
    List<ShopCartItem> getList(Integer memberId,Integer productId,Integer productSkuId, Paginable pageable) ;
    /**
     * 查询购物车项目
     *
     * @param memberId     会员编号
     * @param productId    商品编号
     * @param productSkuId 商品SKU编号
     * @return 购物项项目
     */
    List<ShopCartItem> getList(Integer memberId,Integer productId,Integer productSkuId);
    /**
     * 更新购物车项目
     *
     * @param memberId  会员编号
     * @param productId 商品编号
     * @param skuId     商品属性编号
     * @param count     商品数量 (replaces the line's count)
     * @return 购物车项目实体对象
     * @throws GlobalException 统一的异常处理类
     */
    ShopCartItem updateItem(Integer memberId, Integer productId, Integer skuId, Integer count) throws GlobalException;

    /**
     * 删除购物车中的商品
     *
     * @param memberId      用户编号
     * @param productIds    商品编号 (lines of these products)
     * @param productSkuIds 商品SKU编号 (lines of these skus); neither array may be null
     * @return 购物车实体对象
     * @throws GlobalException 统一的异常处理类
     */
    ShopCart deleteItems(Integer memberId, Integer[] productIds,Integer[] productSkuIds) throws GlobalException;
    /**
     * 获取加购物车的商户
     * @param beginDate
     * @param endDate
     * @return
     */
    Integer getAddpurchaseNum(Date beginDate, Date endDate) throws GlobalException;
    /**
     *
     * @param beginDate
     * @param endDate
     * @return
     */
    Long countByProduct(Date beginDate, Date endDate) throws GlobalException;

    /**
     * 根据id查询会员领取优惠券数量
     * @param beginDate
     * @param endDate
     * @return
     */
    Integer getMemberCouponCount(Date beginDate, Date endDate) throws GlobalException;

    /**
     *
     * @param beginDate
     * @param endDate
     * @return
     */
    List<StatisticsStoreFluxDto> getStoreMemberCounponCount(Date beginDate, Date endDate) throws GlobalException;


}
