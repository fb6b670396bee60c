/*
 * Looks up, edits and removes a member's cart items and answers date-range statistics about them.
 * Lookups and statistics pass straight to ShopCartItemDao. updateItem and deleteItems change items
 * and then call ShopCartService.resetProductCount, which calls back into getProductCount here to
 * store the new total on the cart. The two services inject each other, so a change to either
 * counting path affects both.
 */
package com.cyvotra.member.service.impl;

import com.cyvotra.common.base.service.BaseServiceImpl;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.common.exception.error.OrderErrorCodeEnum;
import com.cyvotra.common.page.Paginable;
import com.cyvotra.common.web.springmvc.MessageResolver;
import com.cyvotra.member.dao.ShopCartItemDao;
import com.cyvotra.member.domain.ShopCart;
import com.cyvotra.member.domain.ShopCartItem;
import com.cyvotra.member.service.ShopCartItemService;
import com.cyvotra.member.service.ShopCartService;
import com.cyvotra.order.exception.OrderExceptionInfo;
import com.cyvotra.statistics.domain.dto.StatisticsStoreFluxDto;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional(rollbackFor = Exception.class)
public class ShopCartItemServiceImpl extends BaseServiceImpl<ShopCartItem, ShopCartItemDao, Integer>
		implements ShopCartItemService {

	@Autowired
	private ShopCartService shopCartService;

	@Override
	public ShopCartItem findOne(Integer memberId, Integer productId, Integer productSkuId) {
		return dao.findOne(memberId, productId, productSkuId);
	}
	@Override
	public List<ShopCartItem> getList(Integer memberId, Integer productId, Integer productSkuId,
			Paginable paginable) {
		return dao.getList(memberId, productId, productSkuId, paginable);
	}
	@Override
	public List<ShopCartItem> getList(Integer memberId, Integer productId, Integer productSkuId) {
		return dao.getList(memberId, productId, productSkuId);
	}

	/**
	 * Sums productCount over the items the DAO returns for the cart's member with no product or
	 * SKU given: counts 2 and 3 give 5, and no items give 0. Items are found by the cart's member
	 * id, not by the cart id.
	 */
	@Override
	public int getProductCount(ShopCart cart) {
		List<ShopCartItem> items = getList(cart.getMemberId(), null, null);
		int count = 0;
		for (ShopCartItem item : items) {
			count += item.getProductCount();
		}
		return count;
	}

	@Override
	public ShopCartItem updateItem(Integer memberId, Integer productId, Integer productSkuId, Integer num)
			throws GlobalException {
		// The count is replaced by num, not added to it. It is set before resetProductCount so the
		// recount runs after the change. An item that isn't found is reported as a
		// shop-cart-product-not-found error.
		ShopCartItem item = findOne(memberId, productId, productSkuId);
		if (item == null) {
			String msg = MessageResolver.getMessage(OrderErrorCodeEnum.SHOPCART_NOT_FIND_PRODUCT_ERROR.getCode(),
					OrderErrorCodeEnum.SHOPCART_NOT_FIND_PRODUCT_ERROR.getDefaultMessage());
			throw new GlobalException(
					new OrderExceptionInfo(OrderErrorCodeEnum.SHOPCART_NOT_FIND_PRODUCT_ERROR.getCode(), msg));
		} else {
			item.setProductCount(num);
			shopCartService.resetProductCount(memberId);
		}

		return item;
	}

	@Override
	public ShopCart deleteItems(Integer memberId, Integer[] productIds, Integer[] productSkuIds)
			throws GlobalException {
		// The member must already have a cart and both id arrays must be non-null (empty is fine),
		// or this throws a NullPointerException. An item is picked if its SKU id is in
		// productSkuIds or its product id is in productIds.
		ShopCart cart = shopCartService.findByMemberId(memberId);
		List<ShopCartItem> items = cart.getItems();
		List<ShopCartItem> toDelItems = new ArrayList<ShopCartItem>();
		for (ShopCartItem item : items) {
			for (Integer pId : productSkuIds) {
				if (item.getProductSku() != null && item.getProductSku().getId().equals(pId)) {
					toDelItems.add(item);
					break;
				}
			}
			for (Integer pId : productIds) {
				if (item.getProduct() != null && item.getProduct().getId().equals(pId)) {
					toDelItems.add(item);
					break;
				}
			}
		}
		physicalDeleteInBatch(toDelItems);
		shopCartService.resetProductCount(memberId);
		// The cart returned is the one loaded at the start; this method does not change its item
		// list.
		return cart;
	}

	@Override
	public Long countByProduct(Date startTime, Date endTime) throws GlobalException {
		return dao.countProduct(startTime, endTime);
	}

	@Override
	public Integer getMemberCouponCount(Date startTime, Date endTime) throws GlobalException {

		return dao.getMemberCouponCount(startTime, endTime);
	}

	@Override
	public List<StatisticsStoreFluxDto> getStoreMemberCounponCount(Date startTime, Date endTime) throws GlobalException {

		return dao.getStoreMemberCouponCount(startTime, endTime);
	}

	@Override
	public Integer getAddpurchaseNum(Date beginDate, Date endDate) throws GlobalException {
		return dao.getAddpurchaseNum(beginDate, endDate);
	}
}
