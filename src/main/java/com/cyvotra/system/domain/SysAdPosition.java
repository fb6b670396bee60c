/*
 * Maps an ad position row and exposes the ads placed in it as a filtered collection. The position
 * itself holds only its code, name, enable flag and remark. The ads point to it through their own
 * position id column, and this class reads them back through that link.
 */
package com.cyvotra.system.domain;

import com.cyvotra.common.base.domain.AbstractDomain;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.TableGenerator;

import org.hibernate.annotations.Where;

/**
 * 广告位: a place ads are shown in, found by its unique positionCode.
 */
@Entity
@Table(name = "jc_sys_ad_position")
public class SysAdPosition extends AbstractDomain<Integer> implements Serializable {

	private static final long serialVersionUID = 1L;

	private Integer id;
	/** 广告位编码 */
	private String positionCode;
	/** 广告位名称 */
	private String positionName;
	/** 是否启用 */
	private Boolean isEnable;
	/** 备注 */
	private String remark;
	/** 广告 */
	private List<SysAd> sysAds = new ArrayList<SysAd>();

	@Override
	@Id
	@Column(name = "id", nullable = false, length = 11)
	@TableGenerator(name = "tg_sys_ad_position", pkColumnValue = "sys_ad_position", initialValue = 0, allocationSize = 10)
	@GeneratedValue(strategy = GenerationType.TABLE, generator = "tg_sys_ad_position")
	public Integer getId() {
		return id;
	}

	@Override
	public void setId(Integer id) {
		this.id = id;
	}

	/**
	 * The column is declared NOT NULL, so saving a position with no code fails when the row is
	 * flushed.
	 */
	@Column(name = "position_code", nullable = false, length = 100)
	public String getPositionCode() {
		return positionCode;
	}

	public void setPositionCode(String positionCode) {
		this.positionCode = positionCode;
	}

	@Column(name = "position_name", length = 150)
	public String getPositionName() {
		return positionName;
	}

	public void setPositionName(String positionName) {
		this.positionName = positionName;
	}

	@Column(name = "is_enable")
	public Boolean getIsEnable() {
		return isEnable;
	}

	public void setIsEnable(Boolean isEnable) {
		this.isEnable = isEnable;
	}

	@Column(name = "remark", length = 255)
	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	/**
	 * The ads own ad_position_id; deleted ads are left out.
	 */
	@OneToMany(mappedBy = "sysAdPosition")
	@Where(clause = " deleted_flag=0 ")
	public List<SysAd> getSysAds() {
		// A new position starts with an empty list. After a load, the provider fills the list
		// lazily (the one-to-many default) on first access inside an open session. Adding an ad
		// here writes nothing, because the ad's join column is read-only; set the ad's
		// adPositionId instead.
		return sysAds;
	}

	public void setSysAds(List<SysAd> sysAds) {
		this.sysAds = sysAds;
	}
}
