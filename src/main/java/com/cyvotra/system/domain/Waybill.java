/*
 * JPA entity for table jc_store_waybill describing a waybill print template: name, type, page
 * width and height, optional upper and left offsets, enable and default flags, template field
 * text, and three foreign keys. Each key (store_id, logistics_company_id, tpl_background_img_id)
 * is mapped twice: the Integer field writes the column, and a lazily loaded association reads the
 * same column with insertable and updatable false. Links are therefore changed through the id
 * setters, and the association objects only show the database state from the last load. Validation
 * annotations on the getters set which values must be present and how many digits they may have.
 */
package com.cyvotra.system.domain;

import com.cyvotra.common.base.domain.AbstractDomain;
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
import javax.persistence.OneToOne;
import javax.persistence.Table;
import javax.persistence.TableGenerator;
import javax.validation.constraints.Digits;
import javax.validation.constraints.NotNull;

import org.hibernate.annotations.NotFound;
import org.hibernate.annotations.NotFoundAction;
import org.hibernate.validator.constraints.Length;

@Entity
@Table(name = "jc_store_waybill")
public class Waybill extends AbstractDomain<Integer> implements
		Serializable,IBaseStore {

	private static final long serialVersionUID = 1L;
	
	/**
	 * Values for waybillType: 1 for platform templates, 2 for store templates; the setter accepts
	 * any Integer.
	 */
	public static final Integer WAY_BILL_TYPE_PLATFORM=1;
	public static final Integer WAY_BILL_TYPE_STORE=2;

	// Fields

	private Integer id;
	private String  name;
	private Integer waybillType;
	private Integer width;
	private Integer height;
	private Integer upperOffset;
	private Integer leftOffset;
	private Boolean isEnable;
	private String tplField;
	private Boolean isDefault;
	
	private Integer storeId;
	private Integer logisticsCompanyId;
	private Integer backgroundImgId;
	
	//关联
	private Store store;
	private LogisticsCompany logisticsCompany;
	private ResourcesSpaceData bgImgResourceData;

	// Constructors
	
	/** default constructor */
	public Waybill() {
		super();
	}
	
	// Property accessors
			
	@Id
    @TableGenerator(name = "jc_store_waybill", pkColumnValue = "jc_store_waybill", initialValue = 1, allocationSize = 10)
    @GeneratedValue(strategy = GenerationType.TABLE, generator = "jc_store_waybill")
	@Column(name = "id", nullable = false, length = 11)
	public Integer getId() {
		// Ids come from the jc_store_waybill generator row, starting at 1 and reserved in blocks
		// of ten.
		return this.id;
	}

	public void setId(Integer id) {
		this.id = id;
	}
	
	@NotNull
	@Length(max = 150)
	@Column(name = "name", nullable = false, length = 150)
	public String getName() {
		return this.name;
	}
	
	public void setName(String name) {
		this.name = name;
	}
	
	@NotNull
	@Digits(integer = 6, fraction = 0)
	@Column(name = "waybill_type",nullable = false,length = 6)
	public Integer getWaybillType() {
		return this.waybillType;
	}

	public void setWaybillType(Integer waybillType) {
		this.waybillType = waybillType;
	}
	
	@Digits(integer = 11, fraction = 0)
	@Column(name = "store_id", nullable = true,length = 11)
	public Integer getStoreId() {
		return this.storeId;
	}

	public void setStoreId(Integer storeId) {
		this.storeId = storeId;
	}
	
	/**
	 * Required; this column, not the logisticsCompany association, is what gets written on insert
	 * and update.
	 */
	@NotNull
	@Digits(integer = 11, fraction = 0)
	@Column(name = "logistics_company_id", nullable = false, length = 11)
	public Integer getLogisticsCompanyId() {
		return this.logisticsCompanyId;
	}

	public void setLogisticsCompanyId(Integer logisticsCompanyId) {
		this.logisticsCompanyId = logisticsCompanyId;
	}
	
	/**
	 * Width and height are both required; the offsets below are optional and may stay null.
	 */
	@NotNull
	@Digits(integer = 11, fraction = 0)
	@Column(name = "width", nullable = false, length = 11)
	public Integer getWidth() {
		return this.width;
	}

	public void setWidth(Integer width) {
		this.width = width;
	}
	
	@NotNull
	@Digits(integer = 11, fraction = 0)
	@Column(name = "height", nullable = false, length = 11)
	public Integer getHeight() {
		return this.height;
	}

	public void setHeight(Integer height) {
		this.height = height;
	}
	
	@Digits(integer = 11, fraction = 0)
	@Column(name = "upper_offset", nullable = true, length = 11)
	public Integer getUpperOffset() {
		return this.upperOffset;
	}

	public void setUpperOffset(Integer upperOffset) {
		this.upperOffset = upperOffset;
	}
	
	@Digits(integer = 11, fraction = 0)
	@Column(name = "left_offset", nullable = true, length = 11)
	public Integer getLeftOffset() {
		return this.leftOffset;
	}

	public void setLeftOffset(Integer leftOffset) {
		this.leftOffset = leftOffset;
	}
	
	@NotNull
    @Column(name = "is_enable", nullable = false, length = 1)
	public Boolean getIsEnable() {
		return this.isEnable;
	}

	public void setIsEnable(Boolean isEnable) {
		this.isEnable = isEnable;
	}
	
	/**
	 * Optional key of the background image; it is the writable side of the bgImgResourceData
	 * association.
	 */
	@Digits(integer = 11, fraction = 0)
	@Column(name = "tpl_background_img_id", nullable = true, length = 11)
	public Integer getBackgroundImgId() {
		return this.backgroundImgId;
	}

	public void setBackgroundImgId(Integer backgroundImgId) {
		this.backgroundImgId = backgroundImgId;
	}
	
	/**
	 * Both bean validation and the column limit the template field text to 3000 characters.
	 */
	@Length(max = 3000)
	@Column(name = "tpl_field", nullable = true, length = 3000)
	public String getTplField() {
		return this.tplField;
	}

	public void setTplField(String tplField) {
		this.tplField = tplField;
	}
	
	/**
	 * Required flag; nothing in this class keeps a single template marked as default.
	 */
	@NotNull
	@Column(name = "is_default", nullable = false, length = 1)
	public Boolean getIsDefault() {
		return this.isDefault;
	}

	public void setIsDefault(Boolean isDefault) {
		this.isDefault = isDefault;
	}
	
	/**
	 * Read-only view of store_id: calling setStoreId does not update an already loaded store
	 * object, which only changes when the entity is reloaded.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "store_id", insertable = false, updatable = false)
	public Store getStore() {
		return store;
	}

	public void setStore(Store store) {
		this.store = store;
	}
	
	/**
	 * Read-only view of logistics_company_id, loaded lazily on first access.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "logistics_company_id", insertable = false, updatable = false)
	public LogisticsCompany getLogisticsCompany() {
		return logisticsCompany;
	}

	public void setLogisticsCompany(LogisticsCompany logisticsCompany) {
		this.logisticsCompany = logisticsCompany;
	}
	
	/**
	 * A background image id with no matching row loads as null because of NotFoundAction.IGNORE,
	 * so callers must allow for a null image.
	 */
	@OneToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "tpl_background_img_id", insertable = false, updatable = false)
	@NotFound(action=NotFoundAction.IGNORE)
	public ResourcesSpaceData getBgImgResourceData() {
		return bgImgResourceData;
	}

	public void setBgImgResourceData(ResourcesSpaceData bgImgResourceData) {
		this.bgImgResourceData = bgImgResourceData;
	}

}
