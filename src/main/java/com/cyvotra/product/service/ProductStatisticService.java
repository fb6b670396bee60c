/*
 * Declares per-product statistics operations. Statistics are updated after an order comment with a
 * score, after a customer collection and after an order operation. They are read back as
 * date-ranged lists and counts, and as a top list per category.
 */
package com.cyvotra.product.service;

import com.cyvotra.common.base.service.IBaseService;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.common.page.Paginable;
import com.cyvotra.order.domain.OrderItem;
import com.cyvotra.product.domain.Product;
import com.cyvotra.product.domain.ProductStatistic;

import java.util.Date;
import java.util.List;

/**
 * Description: 商品统计接口
 */
public interface ProductStatisticService extends IBaseService<ProductStatistic, Integer> {


    ProductStatistic afterOrderComment(Product product, Float score) throws GlobalException;


    /**
     * findCollect chooses whether the collection count is queried; the same call on ProductService
     * is described that way.
     */
    ProductStatistic afterCustomerCollect(Product product, boolean findCollect) throws GlobalException;


    /**
     * opType is an Order.ORDER_OP_* code: only ORDER_OP_PAY counts a sale (ORDER_OP_CANCEL counts nothing).
     */
    ProductStatistic afterOrderOp(OrderItem orderItem, Short opType) throws GlobalException;


    /**
     * getList and getCount are the only calls here that declare no GlobalException.
     */
    List<ProductStatistic> getList(Date startDate, Date endDate, Paginable page);

    long getCount(Date filterAfterDate, Date filterBeforeDate);


    List<ProductStatistic> getListTop(Integer categoryId) throws GlobalException;
}
