/*
 * Maps one row of jc_ss_product_total_info, which holds eight product counters: listed products,
 * access, purchases, browses, visitors, cart additions, orders and payments. A row is filled
 * either through the eight-argument constructor or through the setters. Its id comes from the
 * jc_ss_product_total_info generator row. There is no init that replaces nulls, yet every counter
 * column is declared non-nullable, so each counter must be set before the row is persisted.
 */
package com.cyvotra.statistics.domain;

import com.cyvotra.common.base.domain.AbstractDomain;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.TableGenerator;

/**
 * 商品值汇总统计定时任务Domain
 */
@Entity
@Table(name = "jc_ss_product_total_info")
public class StatisticsProductTotalInfo extends AbstractDomain<Integer> implements Serializable {
    /** 序列化ID */
    private static final long serialVersionUID = 1L;

    /** 主键ID */
    private Integer id;

    /** 上架商品数量 */
    private Integer shelfCount;

    /** 被加收藏数 */
    private Integer accessCount;

    /** 被购买数 */
    private Integer purchasedCount;

    /** 被浏览次数 */
    private Integer browseCount;

    /** 被访客人数 */
    private Integer visitorsCount;

    /** 加入购物车次数 */
    private Integer addCartCount;

    /** 下单笔数 */
    private Integer orderCount;

    /** 被付款数 */
    private Integer orderPaySize;

    /**
     * 构造方法
     */
    public StatisticsProductTotalInfo() {
    }

    /**
     * 构造方法
     * @param shelfCount shelfCount
     * @param accessCount accessCount
     * @param purchasedCount purchasedCount
     * @param browseCount browseCount
     * @param visitorsCount visitorsCount
     * @param addCartCount addCartCount
     * @param orderCount orderCount
     * @param orderPaySize orderPaySize
     */
    public StatisticsProductTotalInfo(
            Integer shelfCount,
            Integer accessCount,
            Integer purchasedCount,
            Integer browseCount,
            Integer visitorsCount,
            Integer addCartCount,
            Integer orderCount,
            Integer orderPaySize) {
        // All eight arguments are Integers taken by position, so swapping two of them compiles
        // silently and stores the counts in the wrong columns. The order is shelf, access,
        // purchased, browse, visitors, add-cart, order, order-pay.
        this.shelfCount = shelfCount;
        this.accessCount = accessCount;
        this.purchasedCount = purchasedCount;
        this.browseCount = browseCount;
        this.visitorsCount = visitorsCount;
        this.addCartCount = addCartCount;
        this.orderCount = orderCount;
        // Nulls pass straight through, and nothing here defaults them, so a null argument reaches
        // a non-nullable column when the row is saved.
        this.orderPaySize = orderPaySize;
    }

    /**
     * 获取主键ID
     * @return 主键ID
     */
    @Id
    @Column(name = "id", unique = false, nullable = false, insertable = true, updatable = true, length = 11)
    @TableGenerator(name = "jc_ss_product_total_info", pkColumnValue = "jc_ss_product_total_info", initialValue = 0, allocationSize = 10)
    @GeneratedValue(strategy = GenerationType.TABLE, generator = "jc_ss_product_total_info")
    @Override
    public Integer getId() {
        // @Id on this getter makes the provider use property access for every column below; ids
        // are reserved in blocks of 10 from the generator row jc_ss_product_total_info, starting
        // at initialValue 0.
        return this.id;
    }

    /**
     * 设置主键ID
     * @param id 主键ID
     */
    @Override
    public void setId(Integer id) {
        this.id = id;
    }

    /**
     * 获取上架商品数量
     * @return 上架商品数量
     */
    @Column(name = "shelf_count", unique = false, nullable = false, insertable = true, updatable = true, length = 11)
    public Integer getShelfCount() {
        // shelf_count, like every counter column in this entity, is declared non-nullable.
        return this.shelfCount;
    }

    /**
     * 设置上架商品数量
     * @param shelfCount 上架商品数量
     */
    public void setShelfCount(Integer shelfCount) {
        // Accepts any Integer, including null and negative values; no range check is made, so
        // callers are responsible for valid counts.
        this.shelfCount = shelfCount;
    }

    /**
     * 获取被加收藏数
     * @return 被加收藏数
     */
    @Column(name = "access_count", unique = false, nullable = false, insertable = true, updatable = true, length = 11)
    public Integer getAccessCount() {
        return this.accessCount;
    }

    /**
     * 设置被加收藏数
     * @param accessCount 被加收藏数
     */
    public void setAccessCount(Integer accessCount) {
        this.accessCount = accessCount;
    }

    /**
     * 获取被购买数
     * @return 被购买数
     */
    @Column(name = "purchased_count", unique = false, nullable = false, insertable = true, updatable = true, length = 11)
    public Integer getPurchasedCount() {
        return this.purchasedCount;
    }

    /**
     * 设置被购买数
     * @param purchasedCount 被购买数
     */
    public void setPurchasedCount(Integer purchasedCount) {
        this.purchasedCount = purchasedCount;
    }

    /**
     * 获取被浏览次数
     * @return 被浏览次数
     */
    @Column(name = "browse_count", unique = false, nullable = false, insertable = true, updatable = true, length = 11)
    public Integer getBrowseCount() {
        // Returns the boxed value unchanged, which is null until set, so code that sums these
        // counters has to guard against null before unboxing.
        return this.browseCount;
    }

    /**
     * 设置被浏览次数
     * @param browseCount 被浏览次数
     */
    public void setBrowseCount(Integer browseCount) {
        this.browseCount = browseCount;
    }

    /**
     * 获取被访客人数
     * @return 被访客人数
     */
    @Column(name = "visitors_count", unique = false, nullable = false, insertable = true, updatable = true, length = 11)
    public Integer getVisitorsCount() {
        return this.visitorsCount;
    }

    /**
     * 设置被访客人数
     * @param visitorsCount 被访客人数
     */
    public void setVisitorsCount(Integer visitorsCount) {
        this.visitorsCount = visitorsCount;
    }

    /**
     * 获取加入购物车次数
     * @return 加入购物车次数
     */
    @Column(name = "add_cart_count", unique = false, nullable = false, insertable = true, updatable = true, length = 11)
    public Integer getAddCartCount() {
        return this.addCartCount;
    }

    /**
     * 设置加入购物车次数
     * @param addCartCount 加入购物车次数
     */
    public void setAddCartCount(Integer addCartCount) {
        this.addCartCount = addCartCount;
    }

    /**
     * 获取下单笔数
     * @return 下单笔数
     */
    @Column(name = "order_count", unique = false, nullable = false, insertable = true, updatable = true, length = 11)
    public Integer getOrderCount() {
        // orderCount and orderPaySize are separate columns, and no relation between them is
        // enforced here.
        return this.orderCount;
    }

    /**
     * 设置下单笔数
     * @param orderCount 下单笔数
     */
    public void setOrderCount(Integer orderCount) {
        this.orderCount = orderCount;
    }

    /**
     * 获取被付款数
     * @return 被付款数
     */
    @Column(name = "order_pay_size", unique = false, nullable = false, insertable = true, updatable = true, length = 11)
    public Integer getOrderPaySize() {
        return this.orderPaySize;
    }

    /**
     * 设置被付款数
     * @param orderPaySize 被付款数
     */
    public void setOrderPaySize(Integer orderPaySize) {
        // This is the last of the eight counter setters; a default-constructed instance needs all
        // eight called before persisting, because no counter column accepts null.
        this.orderPaySize = orderPaySize;
    }

}
