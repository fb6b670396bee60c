package com.cyvotra.promote.service;

import com.cyvotra.common.base.service.IBaseService;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.common.page.Paginable;
import com.cyvotra.common.response.ResponseInfo;
import com.cyvotra.member.domain.Member;
import com.cyvotra.order.domain.dto.OrderProductDto;
import com.cyvotra.order.domain.dto.OrderVirtualDto;
import com.cyvotra.pay.domain.dto.PayDto;
import com.cyvotra.product.domain.Product;
import com.cyvotra.product.domain.ProductUnit;
import com.cyvotra.promote.domain.Promote;
import com.cyvotra.promote.domain.dto.PromoteDto;
import com.cyvotra.store.domain.Store;

import java.math.BigDecimal;
import java.util.Collection;
import java.util.Date;
import java.util.List;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;

/**
 * Promote queries, order price calculation, editing, deletion and payment.
 */
public interface PromoteService extends IBaseService<Promote, Integer> {

    Promote getDefaultPlatformPromote();//获得平台默认营销活动

    /**
     * One of three getPromotes overloads, selected by platform flag and store, by product, or by
     * store and time range.
     */
    List<Promote> getPromotes(boolean isPlatform, Integer storeId, Paginable paginable);

    /**
     * The running store promote that lists this product (single discount or special price), or
     * null.
     */
    Promote getSinglePromote(Integer productId);

    List<Promote> getPromotes(Product product, Paginable paginable);

    /**
     * The amount of the order after the store promotions. With a platform promoteId, only the
     * amount of the items that join that platform promote; with null, the whole amount.
     */
    BigDecimal getTotalRealAmount(OrderVirtualDto orderVirtualDto, Integer promoteId) throws GlobalException;

    /**
     * promoteId picks the platform promote applied to the order amount; couponId is the member's
     * platform coupon (a MemberCoupon id).
     */
    BigDecimal getAmountAfterPlatformDiscount(OrderVirtualDto orderVirtualDto, Integer promoteId, Integer couponId) throws GlobalException;

    Integer getMaxIntegral(Member member, OrderVirtualDto orderVirtualDto, Integer promoteId, Integer couponId) throws GlobalException;

    Integer getMaxRedPacket(Member member, OrderVirtualDto orderVirtualDto, Integer promoteId, Integer couponId) throws GlobalException;

    /**
     * Returns false rather than throwing when the products do not qualify, but may still throw
     * GlobalException. couponId is a Coupon id, needed for a coupon promote.
     */
    boolean isComforTableForPromote(List<OrderProductDto> orderProductDtos, Integer promoteId, Integer couponId) throws GlobalException;

    /**
     * storeName and name are like-filters; promoteTypes empty or null means any type. Only this
     * list form takes productId (promotes that list that product).
     */
    List<Promote> getList(boolean isPlatformPromote, Integer storeId, String storeName, List<Short> promoteTypes, Promote.PromoteStatus status,
    								String name,
    								Date beginTime,
    								Date endTime,
                                    Integer productId, Paginable paginable);

    /**
     * Same filters as getList without productId, paged with Spring Pageable.
     */
    Page<Promote> getPage(boolean isPlatformPromote, Integer storeId, String storeName, List<Short> promoteTypes, Promote.PromoteStatus status,
            String name,
            Date beginTime,
            Date endTime,
            Pageable pageable);

    /**
     * 计算活动价格，不包含优惠券、满减等平台类
     * @param productUnit 商品
     * @param count 数量
     * @param promoteId 活动id
     * @return 活动价格
     * @throws GlobalException
     */
    BigDecimal getPromoteAmount(ProductUnit productUnit, Integer count, Integer promoteId) throws GlobalException;

    Promote save(Store store, PromoteDto promoteDto) throws GlobalException;

    Promote update(Store store, PromoteDto promoteDto) throws GlobalException;

    /**
     * Returns a boolean result but can also reject through GlobalException.
     */
    boolean checkPromote(Store store, Promote promote) throws GlobalException;

    /**
     * delete, logicalDelete and physicalDelete each come in a single-id form returning the Promote
     * and an array form returning a list. isStorePromote is passed to every form; when it is false
     * (a platform promote) a promote whose sign-up has begun cannot be deleted.
     */
    Promote delete(boolean isStorePromote, Integer id) throws GlobalException;
    List<Promote> delete(boolean isStorePromote, Integer[] ids) throws GlobalException;

    Promote logicalDelete(boolean isStorePromote, Integer id) throws GlobalException;
    List<Promote> logicalDelete(boolean isStorePromote, Integer[] ids) throws GlobalException;

    Promote physicalDelete(boolean isStorePromote, Integer id) throws GlobalException;
    List<Promote> physicalDelete(boolean isStorePromote, Integer[] ids) throws GlobalException;


    /**
     * Adds a whole collection of products for one store in a single call.
     */
    void addProductToPromote(Promote promote, Store store, Collection<Product> products) throws GlobalException;

    /**
     * Declares plain Exception, broader than the GlobalException of the other methods.
     */
    ResponseInfo promotePay(PayDto payDto) throws Exception;

	List<Promote> getPromotes(Integer storeId, Date beginTime, Date endTime, Boolean isEnabled);
}
