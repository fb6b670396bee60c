/*
 * Maps one row of jc_ss_store_exchange, a store trading record. It holds order, refund and sales
 * figures both as store totals and as daily values, plus a store count, a statistics date and a
 * type code. The class's static STORE_TYPE (1) and DATE_TYPE (2) are the statistics types defined
 * beside the type column. init turns null counters and amounts into zero so that a partly filled
 * row satisfies the non-nullable columns. It leaves storeId, storename, statisticsDate and type
 * untouched, and the last two are non-nullable, so the caller must set them.
 */
package com.cyvotra.statistics.domain;

import com.cyvotra.common.base.domain.AbstractDomain;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.TableGenerator;

/**
 * 店铺交易统计Domain
 */
@Entity
@Table(name = "jc_ss_store_exchange")
public class StatisticsStoreExchange extends AbstractDomain<Integer> implements Serializable {
    /** 序列化ID */
    private static final long serialVersionUID = 1L;

    /** 主键ID */
    private Integer id;

    /** 店铺id */
    private Integer storeId;

    /** 店铺 */
    private String storename;

    /** 店铺订单数 */
    private Integer storeOrderNum;

    /** 店铺退款订单数 */
    private Integer storeOrderRefundNum;

    /** 店铺销售额 */
    private BigDecimal storeSellMoney;

    /** 每日订单 */
    private Integer dayOrderNum;

    /** 每日订单退款订单数 */
    private Integer dayOrderRefundNum;

    /** 每日销售额 */
    private BigDecimal daySellMoney;

    /** 统计日期 */
    private Date statisticsDate;

    /** 数量 */
    private Integer storeNum;

    /** 统计类型*/
    private Integer type;

    /**
     * Checks each of the seven numeric fields through its getter and writes 0 or BigDecimal.ZERO
     * only where the field is null. Values already set, negatives included, are kept, so calling
     * it twice changes nothing more.
     */
    public void init() {
        if (getStoreOrderNum() == null) {
            this.setStoreOrderNum(0);
        }
        if (getStoreOrderRefundNum() == null) {
            this.setStoreOrderRefundNum(0);
        }
        // Amounts default to BigDecimal.ZERO, which has scale 0, so a defaulted amount prints as 0
        // rather than 0.00.
        if (getStoreSellMoney() == null) {
            this.setStoreSellMoney(BigDecimal.ZERO);
        }
        if (getDayOrderNum() == null) {
            this.setDayOrderNum(0);
        }
        if (getDayOrderRefundNum() == null) {
            this.setDayOrderRefundNum(0);
        }
        // storeNum is checked between the day fields; the order of these checks has no effect,
        // because each check touches only its own field.
        if (getStoreNum() == null) {
            this.setStoreNum(0);
        }
        if (getDaySellMoney() == null) {
            this.setDaySellMoney(BigDecimal.ZERO);
        }
    }

    /**
     * 获取主键ID
     * @return 主键ID
     */
    @Id
    @Column(name = "id", unique = false, nullable = false, insertable = true, updatable = true, length = 11)
@TableGenerator(name = "jc_ss_store_exchange", pkColumnValue = "jc_ss_store_exchange", initialValue = 1, allocationSize = 10)
@GeneratedValue(strategy = GenerationType.TABLE, generator = "jc_ss_store_exchange")
    @Override
    public Integer getId() {
        // Ids come from the generator row jc_ss_store_exchange in blocks of 10, with initialValue
        // 1 here, where the product and flux entities use 0.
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
     * 获取店铺id
     * @return 店铺id
     */
    @Column(name = "store_id", unique = false, nullable = true, insertable = true, updatable = true, length = 11)
    public Integer getStoreId() {
        // store_id and storename are the only data columns declared nullable, so a row can be
        // saved without a store.
        return this.storeId;
    }

    /**
     * 设置店铺id
     * @param storeId 店铺id
     */
    public void setStoreId(Integer storeId) {
        this.storeId = storeId;
    }

    /**
     * 获取店铺
     * @return 店铺
     */
    @Column(name = "storename", unique = false, nullable = true, insertable = true, updatable = true, length = 150)
    public String getStorename() {
        // The column length caps storename at 150 characters.
        return this.storename;
    }

    /**
     * 设置店铺
     * @param storename 店铺
     */
    public void setStorename(String storename) {
        this.storename = storename;
    }

    /**
     * 获取店铺订单数
     * @return 店铺订单数
     */
    @Column(name = "store_order_num", unique = false, nullable = false, insertable = true, updatable = true, length = 11)
    public Integer getStoreOrderNum() {
        // store_order_num and the other order counters are boxed Integers, so code that adds to
        // them needs init or a prior set to avoid a NullPointerException on unboxing.
        return this.storeOrderNum;
    }

    /**
     * 设置店铺订单数
     * @param storeOrderNum 店铺订单数
     */
    public void setStoreOrderNum(Integer storeOrderNum) {
        this.storeOrderNum = storeOrderNum;
    }

    /**
     * 获取店铺退款订单数
     * @return 店铺退款订单数
     */
    @Column(name = "store_order_refund_num", unique = false, nullable = false, insertable = true, updatable = true, length = 11)
    public Integer getStoreOrderRefundNum() {
        return this.storeOrderRefundNum;
    }

    /**
     * 设置店铺退款订单数
     * @param storeOrderRefundNum 店铺退款订单数
     */
    public void setStoreOrderRefundNum(Integer storeOrderRefundNum) {
        this.storeOrderRefundNum = storeOrderRefundNum;
    }

    /**
     * 获取店铺销售额
     * @return 店铺销售额
     */
    @Column(name = "store_sell_money", unique = false, nullable = false, insertable = true, updatable = true, length = 13)
    public BigDecimal getStoreSellMoney() {
        // Held as BigDecimal so that sales totals stay exact decimal sums, with no binary
        // rounding.
        return this.storeSellMoney;
    }

    /**
     * 设置店铺销售额
     * @param storeSellMoney 店铺销售额
     */
    public void setStoreSellMoney(BigDecimal storeSellMoney) {
        this.storeSellMoney = storeSellMoney;
    }

    /**
     * 获取每日订单
     * @return 每日订单
     */
    @Column(name = "day_order_num", unique = false, nullable = false, insertable = true, updatable = true, length = 11)
    public Integer getDayOrderNum() {
        return this.dayOrderNum;
    }

    /**
     * 设置每日订单
     * @param dayOrderNum 每日订单
     */
    public void setDayOrderNum(Integer dayOrderNum) {
        this.dayOrderNum = dayOrderNum;
    }

    /**
     * 获取每日订单退款订单数
     * @return 每日订单退款订单数
     */
    @Column(name = "day_order_refund_num", unique = false, nullable = false, insertable = true, updatable = true, length = 11)
    public Integer getDayOrderRefundNum() {
        return this.dayOrderRefundNum;
    }

    /**
     * 设置每日订单退款订单数
     * @param dayOrderRefundNum 每日订单退款订单数
     */
    public void setDayOrderRefundNum(Integer dayOrderRefundNum) {
        this.dayOrderRefundNum = dayOrderRefundNum;
    }

    /**
     * 获取每日销售额
     * @return 每日销售额
     */
    @Column(name = "day_sell_money", unique = false, nullable = false, insertable = true, updatable = true, length = 13)
    public BigDecimal getDaySellMoney() {
        return this.daySellMoney;
    }

    /**
     * 设置每日销售额
     * @param daySellMoney 每日销售额
     */
    public void setDaySellMoney(BigDecimal daySellMoney) {
        this.daySellMoney = daySellMoney;
    }

    /**
     * 获取统计日期
     * @return 统计日期
     */
    @Column(name = "statistics_date", unique = false, nullable = false, insertable = true, updatable = true, length = 10)
    public Date getStatisticsDate() {
        // statisticsDate is non-nullable and init never sets it, so it must be assigned before
        // saving.
        return this.statisticsDate;
    }

    /**
     * 设置统计日期
     * @param statisticsDate 统计日期
     */
    public void setStatisticsDate(Date statisticsDate) {
        this.statisticsDate = statisticsDate;
    }

    /**
     * 获取统计类型
     * @return 统计类型
     */
    @Column(name = "type", unique = false, nullable = false, insertable = true, updatable = true, length = 10)
    public Integer getType() {
        // type is non-nullable and init does not default it; this class's STORE_TYPE and DATE_TYPE
        // constants hold 1 and 2.
        return this.type;
    }

    /**
     * 设置统计类型
     * @param type type
     */
    public void setType(Integer type) {
        this.type = type;
    }

    /**
     * 获取店铺数量
     * @return 店铺数量
     */
    @Column(name = "store_num", unique = false, nullable = false, insertable = true, updatable = true, length = 10)
    public Integer getStoreNum() {
        // Mapped to store_num; init sets it to 0 when it is null.
        return this.storeNum;
    }

    /**
     * 设置店铺数量
     * @param storeNum 店铺数量
     */
    public void setStoreNum(Integer storeNum) {
        // Like the other setters, this accepts null; only init converts nulls, so passing null
        // after init brings one back.
        this.storeNum = storeNum;
    }

    /** 按店铺 */
    public static Integer STORE_TYPE = 1;

    /** 按日统计*/
    public static Integer DATE_TYPE = 2;
}
