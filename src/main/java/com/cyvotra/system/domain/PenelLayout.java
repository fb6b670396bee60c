/*
 * Maps one panel of a home page floor in jc_sys_penel_layout: a title, a layout type, an optional
 * ad position, brand ids and product data text. Each panel must belong to an IndexLayout through
 * index_layout_id, which this side owns, so the link is saved from here.
 * IndexLayout.addPenelLayouts sets it for a whole list.
 */
package com.cyvotra.system.domain;

import com.cyvotra.common.base.domain.AbstractSortDomain;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.TableGenerator;
import javax.validation.constraints.Digits;
import javax.validation.constraints.NotNull;

import org.hibernate.validator.constraints.Length;

/**
 * 首页板块实体类
 */
@Entity
@Table(name = "jc_sys_penel_layout")
public class PenelLayout extends AbstractSortDomain<Integer> implements Serializable {
    private static final long serialVersionUID = 1L;
    /**商品名*/
    public static final String PRODUCT_ATTR_NAME_PRONAME="productName";
    /**商品id*/
    public static final String PRODUCT_ATTR_NAME_PROID="productId";
    /**商品图片id*/
    public static final String PRODUCT_ATTR_NAME_PROIMGID="productImgId";

    private Integer id;
    private String title;
    private Integer layoutType;
    /**
     * Owns ad_position_id. advertisementPosition maps the same column read-only, so set this id to
     * change the position.
     */
    private Integer adPostitionId;
    private String brandIds;
    /**
     * Validation stops at 1500 characters although the column allows 3000, so 1500 is the limit
     * that applies to validated data.
     */
    private String productData;
    private IndexLayout indexLayout;
    /**
     * Never written through this mapping. It holds the position row for adPostitionId, or null
     * when that id is null.
     */
    private SysAdPosition advertisementPosition;


    /**
     * Ids are drawn from the generator row keyed jc_sys_penel_layout in blocks of ten.
     */
    @Id
    @Column(name = "id", nullable = false, length = 11)
    @TableGenerator(name = "jc_sys_penel_layout", pkColumnValue = "jc_sys_penel_layout", initialValue = 0, allocationSize = 10)
    @GeneratedValue(strategy = GenerationType.TABLE, generator = "jc_sys_penel_layout")
    @Override
    public Integer getId() {
        return id;
    }

    @Override
    public void setId(Integer id) {
        this.id = id;
    }

    /**
     * 标题
     * @return
     */
    @Length(max = 50)
    @Column(name = "title", nullable = false, length = 50)
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * 布局类型
     * @return
     */
    @NotNull
    @Digits(integer = 6, fraction = 0)
    @Column(name = "layout_type", nullable = false, length = 6)
    public Integer getLayoutType() {
        return layoutType;
    }

    public void setLayoutType(Integer layoutType) {
        this.layoutType = layoutType;
    }

    /**
     * 广告位id
     * @return
     */
    @Digits(integer = 11, fraction = 0)
    @Column(name = "ad_position_id", nullable = true, length = 11)
    public Integer getAdPostitionId() {
        return adPostitionId;
    }

    public void setAdPostitionId(Integer adPostitionId) {
        this.adPostitionId = adPostitionId;
    }

    public void setBrandIds(String brandIds) {
        this.brandIds = brandIds;
    }
    /**
     * 品牌
     * @return
     */
    @Length(max = 150)
    @Column(name ="brand_ids", nullable = true, length = 150)
    public String getBrandIds() {
        return brandIds;
    }

    /**
     * 商品数据
     * @return
     */
    @Length(max = 1500)
    @Column(name = "product_data", nullable = true, length = 3000)
    public String getProductData() {
        return productData;
    }

    public void setProductData(String productData) {
        this.productData = productData;
    }

    /**
     * No fetch type is given, so the JPA default eager fetch loads the parent layout with each
     * panel. The join column is non-null, so a panel saved without a layout fails at the database.
     */
    @ManyToOne
    @JoinColumn(name = "index_layout_id", nullable = false)
    public IndexLayout getIndexLayout() {
        return indexLayout;
    }

    public void setIndexLayout(IndexLayout indexLayout) {
        this.indexLayout = indexLayout;
    }

    /**
     * 供JPA映射多对一关系数据库使用
     * @return
     */
    @ManyToOne
    @JoinColumn(name = "ad_position_id", nullable = true,insertable=false,updatable=false)
    public SysAdPosition getAdvertisementPosition() {
        return advertisementPosition;
    }

    public void setAdvertisementPosition(SysAdPosition advertisementPosition) {
        this.advertisementPosition = advertisementPosition;
    }

}
