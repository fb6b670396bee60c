/*
 * Persistent setting row in jc_promote_config that pairs a promotion type with a shop count and a
 * price. It has only plain validated accessors and no logic of its own.
 */
package com.cyvotra.promote.domain;

import com.cyvotra.common.base.domain.AbstractDomain;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.NamedQuery;
import javax.persistence.Table;
import javax.persistence.TableGenerator;
import javax.validation.constraints.NotNull;

/**
 * 营销活动设置
 * 
 */
@Entity
@Table(name = "jc_promote_config")
@NamedQuery(name = "PromoteConfig.findAll", query = "SELECT p FROM PromoteConfig p")
public class PromoteConfig extends AbstractDomain<Integer> implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * 主键
	 */
	private Integer id;

	/**
	 * 店铺数量
	 */
	private Integer hasShopNum;

	/**
	 * 价格
	 */
	private Float price;

	/**
	 * 促销类型
	 */
	private Short promoteType;

	public PromoteConfig() {

	}

	/**
	 * Ids come from the jc_promote_config generator row, allocated 10 at a time and separate from
	 * Promote's jc_promote sequence.
	 */
	@Id
	@Column(unique = true, nullable = false)
	@TableGenerator(name = "jc_promote_config", allocationSize = 10, initialValue = 0, pkColumnValue = "jc_promote_config")
	@GeneratedValue(strategy = GenerationType.TABLE, generator = "jc_promote_config")
	@Override
	public Integer getId() {
		return id;
	}

	@Override
	public void setId(Integer id) {
		this.id = id;
	}

	@Column(name = "has_shop_num", nullable = false)
	@NotNull
	public Integer getHasShopNum() {
		return hasShopNum;
	}

	public void setHasShopNum(Integer hasShopNum) {
		this.hasShopNum = hasShopNum;
	}

	/**
	 * A Float holds a binary floating-point value, not an exact decimal like the BigDecimal
	 * amounts in Promote.
	 */
	@Column(nullable = false)
	@NotNull
	public Float getPrice() {
		return price;
	}

	public void setPrice(Float price) {
		this.price = price;
	}

	/**
	 * Non-null is enforced by both validation and the column, but no value range is checked,
	 * unlike Promote.getPromoteType.
	 */
	@Column(name = "promote_type", nullable = false)
	@NotNull
	public Short getPromoteType() {
		return promoteType;
	}

	public void setPromoteType(Short promoteType) {
		this.promoteType = promoteType;
	}

}
