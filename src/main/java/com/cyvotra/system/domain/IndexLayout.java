/*
 * Maps one row of jc_sys_index_layout, a home page floor, to a JPA entity, with bean-validation
 * limits on its columns. Scalar columns are written through their own properties. The
 * advertisement link is a read-only view of the ad_id column, so the id set on adId decides what
 * is stored. Child PenelLayout rows point back here through their indexLayout property.
 * addPenelLayouts fills that back-reference before it attaches a list, and only children whose
 * deleted_flag is 0 are loaded.
 */
package com.cyvotra.system.domain;

import com.cyvotra.common.base.domain.AbstractSortDomain;
import com.cyvotra.common.exception.GlobalException;

import java.io.Serializable;
import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.TableGenerator;
import javax.validation.constraints.Digits;
import javax.validation.constraints.NotNull;

import org.hibernate.annotations.Where;
import org.hibernate.validator.constraints.Length;

/**
 * 首页布局实体类
 */
@Entity
@Table(name = "jc_sys_index_layout")
public class IndexLayout extends AbstractSortDomain<Integer> implements Serializable {
    private static final long serialVersionUID = 1L;

    private Integer id;
    private String floorName;
    private String subtitle;
    private String themeColor;
    private Integer layoutType;
    private Boolean isShow;
    /**
     * Owns the ad_id column, so set this id to change the layout's ad. The advertisement mapping
     * reads the same column but cannot write it.
     */
    private Integer adId;
    private String categoryData;
    private String remark;

    private SysAd advertisement;
    private List<PenelLayout> penelLayouts;

    /**
     * Ids come from the generator table row keyed jc_sys_index_layout and are reserved in blocks
     * of ten, so most inserts need no generator update.
     */
    @Id
    @Column(name = "id", nullable = false, length = 11)
    @TableGenerator(name = "jc_sys_index_layout", pkColumnValue = "jc_sys_index_layout", initialValue = 0, allocationSize = 10)
    @GeneratedValue(strategy = GenerationType.TABLE, generator = "jc_sys_index_layout")
    @Override
    public Integer getId() {
        return id;
    }

    @Override
    public void setId(Integer id) {
        this.id = id;
    }

    /**
     * 楼层名称
     * @return
     */
    @NotNull
    @Length(max = 50)
    @Column(name = "floor_name", nullable = false, length = 50)
    public String getFloorName() {
        return floorName;
    }

    public void setFloorName(String floorName) {
        this.floorName = floorName;
    }

    /**
     * 副标题
     * @return
     */
    @Length(max = 50)
    @Column(name = "subtitle", nullable = true, length = 50)
    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    /**
     * 主题颜色
     * @return
     */
    @NotNull
    @Length(max = 50)
    @Column(name = "theme_color", nullable = false, length = 50)
    public String getThemeColor() {
        return themeColor;
    }

    public void setThemeColor(String themeColor) {
        this.themeColor = themeColor;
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
     * 是否显示
     * @return
     */
    @NotNull
    @Column(name = "is_show", nullable = false, length = 1)
    public Boolean getIsShow() {
        return isShow;
    }

    public void setIsShow(Boolean isShow) {
        this.isShow = isShow;
    }

    /**
     * 广告id
     * @return
     */
    @NotNull
    @Digits(integer = 11, fraction = 0)
    @Column(name = "ad_id", nullable = false, length = 11)
    public Integer getAdId() {
        return adId;
    }

    public void setAdId(Integer adId) {
        this.adId = adId;
    }

    /**
     * 商品类目
     * @return
     */
    @Length(max = 500)
    @Column(name = "category_data", nullable = false, length = 500)
    public String getCategoryData() {
        return categoryData;
    }

    public void setCategoryData(String categoryData) {
        this.categoryData = categoryData;
    }

    /**
     * 备注
     * @return
     */
    @Length(max = 255)
    @Column(name = "remark", nullable = true, length = 255)
    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * Lazy, read-only view of ad_id. Insertable and updatable are off so only adId writes the
     * column, and setting a SysAd here on its own changes nothing stored.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ad_id", insertable = false, updatable = false)
    public SysAd getAdvertisement() {
        return advertisement;
    }

    public void setAdvertisement(SysAd advertisement) {
        this.advertisement = advertisement;
    }

    /**
     * Inverse side of PenelLayout.indexLayout. Each child stores the foreign key, so a panel put
     * in this list without its indexLayout set is not linked. Cascade covers persist only, so
     * merging or removing this layout does not reach the panels. The Where clause leaves out rows
     * whose deleted_flag is not 0 when the list loads.
     */
    @OneToMany(mappedBy = "indexLayout", cascade = CascadeType.PERSIST)
    @Where(clause = " deleted_flag=0 ")
    public List<PenelLayout> getPenelLayouts() {
        return penelLayouts;
    }

    public void setPenelLayouts(List<PenelLayout> penelLayouts) {
        this.penelLayouts = penelLayouts;
    }

    /**
     * Points each given panel at this layout, then replaces the held list with the given one
     * rather than appending, and returns this for chaining. A null list throws
     * NullPointerException in the loop, and an empty list clears the panels held in memory.
     */
    public IndexLayout addPenelLayouts(List<PenelLayout> penelLayouts) throws GlobalException {
        for (PenelLayout it : penelLayouts) {
            it.setIndexLayout(this);
        }
        this.setPenelLayouts(penelLayouts);
        return this;
    }
}
