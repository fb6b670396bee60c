/*
 * One price entry in a promotion configuration request: id must be at least 1 and price at least
 * 0, and both are required. createPromoteConfig turns the validated entry into a new
 * PromoteConfig.
 */
package com.cyvotra.promote.domain.dto;

import com.cyvotra.common.util.MyBeanUtils;
import com.cyvotra.promote.domain.PromoteConfig;

import java.io.Serializable;

import javax.validation.constraints.Min;
import javax.validation.constraints.NotNull;

public class PromoteConfigData implements Serializable {

	private static final long serialVersionUID = 1L;
	
	private Integer id;
	private Float price;
	
	/**
	 * Builds a fresh PromoteConfig and fills it from this object through
	 * MyBeanUtils.copyProperties. No constraint is checked here, so validate the object first.
	 */
	public PromoteConfig createPromoteConfig() {
		PromoteConfig config = new PromoteConfig();
		MyBeanUtils.copyProperties(this, config);
		return config;
	}
	
	@NotNull
	@Min(1)
	public Integer getId() {
		return id;
	}
	
	public void setId(Integer id) {
		this.id = id;
	}
	
	@NotNull
	@Min(0)
	public Float getPrice() {
		return price;
	}
	
	public void setPrice(Float price) {
		this.price = price;
	}
}
