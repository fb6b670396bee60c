/*
 * Holds per-product activity figures in jc_product_statistics: collections, comments, sales and
 * views counted per day, per month and in total, score aggregates, and recent sale and refund
 * figures with their timestamps. Each row shares its primary key with one Product through @MapsId,
 * so a statistic cannot exist without its product. init replaces every null counter, score and
 * amount with zero. It leaves the four timestamp fields untouched, so they stay null until a
 * caller sets them. Nothing in the class updates the counters itself; callers change them through
 * the setters.
 */
package com.cyvotra.product.domain;

import com.alibaba.fastjson.annotation.JSONField;
import com.cyvotra.common.base.domain.AbstractIdDomain;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.MapsId;
import javax.persistence.OneToOne;
import javax.persistence.Table;
import javax.validation.constraints.Digits;

@Entity
@Table(name = "jc_product_statistics")
public class ProductStatistic extends AbstractIdDomain<Integer> implements
        Serializable {

    public static final Integer Last_Clear_Day = 30;
    
    private static final long serialVersionUID = 1L;
    private Integer id;

    // 日收藏
    private Integer dayCollections;
    // 日评论
    private Integer dayComment;
    // 日销量
    private Integer daySales;
    // 日浏览
    private Integer dayViews;
    // 月收藏
    private Integer monthCollections;
    // 月评论
    private Integer monthComment;
    // 月销量
    private Integer monthSales;
    // 月浏览
    private Integer monthViews;
    // 总收藏
    private Integer totalCollections;
    // 总评论
    private Integer totalComment;
    // 总销量
    private Integer totalSales;
    // 总浏览量
    private Integer totalViews;
    // 平均分
    private Float avgScore;
    // 总得分
    private Integer totalScore;
    // 最近销售件数
    private Integer lastSaleCount;
    // 最近退货件数
    private Integer lastRefundCount;
    // 退款率
    private BigDecimal lastRefundRate;
    // 实付金额
    private BigDecimal lastRealPrice;
    // 上一次下单时间
    private Date lastOrderTime;
    // 上次退货时间
    private Date lastRefundTime;
    // 上次重置销售件数记录时间
    private Date lastSaleClearTime;
    // 上次重置退货件数记录时间
    private Date lastRefundClearTime;
    /**
     * The product this row describes. It also supplies the row's key, so it must be set before the
     * entity is persisted.
     */
    private Product product;

    /**
     * Call before saving a new row. Counters start at 0, the average score at 0.0F, and the money
     * fields at BigDecimal "0" with scale 0. Fields that already hold a value are kept.
     */
    public void init() {
        if (getDayCollections() == null) {
            setDayCollections(0);
        }
        if (getDayComment() == null) {
            setDayComment(0);
        }
        if (getDaySales() == null) {
            setDaySales(0);
        }
        if (getDayViews() == null) {
            setDayViews(0);
        }
        if (getMonthCollections() == null) {
            setMonthCollections(0);
        }
        if (getMonthComment() == null) {
            setMonthComment(0);
        }
        if (getMonthSales() == null) {
            setMonthSales(0);
        }
        if (getMonthViews() == null) {
            setMonthViews(0);
        }
        if (getTotalCollections() == null) {
            setTotalCollections(0);
        }
        if (getTotalComment() == null) {
            setTotalComment(0);
        }
        if (getTotalSales() == null) {
            setTotalSales(0);
        }
        if (getTotalViews() == null) {
            setTotalViews(0);
        }
        // The average score is not worked out from totalScore here; it only gets its zero default.
        if (getAvgScore() == null) {
            setAvgScore(0.0F);
        }
        if (getTotalScore() == null) {
            setTotalScore(0);
        }
        if (getLastRealPrice() == null) {
            setLastRealPrice(new BigDecimal("0"));
        }
        if (getLastRefundCount() == null) {
            setLastRefundCount(0);
        }
        if (getLastRefundRate() == null) {
            setLastRefundRate(new BigDecimal("0"));
        }
        // The last check. lastOrderTime, lastRefundTime and the two clear-time fields have no
        // default.
        if (getLastSaleCount() == null) {
            setLastSaleCount(0);
        }
    }
    
    @Id
    @Override
    public Integer getId() {
        return id;
    }
    
    @Override
    public void setId(Integer id) {
        this.id = id;
    }

    /**
     * Bean Validation allows up to 11 integer digits and no fractional part. The same limit is
     * applied to every counter below.
     */
    @Digits(integer = 11, fraction = 0)
    @Column(name = "day_collections")
    public Integer getDayCollections() {
        return dayCollections;
    }

    public void setDayCollections(Integer dayCollections) {
        this.dayCollections = dayCollections;
    }

    @Digits(integer = 11, fraction = 0)
    @Column(name = "day_comment")
    public Integer getDayComment() {
        return dayComment;
    }

    public void setDayComment(Integer dayComment) {
        this.dayComment = dayComment;
    }

    @Digits(integer = 11, fraction = 0)
    @Column(name = "day_sales")
    public Integer getDaySales() {
        return daySales;
    }

    public void setDaySales(Integer daySales) {
        this.daySales = daySales;
    }

    @Digits(integer = 11, fraction = 0)
    @Column(name = "day_views")
    public Integer getDayViews() {
        return dayViews;
    }

    public void setDayViews(Integer dayViews) {
        this.dayViews = dayViews;
    }

    @Digits(integer = 11, fraction = 0)
    @Column(name = "month_collections")
    public Integer getMonthCollections() {
        return monthCollections;
    }

    public void setMonthCollections(Integer monthCollections) {
        this.monthCollections = monthCollections;
    }

    @Digits(integer = 11, fraction = 0)
    @Column(name = "month_comment")
    public Integer getMonthComment() {
        return monthComment;
    }

    public void setMonthComment(Integer monthComment) {
        this.monthComment = monthComment;
    }

    @Digits(integer = 11, fraction = 0)
    @Column(name = "month_sales")
    public Integer getMonthSales() {
        return monthSales;
    }

    public void setMonthSales(Integer monthSales) {
        this.monthSales = monthSales;
    }

    @Digits(integer = 11, fraction = 0)
    @Column(name = "month_views")
    public Integer getMonthViews() {
        return monthViews;
    }

    public void setMonthViews(Integer monthViews) {
        this.monthViews = monthViews;
    }

    @Digits(integer = 11, fraction = 0)
    @Column(name = "total_collections")
    public Integer getTotalCollections() {
        return totalCollections;
    }

    public void setTotalCollections(Integer totalCollections) {
        this.totalCollections = totalCollections;
    }

    @Digits(integer = 11, fraction = 0)
    @Column(name = "total_comment")
    public Integer getTotalComment() {
        return totalComment;
    }

    public void setTotalComment(Integer totalComment) {
        this.totalComment = totalComment;
    }

    @Digits(integer = 11, fraction = 0)
    @Column(name = "total_sales")
    public Integer getTotalSales() {
        return totalSales;
    }

    public void setTotalSales(Integer totalSales) {
        this.totalSales = totalSales;
    }

    @Digits(integer = 11, fraction = 0)
    @Column(name = "total_views")
    public Integer getTotalViews() {
        return totalViews;
    }

    public void setTotalViews(Integer totalViews) {
        this.totalViews = totalViews;
    }

    /**
     * Up to 11 integer digits and 2 fractional digits allowed, applied to a Float value.
     */
    @Digits(integer = 11, fraction = 2)
    @Column(name = "avg_score")
    public Float getAvgScore() {
        return avgScore;
    }

    public void setAvgScore(Float score) {
        this.avgScore = score;
    }

    /**
     * The limit here is 20 integer digits, wider than the counters above.
     */
    @Digits(integer = 20, fraction = 0)
    @Column(name = "total_score")
    public Integer getTotalScore() {
        return totalScore;
    }

    public void setTotalScore(Integer totalScore) {
        this.totalScore = totalScore;
    }
    
    /**
     * The column is last_sale, not last_sale_count, which matters when writing native queries
     * against this table.
     */
    @Column(name = "last_sale")
    public Integer getLastSaleCount() {
        return lastSaleCount;
    }
    @Column(name = "last_refund_count")
    public Integer getLastRefundCount() {
        return lastRefundCount;
    }
    /**
     * No digit limit is declared for the refund rate or the paid amount, unlike the counters.
     */
    @Column(name = "last_refund_rate")
    public BigDecimal getLastRefundRate() {
        return lastRefundRate;
    }
    @Column(name = "last_real_price")
    public BigDecimal getLastRealPrice() {
        return lastRealPrice;
    }
    
    /**
     * These four dates are the only fields init leaves null.
     */
    @Column(name = "last_order_time")
    public Date getLastOrderTime() {
        return lastOrderTime;
    }
    @Column(name = "last_refund_time")
    public Date getLastRefundTime() {
        return lastRefundTime;
    }
    
    /**
     * Time of the last reset of the recent sale count; the next getter does the same for the
     * refund count.
     */
    @Column(name = "last_sale_clear_time")
    public Date getLastSaleClearTime() {
        return lastSaleClearTime;
    }
    
    @Column(name = "last_refund_clear_time")
    public Date getLastRefundClearTime() {
        return lastRefundClearTime;
    }
    
    /**
     * Setters for the recent sale and refund fields, written separately from the day, month and
     * total counters.
     */
    public void setLastSaleClearTime(Date lastSaleClearTime) {
        this.lastSaleClearTime = lastSaleClearTime;
    }
    public void setLastRefundClearTime(Date lastRefundClearTime) {
        this.lastRefundClearTime = lastRefundClearTime;
    }
    
    public void setLastSaleCount(Integer lastSaleCount) {
        this.lastSaleCount = lastSaleCount;
    }
    
    public void setLastRefundCount(Integer lastRefundCount) {
        this.lastRefundCount = lastRefundCount;
    }
    
    /**
     * Stored as given; no rounding or scale is applied here.
     */
    public void setLastRefundRate(BigDecimal lastRefundRate) {
        this.lastRefundRate = lastRefundRate;
    }
    
    public void setLastRealPrice(BigDecimal lastRealPrice) {
        this.lastRealPrice = lastRealPrice;
    }
    public void setLastOrderTime(Date lastOrderTime) {
        this.lastOrderTime = lastOrderTime;
    }
    public void setLastRefundTime(Date lastRefundTime) {
        this.lastRefundTime = lastRefundTime;
    }

    @MapsId
    @OneToOne(fetch = FetchType.LAZY, cascade = CascadeType.MERGE)
    @JoinColumn(name = "id")
    @JSONField(serialize=false)
    public Product getProduct() {
        return product;
    }

    public void setProduct(Product product) {
        this.product = product;
    }
}
