/*
 * Builds a member's checkout preview. It checks store status, stock, sale status and the
 * virtual-product rules, then prices each line, groups lines into per-store orders, applies one
 * store promotion per store and a platform-level discount to the whole order. The
 * getPrePay(OrderPreDto) overload picks the first qualifying store promotion, its first qualifying
 * coupon and the platform full-subtraction tier by itself. The getPrePay(UnifiedOrderDto) overload
 * uses the promotion, coupon, address, integral and red-packet choices sent in the request. Both
 * build each line through getOrderItemPreVo and the offer lists through getPromoteItemVos, and the
 * unified path resolves chosen coupon ids with findMemberCoupon. The stages run in a fixed order
 * (validation, grouping, store totals, store promotions, platform discount), because each stage
 * reads totals written by the stage before it.
 */
package com.cyvotra.order.service.impl;

import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.common.exception.error.OrderErrorCodeEnum;
import com.cyvotra.common.page.PaginableRequest;
import com.cyvotra.common.util.MathUtil;
import com.cyvotra.common.web.springmvc.MessageResolver;
import com.cyvotra.member.domain.Member;
import com.cyvotra.member.domain.MemberAddress;
import com.cyvotra.member.domain.MemberCoupon;
import com.cyvotra.member.domain.MemberInvoiceQualified;
import com.cyvotra.member.service.MemberAddressService;
import com.cyvotra.member.service.MemberCouponService;
import com.cyvotra.member.service.MemberInvoiceQualifiedService;
import com.cyvotra.order.domain.dto.OrderDto;
import com.cyvotra.order.domain.dto.OrderPreDto;
import com.cyvotra.order.domain.dto.OrderProductDto;
import com.cyvotra.order.domain.dto.UnifiedOrderDto;
import com.cyvotra.order.domain.vo.front.OrderItemPreVo;
import com.cyvotra.order.domain.vo.front.OrderPreVo;
import com.cyvotra.order.domain.vo.front.OrderStorePreVo;
import com.cyvotra.order.domain.vo.front.PromoteItemVo;
import com.cyvotra.order.exception.OrderExceptionInfo;
import com.cyvotra.order.service.OrderPlusService;
import com.cyvotra.product.domain.Product;
import com.cyvotra.product.domain.ProductSku;
import com.cyvotra.product.domain.ProductUnit;
import com.cyvotra.product.domain.ProductVirtualCardData;
import com.cyvotra.product.service.ProductSkuService;
import com.cyvotra.product.service.ProductVirtualCardDataService;
import com.cyvotra.promote.domain.Coupon;
import com.cyvotra.promote.domain.Promote;
import com.cyvotra.promote.domain.PromoteDiscount;
import com.cyvotra.promote.service.PromoteService;
import com.cyvotra.store.domain.Store;
import com.cyvotra.store.domain.StoreExpressTplDetail;
import com.cyvotra.store.service.StoreExpressTplService;
import com.cyvotra.store.service.StoreService;
import com.cyvotra.system.domain.GlobalConfig;
import com.cyvotra.system.domain.GlobalConfigAttr;
import com.cyvotra.system.service.GlobalConfigService;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Every public method runs in a transaction that rolls back on any exception, including the
 * checked GlobalException thrown by each validation step; getPrePay(OrderPreDto) narrows its own
 * transaction to read-only.
 */
@Service
@Transactional(rollbackFor = Exception.class)
public class OrderPlusServiceImpl implements OrderPlusService {
    /**
     * Source of the promotions used here: each store's candidate promotions, the platform
     * full-subtraction promotions, a product's single-item promotion and its discounted line
     * amount.
     */
    @Autowired
    private PromoteService promoteService;
    @Autowired
    private ProductSkuService productSkuService;
    @Autowired
    private StoreService storeService;
    @Autowired
    private MemberInvoiceQualifiedService memberInvoiceQualifiedService;
    /**
     * Counts a store's unused virtual card data for a card template, so a virtual line cannot ask
     * for more cards than remain.
     */
    @Autowired
    private ProductVirtualCardDataService virtualCardDataService;
    /**
     * Computes per-line freight from the product, the quantity, the address id and the delivery
     * way.
     */
    @Autowired
    private StoreExpressTplService expressTplService;
    @Autowired
    private MemberAddressService memberAddressService;
    @Autowired
    private MemberCouponService memberCouponService;
    /**
     * Holds the global config whose attributes work out the integral and red-packet maximums and
     * deductions from the product amount.
     */
    @Autowired
    private GlobalConfigService globalConfigService;

    /**
     * Prices a preview in which the server chooses every offer: for each store the first promotion
     * the items meet, the first qualifying member coupon when that promotion is a coupon type, and
     * the first reached tier of the first platform full-subtraction. The member's default address
     * drives freight. Integral and red-packet deductions are returned as zero, while their
     * maximums are still computed. Throws GlobalException with an OrderErrorCodeEnum code when a
     * store is closed or deleted, stock is short, a product is off sale or the virtual-product
     * rules are broken.
     */
    @Override
    @Transactional(rollbackFor = Exception.class, readOnly = true)
    public OrderPreVo getPrePay(OrderPreDto preDto, Member member) throws GlobalException {
        // hasAddStoreIdSet and hasAddMap index the per-store item lists by store id, so each
        // store's lines end up in one OrderStorePreVo, kept in the order the stores were first
        // seen; allOrderItemPreVos keeps every line across all stores for the platform checks.
        Set<Integer> hasAddStoreIdSet = new HashSet<>();
        Map<Integer, List<OrderItemPreVo>> hasAddMap = new HashMap<>();
        List<OrderItemPreVo> allOrderItemPreVos = new ArrayList<>();
        List<OrderStorePreVo> storePreVoList = new ArrayList<>();
        OrderPreVo orderPreVo = new OrderPreVo();
        // The totals start at zero because later steps add into them with MathUtil.add instead of
        // assigning them.
        orderPreVo.setAmount(BigDecimal.ZERO);
        orderPreVo.setDiscount(BigDecimal.ZERO);
        orderPreVo.setProductAmount(BigDecimal.ZERO);
        orderPreVo.setProductCount(0);

        //如果订单中包含虚拟商品，不能包含多个商品
        boolean orderProductVisualIsEqual = true;
        int productIndex = 0;
        boolean orderVisual = false;
        Product orderVisualProduct = null;
        Integer orderVisualProductCount = 0;
        List<OrderProductDto> productDtos = preDto.getProducts();
        //预校验店铺和库存
        for (OrderProductDto p : productDtos) {
            ProductUnit productUnit = productSkuService.getProductUnit(p.getProductId(), p.getProductSkuId());

            //检查店铺状态
            Store store = storeService.findById(productUnit.getStoreId());
            // A store that is not STORE_STATUS_ON, or that is flagged deleted, rejects the whole
            // preview before any stock is looked at for that line.
            if (!Store.STORE_STATUS_ON.equals(store.getStatus()) || store.getHasDeleted()) {
                String msg = MessageResolver.getMessage(OrderErrorCodeEnum.STORE_NOT_OPEN_OR_DELETE.getCode(), OrderErrorCodeEnum.STORE_NOT_OPEN_OR_DELETE.getDefaultMessage());
                throw new GlobalException(new OrderExceptionInfo(OrderErrorCodeEnum.STORE_NOT_OPEN_OR_DELETE.getCode(), msg));
            }

            if (!orderProductVisualIsEqual) {
                break;
            }

            // productIndex counts the products checked so far. Stock is compared line by line
            // against the unit's inventory, so two lines of one SKU are each checked alone: an
            // inventory of 5 with lines of 3 and 3 passes here.
            productIndex += 1;
            //前台下单时校验库存是否够
            if (productUnit.getInventory() < p.getCount()) {
                String msg = MessageResolver.getMessage(OrderErrorCodeEnum.PRODUCT_INVENTORY_NOT_ENOUGH.getCode(), OrderErrorCodeEnum.PRODUCT_INVENTORY_NOT_ENOUGH.getDefaultMessage());
                throw new GlobalException(new OrderExceptionInfo(OrderErrorCodeEnum.PRODUCT_INVENTORY_NOT_ENOUGH.getCode(), msg));
            }

            // Only the first product (productIndex 1) seeds the reference virtual flag, count and
            // Product that the checks after the loop use.
            if (productIndex < 2) {
                orderVisual = productUnit.getVirtual();
                orderVisualProductCount = p.getCount();
                orderVisualProduct = productUnit.getProduct();
            } else {
                if (productUnit.getVirtual() != orderVisual) {
                    orderProductVisualIsEqual = false;
                    break;
                }
            }
        }

        //虚拟商品现在只能支持单笔下单无其他商品
        if (orderVisual) {
            // An all-virtual order with more than one product line is refused. A mixed order has
            // orderProductVisualIsEqual false, skips this check and fails further down with
            // ORDER_VISUAL_ERROR instead.
            if (orderProductVisualIsEqual && productIndex > 1) {
                String msg = MessageResolver.getMessage(OrderErrorCodeEnum.ORDER_NOT_SUPPORT_MANY_VIRTUAL.getCode(), OrderErrorCodeEnum.ORDER_NOT_SUPPORT_MANY_VIRTUAL.getDefaultMessage());
                throw new GlobalException(new OrderExceptionInfo(OrderErrorCodeEnum.ORDER_NOT_SUPPORT_MANY_VIRTUAL.getCode(), msg));
            }
            if (orderVisualProduct != null) {
                // Compares the unused card data of the first product's store and card template
                // with that line's count; for example, 3 unused cards and a count of 4 throws
                // CARD_DATA_NOT_ENOUGH.
                int visualDataCount = virtualCardDataService.getCount(orderVisualProduct.getStoreId(), orderVisualProduct.getVirtualCardTplId(), ProductVirtualCardData.CARD_DATA_STATUS_NOT_USED);
                if (visualDataCount < orderVisualProductCount) {
                    String msg = MessageResolver.getMessage(OrderErrorCodeEnum.CARD_DATA_NOT_ENOUGH.getCode(), OrderErrorCodeEnum.CARD_DATA_NOT_ENOUGH.getDefaultMessage());
                    throw new GlobalException(new OrderExceptionInfo(OrderErrorCodeEnum.CARD_DATA_NOT_ENOUGH.getCode(), msg));
                }
            }
        }

        if (!orderProductVisualIsEqual) {
            String msg = MessageResolver.getMessage(OrderErrorCodeEnum.ORDER_VISUAL_ERROR.getCode(), OrderErrorCodeEnum.ORDER_VISUAL_ERROR.getDefaultMessage());
            throw new GlobalException(new OrderExceptionInfo(OrderErrorCodeEnum.ORDER_VISUAL_ERROR.getCode(), msg));
        }


        // If no default address comes back (null), getOrderItemPreVo leaves every line's freight
        // at zero.
        MemberAddress memberDefAddress = memberAddressService.findByMemberDef(member.getId());

        // Second pass, reached only after the first pass accepted the list. It reads each unit
        // again, requires PRODUCT_STATUS_CHECKED and not deleted, prices the line, and files it
        // under its store.
        for (OrderProductDto p : preDto.getProducts()) {

            ProductUnit productUnit = productSkuService.getProductUnit(p.getProductId(), p.getProductSkuId());

            //检查商品是否上架
            if (!Product.PRODUCT_STATUS_CHECKED.equals(productUnit.getProduct().getStatus())
                    || productUnit.getProduct().getHasDeleted()) {

                String msg = MessageResolver.getMessage(OrderErrorCodeEnum.PRODUCT_NOT_FOR_SALE_ERROR.getCode(), OrderErrorCodeEnum.PRODUCT_NOT_FOR_SALE_ERROR.getDefaultMessage());
                throw new GlobalException(new OrderExceptionInfo(OrderErrorCodeEnum.PRODUCT_NOT_FOR_SALE_ERROR.getCode(), msg));
            }

            //订单明细
            OrderItemPreVo itemVo = getOrderItemPreVo(p, memberDefAddress, orderVisual);
            // The display price is the SKU sales price when the line has a SKU, otherwise the
            // product sale price. The line amount itself comes from getForSalePrice and any
            // single-item promotion.
            if (itemVo.getProductSku() != null) {
                itemVo.setSalePrice(itemVo.getProductSku().getSalesPrice());
            } else {
                itemVo.setSalePrice(itemVo.getProduct().getSalePrice());
            }
            //判断店铺订单是否存在，不存在新建店铺订单
            if (!hasAddStoreIdSet.contains(productUnit.getStoreId())) {
                // The first item of a store not yet seen creates that store's OrderStorePreVo with
                // zero amount, freight and discount, and loads the store's candidate promotions
                // through a PaginableRequest(0, 10).
                List<OrderItemPreVo> addItem = new ArrayList<>();
                addItem.add(itemVo);

                OrderStorePreVo vo = new OrderStorePreVo();
                vo.setItems(addItem);
                vo.setAmount(BigDecimal.ZERO);
                vo.setFreight(BigDecimal.ZERO);
                //商家的优惠活动
                List<Promote> promotes = promoteService.getPromotes(false, productUnit.getStoreId(), new PaginableRequest(0, 10));
                vo.setPromotes(promotes);
                vo.setStoreId(productUnit.getStoreId());
                vo.setDiscount(BigDecimal.ZERO);
                Store store = storeService.findById(productUnit.getStoreId());
                vo.setStoreName(store.getStoreName());
                storePreVoList.add(vo);

                //新增处理过的店铺ID和对应的店铺订单项
                hasAddStoreIdSet.add(productUnit.getStoreId());
                // The map holds the same list object the store VO received, so items appended
                // through the map later show up in that store's items.
                hasAddMap.put(productUnit.getStoreId(), addItem);
            } else {
                // Later items of a store already seen are appended to that shared list.
                List<OrderItemPreVo> addItem = hasAddMap.get(productUnit.getStoreId());
                addItem.add(itemVo);
            }

            allOrderItemPreVos.add(itemVo);
            // productCount sums quantities, not lines: lines of 2 and 3 give 5.
            orderPreVo.setProductCount(orderPreVo.getProductCount() + p.getCount());
        }

        //计算每个店铺的总成交额
        for (OrderStorePreVo vo : storePreVoList) {
            // The store amount is the sum of its line amounts after single-item promotions and
            // before freight. The PER_FULL full-subtraction below divides this value.
            BigDecimal orderAmount = BigDecimal.ZERO;
            List<OrderItemPreVo> orderItems = vo.getItems();
            for (OrderItemPreVo item : orderItems) {
                orderAmount = MathUtil.add(orderAmount, item.getAmount());
            }
            vo.setAmount(orderAmount);
        }

        //筛选店铺符合优惠条件的优惠券、全减、赠品
        for (OrderStorePreVo storeOrder : storePreVoList) {
            // A coupon-type promotion counts as met when the member holds a coupon of that
            // promotion that the store items meet. Every other type is asked directly through
            // itemsIsComforTableForPromote with no coupon.
            List<Promote> promotes = storeOrder.getPromotes();
            List<Promote> meetPromotes = new ArrayList<>();
            Promote storePromote = null;
            List<MemberCoupon> coupons = new ArrayList<>();
            List<MemberCoupon> meetMemberCoupons = new ArrayList<>();
            List<MemberCoupon> memberStoreCoupons = new ArrayList<>();

            if (promotes != null && promotes.size() > 0) {
                for (Promote promote : promotes) {
                    boolean isMeet = false;
                    //满足条件的店内优惠券
                    if (Promote.PROMOTE_TYPE_COUPON.equals(promote.getPromoteType())) {
                        // Loads the member's Effective coupons of type COUPON_TYPE_PROMOTE, newest
                        // expiry first, through PaginableRequest(0, 100). The list is loaded again
                        // for each coupon promotion, then narrowed to coupons whose promote id
                        // equals this promotion's id.
                        memberStoreCoupons = memberCouponService.getList(false, member.getId(), null, null, Coupon.COUPON_TYPE_PROMOTE, Coupon.CouponStatus.Effective, MemberCoupon.Order.expirateTimeDesc, new PaginableRequest(0, 100));
                        List<MemberCoupon> memberCoupons = memberStoreCoupons.stream().filter(
                                memberCoupon -> memberCoupon.getCoupon().getPromoteId().equals(promote.getId())
                        ).collect(Collectors.toList());
                        for (MemberCoupon c : memberCoupons) {
                            if (promote.itemsIsComforTableForPromote(storeOrder.getItems(), c.getCoupon())) {
                                meetMemberCoupons.add(c);
                            }
                        }
                        // meetMemberCoupons is declared once per store, not once per promotion, so
                        // it keeps the coupons found for earlier coupon promotions of the same
                        // store.
                        if (meetMemberCoupons.size() > 0) {
                            isMeet = true;
                        }
                        coupons.addAll(meetMemberCoupons);
                    }
                    //其他优惠活动
                    else {
                        isMeet = promote.itemsIsComforTableForPromote(storeOrder.getItems(), null);
                    }
                    // The same per-store list is set on every iteration; its first element later
                    // supplies the coupon discount.
                    storeOrder.setCoupons(coupons);

                    if (isMeet) {
                        meetPromotes.add(promote);
                    }
                }
            }
            //找出实际使用的优惠
            if (meetPromotes.size() > 0) {
                // The first met promotion, in the order getPromotes returned them, becomes the
                // applied store promotion. All met promotions are still listed as options.
                storePromote = meetPromotes.get(0);

                List<PromoteItemVo> itemPromoteVos = new ArrayList<>();
                for (Promote promote : meetPromotes) {
                    // memberStoreCoupons holds whatever the last coupon-type promotion loaded, or
                    // is empty when the store had none; getPromoteItemVos uses it to mark the
                    // coupons the member holds.
                    List<PromoteItemVo> promoteItemVos = getPromoteItemVos(promote, null, memberStoreCoupons);
                    itemPromoteVos.addAll(promoteItemVos);
                }
                //符合条件的优惠项
                storeOrder.setPromoteItemVos(itemPromoteVos);
                storeOrder.setPromoteId(storePromote.getId());
            }

            storeOrder.setPromotes(meetPromotes);
            // Recomputes amount and freight from the items; freight is the sum of the per-line
            // freight from getOrderItemPreVo.
            BigDecimal storeDiscount = BigDecimal.ZERO;
            BigDecimal amount = BigDecimal.ZERO;
            BigDecimal freight = BigDecimal.ZERO;

            for (OrderItemPreVo item : storeOrder.getItems()) {
                amount = MathUtil.add(amount, item.getAmount());
                freight = MathUtil.add(freight, item.getFreight());
            }

            if (storePromote != null) {
                // Coupon promotion: the discount is the face amount of the first qualifying member
                // coupon, and that member coupon's id is recorded. An empty list leaves the
                // discount at zero.
                if (Promote.PROMOTE_TYPE_COUPON.equals(storePromote.getPromoteType())) {
                    List<MemberCoupon> memberCoupons = storeOrder.getCoupons();
                    if (memberCoupons != null && memberCoupons.size() > 0) {
                        MemberCoupon coupon = memberCoupons.get(0);
                        storeDiscount = coupon.getCoupon().getDiscountAmount();
                        storeOrder.setCouponId(coupon.getId());
                    }
                } else if (Promote.PROMOTE_TYPE_FULL_SUB.equals(storePromote.getPromoteType())) {
                    // CONDITION_TYPE_FULL grants the discount amount once, whatever the total.
                    // Whether the store qualified was already decided by
                    // itemsIsComforTableForPromote.
                    if (Promote.CONDITION_TYPE_FULL.equals(storePromote.getConType())) {
                        storeDiscount = BigDecimal.valueOf(storePromote.getDiscountAmount());
                    } else if (Promote.CONDITION_TYPE_PER_FULL.equals(storePromote.getConType())) {
                        //计算满足满减的次数
                        int count = MathUtil.divToScaleCommon(storeOrder.getAmount(), new BigDecimal(storePromote.getConOrderAmount())).intValue();
                        // PER_FULL grants the discount once per full threshold reached. A store
                        // amount of 250 against a threshold of 100 gives a quotient of 2.5,
                        // intValue keeps 2, and a discount amount of 20 yields 40.
                        storeDiscount = MathUtil.mul(new BigDecimal(storePromote.getDiscountAmount()), new BigDecimal(count));
                    }
                } else if (Promote.PROMOTE_TYPE_SHIPPER_FREE.equals(storePromote.getPromoteType())) {
                    // Free shipping zeroes the freight carried into the store totals, and the
                    // check after this block keeps its discount out of productAmount.
                    storeDiscount = storeOrder.getFreight();
                    freight = BigDecimal.ZERO;
                } else if (Promote.PROMOTE_TYPE_FULL_GIVE.equals(storePromote.getPromoteType())) {
                    // Gift promotions take nothing off the price: they attach the promotion's gift
                    // products or gift coupons, depending on discountMode.
                    Short discountMode = storePromote.getDiscountMode();
                    if (Promote.PROMOTE_DISCOUNT_GIVE_PRODUCT.equals(discountMode)) {
                        storeOrder.setGiftProducts(storePromote.getGiveProducts());
                    }
                    if (Promote.PROMOTE_DISCOUNT_GIVE_COUPON.equals(discountMode)) {
                        storeOrder.setGiftCoupons(storePromote.getGiveCoupons());
                    }
                }
            }

            storeOrder.setFreight(freight);
            storeOrder.setDiscount(storeDiscount);
            storeOrder.setProductAmount(amount);
            // productAmount is the item sum minus the store discount for every applied promotion
            // except free shipping.
            if (storePromote != null && !Promote.PROMOTE_TYPE_SHIPPER_FREE.equals(storePromote.getPromoteType())) {
                storeOrder.setProductAmount(MathUtil.sub(amount, storeDiscount));
            }
            // Store payable = items + freight − discount. For example, items 100, freight 10 and a
            // full-subtraction of 20 give an amount of 90 and a productAmount of 80, and both are
            // then added into the order totals.
            amount = MathUtil.sub(MathUtil.add(amount, freight), storeDiscount);

            storeOrder.setAmount(amount);
            orderPreVo.setAmount(MathUtil.add(orderPreVo.getAmount(), storeOrder.getAmount()));
            orderPreVo.setProductAmount(MathUtil.add(orderPreVo.getProductAmount(), storeOrder.getProductAmount()));
        }
        orderPreVo.setOrderStoreItems(storePreVoList);

        //筛选符合条件的平台优惠
        List<Short> promoteTypes = Arrays.asList(Promote.PROMOTE_TYPE_FULL_SUB);
        // Platform candidates are PROMOTE_TYPE_FULL_SUB promotions in status begin, read through
        // PaginableRequest(0, 10). Only the first result is considered, and it is dropped when the
        // combined items of all stores do not meet it.
        List<Promote> platFullSubPromotes = promoteService.getList(true, null, null, promoteTypes, Promote.PromoteStatus.begin, null, null, null, null, new PaginableRequest(0, 10));
        Promote platPromote = null;
        if (platFullSubPromotes != null && platFullSubPromotes.size() > 0) {
            platPromote = platFullSubPromotes.get(0);
        }
        //平台满减活动是否满足
        if (platPromote != null) {
            if (!platPromote.itemsIsComforTableForPromote(allOrderItemPreVos, null)) {
                platPromote = null;
            }
        }

        List<MemberCoupon> coupons = new ArrayList<>();
        List<MemberCoupon> meetCoupons = new ArrayList<>();
        // Platform coupons: the member's Effective coupons, newest expiry first, are kept when
        // isComforTableForItems accepts the full item list. In this overload they are only listed,
        // not applied.
        coupons = memberCouponService.getList(true, member.getId(), null, null, null, Coupon.CouponStatus.Effective, MemberCoupon.Order.expirateTimeDesc, new PaginableRequest(0, 10));
        for (MemberCoupon c : coupons) {
            if (c.isComforTableForItems(allOrderItemPreVos)) {
                meetCoupons.add(c);
            }
        }
        orderPreVo.setCoupons(meetCoupons);

        //平台的优惠活动处理
        BigDecimal platDiscount = BigDecimal.ZERO;
        PromoteDiscount targetDiscount = null;
        if (platPromote != null) {
            //满减
            List<PromoteDiscount> discounts = platPromote.getDiscounts();
            // Sorts the tiers in place with the promotion's comparator; the first tier whose
            // conOrderAmount the summed productAmount reaches wins. For example, a productAmount
            // of 150 with tiers sorted 200→30, 100→10 picks the 100 tier for a discount of 10. If
            // no tier is reached, the discount stays zero.
            Collections.sort(discounts, platPromote.getDiscountComparator());
            for (PromoteDiscount dis : discounts) {
                if (orderPreVo.getProductAmount().compareTo(new BigDecimal(dis.getConOrderAmount())) >= 0) {
                    targetDiscount = dis;
                    platDiscount = BigDecimal.valueOf(dis.getDiscountAmount());
                    break;
                }
            }
        }
        orderPreVo.setDiscount(platDiscount);

        //会员的发票信息
        MemberInvoiceQualified invoice = memberInvoiceQualifiedService.findByMemberId(member.getId());
        // The config attributes work out the largest integral and red-packet use from
        // productAmount, which by this point already has the store discounts taken off.
        GlobalConfig config = globalConfigService.get();
        GlobalConfigAttr configAttr = config.getConfigAttr();
        orderPreVo.setInvoice(invoice);
        orderPreVo.setPromotes(getPromoteItemVos(platPromote, targetDiscount, meetCoupons));
        orderPreVo.setIsFromShopCart(preDto.getIsFromShopCart());
        orderPreVo.setMaxIntegral(configAttr.getMaxIntegral(member, orderPreVo.getProductAmount()));
        orderPreVo.setMaxRedPacket(configAttr.getMaxRedPacket(member, orderPreVo.getProductAmount()));

        // This overload applies no integral or red-packet deduction, so only the platform discount
        // lowers the order amount.
        orderPreVo.setIntegralDiscount(BigDecimal.ZERO);
        orderPreVo.setRedPacketDiscount(BigDecimal.ZERO);
        orderPreVo.setAmount(MathUtil.sub(orderPreVo.getAmount(), platDiscount));

        // Copies the member account's score and red-envelope balances onto the preview.
        orderPreVo.setMemberIntegral(member.getMemberAccount().getScore());
        orderPreVo.setMemberRedPacket(member.getMemberAccount().getRedEnvelope());

        return orderPreVo;
    }

    /**
     * Prices a preview from the request's choices: orders grouped per store, each group carrying a
     * chosen coupon id and promotion ids, plus an address id and optional pay settings (platform
     * coupon, integral, red packet). A chosen store promotion applies only if the items meet it,
     * and a store coupon only if it qualifies and belongs to that promotion. A platform coupon,
     * when given, replaces the automatic platform full-subtraction. Runs under the class's
     * read-write transaction and throws the same GlobalException codes as the other overload.
     */
    @Override
    public OrderPreVo getPrePay(UnifiedOrderDto preDto, Member member) throws GlobalException {

        Set<Integer> hasAddStoreIdSet = new HashSet<>();
        Map<Integer, List<OrderItemPreVo>> hasAddMap = new HashMap<>();
        List<OrderItemPreVo> allOrderItemPreVos = new ArrayList<>();
        List<OrderStorePreVo> storePreVoList = new ArrayList<>();
        OrderPreVo orderPreVo = new OrderPreVo();
        orderPreVo.setAmount(BigDecimal.ZERO);
        orderPreVo.setDiscount(BigDecimal.ZERO);
        orderPreVo.setProductAmount(BigDecimal.ZERO);
        orderPreVo.setProductCount(0);

        //如果订单中包含虚拟商品，不能包含多个商品
        boolean orderProductVisualIsEqual = true;
        int productIndex = 0;
        boolean orderVisual = false;
        Product orderVisualProduct = null;
        Integer orderVisualProductCount = 0;
        // productIndex counts products across all OrderDto groups, so the virtual-product rules
        // cover the whole order, not each store separately.
        List<OrderDto> orderDtos = preDto.getOrders();
        //预校验店铺和库存
        for (OrderDto dto : orderDtos) {

            //检查店铺状态
            Store store = storeService.findById(dto.getStoreId());
            // Store status is checked from the group's storeId, once per group, not once per
            // product.
            if (!Store.STORE_STATUS_ON.equals(store.getStatus()) || store.getHasDeleted()) {
                String msg = MessageResolver.getMessage(OrderErrorCodeEnum.STORE_NOT_OPEN_OR_DELETE.getCode(), OrderErrorCodeEnum.STORE_NOT_OPEN_OR_DELETE.getDefaultMessage());
                throw new GlobalException(new OrderExceptionInfo(OrderErrorCodeEnum.STORE_NOT_OPEN_OR_DELETE.getCode(), msg));
            }

            // After a mismatch, the inner break leaves only the product loop. On the next group,
            // this check stops the outer loop as well, after that group's store check has run.
            if (!orderProductVisualIsEqual) {
                break;
            }

            List<OrderProductDto> productDtos = dto.getProducts();
            for (OrderProductDto p : productDtos) {
                productIndex += 1;
                Integer productId = p.getProductId();
                Integer productSkuId = p.getProductSkuId();

                ProductUnit productUnit = productSkuService.getProductUnit(productId, productSkuId);
                //前台下单时校验库存是否够
                if (productUnit.getInventory() < p.getCount()) {
                    String msg = MessageResolver.getMessage(OrderErrorCodeEnum.PRODUCT_INVENTORY_NOT_ENOUGH.getCode(), OrderErrorCodeEnum.PRODUCT_INVENTORY_NOT_ENOUGH.getDefaultMessage());
                    throw new GlobalException(new OrderExceptionInfo(OrderErrorCodeEnum.PRODUCT_INVENTORY_NOT_ENOUGH.getCode(), msg));
                }

                // Same seeding as in the other overload with the branches swapped: the first
                // product sets the reference flag, count and Product, and each later product must
                // match the flag.
                if (productIndex >= 2) {
                    if (productUnit.getVirtual() != orderVisual) {
                        orderProductVisualIsEqual = false;
                        break;
                    }
                } else {
                    orderVisual = productUnit.getVirtual();
                    orderVisualProductCount = p.getCount();
                    orderVisualProduct = productUnit.getProduct();
                }
            }
        }

        //虚拟商品现在只能支持单笔下单无其他商品
        if (orderVisual) {
            if (orderProductVisualIsEqual && productIndex > 1) {
                String msg = MessageResolver.getMessage(OrderErrorCodeEnum.ORDER_NOT_SUPPORT_MANY_VIRTUAL.getCode(), OrderErrorCodeEnum.ORDER_NOT_SUPPORT_MANY_VIRTUAL.getDefaultMessage());
                throw new GlobalException(new OrderExceptionInfo(OrderErrorCodeEnum.ORDER_NOT_SUPPORT_MANY_VIRTUAL.getCode(), msg));
            }
            if (orderVisualProduct != null) {
                int visualDataCount = virtualCardDataService.getCount(orderVisualProduct.getStoreId(), orderVisualProduct.getVirtualCardTplId(), ProductVirtualCardData.CARD_DATA_STATUS_NOT_USED);
                if (visualDataCount < orderVisualProductCount) {
                    String msg = MessageResolver.getMessage(OrderErrorCodeEnum.CARD_DATA_NOT_ENOUGH.getCode(), OrderErrorCodeEnum.CARD_DATA_NOT_ENOUGH.getDefaultMessage());
                    throw new GlobalException(new OrderExceptionInfo(OrderErrorCodeEnum.CARD_DATA_NOT_ENOUGH.getCode(), msg));
                }
            }
        }

        if (!orderProductVisualIsEqual) {
            String msg = MessageResolver.getMessage(OrderErrorCodeEnum.ORDER_VISUAL_ERROR.getCode(), OrderErrorCodeEnum.ORDER_VISUAL_ERROR.getDefaultMessage());
            throw new GlobalException(new OrderExceptionInfo(OrderErrorCodeEnum.ORDER_VISUAL_ERROR.getCode(), msg));
        }


        // The address comes only from the request's addressId; without one, every line has zero
        // freight.
        MemberAddress memberDefAddress = null;

        if (preDto.getAddressId() != null) {
            memberDefAddress = memberAddressService.findById(preDto.getAddressId());
        }

        for (OrderDto dto : orderDtos) {

            for (OrderProductDto p : dto.getProducts()) {
                ProductUnit productUnit = productSkuService.getProductUnit(p.getProductId(), p.getProductSkuId());

                //检查商品是否上架
                if (!Product.PRODUCT_STATUS_CHECKED.equals(productUnit.getProduct().getStatus())
                        || productUnit.getProduct().getHasDeleted()) {

                    String msg = MessageResolver.getMessage(OrderErrorCodeEnum.PRODUCT_NOT_FOR_SALE_ERROR.getCode(), OrderErrorCodeEnum.PRODUCT_NOT_FOR_SALE_ERROR.getDefaultMessage());
                    throw new GlobalException(new OrderExceptionInfo(OrderErrorCodeEnum.PRODUCT_NOT_FOR_SALE_ERROR.getCode(), msg));
                }

                //订单明细
                OrderItemPreVo itemVo = getOrderItemPreVo(p, memberDefAddress, orderVisual);
                if (itemVo.getProductSku() != null) {
                    itemVo.setSalePrice(itemVo.getProductSku().getSalesPrice());
                } else {
                    itemVo.setSalePrice(itemVo.getProduct().getSalePrice());
                }
                //判断店铺订单是否存在，不存在新建店铺订单
                if (!hasAddStoreIdSet.contains(productUnit.getStoreId())) {
                    List<OrderItemPreVo> addItem = new ArrayList<>();
                    addItem.add(itemVo);

                    OrderStorePreVo vo = new OrderStorePreVo();
                    // The group's coupon id and first promote id are stored only when this group
                    // creates the store entry, so a later group for a store already seen does not
                    // change them.
                    vo.setCouponId(dto.getCouponId());
                    if (dto.getPromoteIds() != null && dto.getPromoteIds().size() > 0) {
                        vo.setPromoteId(dto.getPromoteIds().get(0));
                    }
                    vo.setItems(addItem);
                    vo.setFreight(BigDecimal.ZERO);
                    //商家的优惠活动
                    List<Promote> promotes = promoteService.getPromotes(false, productUnit.getStoreId(), new PaginableRequest(0, 10));
                    vo.setPromotes(promotes);
                    vo.setStoreId(productUnit.getStoreId());
                    vo.setDiscount(BigDecimal.ZERO);
                    Store store = storeService.findById(productUnit.getStoreId());
                    vo.setStoreName(store.getStoreName());
                    vo.setAmount(BigDecimal.ZERO);
                    storePreVoList.add(vo);

                    //新增处理过的店铺ID和对应的店铺订单项
                    hasAddStoreIdSet.add(productUnit.getStoreId());
                    hasAddMap.put(productUnit.getStoreId(), addItem);
                } else {
                    List<OrderItemPreVo> addItem = hasAddMap.get(productUnit.getStoreId());
                    addItem.add(itemVo);
                }

                allOrderItemPreVos.add(itemVo);
                orderPreVo.setProductCount(orderPreVo.getProductCount() + p.getCount());
            }
        }

        //计算每个店铺的总成交额
        for (OrderStorePreVo vo : storePreVoList) {
            BigDecimal orderAmount = BigDecimal.ZERO;
            List<OrderItemPreVo> orderItems = vo.getItems();
            for (OrderItemPreVo item : orderItems) {
                orderAmount = MathUtil.add(orderAmount, item.getAmount());
            }
            vo.setAmount(orderAmount);
        }

        //筛选店铺符合优惠条件的优惠券、全减、赠品
        for (OrderStorePreVo storeOrder : storePreVoList) {
            List<Promote> promotes = storeOrder.getPromotes();
            List<Promote> meetPromotes = new ArrayList<>();
            Promote storePromote = null;
            List<MemberCoupon> coupons = new ArrayList<>();
            List<MemberCoupon> meetMemberCoupons = new ArrayList<>();
            List<MemberCoupon> memberStoreCoupons = new ArrayList<>();

            if (promotes != null && promotes.size() > 0) {
                for (Promote promote : promotes) {
                    boolean isMeet = false;
                    //满足条件的店内优惠券
                    if (Promote.PROMOTE_TYPE_COUPON.equals(promote.getPromoteType())) {
                        memberStoreCoupons = memberCouponService.getList(false, member.getId(), null, null, Coupon.COUPON_TYPE_PROMOTE, Coupon.CouponStatus.Effective, MemberCoupon.Order.expirateTimeDesc, new PaginableRequest(0, 100));
                        List<MemberCoupon> memberCoupons = memberStoreCoupons.stream().filter(
                                memberCoupon -> memberCoupon.getCoupon().getPromoteId().equals(promote.getId())
                        ).collect(Collectors.toList());
                        for (MemberCoupon c : memberCoupons) {
                            if (promote.itemsIsComforTableForPromote(storeOrder.getItems(), c.getCoupon())) {
                                meetMemberCoupons.add(c);
                            }
                        }
                        if (meetMemberCoupons.size() > 0) {
                            isMeet = true;
                        }
                        coupons.addAll(meetMemberCoupons);
                    }
                    //其他优惠活动
                    else {
                        isMeet = promote.itemsIsComforTableForPromote(storeOrder.getItems(), null);
                    }
                    storeOrder.setCoupons(coupons);

                    if (isMeet) {
                        meetPromotes.add(promote);
                    }
                }
            }
            //找出实际使用的优惠
            if (storeOrder.getPromoteId() != null) {
                // The requested promotion is loaded by id and dropped unless it is among the
                // promotions the store's items met. The store VO's promoteId still keeps the
                // requested value either way.
                storePromote = promoteService.findById(storeOrder.getPromoteId());
                if (storePromote != null && meetPromotes.stream().noneMatch(m -> m.getId().equals(storeOrder.getPromoteId()))) {
                    storePromote = null;
                }
            }

            // Unlike in the other overload, listing the met promotions here does not choose one;
            // the applied promotion comes only from the request.
            if (meetPromotes.size() > 0) {
                List<PromoteItemVo> itemPromoteVos = new ArrayList<>();
                for (Promote promote : meetPromotes) {
                    List<PromoteItemVo> promoteItemVos = getPromoteItemVos(promote, null, memberStoreCoupons);
                    itemPromoteVos.addAll(promoteItemVos);
                }
                //符合条件的优惠项
                storeOrder.setPromoteItemVos(itemPromoteVos);
            }

            storeOrder.setPromotes(meetPromotes);
            BigDecimal storeDiscount = BigDecimal.ZERO;
            BigDecimal amount = BigDecimal.ZERO;
            BigDecimal freight = BigDecimal.ZERO;


            for (OrderItemPreVo item : storeOrder.getItems()) {
                amount = MathUtil.add(amount, item.getAmount());
                freight = MathUtil.add(freight, item.getFreight());
            }

            if (storePromote != null) {
                if (Promote.PROMOTE_TYPE_COUPON.equals(storePromote.getPromoteType())) {
                    // A coupon discount needs the requested couponId to match a qualifying coupon
                    // of this store (found with findMemberCoupon) whose coupon belongs to the
                    // chosen promotion. Otherwise the discount stays zero.
                    if (storeOrder.getCouponId() != null) {
                        MemberCoupon coupon = findMemberCoupon(storeOrder.getCoupons(), storeOrder.getCouponId());
                        if (coupon != null && storePromote.getId().equals(coupon.getCoupon().getPromoteId())) {
                            storeDiscount = coupon.getCoupon().getDiscountAmount();
                        }
                    }
                } else if (Promote.PROMOTE_TYPE_FULL_SUB.equals(storePromote.getPromoteType())) {
                    if (Promote.CONDITION_TYPE_FULL.equals(storePromote.getConType())) {
                        storeDiscount = BigDecimal.valueOf(storePromote.getDiscountAmount());
                    } else if (Promote.CONDITION_TYPE_PER_FULL.equals(storePromote.getConType())) {
                        //计算满足满减的次数
                        int count = MathUtil.divToScaleCommon(storeOrder.getAmount(), new BigDecimal(storePromote.getConOrderAmount())).intValue();
                        // Same per-threshold multiple as in the other overload: 250 against a
                        // threshold of 100 counts 2 and grants the discount amount twice.
                        storeDiscount = MathUtil.mul(new BigDecimal(storePromote.getDiscountAmount()), new BigDecimal(count));
                    }
                } else if (Promote.PROMOTE_TYPE_SHIPPER_FREE.equals(storePromote.getPromoteType())) {
                    storeDiscount = storeOrder.getFreight();
                    freight = BigDecimal.ZERO;
                } else if (Promote.PROMOTE_TYPE_FULL_GIVE.equals(storePromote.getPromoteType())) {
                    Short discountMode = storePromote.getDiscountMode();
                    if (Promote.PROMOTE_DISCOUNT_GIVE_PRODUCT.equals(discountMode)) {
                        storeOrder.setGiftProducts(storePromote.getGiveProducts());
                    }
                    if (Promote.PROMOTE_DISCOUNT_GIVE_COUPON.equals(discountMode)) {
                        storeOrder.setGiftCoupons(storePromote.getGiveCoupons());
                    }
                }
            }

            storeOrder.setFreight(freight);
            storeOrder.setDiscount(storeDiscount);
            storeOrder.setProductAmount(amount);
            // productAmount excludes the store discount except under free shipping; the payable
            // amount is again items + freight − discount.
            if (storePromote != null && !Promote.PROMOTE_TYPE_SHIPPER_FREE.equals(storePromote.getPromoteType())) {
                storeOrder.setProductAmount(MathUtil.sub(amount, storeDiscount));
            }
            amount = MathUtil.sub(MathUtil.add(amount, freight), storeDiscount);

            storeOrder.setAmount(amount);
            orderPreVo.setAmount(MathUtil.add(orderPreVo.getAmount(), storeOrder.getAmount()));
            orderPreVo.setProductAmount(MathUtil.add(orderPreVo.getProductAmount(), storeOrder.getProductAmount()));
        }
        orderPreVo.setOrderStoreItems(storePreVoList);

        // Platform coupons are filtered against all items before the platform discount is worked
        // out, because a coupon chosen in pay must be among these qualifying ones.
        List<MemberCoupon> coupons = new ArrayList<>();
        List<MemberCoupon> meetCoupons = new ArrayList<>();
        coupons = memberCouponService.getList(true, member.getId(), null, null, null, Coupon.CouponStatus.Effective, MemberCoupon.Order.expirateTimeDesc, new PaginableRequest(0, 10));
        for (MemberCoupon c : coupons) {
            if (c.isComforTableForItems(allOrderItemPreVos)) {
                meetCoupons.add(c);
            }
        }
        orderPreVo.setCoupons(meetCoupons);


        //筛选符合条件的平台优惠
        Promote platPromote = null;

        //平台的优惠活动处理
        BigDecimal platDiscount = BigDecimal.ZERO;
        PromoteDiscount targetDiscount = null;
        // A platform coupon id in pay takes precedence: its face amount becomes the discount when
        // it is among the qualifying coupons, and full-subtraction is not consulted. platPromote
        // then stays null, so no tier entries are listed.
        if (preDto.getPay()!=null && preDto.getPay().getCouponId() != null) {
            MemberCoupon coupon = findMemberCoupon(meetCoupons, preDto.getPay().getCouponId());
            if (coupon != null) {
                platDiscount =  coupon.getCoupon().getDiscountAmount();
            }
        }else {
            List<Short> promoteTypes = Arrays.asList(Promote.PROMOTE_TYPE_FULL_SUB);
            // Without a pay coupon, the automatic path runs: the first begin-status platform
            // full-subtraction, kept only if all items meet it, and its first reached tier in
            // comparator order.
            List<Promote> platFullSubPromotes = promoteService.getList(true, null, null, promoteTypes, Promote.PromoteStatus.begin, null, null, null, null, new PaginableRequest(0, 10));

            if (platFullSubPromotes != null && platFullSubPromotes.size() > 0) {
                platPromote = platFullSubPromotes.get(0);
            }

            //平台满减活动是否满足
            if (platPromote != null) {
                if (!platPromote.itemsIsComforTableForPromote(allOrderItemPreVos, null)) {
                    platPromote = null;
                }
                if (platPromote != null){
                    //满减
                    List<PromoteDiscount> discounts = platPromote.getDiscounts();
                    Collections.sort(discounts, platPromote.getDiscountComparator());
                    for (PromoteDiscount dis : discounts) {
                        if (orderPreVo.getProductAmount().compareTo(new BigDecimal(dis.getConOrderAmount())) >= 0) {
                            targetDiscount = dis;
                            platDiscount = BigDecimal.valueOf(dis.getDiscountAmount());
                            break;
                        }
                    }
                }
            }
        }

        //会员的发票信息
        MemberInvoiceQualified invoice = memberInvoiceQualifiedService.findByMemberId(member.getId());
        orderPreVo.setInvoice(invoice);

        GlobalConfig config = globalConfigService.get();
        GlobalConfigAttr configAttr = config.getConfigAttr();

        orderPreVo.setPromotes(getPromoteItemVos(platPromote, targetDiscount, meetCoupons));
        orderPreVo.setIsFromShopCart(preDto.getIsFromShopCart());
        orderPreVo.setMaxIntegral(configAttr.getMaxIntegral(member, orderPreVo.getProductAmount()));
        orderPreVo.setMaxRedPacket(configAttr.getMaxRedPacket(member, orderPreVo.getProductAmount()));

        BigDecimal integralDiscount = BigDecimal.ZERO;
        BigDecimal redPacketDiscount = BigDecimal.ZERO;

        // The integral deduction is computed only for a positive requested integral. The config
        // works out the amount from the member, productAmount and the request, and that amount is
        // used as returned.
        if (preDto.getPay()!=null && preDto.getPay().getIntegral() != null && preDto.getPay().getIntegral() > 0) {
            //积分抵扣 productAmount
            integralDiscount = configAttr.getIntegralDiscount(member, orderPreVo.getProductAmount(), preDto.getPay().getIntegral());
        }
        // The red-packet deduction likewise needs a positive BigDecimal request and comes from the
        // config the same way.
        if (preDto.getPay()!=null && preDto.getPay().getRedPacket() != null && preDto.getPay().getRedPacket().compareTo(BigDecimal.ZERO) > 0) {
            //红包抵扣 productAmount
            redPacketDiscount = configAttr.getRedPacketDiscount(member, orderPreVo.getProductAmount(), preDto.getPay().getRedPacket());
        }
        orderPreVo.setIntegralDiscount(integralDiscount);
        orderPreVo.setRedPacketDiscount(redPacketDiscount);

        //订单优惠=平台优惠+积分抵扣+红包抵扣
        platDiscount = MathUtil.add(platDiscount, integralDiscount);
        // For example, a platform discount of 10, an integral deduction of 5 and a red packet of 3
        // give an order discount of 18, so an order amount of 200 becomes 182.
        platDiscount = MathUtil.add(platDiscount, redPacketDiscount);

        //设置订单优惠
        orderPreVo.setDiscount(platDiscount);

        //订单优惠后的价格 = 订单金额 - 订单优惠
        orderPreVo.setAmount(MathUtil.sub(orderPreVo.getAmount(), platDiscount));


        orderPreVo.setMemberIntegral(member.getMemberAccount().getScore());
        orderPreVo.setMemberRedPacket(member.getMemberAccount().getRedEnvelope());

        return orderPreVo;
    }


    /**
     * Prices one line. The amount is the unit's for-sale price times the count, for example 12.50
     * × 4 = 50.00, and is replaced by the promotion service's amount when the product has a
     * single-item promotion. Freight is computed only for non-virtual orders with an address. A
     * missing delivery way is set to DELIVERY_WAY_DEF on the passed OrderProductDto itself. The
     * unit is looked up again by product and SKU id, and the SKU is loaded when an id is given.
     */
    private OrderItemPreVo getOrderItemPreVo(OrderProductDto p, MemberAddress address, boolean orderVisual) throws GlobalException {
        ProductUnit productUnit = productSkuService.getProductUnit(p.getProductId(), p.getProductSkuId());
        OrderItemPreVo itemVo = new OrderItemPreVo();
        BigDecimal amount = MathUtil.mul(productUnit.getForSalePrice(), BigDecimal.valueOf(p.getCount()));

        BigDecimal productFreight = BigDecimal.ZERO;
        if (!orderVisual) {
            if (p.getDeliveryWay() == null) {
                p.setDeliveryWay(StoreExpressTplDetail.DELIVERY_WAY_DEF);
            }
            if (address != null) {
                productFreight = expressTplService.getFreight(productUnit.getProduct(), p.getCount(), address.getId(), p.getDeliveryWay());
            }
        }
        itemVo.setAmount(amount);
        itemVo.setFreight(productFreight);
        itemVo.setProduct(productUnit.getProduct());
        itemVo.setProductCount(p.getCount());
        if (p.getProductId() != null) {
            itemVo.setProductId(p.getProductId());
        }

        if (p.getProductSkuId() != null) {
            itemVo.setProductSkuId(p.getProductSkuId());
            itemVo.setProductSku(productSkuService.findById(p.getProductSkuId()));
        }

        //默认一个商品只能参与一个单品优惠
        Promote promote = promoteService.getSinglePromote(productUnit.getProductId());
        // The single-item promotion amount replaces the whole line amount instead of being
        // subtracted from it. The promotion is stored on the item even when it is null.
        if (promote != null) {
            BigDecimal singleItemAmount = promoteService.getPromoteAmount(productUnit, p.getCount(), promote.getId());
            itemVo.setAmount(singleItemAmount);
        }
        itemVo.setPromote(promote);
        return itemVo;
    }

    /**
     * Linear search by id. The match uses equals on the caller's id, so that id must be the same
     * boxed type as MemberCoupon ids. A null list, a null id or no match returns null.
     */
    private MemberCoupon findMemberCoupon(List<MemberCoupon> memberCoupons, Object memberCouponId) {
        if (memberCoupons == null || memberCouponId == null) {
            return null;
        }
        for (MemberCoupon c : memberCoupons) {
            if (memberCouponId.equals(c.getId())) {
                return c;
            }
        }
        return null;
    }

    /**
     * Turns one promotion into display entries: the coupons of a coupon promotion, the gift
     * products or gift coupons of a gift promotion, one entry per full-subtraction tier (or one
     * for the promotion when it has no tiers), or a single free-shipping entry. A null promotion
     * or any other type yields an empty list.
     */
    private List<PromoteItemVo> getPromoteItemVos(Promote promote, PromoteDiscount targetDiscount, List<MemberCoupon> memberCoupons) {
        List<PromoteItemVo> vos = new ArrayList<>();
        if (promote != null) {
            //优惠券活动
            if (Promote.PROMOTE_TYPE_COUPON.equals(promote.getPromoteType())) {
                for (Coupon coupon : promote.getCoupons()) {
                    PromoteItemVo vo = new PromoteItemVo();
                    // itemId is set only when the member holds this coupon, so a coupon the member
                    // lacks is still listed with its name and promotion but with no itemId.
                    for (MemberCoupon c : memberCoupons) {
                        if (c.getCouponId().equals(coupon.getId())) {
                            vo.setItemId(coupon.getId());
                            break;
                        }
                    }
                    vo.setItemName(coupon.getName());
                    vo.setPromoteId(promote.getId());
                    vo.setPromoteName(promote.getName());
                    vo.setPromoteType(promote.getPromoteType());
                    vos.add(vo);
                }
            }
            //赠品活动
            else if (Promote.PROMOTE_TYPE_FULL_GIVE.equals(promote.getPromoteType())) {
                if (Promote.PROMOTE_DISCOUNT_GIVE_PRODUCT.equals(promote.getDiscountMode())) {
                    for (Product product : promote.getGiveProducts()) {
                        PromoteItemVo vo = new PromoteItemVo();
                        vo.setItemId(product.getId());
                        vo.setItemName(product.getName());
                        vo.setPromoteId(promote.getId());
                        vo.setPromoteName(promote.getName());
                        vo.setPromoteType(promote.getPromoteType());
                        vos.add(vo);
                    }
                } else {
                    // Any discount mode other than gift product lands here and lists the gift
                    // coupons.
                    for (Coupon coupon : promote.getGiveCoupons()) {
                        PromoteItemVo vo = new PromoteItemVo();
                        vo.setItemId(coupon.getId());
                        vo.setItemName(coupon.getName());
                        vo.setPromoteId(promote.getId());
                        vo.setPromoteName(promote.getName());
                        vo.setPromoteType(promote.getPromoteType());
                        vos.add(vo);
                    }
                }
            }
            //满减活动
            else if (Promote.PROMOTE_TYPE_FULL_SUB.equals(promote.getPromoteType())) {
                if (promote.getDiscounts() != null && promote.getDiscounts().size() > 0) {
                    for (PromoteDiscount discount : promote.getDiscounts()) {
                        PromoteItemVo vo = new PromoteItemVo();
                        vo.setItemId(discount.getId());
                        // The tier label is the threshold and the discount joined by a hyphen, so
                        // 100 and 10 give "100-10". Only the tier whose id matches targetDiscount
                        // is marked selected.
                        vo.setItemName(discount.getConOrderAmount().toString() + "-" + discount.getDiscountAmount());
                        vo.setPromoteId(promote.getId());
                        vo.setPromoteName(promote.getName());
                        vo.setPromoteType(promote.getPromoteType());
                        vo.setSelected(false);
                        if (targetDiscount != null && targetDiscount.getId().equals(discount.getId())) {
                            vo.setSelected(true);
                        }
                        vos.add(vo);
                    }
                } else {
                    PromoteItemVo vo = new PromoteItemVo();
                    vo.setItemId(promote.getId());
                    vo.setItemName(promote.getName());
                    vo.setPromoteId(promote.getId());
                    vo.setPromoteName(promote.getName());
                    vo.setPromoteType(promote.getPromoteType());
                    vos.add(vo);
                }
            }
            //包邮活动
            else if (Promote.PROMOTE_TYPE_SHIPPER_FREE.equals(promote.getPromoteType())) {
                // Free shipping has no sub-items, so the promotion itself is the single entry,
                // with its own id as itemId.
                PromoteItemVo vo = new PromoteItemVo();
                vo.setItemId(promote.getId());
                vo.setItemName(promote.getName());
                vo.setPromoteId(promote.getId());
                vo.setPromoteName(promote.getName());
                vo.setPromoteType(promote.getPromoteType());
                vos.add(vo);
            }
        }
        return vos;
    }
}
