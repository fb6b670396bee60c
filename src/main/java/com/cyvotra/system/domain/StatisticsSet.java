/*
 * JPA entity for table jc_sys_statistics_set that holds one statistics setting: a setup type, an
 * integer interval given by a lower and an upper bound, and an alias. The mapping annotations sit
 * on the getters, so the persistence provider reads and writes state through the accessors rather
 * than the fields.
 */
package com.cyvotra.system.domain;

import com.cyvotra.common.base.domain.AbstractSortDomain;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.TableGenerator;

/**
 * 统计设置
 * 
 */
@Entity
@Table(name = "jc_sys_statistics_set")
public class StatisticsSet extends AbstractSortDomain<Integer> implements Serializable{
	private static final long serialVersionUID = 1L;
	
	/**
	 * 价格区间统计
	 */
	public static final Short PRICE_RANGE = 1;
	/**
	 * 访问深度统计
	 */
	public static final Short DEPTH_OF_VISIT = 2;
	
	// Fields

	private Integer id;
	/**
	 * Nothing here limits this to PRICE_RANGE (1) or DEPTH_OF_VISIT (2); the setter stores any
	 * Short, including null.
	 */
	private Short setupType;
	/**
	 * Together with intervalMax this bounds the interval; no check keeps intervalMin at or below
	 * intervalMax, and either may be null.
	 */
	private Integer intervalMin;
	private Integer intervalMax;
	private String alias;

	// Constructors

	/** default constructor */
	public StatisticsSet() {
	}

	/** full constructor */
	public StatisticsSet(Integer id,Short setupType, Integer intervalMin, Integer intervalMax,
			String alias) {
		this.id=id;
		this.setupType = setupType;
		this.intervalMin = intervalMin;
		this.intervalMax = intervalMax;
		this.alias = alias;
	}

	// Property accessors
	@Id
	@TableGenerator(name = "jc_sys_statistics_set", pkColumnValue = "jc_sys_statistics_set", allocationSize = 10)
	@GeneratedValue(strategy = GenerationType.TABLE, generator = "jc_sys_statistics_set")
	public Integer getId() {
		// Ids come from the jc_sys_statistics_set row of a generator table, which hands them out
		// in blocks of ten (allocationSize 10).
		return this.id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	@Column(name = "setup_type", length = 6)
	public Short getSetupType() {
		return this.setupType;
	}

	public void setSetupType(Short setupType) {
		this.setupType = setupType;
	}

	@Column(name = "interval_min", length = 11)
	public Integer getIntervalMin() {
		return this.intervalMin;
	}

	public void setIntervalMin(Integer intervalMin) {
		this.intervalMin = intervalMin;
	}

	@Column(name = "interval_max", length = 11)
	public Integer getIntervalMax() {
		return this.intervalMax;
	}

	public void setIntervalMax(Integer intervalMax) {
		this.intervalMax = intervalMax;
	}

	/**
	 * Column sized to 150 characters; the setter does not check the length.
	 */
	@Column(name = "alias", length = 150)
	public String getAlias() {
		return this.alias;
	}

	public void setAlias(String alias) {
		this.alias = alias;
	}

}
