/*
 * Carries a report id and the handling result text for report processing. Both constraints sit on
 * the getters, so Bean Validation checks the values through the property getters.
 */
package com.cyvotra.member.domain.dto;

import java.io.Serializable;

import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;

import org.hibernate.validator.constraints.Length;

/**
 * 投诉处理: the report to process and the platform's result.
 */
public class MemberReportDto implements Serializable {

	private static final long serialVersionUID = 1L;

	/** 投诉id */
	private Integer id;
	/** 处理结果 */
	private String dealResult;

	@NotNull
	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	/**
	 * A null, empty or whitespace-only result fails; 500 characters pass and 501 fail.
	 */
	@NotBlank
	@Length(max = 500)
	public String getDealResult() {
		return dealResult;
	}

	public void setDealResult(String dealResult) {
		this.dealResult = dealResult;
	}
}
