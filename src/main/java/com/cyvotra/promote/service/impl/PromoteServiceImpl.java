/*
 * Spring service for store and platform promotions: it finds running promotions, prices orders
 * under them, saves, edits and deletes promotions with their dependent rows, and takes payment for
 * promotion service orders. Pricing is layered. getTotalRealAmount prices each order with
 * product-level and order-level discounts. getAmountAfterPlatformDiscount builds on it to subtract
 * a platform discount, and getMaxIntegral and getMaxRedPacket pass that amount to the global
 * configuration. Write paths (save, update, the delete family, addProductToPromote) keep coupons,
 * discount tiers, promotion products, rules and statistics consistent with the promotion row. The
 * class-level transaction rolls back on any Exception, so a GlobalException thrown midway undoes
 * earlier writes in the same call.
 */
package com.cyvotra.promote.service.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cyvotra.auth.service.PasswdService;
import com.cyvotra.common.base.service.BaseServiceImpl;
import com.cyvotra.common.constants.WebConstants;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.common.exception.IllegalParamExceptionInfo;
import com.cyvotra.common.exception.SystemExceptionEnum;
import com.cyvotra.common.exception.error.OrderErrorCodeEnum;
import com.cyvotra.common.exception.error.RPCErrorCodeEnum;
import com.cyvotra.common.exception.error.StoreErrorCodeEnum;
import com.cyvotra.common.page.Paginable;
import com.cyvotra.common.page.PaginableRequest;
import com.cyvotra.common.response.ResponseInfo;
import com.cyvotra.common.util.DesUtil;
import com.cyvotra.common.util.MathUtil;
import com.cyvotra.common.util.MyDateUtils;
import com.cyvotra.common.util.NumberUtil;
import com.cyvotra.common.util.PayUtil;
import com.cyvotra.common.web.springmvc.MessageResolver;
import com.cyvotra.common.web.util.RequestUtils;
import com.cyvotra.common.wechat.bean.response.pay.UnifiedorderResponse;
import com.cyvotra.member.domain.Member;
import com.cyvotra.member.domain.MemberCoupon;
import com.cyvotra.member.service.MemberCouponService;
import com.cyvotra.mq.MqSendMessageService;
import com.cyvotra.mq.dto.CommonMqConstants;
import com.cyvotra.order.domain.OrderItem;
import com.cyvotra.order.domain.dto.OrderDto;
import com.cyvotra.order.domain.dto.OrderProductDto;
import com.cyvotra.order.domain.dto.OrderVirtualDto;
import com.cyvotra.order.exception.OrderExceptionInfo;
import com.cyvotra.pay.domain.dto.AlipayDto;
import com.cyvotra.pay.domain.dto.PayDto;
import com.cyvotra.pay.domain.dto.TradePaymentDTO;
import com.cyvotra.pay.domain.dto.WechatUnifiedorderDto;
import com.cyvotra.pay.service.AliPayService;
import com.cyvotra.pay.service.UnionPayService;
import com.cyvotra.pay.service.WechatPayService;
import com.cyvotra.product.domain.Product;
import com.cyvotra.product.domain.ProductCategory;
import com.cyvotra.product.domain.ProductSku;
import com.cyvotra.product.domain.ProductUnit;
import com.cyvotra.product.service.ProductCategoryService;
import com.cyvotra.product.service.ProductService;
import com.cyvotra.product.service.ProductSkuService;
import com.cyvotra.promote.dao.PromoteDao;
import com.cyvotra.promote.domain.Coupon;
import com.cyvotra.promote.domain.Promote;
import com.cyvotra.promote.domain.PromoteDiscount;
import com.cyvotra.promote.domain.PromoteProduct;
import com.cyvotra.promote.domain.PromoteProductStatistic;
import com.cyvotra.promote.domain.PromoteRule;
import com.cyvotra.promote.domain.PromoteServiceOrder;
import com.cyvotra.promote.domain.PromoteStatistic;
import com.cyvotra.promote.domain.PromoteStore;
import com.cyvotra.promote.domain.dto.PromoteDto;
import com.cyvotra.promote.exception.PromoteExceptionEnum;
import com.cyvotra.promote.exception.PromoteExceptionInfo;
import com.cyvotra.promote.service.CouponService;
import com.cyvotra.promote.service.PromoteDiscountService;
import com.cyvotra.promote.service.PromoteProductService;
import com.cyvotra.promote.service.PromoteProductStatisticService;
import com.cyvotra.promote.service.PromoteRuleService;
import com.cyvotra.promote.service.PromoteService;
import com.cyvotra.promote.service.PromoteServiceOrderService;
import com.cyvotra.promote.service.PromoteStatisticService;
import com.cyvotra.promote.service.PromoteStoreService;
import com.cyvotra.store.domain.Store;
import com.cyvotra.store.domain.StoreAccount;
import com.cyvotra.store.domain.StoreConsumeRecord;
import com.cyvotra.store.service.StoreAccountService;
import com.cyvotra.store.service.StoreConsumeRecordService;
import com.cyvotra.system.domain.GlobalConfig;
import com.cyvotra.system.domain.GlobalConfigAttr;
import com.cyvotra.system.domain.MessageTpl;
import com.cyvotra.system.service.MessageTplService;
import com.cyvotra.util.SystemContextUtils;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

@Service
@Transactional(rollbackFor = Exception.class)
public class PromoteServiceImpl extends BaseServiceImpl<Promote, PromoteDao, Integer>
        implements PromoteService {
    /**
     * Used only by sendAllMessage, to record message-sending failures that are deliberately not
     * rethrown.
     */
    private Logger logger = LoggerFactory.getLogger(PromoteServiceImpl.class);
    /**
     * Returns the first running platform promotion of an order-level type, or null. It goes
     * through getPromotes(true, null, paginable) with the shared one-row paginable field, so at
     * most one row is fetched, and which one comes first is decided by the DAO's ordering.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public Promote getDefaultPlatformPromote() {
        // The paginable field is declared further down, but field initializers run at
        // construction, so it is already set when this runs.
        List<Promote> promotes = getPromotes(true, null, paginable);
        if (promotes != null && promotes.size() > 0) {
            return promotes.get(0);
        }
        return null;
    }

    /**
     * Finds the running non-platform promotion tied to one product, with no type filter, or null.
     * getTotalRealAmount and isComforTableForPromote call it per item to decide whether the item's
     * price must go through getPromoteAmount.
     */
    @Override
    public Promote getSinglePromote(Integer productId) {
        // A fresh request for page 0 with one row, so only the first matching promotion can come
        // back.
        Paginable paginable = new PaginableRequest(0, 1);
        List<Promote> promotes = getList(false, null, null, null, Promote.PromoteStatus.begin, null, null, null,
                productId, paginable);
        if (promotes != null && promotes.size() > 0) {
            return promotes.get(0);
        }
        return null;
    }

    /**
     * Lists running promotions restricted to the order-level types in the promoteTypes field (full
     * subtraction, coupon, full give, free shipping). Product-level special and discount
     * promotions are left out here; per-item pricing picks those up through getSinglePromote
     * instead.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public List<Promote> getPromotes(boolean  isPlatform, Integer storeId, Paginable paginable) {
        List<Promote> promotes = getList(isPlatform, storeId, null, promoteTypes, Promote.PromoteStatus.begin, null, null, null,
                null, paginable);
        return promotes;
    }

    /**
     * Combines the promotions that can apply to one product. The default platform promotion comes
     * first, and only when the product's id is in its include list. The store's order-level
     * promotions follow. A null product gives an empty list, and a non-null product must have a
     * store, because its id is read unconditionally.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public List<Promote> getPromotes(Product product, Paginable paginable) {
        List<Promote> promotes = new ArrayList<Promote>();
        if (product != null) {
            Store store = product.getStore();
            Promote platformPromote = this.getDefaultPlatformPromote();
            if (platformPromote != null && platformPromote.getIncludeProductIds().contains(product.getId())) {
                promotes.add(platformPromote);
            }
            // The caller's paginable limits only the store promotions; the platform promotion is
            // always fetched through the shared one-row request.
            List<Promote> storePromotes = getPromotes(false, store.getId(), paginable);
            promotes.addAll(storePromotes);
        }
        return promotes;
    }

    /**
     * Prices a virtual checkout. Each OrderDto is summed item by item at sale price or
     * product-promotion price, then its order-level promotions are subtracted. When promoteId is
     * null, the rounded sum over all orders is returned. Otherwise the method returns only the
     * part of the amount spent on products included in that platform promotion, after each item
     * has taken its share of its order's discount. getAmountAfterPlatformDiscount uses that value
     * as the threshold base for the platform discount.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public BigDecimal getTotalRealAmount(OrderVirtualDto orderVirtualDto, Integer promoteId) throws GlobalException{
        List<OrderDto> orderDtos = orderVirtualDto.getOrders();
        // Reused for every order and filled with in-memory OrderItems. They serve only as input to
        // the promotion checks and the discount share below.
        List<OrderItem> toSaveItemList = new ArrayList<OrderItem>();
        BigDecimal joinPlatfromPromoteAmount = BigDecimal.ZERO;

        BigDecimal totalRealProductAmout = BigDecimal.ZERO;
        Promote platformPromote = null;
        // With no platform promotion, joinPlatfromPromoteAmount stays zero and the grand total is
        // returned instead.
        if (promoteId != null) {
            platformPromote = findById(promoteId);
        }

        for (OrderDto dto : orderDtos) {
            List<OrderProductDto> productDtos = dto.getProducts();
            List<Integer> promoteIds = dto.getPromoteIds();
            // Clearing at the start of each order keeps one order's items out of the next order's
            // coupon and full-subtraction checks and its discount share.
            toSaveItemList.clear();

            //订单总金额(折前)
            BigDecimal orderTotalAmount = BigDecimal.ZERO;
            // Unlike orderTotalAmount, this sum is never reduced by discounts, so it stays a valid
            // denominator when the order discount is spread across the items.
            BigDecimal beforeShareOrderTotalAmount = BigDecimal.ZERO;
            //满减总额
            BigDecimal orderDiscount = BigDecimal.ZERO;
            //商品总额
            for (OrderProductDto p : productDtos) {
                Integer productSkuId = p.getProductSkuId();
                Integer productId = p.getProductId();
                Integer count = p.getCount();
                ProductUnit productUnit = productSkuService.getProductUnit(productId, productSkuId);
                // Any item that is not in checked status, or is deleted, aborts the whole
                // computation with PRODUCT_NOT_FOR_SALE_ERROR, even if other items are fine.
                if (!Product.PRODUCT_STATUS_CHECKED.equals(productUnit.getProduct().getStatus())
                        || productUnit.getProduct().getHasDeleted()) {
                    String msg = MessageResolver.getMessage(OrderErrorCodeEnum.PRODUCT_NOT_FOR_SALE_ERROR.getCode(), OrderErrorCodeEnum.PRODUCT_NOT_FOR_SALE_ERROR.getDefaultMessage());
                    throw new GlobalException(new OrderExceptionInfo(OrderErrorCodeEnum.PRODUCT_NOT_FOR_SALE_ERROR.getCode(), msg));
                }

                //原售价
                BigDecimal salePrice = productUnit.getForSalePrice();
                BigDecimal itemAmount = BigDecimal.ZERO;
                // Base amount is unit price times count, for example 12.50 x 3 = 37.50. It is
                // replaced by the product-promotion amount when such a promotion runs.
                itemAmount = MathUtil.mul(salePrice,new BigDecimal(count));
                //计算商品活动价格
                Promote singlePromote = getSinglePromote(productUnit.getProduct().getId());
                // getPromoteAmount falls back to the plain price times count when the promotion's
                // quantity conditions are not met, so this replacement cannot raise the amount in
                // that case.
                if (singlePromote != null) {
                    BigDecimal singleItemAmount = getPromoteAmount(productUnit, count, singlePromote.getId());
                    itemAmount = singleItemAmount;
                }

                orderTotalAmount = MathUtil.add(orderTotalAmount,itemAmount);
                beforeShareOrderTotalAmount = MathUtil.add(beforeShareOrderTotalAmount,itemAmount);

                //商品项
                OrderItem item = new OrderItem();
                // A ProductUnit is either a SKU or a plain product. In both cases the item carries
                // the parent Product, which the platform include check reads later through
                // getProduct().getId().
                if (productUnit.getIsSku()) {
                    ProductSku sku = (ProductSku) productUnit;
                    item.setProductSkuId(productSkuId);
                    item.setProductSku(sku);
                    item.setProduct(productUnit.getProduct());
                    item.setProductId(productUnit.getProduct().getId());
                } else {
                    final Product product = (Product) productUnit;
                    item.setProduct(product);
                    item.setProductId(productId);
                }
                // The real amount is still before any order-level discount; it later serves as the
                // item's weight in the discount share.
                item.setRealAmount(itemAmount);
                toSaveItemList.add(item);
            }
            // Order-level promotions are looked up by id one at a time, and their discounts add
            // up. A coupon promotion counts only when the order carries a member coupon id and the
            // promotion accepts the items together with that coupon.
            if (promoteIds != null) {
                for (Integer p : promoteIds) {
                    Promote promote = findById(p);
                    if (Promote.PROMOTE_TYPE_COUPON.equals(promote.getPromoteType())) {
                        if (dto.getCouponId() != null) {
                            MemberCoupon memberCoupon = memberCouponService.findById(dto.getCouponId());
                            Coupon coupon = memberCoupon.getCoupon();
                            if (promote.isComforTableForPromote(toSaveItemList, coupon)) {
                                orderDiscount = MathUtil.add(orderDiscount, coupon.getDiscountAmount());
                            }
                        }
                    } else if (Promote.PROMOTE_TYPE_FULL_SUB.equals(promote.getPromoteType())) {
                        // Full subtraction applies only when the promotion's own check accepts the
                        // item list, with no coupon passed.
                        if (promote.isComforTableForPromote(toSaveItemList, null)) {
                            if (Promote.CONDITION_TYPE_FULL.equals(promote.getConType())) {
                                // FULL takes the discount once, and intValue drops any fraction,
                                // so a discount of 10.80 gives 10.
                                orderDiscount = MathUtil.add(orderDiscount, new BigDecimal(promote.getDiscountAmount().intValue()));
                            } else if (Promote.CONDITION_TYPE_PER_FULL.equals(promote.getConType())) {
                                // PER_FULL repeats the discount per whole multiple of the
                                // threshold. For example, total 250 with threshold 100 gives 2.5,
                                // intValue keeps 2, and a discount of 20 yields 40. The total used
                                // here is the full order amount, because discounts are subtracted
                                // only after this loop.
                                int count = MathUtil.divToScaleCommon(orderTotalAmount, new BigDecimal(promote.getConOrderAmount().intValue())).intValue();
                                orderDiscount = MathUtil.add(orderDiscount, new BigDecimal(promote.getDiscountAmount().intValue() * count));
                            }
                        }
                    }
                }
            }
            // The order's net amount is its gross sum minus every order-level discount collected
            // above; it is added to the grand total used when no platform promotion is given.
            orderTotalAmount = MathUtil.sub(orderTotalAmount, orderDiscount);
            totalRealProductAmout = MathUtil.add(totalRealProductAmout,orderTotalAmount);

            // Spreads the order discount over items in proportion to their amounts and sums the
            // platform-eligible part. For example, items 60 and 40 with discount 10 and gross 100
            // get shares 6 and 4 and net 54 and 36. If only the first is in the platform include
            // list, 54 is added.
            for (OrderItem toSaveItem : toSaveItemList) {
                // Items with a zero or negative amount take no share and never count toward the
                // platform amount.
                if (toSaveItem.getRealAmount().compareTo(BigDecimal.ZERO) > 0) {
                    BigDecimal itemAmount = toSaveItem.getRealAmount();
                    BigDecimal shareItemOrderDiscount = BigDecimal.ZERO;
                    if (orderDiscount.compareTo(BigDecimal.ZERO) > 0) {
                        shareItemOrderDiscount = MathUtil.divToScaleCommon(MathUtil.mul(itemAmount,orderDiscount),beforeShareOrderTotalAmount);
                        itemAmount = MathUtil.sub(itemAmount, shareItemOrderDiscount);
                    }
                    if (platformPromote != null && platformPromote.getIncludeProductIds().contains(toSaveItem.getProduct().getId())) {
                        joinPlatfromPromoteAmount = MathUtil.add(joinPlatfromPromoteAmount, itemAmount);
                    }
                }
            }

        }
        // formatScale is given the string form of the amount, scale 2 and mode 1; the same call
        // shapes both return values.
        if(platformPromote == null) {
            return MathUtil.formatScale(totalRealProductAmout.toString(), 2, 1);
        }
        return MathUtil.formatScale(joinPlatfromPromoteAmount.toString(),2,1);
    }

    /**
     * Computes what remains after the platform discount. The eligible amount from
     * getTotalRealAmount(promoteId) decides which discount applies, but the discount is subtracted
     * from the full total. Example: total 300, eligible 200, tiers 100 to 10 and 200 to 30, sorted
     * with the highest threshold first, give discount 30 and result 270.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public BigDecimal getAmountAfterPlatformDiscount(OrderVirtualDto orderVirtualDto, Integer promoteId, Integer couponId)  throws GlobalException{
        BigDecimal afterStoreDiscountAmount = getTotalRealAmount(orderVirtualDto, promoteId);
        BigDecimal platformPromoteDiscount = BigDecimal.ZERO;

        MemberCoupon memberPlatFromCoupon = null;
        Promote platformPromote = null;
        if (promoteId != null) {
            platformPromote = findById(promoteId);
        }
        if (platformPromote != null) {
            if (Promote.PROMOTE_TYPE_FULL_SUB.equals(platformPromote.getPromoteType())) {
                List<PromoteDiscount> discounts = platformPromote.getDiscounts();
                // Sorts the promotion's tier list in place with the comparator the promotion
                // supplies. The first tier whose threshold is met wins, so that comparator decides
                // which tier applies when several are met.
                Collections.sort(discounts, platformPromote.getDiscountComparator());
                for (PromoteDiscount dis : discounts) {
                    // Tier thresholds and discounts pass through intValue, so their fractional
                    // parts are ignored in both the comparison and the discount.
                    if (afterStoreDiscountAmount.compareTo(new BigDecimal(dis.getConOrderAmount().intValue())) >= 0) {
                        platformPromoteDiscount = new BigDecimal(dis.getDiscountAmount().intValue());
                        break;
                    }
                }
            } else {
                // A platform promotion of any non-full-subtraction type is priced only through the
                // member coupon. A missing coupon id, a missing coupon or an unmet coupon
                // threshold leaves the discount at zero.
                if (couponId != null) {
                    memberPlatFromCoupon = memberCouponService.findById(couponId);
                }
                if (memberPlatFromCoupon != null) {
                    Coupon coupon = memberPlatFromCoupon.getCoupon();
                    if (afterStoreDiscountAmount.compareTo(coupon.getConOrderAmount()) >= 0) {
                        platformPromoteDiscount = coupon.getDiscountAmount();
                    }
                }
            }
        } else  if (couponId != null) {
            memberPlatFromCoupon = memberCouponService.findById(couponId);
            if (memberPlatFromCoupon != null) {
                Coupon coupon = memberPlatFromCoupon.getCoupon();
                if (afterStoreDiscountAmount.compareTo(coupon.getConOrderAmount()) >= 0) {
                    platformPromoteDiscount = coupon.getDiscountAmount();
                }
            }
        }

        BigDecimal beforePlatformDiscountAmount ;
        // A second pass with a null promoteId yields the full total. When promoteId is null, both
        // passes compute the same value.
        beforePlatformDiscountAmount = getTotalRealAmount(orderVirtualDto,null);
        beforePlatformDiscountAmount = MathUtil.sub(beforePlatformDiscountAmount,platformPromoteDiscount);
        return beforePlatformDiscountAmount;
    }

    /**
     * Reads the global configuration through the HTTP request bound to the current thread, so it
     * must run inside a web request. It delegates the limit to the configuration with the amount
     * after the platform discount.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public Integer getMaxIntegral(Member member,OrderVirtualDto orderVirtualDto, Integer promoteId, Integer couponId) throws GlobalException{
        GlobalConfig config = SystemContextUtils.getGlobalConfig(RequestUtils.getHttpServletRequest());
        GlobalConfigAttr configAttr = config.getConfigAttr();
        BigDecimal afterPlatfromDiscountAmount = getAmountAfterPlatformDiscount(orderVirtualDto, promoteId, couponId);
        return configAttr.getMaxIntegral(member,afterPlatfromDiscountAmount);
    }

    /**
     * Same flow as getMaxIntegral, but asks the configuration for the red-packet limit on the
     * amount after the platform discount.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public Integer getMaxRedPacket(Member member,OrderVirtualDto orderVirtualDto, Integer promoteId, Integer couponId) throws GlobalException{
        GlobalConfig config = SystemContextUtils.getGlobalConfig(RequestUtils.getHttpServletRequest());
        GlobalConfigAttr configAttr = config.getConfigAttr();
        BigDecimal afterPlatfromDiscountAmount = getAmountAfterPlatformDiscount(orderVirtualDto, promoteId, couponId);
        return configAttr.getMaxRedPacket(member, afterPlatfromDiscountAmount);
    }

    /**
     * Decides whether the listed products reach a promotion's threshold. It sums, at sale or
     * product-promotion price, only the items inside the promotion's scope (all, category, include
     * list or not in exclude list). Non-coupon promotions compare that sum with the promotion's
     * threshold, and coupon promotions compare it with the coupon's. Here couponId is a Coupon id
     * looked up through couponService, not a member coupon id.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public boolean isComforTableForPromote(List<OrderProductDto> products , Integer promoteId,Integer couponId) throws GlobalException{
        //商品金额(去掉不符合)
        BigDecimal productAmount = BigDecimal.ZERO;
        // A null promoteId returns false before any product is read, so no not-for-sale error is
        // raised in that case.
        if(promoteId == null){
            return false;
        }
        Promote promote = this.findById(promoteId);
        Coupon coupon = null;
        if(couponId != null){
            coupon = couponService.findById(couponId);
        }
        for(OrderProductDto p : products){
            ProductUnit productUnit = productSkuService.getProductUnit(p.getProductId(),p.getProductSkuId());
            // Items are validated during summing, so a not-for-sale item raises its error before
            // any coupon error below can.
            if (!Product.PRODUCT_STATUS_CHECKED.equals(productUnit.getProduct().getStatus())
                    || productUnit.getProduct().getHasDeleted()) {
                String msg = MessageResolver.getMessage(OrderErrorCodeEnum.PRODUCT_NOT_FOR_SALE_ERROR.getCode(), OrderErrorCodeEnum.PRODUCT_NOT_FOR_SALE_ERROR.getDefaultMessage());
                throw new GlobalException(new OrderExceptionInfo(OrderErrorCodeEnum.PRODUCT_NOT_FOR_SALE_ERROR.getCode(), msg));
            }
            //原售价
            BigDecimal salePrice = productUnit.getForSalePrice();
            BigDecimal itemAmount = MathUtil.mul(salePrice,new BigDecimal(p.getCount()));
            //计算商品活动价格
            Promote singlePromote = this.getSinglePromote(productUnit.getProduct().getId());
            if (singlePromote != null) {
                itemAmount = this.getPromoteAmount(productUnit, p.getCount(), singlePromote.getId());
            }
            boolean isItemInPromoteScope = false;
            // A scope value that matches none of the four branches leaves the item out of scope,
            // so it adds nothing to the sum.
            Short scope = promote.getPromoteScope();
            Product product = productUnit.getProduct();
            if(Promote.PROMOTE_SCOPE_ALL.equals(scope)){
                isItemInPromoteScope = true;
            }else if(Promote.PROMOTE_SCOPE_CATE.equals(scope)){
                List<ProductCategory> scopeCtgs = promote.getCtgs();
                if(product.getProduct().isInCategorys(scopeCtgs)){
                    isItemInPromoteScope = true;
                }
            }else if(Promote.PROMOTE_SCOPE_INCLUDE_PRODUCT.equals(scope)){
                if(promote.isIncludeProductIds(product)){
                    isItemInPromoteScope = true;
                }
            }else if(Promote.PROMOTE_SCOPE_EXCLUDE_PRODUCT.equals(scope)){
                if(!promote.isExcludeProductIds(product)){
                    isItemInPromoteScope = true;
                }
            }
            //商品达到活动适用范围
            if(isItemInPromoteScope){
                productAmount = MathUtil.add(productAmount,itemAmount);
            }
        }
        // A non-coupon promotion without a threshold never qualifies. Otherwise the threshold is
        // compared by its whole-number part, so 99.90 acts as 99 and a sum of 99.50 passes.
        if(!Promote.PROMOTE_TYPE_COUPON.equals(promote.getPromoteType())) {
            if (promote.getConOrderAmount() != null && productAmount.compareTo(new BigDecimal(promote.getConOrderAmount().intValue())) >= 0) {
                return true;
            }
        }else{
            // A coupon promotion needs a coupon id; without one the check throws
            // ORDER_PROMOTE_NEED_COUPON_ERROR instead of returning false.
            if(coupon == null){
                String msg = MessageResolver.getMessage(OrderErrorCodeEnum.ORDER_PROMOTE_NEED_COUPON_ERROR.getCode(), OrderErrorCodeEnum.ORDER_PROMOTE_NEED_COUPON_ERROR.getDefaultMessage());
                throw new GlobalException(new OrderExceptionInfo(OrderErrorCodeEnum.ORDER_PROMOTE_NEED_COUPON_ERROR.getCode(), msg));
            }
            // A store promotion accepts only coupons of the same store, and a mismatch throws
            // COUPON_NOT_STORE_PUBLISH_ERROR. A platform promotion skips this check.
            if (!promote.getIsPlatformPromote()) {
                if (!promote.getStore().getId().equals(coupon.getStore().getId())) {
                    String msg = MessageResolver.getMessage(OrderErrorCodeEnum.COUPON_NOT_STORE_PUBLISH_ERROR.getCode(), OrderErrorCodeEnum.COUPON_NOT_STORE_PUBLISH_ERROR.getDefaultMessage());
                    throw new GlobalException(new OrderExceptionInfo(OrderErrorCodeEnum.COUPON_NOT_STORE_PUBLISH_ERROR.getCode(), msg));
                }
            }

            if(productAmount.compareTo(coupon.getConOrderAmount()) >= 0){
                return true;
            }
        }
        return false;
    }


    /**
     * Thin pass-through to the DAO; every filter argument, including the paginable, goes unchanged
     * to dao.getList.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public List<Promote> getList(boolean isPlatformPromote,Integer storeId, String storeName,
                                 List<Short> promoteType, Promote.PromoteStatus status, String name,
                                 Date timeBeigin, Date timeEnd, Integer productId, Paginable paginable) {
        return dao.getList(isPlatformPromote,storeId, storeName, promoteType, status, name, timeBeigin,
                timeEnd, productId, paginable);
    }

    /**
     * Same filters as getList except the product id, returning a Spring Data page built from the
     * Pageable instead of a list.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public Page<Promote> getPage(boolean isPlatformPromote,Integer storeId, String storeName,
                                 List<Short> promoteType, Promote.PromoteStatus status, String name,
                                 Date timeBeigin, Date timeEnd, Pageable pageable) {
        return dao.getPage(isPlatformPromote,storeId, storeName, promoteType, status, name, timeBeigin,
                timeEnd, pageable);
    }
    /**
     * 计算商品活动价格
     * @param product 商品
     * @param count 数量
     * @param promoteId 活动id
     * @return 活动价格
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public BigDecimal getPromoteAmount(ProductUnit product,Integer count,Integer promoteId) throws GlobalException{
        // The fallback below is returned when the promotion is inactive, its type is not special
        // or discount, the product is not listed, or the quantity conditions fail.
        BigDecimal salePrice = product.getForSalePrice();
        //商品原价金额
        Promote promote= findById(promoteId);
        BigDecimal productAmount = MathUtil.mul(product.getForSalePrice(),new BigDecimal(count));
        if(promote.isActive()) {
            // Special price with FULL charges every unit at the special price once count reaches
            // the threshold, for example special 8 x 5 = 40. THE_NUM also needs at least two units
            // and leaves the mix of sale and special price to NumberUtil.getOneSpecialAmount.
            if (Promote.PROMOTE_TYPE_PRODUCT_SPECIAL.equals(promote.getPromoteType())) {
                List<PromoteProduct> promoteProducts = promote.getSingleDiscountProducts();
                // The first listed entry for this product that meets its condition returns at
                // once. An entry that fails lets the loop continue to later entries.
                for (PromoteProduct p : promoteProducts) {
                    if (p.getProductId().equals(product.getProductId())) {
                        if(Promote.CONDITION_TYPE_FULL.equals(promote.getConType())) {
                            if (count >= promote.getConProductNum()) {
                                return MathUtil.mul(p.getSpecialPrice(),new BigDecimal(count));
                            }
                        }else if(Promote.CONDITION_TYPE_THE_NUM.equals(promote.getConType())) {

                            if (count >= promote.getConProductNum() && count >= 2) {
                                BigDecimal totalAmount =  NumberUtil.getOneSpecialAmount(salePrice,p.getSpecialPrice(),count);
                                return totalAmount;
                            }
                        }
                    }
                }
            }else if(Promote.PROMOTE_TYPE_PRODUCT_DISCOUNT.equals(promote.getPromoteType())){
                List<PromoteProduct> promoteProducts = promote.getSingleDiscountProducts();
                for(PromoteProduct p : promoteProducts){
                    if(p.getProductId().equals(product.getProductId())){
                        // The stored discount is divided by 10 to get a multiplier, so 8 becomes
                        // 0.8. With price 50, count 2 and FULL met, the result is 0.8 x 100 = 80.
                        BigDecimal discountDecimal = MathUtil.divToScaleCommon(p.getDiscount(),new BigDecimal(10));
                        if(Promote.CONDITION_TYPE_FULL.equals(promote.getConType())) {
                            if(count >= promote.getConProductNum()){
                                return MathUtil.mul(discountDecimal, MathUtil.mul(salePrice, new BigDecimal(count)));
                            }
                        }else if(Promote.CONDITION_TYPE_THE_NUM.equals(promote.getConType())){
                            if (count >= promote.getConProductNum() && count >= 2){
                                // THE_NUM in discount mode passes the discounted unit price
                                // (multiplier times sale price) as the special price, otherwise
                                // matching the special-price branch.
                                BigDecimal totalAmount = NumberUtil.getOneSpecialAmount(salePrice,MathUtil.mul(discountDecimal,salePrice),count);

                                return totalAmount;
                            }
                        }
                    }
                }
            }
        }
        return productAmount;
    }

    /**
     * Creates a promotion from the DTO. Time order is validated first: sign-up begin not after
     * sign-up end, promotion begin not before sign-up end, and promotion begin not after its end.
     * Store promotions then pass the subscription check, while platform ones are forced to
     * include-product scope and FULL condition. Type-specific children follow, then the rule, a
     * statistic row and an optional user message, all in one transaction.
     */
    @Override
    public Promote save(Store store, PromoteDto dto) throws GlobalException {
        Promote promote = dto.getPromote();
        promote.setSortNum(10);//默认为10
        if(dto.getRule() != null){
            // With a rule present, both sign-up times and the promotion begin time are
            // dereferenced, so they must be set.
            if(dto.getRule().getSignBeginTime().after(dto.getRule().getSignEndTime())) {
                String msg = MessageResolver.getMessage(PromoteExceptionEnum.PROMOTE_SINGTIME_ERROR.getCode(), PromoteExceptionEnum.PROMOTE_SINGTIME_ERROR.getDefaultMessage());
                throw new GlobalException(new PromoteExceptionInfo(PromoteExceptionEnum.PROMOTE_SINGTIME_ERROR.getCode(), msg));
            }
            if(dto.getPromote().getPromoteBeginTime().before(dto.getRule().getSignEndTime())){
                String msg = MessageResolver.getMessage(PromoteExceptionEnum.PROMOTE_BEGINTIME_BEFORE_SINGTIME.getCode(),PromoteExceptionEnum.PROMOTE_BEGINTIME_BEFORE_SINGTIME.getDefaultMessage());
                throw  new GlobalException(new PromoteExceptionInfo(PromoteExceptionEnum.PROMOTE_BEGINTIME_BEFORE_SINGTIME.getCode(), msg));
            }
        }
        if(dto.getPromote().getPromoteBeginTime().after(dto.getPromote().getPromoteEndTime())){
            String msg = MessageResolver.getMessage(PromoteExceptionEnum.PROMOTE_TIME_ERROR.getCode(),PromoteExceptionEnum.PROMOTE_TIME_ERROR.getDefaultMessage());
            throw  new GlobalException(new PromoteExceptionInfo(PromoteExceptionEnum.PROMOTE_TIME_ERROR.getCode(), msg));
        }
        if(store != null){
            // Only stores explicitly marked as not self-run go through checkPromote; a null or
            // true self-shop flag skips the subscription and expiry check.
            if(store.getSelfShop() != null && store.getSelfShop() == false) {
                checkPromote(store, dto.getPromote());
            }
            promote.setStore(store);
            promote.setStoreId(store.getId());
            promote.setIsPlatformPromote(false);
        }else{
            // A store-less call creates a platform promotion, and its scope and condition type are
            // overwritten whatever the DTO held.
            promote.setIsPlatformPromote(true);
            promote.setPromoteScope(Promote.PROMOTE_SCOPE_INCLUDE_PRODUCT);
            promote.setConType(Promote.CONDITION_TYPE_FULL);
        }
        List<ProductCategory> ctgs = null;
        if(dto.getCtgIds() != null){
            ctgs = categoryService.findAllById(dto.getCtgIds());
            promote.setCtgs(ctgs);
        }
        if(dto.getIncludeProductIds() != null) {
            List<Product> includeProducts = productService.findAllById(dto.getIncludeProductIds());
            promote.setIncludeProducts(includeProducts);
        }
        if(dto.getExcludeProductIds() != null){
            List<Product> excludeProducts = productService.findAllById(dto.getExcludeProductIds());
            promote.setExcludeProducts(excludeProducts);
        }

        // The end time is normalised through MyDateUtils.getFinallyDate before being copied onto
        // coupons and promotion products below.
        if(promote.getPromoteEndTime() != null){
            promote.setPromoteEndTime(MyDateUtils.getFinallyDate(promote.getPromoteEndTime()));
        }
        // Each coupon id is checked. Missing or deleted coupons are skipped. A coupon bound to a
        // live promotion throws COUPON_HAS_USED_ERROR, and a coupon from the wrong origin is
        // dropped silently. Accepted coupons get the promotion's use window and category list.
        // Their scope is set to all or category when the promotion's scope is one of those; other
        // scopes leave the coupon's scope unchanged.
        if(Promote.PROMOTE_TYPE_COUPON.equals(promote.getPromoteType())){
            List<Coupon> coupons = new ArrayList<Coupon>();
            if(dto.getCouponIds() != null){
                for(Integer couponId : dto.getCouponIds()){
                    Coupon c = couponService.findById(couponId);
                    if(c != null && !c.getHasDeleted()){
                        if(c.getPromote() == null || c.getPromote().getHasDeleted()){
                            if(store != null){
                                //店铺发布的活动优惠券只能是本店发布的
                                if(c.getStore().getId().equals(store.getId())){
                                    // The coupon object is already in the list, so the window and
                                    // scope changes below reach the same instance that is
                                    // batch-updated.
                                    coupons.add(c);
                                }else{
                                    continue;
                                }
                            }else{
                                //系统发布的活动优惠券只能是本系统发布的
                                if(c.getStore() == null && Coupon.COUPON_TYPE_PROMOTE.equals(c.getCouponType())){
                                    coupons.add(c);
                                }else{
                                    continue;
                                }
                            }
                            c.setUseBeginTime(promote.getPromoteBeginTime());
                            c.setUseEndTime(promote.getPromoteEndTime());
                            c.setCtgs(ctgs);
                            if(Promote.PROMOTE_SCOPE_ALL.equals(promote.getPromoteScope())){
                                c.setCouponScope(Coupon.COUPON_SCOPE_ALL);
                            }else if(Promote.PROMOTE_SCOPE_CATE.equals(promote.getPromoteScope())){
                                c.setCouponScope(Coupon.COUPON_SCOPE_CATE);
                            }
                        }else{
                            String msg = MessageResolver.getMessage(PromoteExceptionEnum.COUPON_HAS_USED_ERROR.getCode(),PromoteExceptionEnum.COUPON_HAS_USED_ERROR.getDefaultMessage());
                            throw  new GlobalException(new PromoteExceptionInfo(PromoteExceptionEnum.COUPON_HAS_USED_ERROR.getCode(), msg));
                        }
                    }
                }
                promote.addCoupons(coupons);
                couponService.batchUpdateAll(coupons);
            }
            promote.setDiscountMode(Promote.PROMOTE_DISCOUNT_COUPON);
            promote = super.save(promote);
        }else if (Promote.PROMOTE_TYPE_FULL_SUB.equals(promote.getPromoteType())){
            List<PromoteDiscount> discounts = dto.getDiscounts();
            promote = super.save(promote);
            if(discounts != null) {
                promote.addDiscounts(discounts);
                promote.setDiscountMode(Promote.PROMOTE_DISCOUNT_FULL_SUB);
                this.discountService.saveAll(discounts);
            }

        } else if(Promote.PROMOTE_TYPE_PRODUCT_SPECIAL.equals(promote.getPromoteType()) ||
                Promote.PROMOTE_TYPE_PRODUCT_DISCOUNT.equals(promote.getPromoteType())) {
            // dto.getProducts() must be non-null here. Entries without a product id or for deleted
            // products are skipped. A product that already has a promotion in an overlapping
            // window throws PRODUCT_PROMOTE_EXIST, which rolls back everything saved so far in
            // this call.
            List<PromoteProduct> products = dto.getProducts();
            List<PromoteProduct> effectiveProducts = new ArrayList<PromoteProduct>();
            for (PromoteProduct p : products) {
                if (p.getProductId() != null) {
                    Product product = productService.findById(p.getProductId());
                    if (!product.getHasDeleted()) {
                        p.setProduct(product);
                        p.setBeginTime(promote.getPromoteBeginTime());
                        p.setEndTime(promote.getPromoteEndTime());

                        boolean hasExist = this.promoteProductService.existProductPromote(p.getProductId(), promote.getPromoteBeginTime(), promote.getPromoteEndTime());
                        if (!hasExist) {
                            effectiveProducts.add(p);
                        }else {
                                String msg = MessageResolver.getMessage(PromoteExceptionEnum.PRODUCT_PROMOTE_EXIST.getCode(), PromoteExceptionEnum.PRODUCT_PROMOTE_EXIST.getDefaultMessage());
                                throw new GlobalException(new PromoteExceptionInfo(PromoteExceptionEnum.PRODUCT_PROMOTE_EXIST.getCode(), msg));
                        }
                    }
                }
            }
            // Product-level promotions always get include-product scope. The promotion is saved
            // before its product rows so that those rows reference a persisted promotion.
            promote.addDiscountProducts(effectiveProducts);
            promote.setPromoteScope(Promote.PROMOTE_SCOPE_INCLUDE_PRODUCT);
            promote.setDiscountMode(Promote.PROMOTE_DISCOUNT_PRODUCT);
            promote = super.save(promote);
            promoteProductService.saveAll(effectiveProducts);
        }else if (Promote.PROMOTE_TYPE_FULL_GIVE.equals(dto.getPromote().getPromoteType())) {
            //满赠商品活动营销方式
            if (Promote.PROMOTE_DISCOUNT_GIVE_PRODUCT.equals(promote.getDiscountMode())) {
                List<Integer> productIds = dto.getGiveProductIds();
                if(productIds != null) {
                    List<Product> giveProducts = productService.findAllById(productIds);
                    promote.setGiveProducts(giveProducts);
                    promote.setDiscountMode(Promote.PROMOTE_DISCOUNT_GIVE_PRODUCT);
                }
                //满赠优惠券
            } else if (Promote.PROMOTE_DISCOUNT_GIVE_COUPON.equals(promote.getDiscountMode())) {
                List<Integer> couponIds = dto.getGiveCouponIds();
                if(couponIds != null) {
                    List<Coupon> giveCoupons = couponService.findAllById(couponIds);
                    promote.setGiveCoupons(giveCoupons);
                    promote.setDiscountMode(Promote.PROMOTE_DISCOUNT_GIVE_COUPON);

                }
            }
            promote = super.save(promote);
        } else {
            //包邮营销方式
            promote.setDiscountMode(Promote.PROMOTE_DISCOUNT_SHIPPER_FREE);
            promote = super.save(promote);
        }

        PromoteRule rule = dto.getRule();
        // The rule is linked to the saved promotion, its sign-up end is normalised, it is
        // initialised, and its sign-up category limits are loaded from the DTO before it is saved.
        if(rule != null) {
            rule.setPromote(promote);
            if (rule.getSignEndTime() != null) {
                rule.setSignEndTime(MyDateUtils.getFinallyDate(rule.getSignEndTime()));
            }
            rule.init();
            List<ProductCategory> limitCategorys = categoryService.findAllById(dto.getSignLimitCtgIds());
            rule.setCtgs(limitCategorys);
            this.promoteRuleService.save(rule);
            promote.setRules(Arrays.asList(rule));
        }

        //新增营销活动添加统计数据
        PromoteStatistic statistic = new PromoteStatistic();
        statistic.init();
        statistic.setPromote(promote);
        this.promoteStatisticService.save(statistic);
        // Enabled promotions notify users with template code promoteAdd. The promotion name is
        // passed under the storeName key that the template expects.
        if(promote.getEnable()){
            String msgCode="promoteAdd";
            Short msgType=MessageTpl.MESSAGETYPE_USER;
            TreeMap<String, String> treeMap = new TreeMap<>();
            treeMap.put("storeName", promote.getName());
            sendAllMessage(msgCode,msgType,treeMap);
        }

        return promote;
    }

    /**
     * Edits a promotion from a DTO holding its id. The stored copy is used for the guard checks
     * and as the source of old coupons, tiers and products to unlink or delete. The DTO's
     * promotion object is what gets written at the end through super.update.
     */
    @Override
    public Promote update(Store store, PromoteDto dto) throws GlobalException{
        Promote promote = dto.getPromote();
        if(promote.getId() == null){
            String msg = MessageResolver.getMessage(SystemExceptionEnum.ILLEGAL_PARAM.getCode(), SystemExceptionEnum.ILLEGAL_PARAM.getDefaultMessage());
            throw new GlobalException(new IllegalParamExceptionInfo(SystemExceptionEnum.ILLEGAL_PARAM.getCode(), msg, "id"));
        }
        Promote dbPromote = findById(promote.getId());

        Date now = Calendar.getInstance().getTime();
        // A promotion currently running, with begin before now and end after now, cannot be
        // edited. Strict comparisons let edits through at the exact boundary instants.
        if (dbPromote.getPromoteBeginTime().before(now) && dbPromote.getPromoteEndTime().after(now)) {
            String msg = MessageResolver.getMessage(PromoteExceptionEnum.PROMOTE_HAS_BEGIN_ERROR.getCode(), PromoteExceptionEnum.PROMOTE_HAS_BEGIN_ERROR.getDefaultMessage());
            throw new GlobalException(new PromoteExceptionInfo(PromoteExceptionEnum.PROMOTE_HAS_BEGIN_ERROR.getCode(), msg));
        }

        if(dto.getRule() != null){
            if(dto.getRule().getSignBeginTime().after(dto.getRule().getSignEndTime())) {
                String msg = MessageResolver.getMessage(PromoteExceptionEnum.PROMOTE_SINGTIME_ERROR.getCode(), PromoteExceptionEnum.PROMOTE_SINGTIME_ERROR.getDefaultMessage());
                throw new GlobalException(new PromoteExceptionInfo(PromoteExceptionEnum.PROMOTE_SINGTIME_ERROR.getCode(), msg));
            }
            if(dto.getPromote().getPromoteBeginTime().before(dto.getRule().getSignEndTime())){
                String msg = MessageResolver.getMessage(PromoteExceptionEnum.PROMOTE_BEGINTIME_BEFORE_SINGTIME.getCode(),PromoteExceptionEnum.PROMOTE_BEGINTIME_BEFORE_SINGTIME.getDefaultMessage());
                throw  new GlobalException(new PromoteExceptionInfo(PromoteExceptionEnum.PROMOTE_BEGINTIME_BEFORE_SINGTIME.getCode(), msg));
            }
        }
        if(dto.getPromote().getPromoteBeginTime().after(dto.getPromote().getPromoteEndTime())){
            String msg = MessageResolver.getMessage(PromoteExceptionEnum.PROMOTE_TIME_ERROR.getCode(),PromoteExceptionEnum.PROMOTE_TIME_ERROR.getDefaultMessage());
            throw  new GlobalException(new PromoteExceptionInfo(PromoteExceptionEnum.PROMOTE_TIME_ERROR.getCode(), msg));
        }

        if(store != null){
            if(store.getSelfShop() != null && store.getSelfShop() == false) {
                checkPromote(store, dto.getPromote());
            }
        }else{
            // A platform promotion cannot be edited once its sign-up period has begun. Store
            // promotions are not subject to this check.
            if(dbPromote.getIsPlatformPromote() && dbPromote.getRule() != null && dbPromote.getRule().getSignBeginTime().before(now)){
                String msg = MessageResolver.getMessage(PromoteExceptionEnum.PROMOTE_HAS_SIGN_ERROR.getCode(), PromoteExceptionEnum.PROMOTE_HAS_SIGN_ERROR.getDefaultMessage());
                throw new GlobalException(new PromoteExceptionInfo(PromoteExceptionEnum.PROMOTE_HAS_SIGN_ERROR.getCode(), msg));
            }
            promote.setPromoteScope(Promote.PROMOTE_SCOPE_INCLUDE_PRODUCT);
            promote.setConType(Promote.CONDITION_TYPE_FULL);
        }
        List<ProductCategory> ctgs = null;
        if(dto.getCtgIds() != null){
            ctgs = categoryService.findAllById(dto.getCtgIds());
            promote.setCtgs(ctgs);
        }
        if(dto.getIncludeProductIds() != null) {
            List<Product> includeProducts = productService.findAllById(dto.getIncludeProductIds());
            promote.setIncludeProducts(includeProducts);
        }
        if(dto.getExcludeProductIds() != null){
            List<Product> excludeProducts = productService.findAllById(dto.getExcludeProductIds());
            promote.setExcludeProducts(excludeProducts);
        }

        if(promote.getPromoteEndTime() != null){
            promote.setPromoteEndTime(MyDateUtils.getFinallyDate(promote.getPromoteEndTime()));
        }
        PromoteRule rule = dto.getRule();
        // Unlike save, the rule's sign-up categories are replaced only when new category ids are
        // given, and the rule is updated rather than created.
        if(rule != null) {
            if (rule.getSignEndTime() != null) {
                rule.setSignEndTime(MyDateUtils.getFinallyDate(rule.getSignEndTime()));
            }
            if(dto.getSignLimitCtgIds() != null) {
                List<ProductCategory> limitCategorys = categoryService.findAllById(dto.getSignLimitCtgIds());
                rule.setCtgs(limitCategorys);
            }
            this.promoteRuleService.update(rule);
        }
        if(Promote.PROMOTE_TYPE_COUPON.equals(promote.getPromoteType())){
            List<Coupon> coupons = new ArrayList<Coupon>();
            if(dto.getCouponIds() != null) {
                for (Integer couponId : dto.getCouponIds()) {
                    Coupon c = couponService.findById(couponId);
                    if (c != null && !c.getHasDeleted()) {
                        // Unlike save, a coupon already bound to this same promotion is accepted
                        // again instead of raising COUPON_HAS_USED_ERROR.
                        if (c.getPromote() == null || c.getPromote().getHasDeleted()
                                || c.getPromote().getId().equals(promote.getId())) {
                            if (store != null) {
                                //店铺发布的活动优惠券只能是本店发布的
                                if (c.getStore().getId().equals(store.getId())) {
                                    coupons.add(c);
                                } else {
                                    continue;
                                }
                            } else {
                                //系统发布的活动优惠券只能是本系统发布的
                                if (c.getStore() == null && Coupon.COUPON_TYPE_PROMOTE.equals(c.getCouponType())) {
                                    coupons.add(c);
                                } else {
                                    continue;
                                }
                            }
                            c.setUseBeginTime(promote.getPromoteBeginTime());
                            c.setUseEndTime(promote.getPromoteEndTime());
                            c.setCtgs(ctgs);
                            if (Promote.PROMOTE_SCOPE_ALL.equals(promote.getPromoteScope())) {
                                c.setCouponScope(Coupon.COUPON_SCOPE_ALL);
                            } else if (Promote.PROMOTE_SCOPE_CATE.equals(promote.getPromoteScope())) {
                                c.setCouponScope(Coupon.COUPON_SCOPE_CATE);
                            }
                        } else {
                            String msg = MessageResolver.getMessage(PromoteExceptionEnum.COUPON_HAS_USED_ERROR.getCode(), PromoteExceptionEnum.COUPON_HAS_USED_ERROR.getDefaultMessage());
                            throw new GlobalException(new PromoteExceptionInfo(PromoteExceptionEnum.COUPON_HAS_USED_ERROR.getCode(), msg));
                        }
                    }
                }
                // Coupons bound before but missing from the new list are unbound and
                // batch-updated. This runs only when coupon ids are supplied, so a null list keeps
                // the old bindings. contains relies on Coupon's equals.
                List<Coupon> dbCoupons = dbPromote.getCoupons();
                List<Coupon> toRemoveCoupons = new ArrayList<Coupon>();
                for (Coupon c : dbCoupons) {
                    if (!coupons.contains(c)) {
                        c.setPromote(null);
                        toRemoveCoupons.add(c);
                    }
                }
                this.couponService.batchUpdateAll(toRemoveCoupons);
                promote.addCoupons(coupons);
            }
            promote.setDiscountMode(Promote.PROMOTE_DISCOUNT_COUPON);
        }else if (Promote.PROMOTE_TYPE_FULL_SUB.equals(promote.getPromoteType())){
            List<PromoteDiscount> discounts = dto.getDiscounts();
            List<PromoteDiscount> toSaveDiscount = new ArrayList<PromoteDiscount>();
            List<PromoteDiscount> toDelDiscount = new ArrayList<PromoteDiscount>();
            List<PromoteDiscount> toUpdateDiscount = new ArrayList<PromoteDiscount>();
            List<Integer> toUpdateIds = new ArrayList<Integer>();
            if(discounts != null) {
                for(PromoteDiscount d : discounts){
                    if(d.getId() == null) {
                        promote.addDiscounts(discounts);
                        promote.setDiscountMode(Promote.PROMOTE_DISCOUNT_FULL_SUB);
                        toSaveDiscount.add(d);
                    }else{
                        toUpdateDiscount.add(d);
                        toUpdateIds.add(d.getId());
                    }
                }
            }
            if(dbPromote.getDiscounts() != null){
                List<PromoteDiscount> counts = dbPromote.getDiscounts();
                for(PromoteDiscount d : counts){
                    if(toUpdateIds != null && !toUpdateIds.contains(d.getId())){
                        toDelDiscount.add(d);
                    }
                }
                this.discountService.physicalDeleteInBatch(toDelDiscount);
            }
            this.discountService.saveAll(toSaveDiscount);
            this.discountService.batchUpdate(toUpdateDiscount);


        }else if(Promote.PROMOTE_TYPE_PRODUCT_SPECIAL.equals(promote.getPromoteType()) ||
                Promote.PROMOTE_TYPE_PRODUCT_DISCOUNT.equals(promote.getPromoteType())) {
            // The promotion's old product rows are physically deleted before the incoming list is
            // checked for overlaps and saved, so the product list is replaced as a whole.
            promoteProductService.physicalDeleteInBatch(dbPromote.getSingleDiscountProducts());
            List<PromoteProduct> products = dto.getProducts();
            List<PromoteProduct> effectiveProducts = new ArrayList<PromoteProduct>();
            for (PromoteProduct p : products) {
                if (p.getProductId() != null) {
                    Product product = productService.findById(p.getProductId());
                    if (!product.getHasDeleted()) {
                        p.setProduct(product);
                        p.setBeginTime(promote.getPromoteBeginTime());
                        p.setEndTime(promote.getPromoteEndTime());

                        boolean hasExist = this.promoteProductService.existProductPromote(p.getProductId(), promote.getPromoteBeginTime(), promote.getPromoteEndTime());
                        if (!hasExist) {
                            effectiveProducts.add(p);
                        }else {
                                String msg = MessageResolver.getMessage(PromoteExceptionEnum.PRODUCT_PROMOTE_EXIST.getCode(), PromoteExceptionEnum.PRODUCT_PROMOTE_EXIST.getDefaultMessage());
                                throw new GlobalException(new PromoteExceptionInfo(PromoteExceptionEnum.PRODUCT_PROMOTE_EXIST.getCode(), msg));
                        }
                    }
                }
            }
            promote.addDiscountProducts(effectiveProducts);
            promote.setPromoteScope(Promote.PROMOTE_SCOPE_INCLUDE_PRODUCT);
            promote.setDiscountMode(Promote.PROMOTE_DISCOUNT_PRODUCT);
            promoteProductService.saveAll(effectiveProducts);
        } else {
            // Full-give takes its gift lists from the DTO only when ids are supplied; free
            // shipping just fixes the mode. Other types leave the discount mode as the DTO sent
            // it.
            if (Promote.PROMOTE_TYPE_FULL_GIVE.equals(dto.getPromote().getPromoteType())) {
                //满赠营销方式
                if (Promote.PROMOTE_DISCOUNT_GIVE_PRODUCT.equals(promote.getDiscountMode())) {
                    //满赠商品
                    List<Integer> productIds = dto.getGiveProductIds();
                    if (productIds != null) {
                        List<Product> giveProducts = productService.findAllById(productIds);
                        promote.setGiveProducts(giveProducts);
                    }
                    promote.setDiscountMode(Promote.PROMOTE_DISCOUNT_GIVE_PRODUCT);
                } else if (Promote.PROMOTE_DISCOUNT_GIVE_COUPON.equals(promote.getDiscountMode())) {
                    //满赠优惠券
                    List<Integer> couponIds = dto.getGiveCouponIds();
                    if (couponIds != null) {
                        List<Coupon> giveCoupons = couponService.findAllById(couponIds);
                        promote.setGiveCoupons(giveCoupons);
                    }
                    promote.setDiscountMode(Promote.PROMOTE_DISCOUNT_GIVE_COUPON);
                }
            }else if(Promote.PROMOTE_TYPE_SHIPPER_FREE.equals(dto.getPromote().getPromoteType())) {
                //包邮
                promote.setDiscountMode(Promote.PROMOTE_DISCOUNT_SHIPPER_FREE);
            }

        }
        // Users are notified, with template promoteUpdateOnline, only on a switch from disabled to
        // enabled; edits to an already enabled promotion send nothing.
        if(dbPromote.getEnable()==false && promote.getEnable()==true){
            String msgCode="promoteUpdateOnline";
            Short msgType=MessageTpl.MESSAGETYPE_USER;
            TreeMap<String, String> treeMap = new TreeMap<>();
            treeMap.put("storeName", promote.getName());
            sendAllMessage(msgCode,msgType,treeMap);
        }
        return super.update(promote);
    }



    /**
     * Checks a store's subscription to the promotion's type. Having no subscription or an expired
     * one throws with a default PromoteExceptionInfo, and a promotion ending after the
     * subscription ends throws PROMOTE_EXPIRE_ERROR. When it passes it returns false, and the
     * callers here ignore that value.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public boolean checkPromote(Store store, Promote promote) throws GlobalException {
        PromoteStore promoteStore = promoteStoreService.findOne(promote.getPromoteType(), store.getId());
        Date now = Calendar.getInstance().getTime();
        if(promoteStore == null || promoteStore.getServiceEndTime().before(now)){
            //店铺未开通该营销服务或服务已过期
            throw new GlobalException(new PromoteExceptionInfo());
        } else if(promote.getPromoteEndTime().after(promoteStore.getServiceEndTime())){
            String msg = MessageResolver.getMessage(PromoteExceptionEnum.PROMOTE_EXPIRE_ERROR.getCode(), PromoteExceptionEnum.PROMOTE_EXPIRE_ERROR.getDefaultMessage());
            throw new GlobalException(new PromoteExceptionInfo(PromoteExceptionEnum.PROMOTE_EXPIRE_ERROR.getCode(), msg));
        }

        return false;
    }

    /**
     * Picks the deletion kind by time. If the rule's sign-up has not begun, or the promotion has
     * not begun, the rows are physically removed; otherwise the delete is logical. Both paths
     * reject a running promotion, and for platform promotions they also reject one whose sign-up
     * has begun.
     */
    @Override
    public Promote delete(boolean isStorePromote, Integer id) throws GlobalException{

        Promote promote = findById(id);
        //未开始删除直接物理删除
        Date now = Calendar.getInstance().getTime();
        if(promote.getRule() != null && promote.getRule().getSignBeginTime().after(now)){
            return physicalDelete(isStorePromote, id);
        }else if(promote.getPromoteBeginTime().after(now)){
            return physicalDelete(isStorePromote, id);
        } else {
            return logicalDelete(isStorePromote, id);
        }


    }
    /**
     * All ids are deleted in one transaction, so an exception on any id rolls back the ones
     * already processed.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public List<Promote> delete(boolean isStorePromote, Integer[] ids) throws GlobalException{
        List<Promote> list = new ArrayList<Promote>();
        for (Integer id : ids) {
            list.add(delete(isStorePromote, id));
        }
        return list;
    }

    /**
     * Soft-deletes a promotion after the same running and sign-up guards as physicalDelete. The
     * rule, tiers and product rows are removed through the services' delete methods. Coupons are
     * kept but unbound, and the promotion itself goes through super.delete.
     */
    @Override
    public Promote logicalDelete(boolean isStorePromote, Integer id)throws GlobalException {

        if (id == null) {
            String msg = MessageResolver.getMessage(SystemExceptionEnum.ILLEGAL_PARAM.getCode(), SystemExceptionEnum.ILLEGAL_PARAM.getDefaultMessage());
            throw new GlobalException(new IllegalParamExceptionInfo(SystemExceptionEnum.ILLEGAL_PARAM.getCode(), msg, "id"));
        }
        Promote promote = findById(id);
        Date now = Calendar.getInstance().getTime();
        if (promote.getPromoteBeginTime().before(now) && promote.getPromoteEndTime().after(now)) {
            String msg = MessageResolver.getMessage(PromoteExceptionEnum.PROMOTE_HAS_BEGIN_ERROR.getCode(), PromoteExceptionEnum.PROMOTE_HAS_BEGIN_ERROR.getDefaultMessage());
            throw new GlobalException(new PromoteExceptionInfo(PromoteExceptionEnum.PROMOTE_HAS_BEGIN_ERROR.getCode(), msg));
        }
        // Sign-up only blocks deletion of platform promotions; a caller passing isStorePromote
        // true skips this check.
        if(!isStorePromote && promote.getRule() != null && promote.getRule().getSignBeginTime().before(now)){
            String msg = MessageResolver.getMessage(PromoteExceptionEnum.PROMOTE_HAS_SIGN_ERROR.getCode(),PromoteExceptionEnum.PROMOTE_HAS_SIGN_ERROR.getDefaultMessage());
            throw new GlobalException(new PromoteExceptionInfo(PromoteExceptionEnum.PROMOTE_HAS_SIGN_ERROR.getCode(), msg));
        }


        PromoteRule rule = promote.getRule();
        if(rule != null) {
            this.promoteRuleService.delete(rule.getId());
        }
        if(Promote.PROMOTE_TYPE_COUPON.equals(promote.getPromoteType())){
            List<Coupon> coupons = promote.getCoupons();
            if(coupons != null) {
                for(Coupon c : coupons){
                    c.setPromote(null);
                }
                this.couponService.batchUpdateAll(coupons);
            }
        }else if (Promote.PROMOTE_TYPE_FULL_SUB.equals(promote.getPromoteType())){
            this.discountService.delete(promote.getDiscounts());
        } else if(Promote.PROMOTE_TYPE_PRODUCT_SPECIAL.equals(promote.getPromoteType()) ||
                Promote.PROMOTE_TYPE_PRODUCT_DISCOUNT.equals(promote.getPromoteType())) {
            promoteProductService.delete(promote.getSingleDiscountProducts());
        }

        return super.delete(id);
    }

    /**
     * Batch variant with the same all-or-nothing transaction as the batch delete.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public List<Promote> logicalDelete(boolean isStorePromote, Integer[] ids) throws GlobalException{
        List<Promote> list = new ArrayList<Promote>();
        for (Integer id : ids) {
            list.add(logicalDelete(isStorePromote, id));
        }
        return list;
    }

    /**
     * Removes a promotion and its dependents for good. It applies the same guards as
     * logicalDelete. The rule, tiers and product rows are physically deleted, coupons are unbound,
     * and gift, category, include, exclude and rule collections are emptied before the row itself
     * is removed. Those collection getters must return non-null collections.
     */
    @Override
    public Promote physicalDelete(boolean isStorePromote, Integer id)throws GlobalException {
        if (id == null) {
            String msg = MessageResolver.getMessage(SystemExceptionEnum.ILLEGAL_PARAM.getCode(), SystemExceptionEnum.ILLEGAL_PARAM.getDefaultMessage());
            throw new GlobalException(new IllegalParamExceptionInfo(SystemExceptionEnum.ILLEGAL_PARAM.getCode(), msg, "id"));
        }
        Promote promote = this.get(id);
        Date now = Calendar.getInstance().getTime();
        if (promote.getPromoteBeginTime().before(now) && promote.getPromoteEndTime().after(now)) {
            String msg = MessageResolver.getMessage(PromoteExceptionEnum.PROMOTE_HAS_BEGIN_ERROR.getCode(), PromoteExceptionEnum.PROMOTE_HAS_BEGIN_ERROR.getDefaultMessage());
            throw new GlobalException(new PromoteExceptionInfo(PromoteExceptionEnum.PROMOTE_HAS_BEGIN_ERROR.getCode(), msg));
        }
        if(!isStorePromote && promote.getRule() != null && promote.getRule().getSignBeginTime().before(now)){
            String msg = MessageResolver.getMessage(PromoteExceptionEnum.PROMOTE_HAS_SIGN_ERROR.getCode(),PromoteExceptionEnum.PROMOTE_HAS_SIGN_ERROR.getDefaultMessage());
            throw new GlobalException(new PromoteExceptionInfo(PromoteExceptionEnum.PROMOTE_HAS_SIGN_ERROR.getCode(), msg));
        }


        PromoteRule rule = promote.getRule();
        if(rule != null) {
            this.promoteRuleService.physicalDelete(rule.getId());
        }
        if(Promote.PROMOTE_TYPE_COUPON.equals(promote.getPromoteType())){
            List<Coupon> coupons = promote.getCoupons();
            if(coupons != null) {
                for(Coupon c : coupons){
                    c.setPromote(null);
                }
               this.couponService.batchUpdateAll(coupons);
            }
        }else if (Promote.PROMOTE_TYPE_FULL_SUB.equals(promote.getPromoteType())){

            this.discountService.physicalDeleteInBatch(promote.getDiscounts());
        } else if(Promote.PROMOTE_TYPE_PRODUCT_SPECIAL.equals(promote.getPromoteType()) ||
                Promote.PROMOTE_TYPE_PRODUCT_DISCOUNT.equals(promote.getPromoteType())) {
            promoteProductService.physicalDeleteInBatch(promote.getSingleDiscountProducts());

        }else if(Promote.PROMOTE_TYPE_FULL_GIVE.equals(promote.getPromoteType())){
            // Only the gift list matching the current discount mode is emptied; the other gift
            // list is left as it is.
            if (Promote.PROMOTE_DISCOUNT_GIVE_PRODUCT.equals(promote.getDiscountMode())) {
                promote.getGiveProducts().clear();
            } else if (Promote.PROMOTE_DISCOUNT_GIVE_COUPON.equals(promote.getDiscountMode())) {
                promote.getGiveCoupons().clear();
        }
        }

        promote.getCtgs().clear();
        promote.getIncludeProducts().clear();
        promote.getExcludeProducts().clear();
        promote.getRules().clear();


        return physicalDelete(id);
    }

    /**
     * Adds products to a promotion's include list, skipping any whose id is already there.
     * Duplicates inside the incoming collection are not compared with each other. Each newly added
     * product gets a statistics row starting at zero orders and zero amount for the given store,
     * which must be non-null. Then the single-argument update from the base service persists the
     * promotion.
     */
    @Override
    public void addProductToPromote(Promote promote,Store store,Collection<Product> products) throws GlobalException {
        List<Product> productList = new ArrayList<Product>();
        List<Product> existIncludeProducts = promote.getIncludeProducts();
        for(Product p : products){
            boolean hasAdd = false;
            for(Product existProduct : existIncludeProducts){
                if(existProduct.getId().equals(p.getId())){
                    hasAdd = true;
                    break;
                }
            }
            if(!hasAdd){
                productList.add(p);
            }
        }
        promote.getIncludeProducts().addAll(productList);
        //添加商品活动统计关联对象
        List<PromoteProductStatistic> list = new ArrayList<PromoteProductStatistic>();
        for(Product p : productList){
            PromoteProductStatistic productStatistic = new PromoteProductStatistic();
            productStatistic.setOrderAmount(BigDecimal.ZERO);
            productStatistic.setOrderNum(0);
            productStatistic.setProduct(p);
            productStatistic.setProductId(p.getId());
            productStatistic.setPromote(promote);
            productStatistic.setPromoteId(promote.getId());
            productStatistic.setStore(store);
            productStatistic.setStoreId(store.getId());
            list.add(productStatistic);
        }
        productStatisticService.saveAll(list);
        // Resolves to the inherited single-argument update, not update(Store, PromoteDto), so none
        // of that method's time, sign-up or type checks run here.
        this.update(promote);
    }

    /**
     * Physically deletes each id in turn within one transaction; any failure rolls back the whole
     * batch.
     */
    @Override
    public List<Promote> physicalDelete(boolean isStorePromote, Integer[] ids) throws GlobalException{
        List<Promote> list = new ArrayList<Promote>();
        for (Integer id : ids) {
            list.add(physicalDelete(isStorePromote, id));
        }
        return list;
    }

    /**
     * Starts payment of a promotion service order. The store comes from the current request and
     * the order is found by its order number. payType 1 to 3 record the channel and return gateway
     * output: an Alipay PC page, a WeChat NATIVE code URL, or a UnionPay message. payType 4 pays
     * from the store's balance at once. Any other payType returns an empty response. A missing
     * order or store is reported in the response rather than thrown.
     */
    @Override
    public ResponseInfo promotePay(PayDto pay) throws Exception {
        ResponseInfo responseInfo = new ResponseInfo();
        String bizContent = pay.getBizContent();
        // bizContent must be JSON; only its websocketSessionId is read, and it is passed back
        // through each gateway's callback parameters.
        JSONObject json = JSON.parseObject(bizContent);
        HttpServletRequest request = ((ServletRequestAttributes) RequestContextHolder.getRequestAttributes()).getRequest();
        Store store = SystemContextUtils.getStore(request);
        //订单支付统一控制变量
        String body = "";
        Map<String, String[]> params = new HashMap<>(16);
        params.put("EQ_orderNum_String", new String[]{pay.getOrderNo()});
        // The map holds one filter entry in the key format findOne expects, with the order number
        // as its only value.
        PromoteServiceOrder another = promoteServiceOrderService.findOne(params, true);
        if (null == another) {
            responseInfo.setCode(Integer.valueOf(OrderErrorCodeEnum.ORDER_NOT_FIND.getCode()));
            responseInfo.setMessage(OrderErrorCodeEnum.ORDER_NOT_FIND.getDefaultMessage());
            responseInfo.setData(false);
            return responseInfo;
        }
        if (null != store) {
                //支付宝PC端支付
                if (1 == pay.getPayType()) {
                    another.setOderMode((short) 1);
                    this.promoteServiceOrderService.update(another);
                    AlipayDto alipayDto = new AlipayDto();
                    //公用参数自行封装
                    StringBuilder builder = new StringBuilder();
                    // Common parameters are a query-style string of scene type, store id and
                    // websocket session id, to be returned with the Alipay notification.
                    builder.append("type=").append(WebConstants.PayScene.storePromote.toString()).append("&").append("storeId=").append(store.getId()).append("&").append("websocketSessionId=").append(json.getString("websocketSessionId"));
                    alipayDto.setCommonParams(builder.toString());
                    alipayDto.setOutTradeNo(pay.getOrderNo());
                    alipayDto.setTotalAmount(another.getOrderAmount());
                    alipayDto.setSubject("店铺营销服务:" + another.getService(another.getPromoteType()));
                    body = this.aliPayService.payPc(alipayDto);
                    responseInfo.setData(body);
                } else if (2 == pay.getPayType()) {
                    another.setOderMode((short) 2);
                    this.promoteServiceOrderService.update(another);
                    //微信支付pc端支付
                    WechatUnifiedorderDto wDto = new WechatUnifiedorderDto();
                    JSONObject object = new JSONObject();
                    object.put("type", WebConstants.PayScene.storePromote.toString());
                    object.put("storeId", store.getId());
                    object.put("websocketSessionId", json.getString("websocketSessionId"));
                    wDto.setBody("店铺营销服务:" +another.getService(another.getPromoteType()));
                    wDto.setAttach(object.toJSONString());
                    wDto.setOut_trade_no(pay.getOrderNo());
                    // In the WeChat unified order API, total_fee is an integer amount in fen, so
                    // the order amount passes through PayUtil.changeY2F. NATIVE trade type yields
                    // a code URL that the page shows as a QR code.
                    wDto.setTotal_fee(PayUtil.changeY2F(another.getOrderAmount()));
                    wDto.setTrade_type("NATIVE");
                    UnifiedorderResponse natives = this.wechatPayService.unifiedordr(wDto);
                    body = natives.getCode_url();
                    responseInfo.setData(body);
                } else if (3 == pay.getPayType()) {
                    another.setOderMode((short) 3);
                    this.promoteServiceOrderService.update(another);
                    //银行卡支付pc端支付
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
                    String now = sdf.format(new Date()).toString();
                    String orderId = String.valueOf(pay.getOrderNo());
                    JSONObject object = new JSONObject();
                    object.put("type", WebConstants.PayScene.storePromote.toString());
                    object.put("storeId", store.getId());
                    object.put("websocketSessionId", json.getString("websocketSessionId"));
                    // UnionPay takes a yyyyMMddHHmmss timestamp, the order number as its id, the
                    // same converted amount as a whole number, and the JSON attach data as its
                    // reserved field.
                    TradePaymentDTO bean = new TradePaymentDTO(pay.getSubject(), new BigDecimal(PayUtil.changeY2F(another.getOrderAmount()).longValue()), now, orderId, object.toJSONString());
                    body = unionPayService.unionpayToPay(bean).getMessage().toString();
                    responseInfo.setData(body);
                } else if (4 == pay.getPayType()) {
                    // Balance payment refuses an order already marked paid, so the balance is not
                    // charged twice for the same order.
                    if (PromoteServiceOrder.PAY_STATUS_HAS_PAID.equals(another.getPayStatus())) {
                        return new ResponseInfo(OrderErrorCodeEnum.ORDER_NUMBER_REPEAT_ERROR.getCode(), OrderErrorCodeEnum.ORDER_NUMBER_REPEAT_ERROR.getDefaultMessage());
                    }
                    another.setOderMode((short) 4);
                    this.promoteServiceOrderService.update(another);
                    //余额支付
                    StoreAccount account = storeAccountService.findById(store.getId());
                    // The balance must cover the amount. For example, balance 100 and amount 120
                    // give -20, compareTo returns -1, and the call answers NOT_SUFFICIENT_FUNDS
                    // before the password is even checked.
                    BigDecimal sum = account.getBalance().subtract(another.getOrderAmount());
                    int result = sum.compareTo(BigDecimal.ZERO);
                    if (result == -1) {
                        return new ResponseInfo(RPCErrorCodeEnum.NOT_SUFFICIENT_FUNDS.getCode(), RPCErrorCodeEnum.NOT_SUFFICIENT_FUNDS.getDefaultMessage());
                    }
                    if (StringUtils.isBlank(account.getSalt()) || StringUtils.isBlank(account.getPayPassword())) {
                        return new ResponseInfo(RPCErrorCodeEnum.PAY_PASSWORD_NOT_SET.getCode(), RPCErrorCodeEnum.PAY_PASSWORD_NOT_SET.getDefaultMessage());
                    }
                    // The submitted pay password is decrypted with DesUtil and checked by
                    // PasswdService against the account's salt and stored hash; a mismatch returns
                    // PAY_PASSWORD_ERROR without touching the balance.
                    if (!passwdService.isPasswordValid(DesUtil.decrypt(pay.getPayPassword(), "DES_KEY_PLACEHOLDER", "DES_IV_PLACEHOLDER"), account.getSalt(), account.getPayPassword())) {
                        return new ResponseInfo(RPCErrorCodeEnum.PAY_PASSWORD_ERROR.getCode(), RPCErrorCodeEnum.PAY_PASSWORD_ERROR.getDefaultMessage());
                    }
                    // The balance is written only after every check has passed. afterUserPay then
                    // settles the order in balance mode, and a consume record logs the deduction
                    // with payType 4.
                    account.setBalance(sum);
                    storeAccountService.update(account);
                    this.promoteServiceOrderService.afterUserPay(pay.getOrderNo(),PromoteServiceOrder.ORDER_MODE_BANLANCE,null,null);
                    //扣款流水
                    StoreConsumeRecord record = new StoreConsumeRecord();
                    record.setConsumeType(StoreConsumeRecord.CONSUMETYPE_SYSTEM_SERVER);
                    record.setBusinessNo(pay.getOrderNo());
                    record.setStoreId(store.getId());
                    record.setStoreName(store.getStoreName());
                    record.setStoreUsername(store.getStoreUsername());
                    record.setPayType(4);
                    record.setAmount(another.getOrderAmount());
                    this.storeConsumeRecordService.save(record);
                    responseInfo.setData(body);
                }

        } else {
            responseInfo.setCode(Integer.valueOf(StoreErrorCodeEnum.STORE_NOT_FOUND.getCode()));
            responseInfo.setMessage(StoreErrorCodeEnum.STORE_NOT_FOUND.getDefaultMessage());
            responseInfo.setData(false);
        }
        return responseInfo;
    }

    /**
     * Direct pass-through to the DAO query by store, time range and enabled flag.
     */
    @Override
    public List<Promote> getPromotes(Integer storeId, Date timeBeigin, Date timeEnd, Boolean isEnable) {
        return dao.getPromotes(storeId,timeBeigin,timeEnd,isEnable);
    }

    /**
     * Shared one-row request used by getDefaultPlatformPromote. It lives in an instance field of a
     * singleton bean, so every call reuses the same object.
     */
    Paginable paginable = new PaginableRequest(0, 1);
    /**
     * Order-level promotion types that getPromotes filters on; product-level special and discount
     * types are absent.
     */
    List<Short> promoteTypes = Arrays.asList(Promote.PROMOTE_TYPE_FULL_SUB, Promote.PROMOTE_TYPE_COUPON, Promote.PROMOTE_TYPE_FULL_GIVE, Promote.PROMOTE_TYPE_SHIPPER_FREE);

    @Autowired
    private CouponService couponService;
    /**
     * Member coupons are what a buyer holds. getTotalRealAmount and getAmountAfterPlatformDiscount
     * reach the Coupon through them, while isComforTableForPromote, save and update use
     * couponService with plain coupon ids.
     */
    @Autowired
    private MemberCouponService memberCouponService;
    @Autowired
    private PromoteDiscountService discountService;
    @Autowired
    private PromoteProductService promoteProductService;
    @Autowired
    private PromoteRuleService promoteRuleService;
    @Autowired
    private ProductService productService;
    @Autowired
    private ProductSkuService productSkuService;
    @Autowired
    private ProductCategoryService categoryService;
    @Autowired
    private PromoteStoreService promoteStoreService;
    @Autowired
    private PromoteStatisticService promoteStatisticService;
    @Autowired
    private PromoteProductStatisticService productStatisticService;
    @Autowired
    private PromoteServiceOrderService promoteServiceOrderService;
    @Autowired
    private StoreConsumeRecordService storeConsumeRecordService;
    @Autowired
    private StoreAccountService storeAccountService;
    @Autowired
    private AliPayService aliPayService;
    @Autowired
    private WechatPayService wechatPayService;
    @Autowired
    private UnionPayService unionPayService;
    @Autowired
    private PasswdService passwdService;
    @Autowired
    private MessageTplService messageTplService;
    @Autowired
    private MqSendMessageService mqSendMessageService;

    /**
     * Broadcasts a template message to members. With no matching template it logs and returns.
     * Otherwise the TreeMap goes under sameValues and the message is sent through the MQ service.
     * A send failure is only logged, so it never aborts or rolls back the save or update that
     * called this.
     */
    private void sendAllMessage(String msgCode, Short msgType, TreeMap<String, String> treeMap){
        MessageTpl tpl = messageTplService.findByMesCodeAndMesType(msgCode,msgType,false);
        if(tpl == null){
            logger.error("发送消息失败,未配置模板");
            return;
        }
        JSONObject data = new JSONObject();
        data.put("sameValues", treeMap);
        try {
            mqSendMessageService.sendAllMsg(msgCode, msgType, CommonMqConstants.MessageFromTypeEnum.MEMBER,data);
        } catch (Exception e) {
            logger.error("发送消息失败，报错信息 : {}", e.getMessage());
        }

    }
}
