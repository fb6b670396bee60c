/*
 * Maps one brand row of jc_product_brand for JPA and applies Bean Validation limits to its text
 * fields. Each foreign key has two mappings on the same column. A plain id property (storeId,
 * logo) is the only one that writes the column. A lazy association (store, resourcesSpaceData)
 * reads that column without writing it. So links are changed through the ids, and the associations
 * show the change only after a reload.
 */
package com.cyvotra.product.domain;

import com.cyvotra.common.base.domain.AbstractSortDomain;
import com.cyvotra.common.base.domain.IBaseStore;
import com.cyvotra.resource.domain.ResourcesSpaceData;
import com.cyvotra.store.domain.Store;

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
import javax.validation.constraints.NotBlank;

import org.hibernate.validator.constraints.Length;

/**
 * 品牌. A platform brand has no store; a store's brand goes through the review states
 * 1 saved or withdrawn, 2 applying, 3 rejected, 4 approved (BrandServiceImpl sets them).
 */
@Entity
@Table(name = "jc_product_brand")
public class Brand extends AbstractSortDomain<Integer> implements Serializable, IBaseStore {

	private static final long serialVersionUID = 1L;

	/** 编号 */
	private Integer id;
	/** 品牌名称 */
	private String name;
	/** 审核状态: 1 已保存/撤回, 2 待审核, 3 审核不通过, 4 审核通过 */
	private Short status;
	/** 店铺id, null for a platform brand */
	private Integer storeId;
	/** 审核不通过原因 */
	private String remark;
	/** logo资源id */
	private Integer logo;
	/** 是否显示 */
	private Boolean show;
	/** 店铺 */
	private Store store;
	/** logo资源 */
	private ResourcesSpaceData resourcesSpaceData;

	/**
	 * Ids come from the jc_product_brand row of a JPA table generator. They are reserved ten at a
	 * time, so ids rise but may leave gaps, for example after a restart.
	 */
	@Override
	@Id
	@Column(name = "id", nullable = false, length = 11)
	@TableGenerator(name = "jc_product_brand", pkColumnValue = "jc_product_brand", initialValue = 0, allocationSize = 10)
	@GeneratedValue(strategy = GenerationType.TABLE, generator = "jc_product_brand")
	public Integer getId() {
		return id;
	}

	@Override
	public void setId(Integer id) {
		this.id = id;
	}

	/**
	 * Validation rejects a null, empty or whitespace-only name and any name over 150 characters.
	 * The column is also NOT NULL, so a null name still fails at insert if validation is skipped.
	 */
	@NotBlank
	@Length(max = 150)
	@Column(name = "brand_name", nullable = false, length = 150)
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * Nothing here requires a value, and the column accepts null, so a brand may be saved before
	 * any review state is set.
	 */
	@Column(name = "brand_status", length = 6)
	public Short getStatus() {
		return status;
	}

	public void setStatus(Short status) {
		this.status = status;
	}

	/**
	 * Overrides the IBaseStore accessor. Setting this id is what writes store_id, because the
	 * store association is mapped read-only.
	 */
	@Override
	@Column(name = "store_id")
	public Integer getStoreId() {
		return storeId;
	}

	public void setStoreId(Integer storeId) {
		this.storeId = storeId;
	}

	/**
	 * Validation caps the rejection reason at 255 characters, the same as the column.
	 */
	@Length(max = 255)
	@Column(name = "remark", length = 255)
	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	/**
	 * Only this property writes logo_id; resourcesSpaceData reads the same column.
	 */
	@Column(name = "logo_id")
	public Integer getLogo() {
		return logo;
	}

	public void setLogo(Integer logo) {
		this.logo = logo;
	}

	/**
	 * A Boolean column, so null is possible and must be handled before unboxing.
	 */
	@Column(name = "is_show")
	public Boolean getShow() {
		return show;
	}

	public void setShow(Boolean show) {
		this.show = show;
	}

	/**
	 * Loaded lazily on first access, which needs an open session. setStore changes nothing in the
	 * database. After setStoreId this object keeps the old store until the entity is reloaded.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "store_id", insertable = false, updatable = false)
	public Store getStore() {
		return store;
	}

	public void setStore(Store store) {
		this.store = store;
	}

	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "logo_id", insertable = false, updatable = false)
	public ResourcesSpaceData getResourcesSpaceData() {
		return resourcesSpaceData;
	}

	public void setResourcesSpaceData(ResourcesSpaceData resourcesSpaceData) {
		this.resourcesSpaceData = resourcesSpaceData;
	}
}
