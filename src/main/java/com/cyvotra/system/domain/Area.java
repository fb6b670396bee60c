package com.cyvotra.system.domain;

import com.cyvotra.common.base.domain.AbstractDomain;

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
 * 地区. areaDictCode is the area's level, a code of the dictionary type area_type
 * (DictTypeConstants.Area_Type); AreaDaoExt.findByParams takes the same code as a number. Lists
 * of areas are kept in a cache, so the class is Serializable.
 */
@Entity
@Table(name = "jc_sys_area")
public class Area extends AbstractDomain<Integer> implements Serializable {

	private static final long serialVersionUID = 1L;

	private Integer id;
	/** 地区编码 */
	private String areaCode;
	/** 地区名称 */
	private String areaName;
	/** 地区级别(字典area_type的编码) */
	private String areaDictCode;
	/** 是否启用 */
	private Boolean isEnable;
	/** 上级地区id, null for a top-level area */
	private Integer parentId;
	/** 上级地区 */
	private Area parent;

	@Override
	@Id
	@Column(name = "id", nullable = false, length = 11)
	@TableGenerator(name = "tg_sys_area", pkColumnValue = "sys_area", initialValue = 0, allocationSize = 10)
	@GeneratedValue(strategy = GenerationType.TABLE, generator = "tg_sys_area")
	public Integer getId() {
		return id;
	}

	@Override
	public void setId(Integer id) {
		this.id = id;
	}

	@Column(name = "area_code", length = 50)
	public String getAreaCode() {
		return areaCode;
	}

	public void setAreaCode(String areaCode) {
		this.areaCode = areaCode;
	}

	@Column(name = "area_name", length = 150)
	public String getAreaName() {
		return areaName;
	}

	public void setAreaName(String areaName) {
		this.areaName = areaName;
	}

	@Column(name = "area_dict_code", length = 50)
	public String getAreaDictCode() {
		return areaDictCode;
	}

	public void setAreaDictCode(String areaDictCode) {
		this.areaDictCode = areaDictCode;
	}

	@Column(name = "is_enable")
	public Boolean getIsEnable() {
		return isEnable;
	}

	public void setIsEnable(Boolean isEnable) {
		this.isEnable = isEnable;
	}

	@Column(name = "parent_id", length = 11)
	public Integer getParentId() {
		return parentId;
	}

	public void setParentId(Integer parentId) {
		this.parentId = parentId;
	}

	/**
	 * Read-only view of parent_id; set parentId to change it.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "parent_id", insertable = false, updatable = false)
	public Area getParent() {
		return parent;
	}

	public void setParent(Area parent) {
		this.parent = parent;
	}
}
