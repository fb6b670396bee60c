/*
 * Sign-up request for a promotion: a required promotion id and between 1 and 10000 product ids.
 */
package com.cyvotra.promote.domain.dto;

import java.io.Serializable;
import java.util.List;

import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

/**
 * 促销活动商品信息表 DTO类
 */
public class PromoteSignDto implements Serializable {

	private static final long serialVersionUID = 4057873956551895331L;
	
	private Integer id;
	private List<Integer> productIds;

	public PromoteSignDto() {
		super();
	}
	
	@NotNull
	public Integer getId() {
		return id;
	}

	/**
	 * A null list, an empty list or one over 10000 ids is rejected. Duplicate ids and null
	 * elements are not checked.
	 */
	@NotNull
	@Size(min = 1, max = 10000)
	public List<Integer> getProductIds() {
		return productIds;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public void setProductIds(List<Integer> productIds) {
		this.productIds = productIds;
	}

}
