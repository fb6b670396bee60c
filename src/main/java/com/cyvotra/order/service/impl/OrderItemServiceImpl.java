/*
 * Saves order items together with a snapshot of the product as it was when ordered, and reshapes
 * pay-time and order-time statistics from DAO queries. Saving stores the item first, then copies
 * name, summary, cover image, SKU and serialized sale attributes into a new snapshot, saves it
 * through the snapshot service and attaches it to the returned item. Both statistics methods pass
 * a fixed false flag to their DAO queries.
 */
package com.cyvotra.order.service.impl;

import com.alibaba.fastjson.JSON;
import com.cyvotra.common.base.service.BaseServiceImpl;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.order.dao.OrderItemDao;
import com.cyvotra.order.domain.OrderItem;
import com.cyvotra.order.domain.OrderItemProduct;
import com.cyvotra.order.service.OrderItemProductService;
import com.cyvotra.order.service.OrderItemService;
import com.querydsl.core.Tuple;

import java.math.BigDecimal;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional(rollbackFor=Exception.class)
public class OrderItemServiceImpl extends BaseServiceImpl<OrderItem, OrderItemDao, Integer> implements OrderItemService {

    @Autowired
    private OrderItemProductService orderItemProductService;

    @Override
    public OrderItem save(OrderItem bean) throws GlobalException {
        // The item is saved before the snapshot is built so the snapshot links to the item
        // returned by the base save.
        bean = super.save(bean);
        OrderItemProduct info = new OrderItemProduct();
        info.setBriefIntroduction(bean.getProduct().getSummary());
        info.setOrderItem(bean);
        info.setProduct(bean.getProduct());
        info.setProductId(bean.getProductId());
        info.setProductSku(bean.getProductSku());
        info.setProductSkuId(bean.getProductSkuId());
        info.setProductName(bean.getProduct().getName());
        //规格
        if (bean.getProductSkuId() != null) {
           info.setSkuAttr(JSON.toJSONString(bean.getProductSku().getSaleAttrs()));
        }
        info.setCoverImage(bean.getProduct().getCoverImageResource());
        //保存订单商品信息快照
        orderItemProductService.save(info);

        // The saved item is returned with its new snapshot attached, so callers can use it without
        // reloading.
        bean.setProductInfo(info);
        return bean;
    }

    /**
     * 按支付时间统计商品支付数量、销售数量和支付金额
     * @param include
     * @param startTime
     * @param endTime
     * @param statuses 订单状态
     * @return
     * @throws GlobalException
     * key 为查询结果首列, 值含 productPayCount 商品支付数量 saleCount 销售总数量 productPayAmount 商品支付金额 storeId 店铺ID
     */
    @Override
    public Map<Integer, Map<String, BigDecimal>> getOrderFlowInfo(boolean include, Date startTime, Date endTime,
        Short... statuses) throws GlobalException {
        List<Tuple> queryResult = dao.getAmountAndCountByPayTime(include, startTime, endTime, false, statuses);
        Map<Integer, Map<String, BigDecimal>> result = new HashMap<Integer, Map<String, BigDecimal>>();
        Map<String, BigDecimal> itemInfo = null;
        // Each tuple becomes one map of four BigDecimal values keyed by its first column, and a
        // later tuple with the same key replaces the earlier entry. For example a tuple (7, 3L, 5,
        // 120.00, 2) becomes 7 -> {productPayCount 3, saleCount 5, productPayAmount 120.00,
        // storeId 2}.
        for (Tuple it : queryResult) {
            itemInfo = new HashMap<String, BigDecimal>();
            itemInfo.put("productPayCount", BigDecimal.valueOf(it.get(1, Long.class)));
            itemInfo.put("saleCount", new BigDecimal(it.get(2, Integer.class)));
            itemInfo.put("productPayAmount", it.get(3, BigDecimal.class));
            itemInfo.put("storeId", new BigDecimal(it.get(4, Integer.class)));
            result.put(it.get(0, Integer.class), itemInfo);
        }
        return result;
    }

    @Override
    public Integer getTotalProductCount(Date startTime, Date endTime) throws GlobalException {
        return dao.getProductCountByOrderTime(startTime, endTime, false);
    }
}
