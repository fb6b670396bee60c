/*
 * JPA entity counting the stores whose main category is one category on one statisticsDate. Its
 * getter annotations give property access. Ids come from a table generator keyed
 * jc_ss_store_category and are reserved in blocks of ten.
 */
package com.cyvotra.statistics.domain;

import com.cyvotra.common.base.domain.AbstractDomain;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.TableGenerator;

/**
 * 店铺类目统计: number of stores of one main category on one statisticsDate.
 */
@Entity
@Table(name = "jc_ss_store_category")
public class StatisticsStoreCategory extends AbstractDomain<Integer> implements Serializable {

	/**
	 * Fixed at 1L so serialized instances stay readable after recompiling.
	 */
	private static final long serialVersionUID = 1L;

	/** 主键ID */
	private Integer id;

	/** 类目ID */
	private Integer categoryId;

	/** 类目名称 */
	private String categoryName;

	/** 店铺数量 */
	private Integer storeNum;

	/** 统计日期 */
	private Date statisticsDate;

	@Id
	@Column(name = "id", nullable = false, length = 11)
	@TableGenerator(name = "jc_ss_store_category", pkColumnValue = "jc_ss_store_category", initialValue = 0, allocationSize = 10)
	@GeneratedValue(strategy = GenerationType.TABLE, generator = "jc_ss_store_category")
	@Override
	public Integer getId() {
		return id;
	}

	@Override
	public void setId(Integer id) {
		this.id = id;
	}

	/**
	 * 获取类目ID
	 * @return 类目ID
	 */
	@Column(name = "category_id", nullable = true, length = 11)
	public Integer getCategoryId() {
		// category_id may be null while category_name and store_num are declared NOT NULL, so a
		// row can name a category without referencing its id.
		return categoryId;
	}

	public void setCategoryId(Integer categoryId) {
		this.categoryId = categoryId;
	}

	/**
	 * 获取类目名称
	 * @return 类目名称
	 */
	@Column(name = "category_name", nullable = false, length = 150)
	public String getCategoryName() {
		return categoryName;
	}

	public void setCategoryName(String categoryName) {
		this.categoryName = categoryName;
	}

	/**
	 * 获取店铺数量
	 * @return 店铺数量
	 */
	@Column(name = "store_num", nullable = false, length = 11)
	public Integer getStoreNum() {
		// This is a boxed Integer that stays null until set; unboxing that null throws
		// NullPointerException.
		return storeNum;
	}

	public void setStoreNum(Integer storeNum) {
		this.storeNum = storeNum;
	}

	/**
	 * 获取统计日期
	 * @return 统计日期
	 */
	@Temporal(TemporalType.TIMESTAMP)
	@Column(name = "statistics_date", nullable = false)
	public Date getStatisticsDate() {
		// Stored as a TIMESTAMP, so rows written at different times of the same day carry
		// different values here.
		return statisticsDate;
	}

	public void setStatisticsDate(Date statisticsDate) {
		this.statisticsDate = statisticsDate;
	}

}
