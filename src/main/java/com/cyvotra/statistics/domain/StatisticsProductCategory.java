/*
 * Maps one row of the jc_ss_product_category table: a product category id, the number of products
 * counted for it, and that number's share of a total the caller supplies. addProductCount and
 * calculateRatio both unbox productCount. So init, or the three-argument constructor with a
 * non-null count, must run before either of them. Both return the same instance, so a count can be
 * added to and then turned into a ratio in one chained call. The lazy productCategory link reads
 * the same product_category_id column but is left out of inserts and updates.
 */
package com.cyvotra.statistics.domain;

import com.cyvotra.common.base.domain.AbstractDomain;
import com.cyvotra.common.util.MathUtil;
import com.cyvotra.product.domain.ProductCategory;

import java.io.Serializable;
import java.math.BigDecimal;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.TableGenerator;

/**
 * 平台类型占比统计实体类
 */
@Entity
@Table(name = "jc_ss_product_category")
public class StatisticsProductCategory extends AbstractDomain<Integer> implements Serializable {
    /** 序列化ID */
    private static final long serialVersionUID = 1L;

    /** 主键ID */
    private Integer id;

    /** 平台类型 */
    private Integer productCategoryId;

    /** 商品数量 */
    private Integer productCount;

    /** 占比 */
    private BigDecimal ratio;


    /**
     * Replaces a null count with 0 and a null ratio with BigDecimal.ZERO, and keeps values that
     * are already set; without it addProductCount throws NullPointerException on a null count.
     */
    public void init() {
        if (this.productCount == null) {
            this.setProductCount(0);
        }
        if (this.ratio == null) {
            this.setRatio(BigDecimal.ZERO);
        }
    }

    /**
     * 构造方法
     */
    public StatisticsProductCategory() {
    }

    /**
     * 构造方法
     * @param productCategoryId productCategoryId
     * @param productCount productCount
     * @param ratio ratio
     */
    public StatisticsProductCategory(Integer productCategoryId, Integer productCount, BigDecimal ratio) {
        // Stores the arguments as given, nulls included, so a null count still needs init before
        // addProductCount.
        this.productCategoryId = productCategoryId;
        this.productCount = productCount;
        this.ratio = ratio;
    }

    /**
     * 获取主键ID
     * @return 主键ID
     */
    @Id
    @Column(name = "id", unique = false, nullable = false, insertable = true, updatable = true, length = 11)
    @TableGenerator(name = "jc_ss_product_category", pkColumnValue = "jc_ss_product_category", initialValue = 0, allocationSize = 10)
    @GeneratedValue(strategy = GenerationType.TABLE, generator = "jc_ss_product_category")
    @Override
    public Integer getId() {
        // @Id on this getter puts the entity on property access, so the provider reads and writes
        // every column through these getters and setters; ids are reserved ten at a time from the
        // generator row jc_ss_product_category.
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
     * 获取平台类型
     * @return 平台类型
     */
    @Column(name = "product_category_id", unique = false, nullable = false, insertable = true, updatable = true, length = 11)
    public Integer getProductCategoryId() {
        return this.productCategoryId;
    }

    /**
     * 设置平台类型
     * @param productCategoryId 平台类型
     */
    public void setProductCategoryId(Integer productCategoryId) {
        // This setter is the only way to change the stored product_category_id, because the
        // association below maps the same column read-only.
        this.productCategoryId = productCategoryId;
    }

    /**
     * 获取商品数量
     * @return 商品数量
     */
    @Column(name = "product_count", unique = false, nullable = false, insertable = true, updatable = true, length = 11)
    public Integer getProductCount() {
        return this.productCount;
    }

    /**
     * 设置商品数量
     * @param productCount 商品数量
     */
    public void setProductCount(Integer productCount) {
        this.productCount = productCount;
    }

    /**
     * 获取占比
     * @return 占比
     */
    @Column(name = "protype_product_ratio", unique = false, nullable = false, insertable = true, updatable = true, length = 14)
    public BigDecimal getRatio() {
        return this.ratio;
    }

    /**
     * 设置占比
     * @param ratio 占比
     */
    public void setRatio(BigDecimal ratio) {
        this.ratio = ratio;
    }

    /**
     * 类型
     */
    private ProductCategory productCategory;

    /**
     * 获取 - 类型
     *
     * @return 类型
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "product_category_id", insertable = false, updatable = false)
    public ProductCategory getProductCategory() {
        return this.productCategory;
    }

    /**
     * 设置 - 类型
     *
     * @param productCategory 类型
     */
    public void setProductCategory(ProductCategory productCategory) {
        // Setting this reference alone leaves product_category_id unchanged, since its join column
        // is neither insertable nor updatable.
        this.productCategory = productCategory;
    }

    /**
     * 商品数量相加
     *
     * @param count 商品数量
     * @return 商品数量相加
     * @throws IllegalAccessException IllegalAccessException
     */
    public StatisticsProductCategory addProductCount(Integer count)
            throws IllegalAccessException {
        // Unboxes both operands, so a null field or a null argument throws NullPointerException;
        // for example 5 plus 3 leaves 8, and an int sum past Integer.MAX_VALUE wraps to a negative
        // number.
        this.productCount += count;
        return this;
    }

    /**
     * 计算比例
     *
     * @param totalCount 总数量
     * @return 计算比例后的当前对象
     * @throws IllegalAccessException IllegalAccessException
     */
    public StatisticsProductCategory calculateRatio(Long totalCount)
            throws IllegalAccessException {
        // Divides the current count by totalCount through MathUtil.div, with 2 as its last
        // argument; both values are unboxed first, so a null in either throws
        // NullPointerException, and the result reflects the count only as it stood at this call.
        this.ratio = MathUtil.div(new BigDecimal(this.productCount), BigDecimal.valueOf(totalCount), 2);
        return this;
    }
}
