/*
 * Serializable holder pairing a shop cart item with a promotion, both null until set.
 */
package com.cyvotra.member.domain.vo;

import com.cyvotra.member.domain.ShopCartItem;
import com.cyvotra.promote.domain.Promote;

import java.io.Serializable;

public class ShopCartItemVo implements Serializable{
	
	private static final long serialVersionUID = -7485712293713290103L;

	private ShopCartItem item;
	
	/**
	 * No check ties the promotion to the item; the caller decides what goes with what.
	 */
	private Promote promote;

	public ShopCartItem getItem() {
		return item;
	}

	public void setItem(ShopCartItem item) {
		this.item = item;
	}

	public Promote getPromote() {
		return promote;
	}

	public void setPromote(Promote promote) {
		this.promote = promote;
	}
	

}
