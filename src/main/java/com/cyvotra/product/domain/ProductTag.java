/*
 * Maps a product tag in jc_product_tag: a required name, an optional colour string and an icon
 * resource id. The id comes from a table generator.
 */
package com.cyvotra.product.domain;

import com.cyvotra.common.base.domain.AbstractDomain;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.TableGenerator;
import javax.validation.constraints.Digits;
import javax.validation.constraints.NotBlank;

import org.hibernate.validator.constraints.Length;

/**
 * 商品标签
 */
@Entity
@Table(name = "jc_product_tag")
public class ProductTag extends AbstractDomain<Integer> implements Serializable {

	private static final long serialVersionUID = 1L;

	/** 编号 */
	private Integer id;
	/** 标签名称 */
	private String ptName;
	/** 标签颜色 */
	private String colorValue;
	/** 图标资源id */
	private Integer iconId;

	/**
	 * Ids come from the jc_product_tag row of a table generator, reserved ten at a time, so gaps
	 * are possible.
	 */
	@Override
	@Id
	@Column(name = "id", nullable = false, length = 11)
	@TableGenerator(name = "jc_product_tag", pkColumnValue = "jc_product_tag", initialValue = 0, allocationSize = 10)
	@GeneratedValue(strategy = GenerationType.TABLE, generator = "jc_product_tag")
	public Integer getId() {
		return id;
	}

	@Override
	public void setId(Integer id) {
		this.id = id;
	}

	/**
	 * Validation rejects a null, empty or whitespace-only name and any name over 50 characters.
	 * The column is also NOT NULL.
	 */
	@NotBlank
	@Length(max = 50)
	@Column(name = "pt_name", nullable = false, length = 50)
	public String getPtName() {
		return ptName;
	}

	public void setPtName(String ptName) {
		this.ptName = ptName;
	}

	/**
	 * Free text of up to 20 characters. Nothing here checks its format.
	 */
	@Length(max = 20)
	@Column(name = "color_value", length = 20)
	public String getColorValue() {
		return colorValue;
	}

	public void setColorValue(String colorValue) {
		this.colorValue = colorValue;
	}

	/**
	 * Only the id is stored. No association maps icon_id, so the icon resource must be loaded
	 * separately.
	 */
	@Digits(integer = 11, fraction = 0)
	@Column(name = "icon_id")
	public Integer getIconId() {
		return iconId;
	}

	public void setIconId(Integer iconId) {
		this.iconId = iconId;
	}
}
