/*
 * Pairs one promotion with one item it offers, together with the buyer's selection flag. Callers
 * set each field through setters, and nothing is validated or derived.
 */
package com.cyvotra.order.domain.vo.front;

import java.io.Serializable;

/**
 * 可与订单结算一起使用的阶梯价，加价购，赠品
 */
public class PromoteItemVo implements Serializable{

	/**
	 * Fixed serialization id; changing it makes instances serialized under the old value fail to
	 * deserialize.
	 */
	private static final long serialVersionUID = 5153925561314029236L;
	// 促销ID
	private Integer promoteId;
	// 赠品或者加价购商品ID
	private Integer itemId;
	// 促销类型
	private Short promoteType;
	// 促销名称
	private String promoteName;
	// 赠品或者加价购商品名称
	private String itemName;
	// 是否选择
	private Boolean selected;
	
	public Integer getPromoteId() {
		return promoteId;
	}

	public Integer getItemId() {
		return itemId;
	}

	public Short getPromoteType() {
		return promoteType;
	}

	public String getPromoteName() {
		return promoteName;
	}

	public String getItemName() {
		return itemName;
	}

	public Boolean getSelected() {
		return selected;
	}

	public void setSelected(Boolean selected) {
		this.selected = selected;
	}

	public void setPromoteId(Integer promoteId) {
		this.promoteId = promoteId;
	}

	public void setItemId(Integer itemId) {
		this.itemId = itemId;
	}

	public void setPromoteType(Short promoteType) {
		this.promoteType = promoteType;
	}

	public void setPromoteName(String promoteName) {
		this.promoteName = promoteName;
	}

	public void setItemName(String itemName) {
		this.itemName = itemName;
	}
	
}
