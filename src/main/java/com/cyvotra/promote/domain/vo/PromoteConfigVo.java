/*
 * Holds a promote config's id, price and type as a mutable holder, filled through its
 * three-argument constructor and changed with setters.
 */
package com.cyvotra.promote.domain.vo;

public class PromoteConfigVo {
	
	/**
	 * This is the only constructor, so every instance starts with all three values given.
	 */
	public PromoteConfigVo(Integer id, Float price, Short promoteType) {
		this.id = id;
		this.price = price;
		this.promoteType = promoteType;
	}

	public Integer getId() {
		return id;
	}

	public Float getPrice() {
		return price;
	}

	public Short getPromoteType() {
		return promoteType;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public void setPrice(Float price) {
		this.price = price;
	}

	public void setPromoteType(Short promoteType) {
		this.promoteType = promoteType;
	}

	private Integer id;
	
	private Float price;
	
	private Short promoteType;
	
}
