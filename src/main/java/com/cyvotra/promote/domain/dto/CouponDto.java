/*
 * Request wrapper that pairs a Coupon with a list of category ids. The coupon is required, and
 * @Valid cascades validation into Coupon's own constraints.
 */
package com.cyvotra.promote.domain.dto;

import com.cyvotra.promote.domain.Coupon;

import java.io.Serializable;
import java.util.List;

import javax.validation.Valid;
import javax.validation.constraints.NotNull;

public class CouponDto implements Serializable {

	private static final long serialVersionUID = 6284633014745289705L;
	
	private Coupon coupon;
	private List<Integer> ctgIds;
	
	@NotNull
	@Valid
	public Coupon getCoupon() {
		return coupon;
	}
	/**
	 * The list's Integer elements carry no constraints. A null list, an empty list or duplicate
	 * ids all pass validation.
	 */
	@Valid
	public List<Integer> getCtgIds() {
		return ctgIds;
	}
	
	public void setCoupon(Coupon coupon) {
		this.coupon = coupon;
	}
	public void setCtgIds(List<Integer> ctgIds) {
		this.ctgIds = ctgIds;
	}
}
