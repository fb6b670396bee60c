/*
 * Request body for a promotion. It carries the Promote itself, nested product entries, discount
 * tiers and a rule, plus plain id lists for coupons, categories, included and excluded products,
 * given coupons and products, and sign-limit categories. Validation reaches only promote
 * (required), products, discounts and rule. Store ownership for IBaseStore is taken from the
 * nested promotion.
 */
package com.cyvotra.promote.domain.dto;

import com.cyvotra.common.base.domain.IBaseStore;
import com.cyvotra.promote.domain.Promote;
import com.cyvotra.promote.domain.PromoteDiscount;
import com.cyvotra.promote.domain.PromoteProduct;
import com.cyvotra.promote.domain.PromoteRule;

import java.io.Serializable;
import java.util.List;

import javax.validation.Valid;
import javax.validation.constraints.NotNull;

public class PromoteDto implements Serializable, IBaseStore {

	private static final long serialVersionUID = 6368472990895518786L;

	private Promote promote;
	private List<Integer> couponIds;

	private List<PromoteProduct> products;
	private List<PromoteDiscount> discounts;

	private List<Integer> ctgIds;
	private List<Integer> includeProductIds;
	private List<Integer> excludeProductIds;
	private List<Integer> giveCouponIds;
	private List<Integer> giveProductIds;
	private PromoteRule rule;
	private List<Integer> signLimitCtgIds;

	@NotNull
	@Valid
	public Promote getPromote() {
		return promote;
	}

	@Valid
	public List<PromoteProduct> getProducts() {
		return products;
	}

	public void setProducts(List<PromoteProduct> products) {
		this.products = products;
	}

	public void setDiscounts(List<PromoteDiscount> discounts) {
		this.discounts = discounts;
	}

	/**
	 * This and the other id lists carry no constraints, so null, empty and duplicate ids reach
	 * callers unchecked.
	 */
	public List<Integer> getCtgIds() {
		return ctgIds;
	}

	public List<Integer> getIncludeProductIds() {
		return includeProductIds;
	}

	public List<Integer> getExcludeProductIds() {
		return excludeProductIds;
	}

	public List<Integer> getGiveCouponIds() {
		return giveCouponIds;
	}

	public List<Integer> getGiveProductIds() {
		return giveProductIds;
	}

	/**
	 * The rule is optional: a null rule passes, and a present rule gets its own constraints
	 * checked.
	 */
	@Valid
	public PromoteRule getRule() {
		return rule;
	}

	public List<Integer> getSignLimitCtgIds() {
		return signLimitCtgIds;
	}

	public void setPromote(Promote promote) {
		this.promote = promote;
	}

	public void setCtgIds(List<Integer> ctgIds) {
		this.ctgIds = ctgIds;
	}

	public void setIncludeProductIds(List<Integer> includeProductIds) {
		this.includeProductIds = includeProductIds;
	}

	public void setExcludeProductIds(List<Integer> excludeProductIds) {
		this.excludeProductIds = excludeProductIds;
	}

	public void setGiveCouponIds(List<Integer> giveCouponIds) {
		this.giveCouponIds = giveCouponIds;
	}

	public void setGiveProductIds(List<Integer> giveProductIds) {
		this.giveProductIds = giveProductIds;
	}

	public void setRule(PromoteRule rule) {
		this.rule = rule;
	}

	public void setSignLimitCtgIds(List<Integer> signLimitCtgIds) {
		this.signLimitCtgIds = signLimitCtgIds;
	}

	public List<Integer> getCouponIds() {
		return couponIds;
	}

	public void setCouponIds(List<Integer> couponIds) {
		this.couponIds = couponIds;
	}

	@Valid
	public List<PromoteDiscount> getDiscounts() {
		return discounts;
	}

	/**
	 * Reads the store id from the nested promotion, and throws NullPointerException when promote
	 * is null, for example before validation has rejected it.
	 */
	public Integer getStoreId() {
		return this.promote.getStoreId();
	}
}
