package com.cyvotra.order.dao.ext;

import com.cyvotra.common.page.Paginable;
import com.cyvotra.order.domain.OrderPromote;

import java.util.List;

/**
 * Custom promotion lookups merged into OrderPromoteDao. Every filter is boxed, and paging uses
 * Paginable rather than Pageable.
 */
public interface OrderPromoteDaoExt {
	
	/**
	 * 查询订单促销记录
	 * @param orderId 订单id
	 * @param orderPricingId 订单计价id
	 * @param orderItemqId 订单商品选项id
	 * @param payId 支付id
	 * @param returned 是否已退货
	 * @param promoteId 促销id
	 * @param promoteType 促销类型
	 * @param page 分页参数
	 * @return
	 */
	public List<OrderPromote> getList(Integer orderId, Integer orderPricingId, Integer orderItemqId, Integer payId,
			Boolean returned, Integer promoteId, Integer promoteType, Paginable page);

	
}
