/*
 * Maps one row of jc_ss_store_summarize, a dated store summary. It holds total, new, third-party
 * and self-operated store counts, their two percentages, order and refund counts, and sales. init
 * turns each null among these nine figures into zero before persisting, but leaves statisticsDate,
 * also non-nullable, for the caller to set. Three list properties are marked @Transient, so they
 * never reach the table. According to their field comments, they carry chart series of dates,
 * order counts and sales alongside a row.
 */
package com.cyvotra.statistics.domain;

import com.cyvotra.common.base.domain.AbstractDomain;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.TableGenerator;
import javax.persistence.Transient;

/**
 * 店铺汇总统计定时任务Domain
 */
@Entity
@Table(name = "jc_ss_store_summarize")
public class StatisticsStoreSummarize extends AbstractDomain<Integer> implements Serializable {
    /** 序列化ID */
    private static final long serialVersionUID = 1L;

    /** 主键ID */
    private Integer id;

    /** 店铺总数 */
    private Integer storeNum;

    /** 新增店铺 */
    private Integer addstoreNum;

    /** 第三方店铺 */
    private Integer thirdStoreNum;

    /** 自营店铺数 */
    private Integer selfStoreNum;

    /** 第三方店铺占比 */
    private BigDecimal thirdStorePercent;

    /** 自营店铺占比 */
    private BigDecimal selfStorePercent;

    /** 下单次数 */
    private Integer orderNum;

    /** 下单退款次数 */
    private Integer orderRefundNum;

    /** 销售额 */
    private BigDecimal sellNum;

    /** 统计日期 */
    private Date statisticsDate;


    /** 统计折线图x-日期*/
    private List<String> xAxis;

    /** 统计折线图y-下单量*/
    private List<Integer> yAxisOrder;

    /** 统计折线图y-销售额*/
    private List<BigDecimal> yAxisSell;

    /**
     * Makes nine null checks, one per persisted figure, each writing 0 or BigDecimal.ZERO only
     * when its field is null; the id, the date and the transient lists are not touched.
     */
    public void init() {
        if (this.getStoreNum() == null) {
            this.setStoreNum(0);
        }
        if (this.getAddstoreNum() == null) {
            this.setAddstoreNum(0);
        }
        if (this.getThirdStoreNum() == null) {
            this.setThirdStoreNum(0);
        }
        if (this.getSelfStoreNum() == null) {
            this.setSelfStoreNum(0);
        }
        // The percentages default to zero on their own; init does not derive them from
        // thirdStoreNum, selfStoreNum or storeNum.
        if (this.getThirdStorePercent() == null) {
            this.setThirdStorePercent(BigDecimal.ZERO);
        }
        if (this.getSelfStorePercent() == null) {
            this.setSelfStorePercent(BigDecimal.ZERO);
        }
        if (this.getOrderNum() == null) {
            this.setOrderNum(0);
        }
        if (this.getOrderRefundNum() == null) {
            this.setOrderRefundNum(0);
        }
        // sellNum holds a BigDecimal, so it defaults to BigDecimal.ZERO rather than 0.
        if (this.getSellNum() == null) {
            this.setSellNum(BigDecimal.ZERO);
        }
    }

    /**
     * 获取主键ID
     * @return 主键ID
     */
    @Id
    @Column(name = "id", unique = false, nullable = false, insertable = true, updatable = true, length = 11)
@TableGenerator(name = "jc_ss_store_summarize", pkColumnValue = "jc_ss_store_summarize", initialValue = 1, allocationSize = 10)
@GeneratedValue(strategy = GenerationType.TABLE, generator = "jc_ss_store_summarize")
    @Override
    public Integer getId() {
        // Ids come from the jc_ss_store_summarize generator row in blocks of 10, starting at
        // initialValue 1; @Id on the getter makes the provider use property access.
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
     * 获取店铺总数
     * @return 店铺总数
     */
    @Column(name = "store_num", unique = false, nullable = false, insertable = true, updatable = true, length = 11)
    public Integer getStoreNum() {
        // store_num is non-nullable; init sets it to 0 when it is null.
        return this.storeNum;
    }

    /**
     * 设置店铺总数
     * @param storeNum 店铺总数
     */
    public void setStoreNum(Integer storeNum) {
        this.storeNum = storeNum;
    }

    /**
     * 获取新增店铺
     * @return 新增店铺
     */
    @Column(name = "addstore_num", unique = false, nullable = false, insertable = true, updatable = true, length = 11)
    public Integer getAddstoreNum() {
        // The column name addstore_num has no underscore between add and store, and queries must
        // use that exact name.
        return this.addstoreNum;
    }

    /**
     * 设置新增店铺
     * @param addstoreNum 新增店铺
     */
    public void setAddstoreNum(Integer addstoreNum) {
        this.addstoreNum = addstoreNum;
    }

    /**
     * 获取第三方店铺数
     * @return 第三方店铺数
     */
    @Column(name = "third_store_num", unique = false, nullable = false, insertable = true, updatable = true, length = 11)
    public Integer getThirdStoreNum() {
        return this.thirdStoreNum;
    }

    /**
     * 设置第三方店铺数
     * @param thirdStoreNum 第三方店铺数
     */
    public void setThirdStoreNum(Integer thirdStoreNum) {
        this.thirdStoreNum = thirdStoreNum;
    }

    /**
     * 获取自营店铺数
     * @return 自营店铺数
     */
    @Column(name = "self_store_num", unique = false, nullable = false, insertable = true, updatable = true, length = 11)
    public Integer getSelfStoreNum() {
        return this.selfStoreNum;
    }

    /**
     * 设置自营店铺数
     * @param selfStoreNum 自营店铺数
     */
    public void setSelfStoreNum(Integer selfStoreNum) {
        this.selfStoreNum = selfStoreNum;
    }

    /**
     * 获取第三方店铺占比
     * @return 第三方店铺占比
     */
    @Column(name = "third_store_percent", unique = false, nullable = false, insertable = true, updatable = true, length = 13)
    public BigDecimal getThirdStorePercent() {
        // third_store_percent and self_store_percent are stored as given; nothing here checks that
        // they match the counts or sum to any total.
        return this.thirdStorePercent;
    }

    /**
     * 设置第三方店铺占比
     * @param thirdStorePercent 第三方店铺占比
     */
    public void setThirdStorePercent(BigDecimal thirdStorePercent) {
        this.thirdStorePercent = thirdStorePercent;
    }

    /**
     * 获取自营店铺占比
     * @return 自营店铺占比
     */
    @Column(name = "self_store_percent", unique = false, nullable = false, insertable = true, updatable = true, length = 13)
    public BigDecimal getSelfStorePercent() {
        return this.selfStorePercent;
    }

    /**
     * 设置自营店铺占比
     * @param selfStorePercent 自营店铺占比
     */
    public void setSelfStorePercent(BigDecimal selfStorePercent) {
        this.selfStorePercent = selfStorePercent;
    }

    /**
     * 获取下单次数
     * @return 下单次数
     */
    @Column(name = "order_num", unique = false, nullable = false, insertable = true, updatable = true, length = 11)
    public Integer getOrderNum() {
        return this.orderNum;
    }

    /**
     * 设置下单次数
     * @param orderNum 下单次数
     */
    public void setOrderNum(Integer orderNum) {
        // order_num and order_refund_num are separate counts, and no check ties refunds to orders.
        this.orderNum = orderNum;
    }

    /**
     * 获取下单退款次数
     * @return 下单退款次数
     */
    @Column(name = "order_refund_num", unique = false, nullable = false, insertable = true, updatable = true, length = 11)
    public Integer getOrderRefundNum() {
        return this.orderRefundNum;
    }

    /**
     * 设置下单退款次数
     * @param orderRefundNum 下单退款次数
     */
    public void setOrderRefundNum(Integer orderRefundNum) {
        this.orderRefundNum = orderRefundNum;
    }

    /**
     * 获取销售额
     * @return 销售额
     */
    @Column(name = "sell_num", unique = false, nullable = false, insertable = true, updatable = true, length = 11)
    public BigDecimal getSellNum() {
        // sell_num maps a BigDecimal; setting it to null after init leaves a null in a
        // non-nullable column.
        return this.sellNum;
    }

    /**
     * 设置销售额
     * @param sellNum 销售额
     */
    public void setSellNum(BigDecimal sellNum) {
        this.sellNum = sellNum;
    }

    /**
     * 获取统计日期
     * @return 统计日期
     */
    @Column(name = "statistics_date", unique = false, nullable = false, insertable = true, updatable = true, length = 10)
    public Date getStatisticsDate() {
        // statistics_date is non-nullable and is the one persisted field that init never defaults,
        // so it must be set before saving.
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
     * 获取x轴日期
     * @return x轴日期
     */
    @Transient
    public List<String> getXAxis() {
        // @Transient on the getter keeps xAxis out of the table under property access; the stored
        // list reference itself is returned, so callers share it.
        return xAxis;
    }

    /**
     * 设置x轴日期
     * @param xAxis x轴日期
     */
    public void setXAxis(List<String> xAxis) {
        // Keeps the caller's list reference, so later changes to that list show through this
        // object.
        this.xAxis = xAxis;
    }

    /**
     * 获取y-下单量
     * @return y-下单量
     */
    @Transient
    public List<Integer> getYAxisOrder() {
        // yAxisOrder and yAxisSell are separate lists; nothing here keeps their sizes equal to
        // xAxis, so chart code that pairs entries by index must check the lengths.
        return yAxisOrder;
    }

    /**
     * 设置y-下单量
     * @param yAxisOrder y-下单量
     */
    public void setYAxisOrder(List<Integer> yAxisOrder) {
        this.yAxisOrder = yAxisOrder;
    }

    /**
     * 获取y-销售额
     * @return y-销售额
     */
    @Transient
    public List<BigDecimal> getYAxisSell() {
        // Like the other two axis properties, this value is gone when the entity is reloaded from
        // the database, because it is not persisted.
        return yAxisSell;
    }

    /**
     * 设置y-销售额
     * @param yAxisSell y-销售额
     */
    public void setYAxisSell(List<BigDecimal> yAxisSell) {
        // Assigning null is allowed and simply clears the series.
        this.yAxisSell = yAxisSell;
    }
    /*** 统计类型：自营记录 */
    public static final Short QUERY_TYPE_RECORD = 1;
    /*** 统计类型：会员数据 */
    public static final Short QUERY_TYPE_MEMBER = 2;
}
