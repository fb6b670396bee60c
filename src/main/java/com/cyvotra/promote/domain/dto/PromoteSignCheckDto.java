/*
 * Review decision on a promotion sign-up. Only id is required; checked, the product id list and
 * the rejection reason are optional and unconstrained.
 */
package com.cyvotra.promote.domain.dto;

import java.io.Serializable;
import java.util.List;

import javax.validation.constraints.NotNull;

/**
 * 促销活动商品信息表 DTO类
 */
public class PromoteSignCheckDto implements Serializable {

	private static final long serialVersionUID = -8686957839523005085L;
	
	private Integer id;
	private Boolean checked;
	private List<Integer> singProductIds;
	private String reason; // 审核不通过原因

	public PromoteSignCheckDto() {
		super();
	}
	
	@NotNull
	public Integer getId() {
		return id;
	}

	/**
	 * Boxed Boolean with no constraint, so callers can receive null and must treat it apart from
	 * false.
	 */
	public Boolean getChecked() {
		return checked;
	}

	public String getReason() {
		return reason;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public void setChecked(Boolean checked) {
		this.checked = checked;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}

	/**
	 * No size rule applies here, unlike the sign-up request, so null or an empty list passes
	 * validation.
	 */
	public List<Integer> getSingProductIds() {
		return singProductIds;
	}

	public void setSingProductIds(List<Integer> singProductIds) {
		this.singProductIds = singProductIds;
	}
	
}
