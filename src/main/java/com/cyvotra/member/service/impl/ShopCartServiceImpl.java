/*
 * Keeps a member's shopping cart and builds the view shown for it. loadItems groups the cart's
 * items by store and attaches item promotions, store-level promotions, coupons and the store name.
 * addProductToShopCart merges requested quantities into existing items, creates new ones and
 * removes those sent with a zero quantity, then writes the changes in three batches.
 * resetProductCount recomputes the cart total through ShopCartItemService.getProductCount, which
 * the item service also triggers after its own edits.
 */
package com.cyvotra.member.service.impl;

import com.cyvotra.common.base.service.BaseServiceImpl;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.common.exception.error.OrderErrorCodeEnum;
import com.cyvotra.common.page.PaginableRequest;
import com.cyvotra.common.web.springmvc.MessageResolver;
import com.cyvotra.member.dao.ShopCartDao;
import com.cyvotra.member.domain.Member;
import com.cyvotra.member.domain.ShopCart;
import com.cyvotra.member.domain.ShopCartItem;
import com.cyvotra.member.domain.dto.ShopCartItemDto;
import com.cyvotra.member.domain.vo.ShopCartItemVo;
import com.cyvotra.member.domain.vo.ShopCartVo;
import com.cyvotra.member.service.ShopCartItemService;
import com.cyvotra.member.service.ShopCartService;
import com.cyvotra.order.exception.OrderExceptionInfo;
import com.cyvotra.product.domain.Product;
import com.cyvotra.product.domain.ProductSku;
import com.cyvotra.product.domain.ProductUnit;
import com.cyvotra.product.service.ProductService;
import com.cyvotra.product.service.ProductSkuService;
import com.cyvotra.promote.domain.Coupon;
import com.cyvotra.promote.domain.Promote;
import com.cyvotra.promote.service.PromoteService;
import com.cyvotra.store.domain.Store;
import com.cyvotra.store.service.StoreService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional(rollbackFor = Exception.class)
public class ShopCartServiceImpl extends BaseServiceImpl<ShopCart, ShopCartDao, Integer> implements ShopCartService {

	@Autowired
	private ProductSkuService productSkuService;
	/**
	 * This service and ShopCartItemServiceImpl inject each other.
	 */
	@Autowired
	private ShopCartItemService shopCartItemService;
	@Autowired
	private ProductService productService;
	@Autowired
	private StoreService storeService;
	@Autowired
	private PromoteService promoteService;

	/**
	 * Returns null when the member has no cart; loadItems and addProductToShopCart check for this,
	 * but resetProductCount does not.
	 */
	@Override
	@Transactional(rollbackFor = Exception.class, readOnly = true)
	public ShopCart findByMemberId(Integer memberId) {
		return dao.findByMemberId(memberId);
	}
	/**
	 * 加载购物车项目（vo）
	 * @param memberId 会员id
	 * @return 购物车记录
	 */
	@Override
	@Transactional(rollbackFor = Exception.class, readOnly = true)
	public List<ShopCartVo> loadItems(Integer memberId) {
		ShopCart cart = findByMemberId(memberId);
		List<ShopCartVo> list = new ArrayList<ShopCartVo>();
		Set<Integer> hasAddStoreIdSet = new HashSet<Integer>();
		Map<Integer, List<ShopCartItemVo>> hasAddMap = new HashMap<Integer, List<ShopCartItemVo>>();

		// A member with no cart gets an empty list.
		if (cart != null) {
			for (ShopCartItem cartItem : cart.getItems()) {
				ShopCartItemVo itemVo = new ShopCartItemVo();
				if (cartItem.getProductSku() != null) {
					// The shown price comes from the SKU when the item has one, else from the
					// product; an item with neither throws a NullPointerException here.
					cartItem.setSalePrice(cartItem.getProductSku().getSalesPrice());
				} else {
					cartItem.setSalePrice(cartItem.getProduct().getSalePrice());
				}
				// The first item from a store creates that store's ShopCartVo. Later items from
				// the same store are appended to the list held in hasAddMap, which is the same
				// list object set on the VO, so the VO sees them. For items A (store 1), B (store
				// 2), C (store 1) the result is store 1 with A and C, then store 2 with B, in
				// order of first appearance.
				if (!hasAddStoreIdSet.contains(cartItem.getStoreId())) {
					// 没有添加过该商铺信息
					itemVo.setItem(cartItem);
					Promote promote = promoteService.getSinglePromote(cartItem.getProductId());//单品促销
					itemVo.setPromote(promote);
					List<ShopCartItemVo> addItem = new ArrayList<ShopCartItemVo>();
					addItem.add(itemVo);
					ShopCartVo vo = new ShopCartVo();
					vo.setItems(addItem);
					
					List<Short> promoteTypes = Arrays.asList(new Short[] {Promote.PROMOTE_TYPE_FULL_SUB,
							Promote.PROMOTE_TYPE_FULL_GIVE,Promote.PROMOTE_TYPE_SHIPPER_FREE});//满减 满赠 包邮
					
					// Store-wide promotions in begin status are fetched, then coupon-type
					// promotions, whose coupons are flattened into one list for the store.
					List<Promote> storePromotes = promoteService
							.getList(false, cartItem.getStoreId(), null, promoteTypes,
									Promote.PromoteStatus.begin, null, null, null, null, new PaginableRequest(0, 10));//获得单个店铺的订单促销
					vo.setPromotes(storePromotes);
					promoteTypes = Arrays.asList(new Short[] {Promote.PROMOTE_TYPE_COUPON});
					List<Promote> couponPromotes = promoteService
							.getList(false, cartItem.getStoreId(), null, promoteTypes,
									Promote.PromoteStatus.begin, null, null, null, null, new PaginableRequest(0, 10));
					List<Coupon> coupons = new ArrayList<>();
					for(Promote p:couponPromotes){
						coupons.addAll(p.getCoupons());
					}
					vo.setCoupons(coupons);
					vo.setStoreId(cartItem.getStoreId());
					Store store = storeService.findById(cartItem.getStoreId());
					vo.setStoreName(store.getStoreName());
					list.add(vo);
					hasAddStoreIdSet.add(cartItem.getStoreId());
					hasAddMap.put(cartItem.getStoreId(), addItem);
				} else {
					itemVo.setItem(cartItem);
					Promote promote = promoteService.getSinglePromote(cartItem.getProductId());
					itemVo.setPromote(promote);
					List<ShopCartItemVo> addItem = hasAddMap.get(cartItem.getStoreId());
					addItem.add(itemVo);
				}
			}
		}
		return list;
	}

	@Override
	public ShopCart addProductToShopCart(Member member, Collection<ShopCartItemDto> items) throws GlobalException {
		// A missing cart is created with a zero count and saved first, so that cart.getId() is set
		// before new items copy it into shopCartId.
		ShopCart cart = findByMemberId(member.getId());
		if (cart == null) {
			cart = new ShopCart();
			cart.setMember(member);
			cart.setMemberId(member.getId());
			cart.setProductCount(0);
			cart = save(cart);
		}
		List<ShopCartItem> toAddItems = new ArrayList<ShopCartItem>();
		List<ShopCartItem> toUpdateItems = new ArrayList<ShopCartItem>();
		List<ShopCartItem> toDeleteItems = new ArrayList<ShopCartItem>();
		ShopCartItem cartItem;
		Date now = Calendar.getInstance().getTime();
		Product product;
		for (ShopCartItemDto item : items) {
			// Each entry must have a non-null num. An existing item is looked up by SKU id when
			// one is given, otherwise by product id.
			if (item.getProductSkuId() != null) {
				cartItem = shopCartItemService.findOne(member.getId(), null, item.getProductSkuId());
			} else {
				cartItem = shopCartItemService.findOne(member.getId(), item.getProductId(), null);
			}
			// For an existing item, a num of 0 queues it for deletion. Any other num is added to
			// the stored count: 2 stored plus 3 sent gives 5, and a negative num lowers it. The
			// add time and old price are then refreshed from the current product unit's for-sale
			// price.
			if (cartItem != null) {
				// 已经存在该项目
				if (item.getNum().equals(0)) {
					// 数量为0，表示删除
					toDeleteItems.add(cartItem);
				} else {
					// 修正数量
					cartItem.setProductCount(cartItem.getProductCount() + item.getNum());
					cartItem.setAddTime(now);
					//设置当前价格为才当前加入购物车价格
					ProductUnit product2 = productSkuService.getProductUnit(cartItem.getProductId(), cartItem.getProductSkuId());
					cartItem.setOldPrice(product2.getForSalePrice());
					toUpdateItems.add(cartItem);
				}
				// The continue keeps an existing item from also being created below. A new item is
				// made only for a positive num, so a zero or negative quantity for an item not in
				// the cart is ignored.
				continue;
			}
			// 未存在该项目，新建
			if (item.getNum() > 0) {
				cartItem = new ShopCartItem();
				// With a SKU, the price, product and product id all come from the SKU and its
				// product. Without one, a product id is required, and a product that has SKUs is
				// rejected because its item must name a SKU.
				if (item.getProductSkuId() != null) {
					ProductSku sku = productSkuService.findById(item.getProductSkuId());
					cartItem.setOldPrice(sku.getSalesPrice());
					cartItem.setProductSku(sku);
					cartItem.setProductSkuId(item.getProductSkuId());
					cartItem.setProduct(sku.getProduct());
					cartItem.setProductId(sku.getProduct().getId());
					product = sku.getProduct();
				} else {
					if(item.getProductId() == null){
						String msg = MessageResolver.getMessage(OrderErrorCodeEnum.PRODUCT_ID_BOTH_EMPTY_ERROR.getCode(),
								OrderErrorCodeEnum.PRODUCT_ID_BOTH_EMPTY_ERROR.getDefaultMessage());
						throw new GlobalException(
								new OrderExceptionInfo(OrderErrorCodeEnum.PRODUCT_ID_BOTH_EMPTY_ERROR.getCode(), msg));
					}
					product = productService.findById(item.getProductId());
					if (product.getHasSku()) {
						// 该产品存在sku时，需要sku属性
						String msg = MessageResolver.getMessage(OrderErrorCodeEnum.PRODUCT_NEED_SKUID_ERROR.getCode(),
								OrderErrorCodeEnum.PRODUCT_NEED_SKUID_ERROR.getDefaultMessage());
						throw new GlobalException(
								new OrderExceptionInfo(OrderErrorCodeEnum.PRODUCT_NEED_SKUID_ERROR.getCode(), msg));
					}
					cartItem.setProduct(product);
					cartItem.setProductId(product.getId());
					cartItem.setOldPrice(product.getSalePrice());
				}
				cartItem.setAddTime(now);
				cartItem.setCart(cart);
				cartItem.setProductCount(item.getNum());
				cartItem.setShopCartId(cart.getId());
				
				// In both paths the store comes from the product, and loadItems later groups items
				// by this store id.
				cartItem.setStore(product.getStore());
				cartItem.setStoreId(product.getStoreId());
				toAddItems.add(cartItem);
			}
		}
		// The writes happen only after the whole loop. An exception for any entry rolls back the
		// whole call through the class-wide rollbackFor, including a newly created cart. The count
		// is reset last so it covers the added, updated and deleted items.
		shopCartItemService.saveAll(toAddItems);
		shopCartItemService.batchUpdate(toUpdateItems);
		shopCartItemService.physicalDeleteInBatch(toDeleteItems);
		resetProductCount(member.getId());
		return cart;
	}

	@Override
	public ShopCart resetProductCount(Integer memberId) throws GlobalException {
		// The member must have a cart, or this throws a NullPointerException. The new total is the
		// sum of item counts, stored by update.
		ShopCart cart = findByMemberId(memberId);
		cart.setProductCount(shopCartItemService.getProductCount(cart));
		cart = update(cart);
		
		return cart;
	}
}
