/*
 * Carries one statistics-rule update as plain bean properties (rule id, interval text, alias, sort
 * number, setup type), with no parsing or checks of its own.
 */
package com.cyvotra.system.domain.dto;

import java.io.Serializable;

/**
 * 统计规则修改参数. interval is "min/max" (max may be empty for no upper bound).
 */
public class StatisticsSetDto implements Serializable {

	private static final long serialVersionUID = 1L;

	/** 统计规则id */
	private Integer id;
	/** 区间 min/max */
	private String interval;
	/** 别名 */
	private String alias;
	/** 排序 */
	private Integer sortNum;
	/** 设置类型 */
	private Short setupType;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	/**
	 * Returned unparsed, so whoever applies the rule splits the min/max text itself; null when the
	 * request carried no interval.
	 */
	public String getInterval() {
		return interval;
	}

	public void setInterval(String interval) {
		this.interval = interval;
	}

	public String getAlias() {
		return alias;
	}

	public void setAlias(String alias) {
		this.alias = alias;
	}

	public Integer getSortNum() {
		return sortNum;
	}

	public void setSortNum(Integer sortNum) {
		this.sortNum = sortNum;
	}

	public Short getSetupType() {
		return setupType;
	}

	public void setSetupType(Short setupType) {
		this.setupType = setupType;
	}
}
