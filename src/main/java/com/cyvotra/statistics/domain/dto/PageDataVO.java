package com.cyvotra.statistics.domain.dto;

import java.io.Serializable;

/**
 * 页面访问数据: one page type with today's count (value) and the count of the seven days before
 * (valueWeek).
 */
public class PageDataVO implements Serializable {

	private static final long serialVersionUID = 1L;

	/** 页面名称 */
	private String name;

	/** 今日数量 */
	private Integer value;

	/** 近七日数量 */
	private Integer valueWeek;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Integer getValue() {
		return value;
	}

	public void setValue(Integer value) {
		this.value = value;
	}

	public Integer getValueWeek() {
		return valueWeek;
	}

	public void setValueWeek(Integer valueWeek) {
		this.valueWeek = valueWeek;
	}

}
