/*
 * Maps one logistics company to jc_sys_logistics_company: Chinese and English names, an initial, a
 * company code, an enabled switch, a summary, a website and a logo. The logo is kept twice over
 * one column: logoImgId is the field that is saved, and logoImgResourceData is a lazy, read-only
 * relation that loads the image record for the same id. To change the logo, a caller sets
 * logoImgId; the relation then reflects the new id after the entity is reloaded.
 */
package com.cyvotra.system.domain;

import com.cyvotra.common.base.domain.AbstractSortDomain;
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

/**
 * 物流公司. Enabled companies are listed by sortNum.
 */
@Entity
@Table(name = "jc_sys_logistics_company")
public class LogisticsCompany extends AbstractSortDomain<Integer> implements Serializable {

	private static final long serialVersionUID = 1L;

	private Integer id;
	/** 中文名称 */
	private String cnName;
	/** 英文名称 */
	private String enName;
	/** 首字母 */
	private String initialName;
	/** 公司编码 (used by logistics tracking) */
	private String code;
	/** 是否启用 */
	private Boolean isEnable;
	/** logo图片id */
	private Integer logoImgId;
	/** 简介 */
	private String summary;
	/** 官网地址 */
	private String url;
	/** logo图片 */
	private ResourcesSpaceData logoImgResourceData;

	/**
	 * Ids are reserved in blocks of ten from the sys_logistics_company row of the generator table.
	 */
	@Override
	@Id
	@Column(name = "id", nullable = false, length = 11)
	@TableGenerator(name = "tg_sys_logistics_company", pkColumnValue = "sys_logistics_company", initialValue = 0, allocationSize = 10)
	@GeneratedValue(strategy = GenerationType.TABLE, generator = "tg_sys_logistics_company")
	public Integer getId() {
		return id;
	}

	@Override
	public void setId(Integer id) {
		this.id = id;
	}

	@Column(name = "cn_name", length = 150)
	public String getCnName() {
		return cnName;
	}

	public void setCnName(String cnName) {
		this.cnName = cnName;
	}

	@Column(name = "en_name", length = 150)
	public String getEnName() {
		return enName;
	}

	public void setEnName(String enName) {
		this.enName = enName;
	}

	/**
	 * Capped at 10 characters, far shorter than the 150 allowed for either name.
	 */
	@Column(name = "initial_name", length = 10)
	public String getInitialName() {
		return initialName;
	}

	public void setInitialName(String initialName) {
		this.initialName = initialName;
	}

	@Column(name = "code", length = 50)
	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	/**
	 * A nullable Boolean, so a company can have no enabled value at all; filters on it should
	 * treat null apart from true and false.
	 */
	@Column(name = "is_enable")
	public Boolean getIsEnable() {
		return isEnable;
	}

	public void setIsEnable(Boolean isEnable) {
		this.isEnable = isEnable;
	}

	/**
	 * This is the column that gets written; the relation below reads the same column but never
	 * writes it.
	 */
	@Column(name = "logo_img_id", length = 11)
	public Integer getLogoImgId() {
		return logoImgId;
	}

	public void setLogoImgId(Integer logoImgId) {
		this.logoImgId = logoImgId;
	}

	@Column(name = "summary", length = 500)
	public String getSummary() {
		return summary;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}

	@Column(name = "url", length = 255)
	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	/**
	 * Read-only view of logo_img_id; set logoImgId to change it.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "logo_img_id", insertable = false, updatable = false)
	public ResourcesSpaceData getLogoImgResourceData() {
		// The relation is lazy, so the image row is loaded only when its fields are first read.
		// That read needs an open persistence context; outside one it can fail.
		return logoImgResourceData;
	}

	/**
	 * This only updates the in-memory object; what is saved is still taken from logoImgId.
	 */
	public void setLogoImgResourceData(ResourcesSpaceData logoImgResourceData) {
		this.logoImgResourceData = logoImgResourceData;
	}
}
