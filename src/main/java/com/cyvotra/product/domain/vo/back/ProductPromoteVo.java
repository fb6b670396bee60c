/*
 * Pairs a product with a boolean allowSign flag in one serializable object. The flag is a
 * primitive, so it reads false until set.
 */
package com.cyvotra.product.domain.vo.back;

import com.cyvotra.product.domain.Product;

import java.io.Serializable;

public class ProductPromoteVo implements Serializable {

	private static final long serialVersionUID = 2217775595885236906L;
	private Product product;
	private boolean allowSign;

	public Product getProduct() {
		return product;
	}

	public boolean isAllowSign() {
		return allowSign;
	}

	public void setProduct(Product product) {
		this.product = product;
	}

	public void setAllowSign(boolean allowSign) {
		this.allowSign = allowSign;
	}
	
}
