/*
 * Maps one mobile home page navigation entry in jc_sys_index_navi to a JPA entity. An entry has a
 * client type, a product category with a display alias, and an optional logo resource. The two
 * foreign keys are written only through proCategoryId and logoResId. productCategory and
 * logoResource are read-only, lazily loaded views of the same columns.
 */
package com.cyvotra.system.domain;

import com.cyvotra.common.base.domain.AbstractSortDomain;
import com.cyvotra.product.domain.ProductCategory;
import com.cyvotra.resource.domain.ResourcesSpaceData;

import java.io.Serializable;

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
import javax.validation.constraints.Digits;
import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;

import org.hibernate.annotations.NotFound;
import org.hibernate.annotations.NotFoundAction;
import org.hibernate.validator.constraints.Length;

/**
 * 手机客户端首页-导航管理实体类
 */
@Entity
@Table(name = "jc_sys_index_navi")
public class IndexNavi extends AbstractSortDomain<Integer> implements Serializable {
    private static final long serialVersionUID = 1L;

    private Integer id;
    /**
     * Validation needs non-blank text of at most 13 characters, so a value made only of spaces is
     * rejected.
     */
    private String clientType;
    /**
     * Required, with at most 11 whole digits. Change the category by setting this id, since
     * productCategory cannot write the column.
     */
    private Integer proCategoryId;
    private String alias;
    /**
     * Nullable, so an entry may have no logo, and then logoResource stays null.
     */
    private Integer logoResId;

    /**
     * NotFound IGNORE makes a logo_res_id with no matching resource row load as null instead of
     * failing. Callers must null-check this even when logoResId is set.
     */
    private ResourcesSpaceData logoResource;
    /**
     * Uses the same read-only, lazy, missing-row-as-null mapping on pro_category_id. proCategoryId
     * is required, yet this can still be null when the category row is absent.
     */
    private ProductCategory productCategory;

    /**
     * Ids are drawn from the generator row keyed jc_sys_index_navi in blocks of ten.
     */
    @Id
    @Column(name = "id", nullable = false, length = 11)
    @TableGenerator(name = "jc_sys_index_navi", pkColumnValue = "jc_sys_index_navi", initialValue = 0, allocationSize = 10)
    @GeneratedValue(strategy = GenerationType.TABLE, generator = "jc_sys_index_navi")
    @Override
    public Integer getId() {
        return id;
    }

    @Override
    public void setId(Integer id) {
        this.id = id;
    }

    /**
     * 客户端类型
     * @return
     */
    @NotBlank
    @Length(max = 13)
    @Column(name = "client_type", nullable = false, length = 13)
    public String getClientType() {
        return clientType;
    }

    public void setClientType(String clientType) {
        this.clientType = clientType;
    }

    /**
     * 商品类目id
     * @return
     */
    @NotNull
    @Digits(integer = 11, fraction = 0)
    @Column(name = "pro_category_id", nullable = false, length = 11)
    public Integer getProCategoryId() {
        return proCategoryId;
    }

    public void setProCategoryId(Integer proCategoryId) {
        this.proCategoryId = proCategoryId;
    }

    /**
     * 别名
     * @return
     */
    @NotBlank
    @Length(max = 50)
    @Column(name = "alias", nullable = false, length = 50)
    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    /**
     * 封面资源空间数据id
     * @return
     */
    @Digits(integer = 11, fraction = 0)
    @Column(name = "logo_res_id", nullable = true, length = 11)
    public Integer getLogoResId() {
        return logoResId;
    }

    public void setLogoResId(Integer logoResId) {
        this.logoResId = logoResId;
    }

    /**
     * 供JPA多对一映射数据库使用
     * @return
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @NotFound(action = NotFoundAction.IGNORE)
    @JoinColumn(name = "logo_res_id", insertable = false, updatable = false)
    public ResourcesSpaceData getLogoResource() {
        return logoResource;
    }

    public void setLogoResource(ResourcesSpaceData logoResource) {
        this.logoResource = logoResource;
    }

    /**
     * 供JPA多对一映射数据库使用
     * @return
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @NotFound(action = NotFoundAction.IGNORE)
    @JoinColumn(name = "pro_category_id", insertable = false, updatable = false)
    public ProductCategory getProductCategory() {
        return productCategory;
    }

    public void setProductCategory(ProductCategory productCategory) {
        this.productCategory = productCategory;
    }
}
