/*
 * Wraps the cart items sent in one request.
 */
package com.cyvotra.member.domain.dto;

import java.io.Serializable;
import java.util.List;

import javax.validation.Valid;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

public class ShopCartDto implements Serializable {

	private static final long serialVersionUID = 1L;

	private List<ShopCartItemDto> items;

	@Valid
	@NotNull
	@Size(min = 1, max = 10000)
	public List<ShopCartItemDto> getItems() {
		return items;
	}

	public void setItems(List<ShopCartItemDto> items) {
		this.items = items;
	}

	
}
