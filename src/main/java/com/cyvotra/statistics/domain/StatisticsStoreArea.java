/*
 * JPA entity holding one area's store count and share for one statisticsDate. Because its mapping
 * annotations sit on the getters, the provider uses property access and reads and writes every
 * column through these getter and setter pairs. Ids come from a table generator row keyed
 * jc_ss_store_area and are reserved ten at a time, so saved ids need not be consecutive.
 */
package com.cyvotra.statistics.domain;

import com.cyvotra.common.base.domain.AbstractDomain;

import java.io.Serializable;
import java.math.BigDecimal;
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
 * 店铺区域统计: number and share of stores in one area on one statisticsDate.
 */
@Entity
@Table(name = "jc_ss_store_area")
public class StatisticsStoreArea extends AbstractDomain<Integer> implements Serializable {

	private static final long serialVersionUID = 1L;

	/** 主键ID */
	private Integer id;

	/** 区域编码 */
	private String areaCode;

	/** 区域名称 */
	private String areaName;

	/** 店铺数量 */
	private Integer storeNum;

	/** 店铺占比(百分数) */
	private BigDecimal storePrecent;

	/** 统计日期 */
	private Date statisticsDate;

	@Id
	@Column(name = "id", nullable = false, length = 11)
	@TableGenerator(name = "jc_ss_store_area", pkColumnValue = "jc_ss_store_area", initialValue = 0, allocationSize = 10)
	@GeneratedValue(strategy = GenerationType.TABLE, generator = "jc_ss_store_area")
	@Override
	public Integer getId() {
		return id;
	}

	@Override
	public void setId(Integer id) {
		this.id = id;
	}

	/**
	 * 获取区域编码
	 * @return 区域编码
	 */
	@Column(name = "area_code", nullable = true, length = 150)
	public String getAreaCode() {
		return areaCode;
	}

	public void setAreaCode(String areaCode) {
		this.areaCode = areaCode;
	}

	/**
	 * 获取区域名称
	 * @return 区域名称
	 */
	@Column(name = "area_name", nullable = false, length = 150)
	public String getAreaName() {
		// area_name and store_num are declared NOT NULL, while area_code may be null.
		return areaName;
	}

	public void setAreaName(String areaName) {
		this.areaName = areaName;
	}

	/**
	 * 获取店铺数量
	 * @return 店铺数量
	 */
	@Column(name = "store_num", nullable = false, length = 11)
	public Integer getStoreNum() {
		return storeNum;
	}

	public void setStoreNum(Integer storeNum) {
		this.storeNum = storeNum;
	}

	/**
	 * 获取店铺占比
	 * @return 店铺占比
	 */
	@Column(name = "store_precent", nullable = true, precision = 10, scale = 2)
	public BigDecimal getStorePrecent() {
		// Scale 2 keeps two decimals, so a share of 12.5 percent is stored as 12.50; unlike
		// storeNum, this column accepts null.
		return storePrecent;
	}

	public void setStorePrecent(BigDecimal storePrecent) {
		this.storePrecent = storePrecent;
	}

	/**
	 * 获取统计日期
	 * @return 统计日期
	 */
	@Temporal(TemporalType.TIMESTAMP)
	@Column(name = "statistics_date", nullable = false)
	public Date getStatisticsDate() {
		// The column is a TIMESTAMP, so the time of day is kept along with the date.
		return statisticsDate;
	}

	public void setStatisticsDate(Date statisticsDate) {
		this.statisticsDate = statisticsDate;
	}

}
