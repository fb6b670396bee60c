/*
 * Maps a row of jc_ss_exchange_area holding, for one area and statistics date, deal money, deal
 * and visitor head counts and a deal conversion figure. Each of these is recorded once for a store
 * and once for the whole area. The mapping is on the getters, so JPA reads and writes through
 * them. init turns any null among the eight figures into zero so the object can be used without
 * null checks, and leaves ids, codes, names and the date untouched.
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
import javax.persistence.TableGenerator;

@Entity
@Table(name = "jc_ss_exchange_area")
public class StatisticsExchangeArea extends AbstractDomain<Integer> implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * Only areaName and statisticsDate, plus the generated id, are mapped not nullable; every
	 * other column accepts null.
	 */
	private Integer id;
	private String areaCode;
	private String areaName;
	private Integer storeId;// 店铺id
	private BigDecimal storeDealMoney;// 店铺成交金额
	private Integer storeDealPeopleNum;// 店铺成交人数
	private Integer storeVisitPeopleNum;// 店铺访客人数
	/**
	 * Precent is the spelling used by these fields and by their getters and setters; the columns
	 * are store_deal_precent and area_deal_precent.
	 */
	private BigDecimal storeDealPrecent;// 店铺成交转化率
	private BigDecimal areaDealMoney;// 地区成交金额
	private Integer areaDealPeopleNum;// 地区成交人数
	private Integer areaVisitPeopleNum;// 地区访客人数
	private BigDecimal areaDealPrecent;// 地区成交转化率
	private Date statisticsDate;// 统计时间

	/**
	 * 将为空的统计值置为零
	 */
	public void init(StatisticsExchangeArea sea) {
		// Each check looks at this object's own value. For example, storeDealMoney null and
		// areaDealPeopleNum 7 become BigDecimal.ZERO and 7, and every value that is not null is
		// kept as it was.
		if (getStoreDealMoney() == null)
			setStoreDealMoney(BigDecimal.ZERO);
		if (getStoreDealPeopleNum() == null)
			setStoreDealPeopleNum(0);
		if (getStoreVisitPeopleNum() == null)
			setStoreVisitPeopleNum(0);
		if (getStoreDealPrecent() == null)
			setStoreDealPrecent(BigDecimal.ZERO);
		if (getAreaDealMoney() == null)
			setAreaDealMoney(BigDecimal.ZERO);
		if (getAreaDealPeopleNum() == null)
			setAreaDealPeopleNum(0);
		if (getAreaVisitPeopleNum() == null)
			setAreaVisitPeopleNum(0);
		if (getAreaDealPrecent() == null)
			setAreaDealPrecent(BigDecimal.ZERO);
	}

	/**
	 * This generator starts at initialValue 1, unlike those of the member and depth entities; it
	 * still reserves ten ids at a time under the key jc_ss_exchange_area.
	 */
	@Id
	@Column(name = "id", nullable = false, length = 11)
	@TableGenerator(name = "jc_ss_exchange_area", pkColumnValue = "jc_ss_exchange_area", initialValue = 1, allocationSize = 10)
	@GeneratedValue(strategy = GenerationType.TABLE, generator = "jc_ss_exchange_area")
	@Override
	public Integer getId() {
		return this.id;
	}

	@Override
	public void setId(Integer id) {
		this.id = id;
	}

	/**
	 * areaCode may be null while areaName may not, so a row can be saved with a name and no code.
	 */
	@Column(name = "area_code", nullable = true, length = 150)
	public String getAreaCode() {
		return this.areaCode;
	}

	public void setAreaCode(String areaCode) {
		this.areaCode = areaCode;
	}

	@Column(name = "area_name", nullable = false, length = 150)
	public String getAreaName() {
		return this.areaName;
	}

	public void setAreaName(String areaName) {
		this.areaName = areaName;
	}

	/**
	 * store_id is nullable, so a row can be saved with area figures and no store id.
	 */
	@Column(name = "store_id", nullable = true, length = 11)
	public Integer getStoreId() {
		return this.storeId;
	}

	public void setStoreId(Integer storeId) {
		this.storeId = storeId;
	}

	/**
	 * The money and rate columns declare length 13, which JPA applies only to string columns, so
	 * precision and scale come from the provider or the existing table.
	 */
	@Column(name = "store_deal_money", nullable = true, length = 13)
	public BigDecimal getStoreDealMoney() {
		return this.storeDealMoney;
	}

	public void setStoreDealMoney(BigDecimal storeDealMoney) {
		this.storeDealMoney = storeDealMoney;
	}

	@Column(name = "store_deal_people_num", nullable = true, length = 11)
	public Integer getStoreDealPeopleNum() {
		return this.storeDealPeopleNum;
	}

	public void setStoreDealPeopleNum(Integer storeDealPeopleNum) {
		this.storeDealPeopleNum = storeDealPeopleNum;
	}

	@Column(name = "store_visit_people_num", nullable = true, length = 11)
	public Integer getStoreVisitPeopleNum() {
		return this.storeVisitPeopleNum;
	}

	public void setStoreVisitPeopleNum(Integer storeVisitPeopleNum) {
		this.storeVisitPeopleNum = storeVisitPeopleNum;
	}

	@Column(name = "store_deal_precent", nullable = true, length = 13)
	public BigDecimal getStoreDealPrecent() {
		return this.storeDealPrecent;
	}

	public void setStoreDealPrecent(BigDecimal storeDealPrecent) {
		this.storeDealPrecent = storeDealPrecent;
	}

	@Column(name = "area_deal_money", nullable = true, length = 13)
	public BigDecimal getAreaDealMoney() {
		return this.areaDealMoney;
	}

	public void setAreaDealMoney(BigDecimal areaDealMoney) {
		this.areaDealMoney = areaDealMoney;
	}

	@Column(name = "area_deal_people_num", nullable = true, length = 11)
	public Integer getAreaDealPeopleNum() {
		return this.areaDealPeopleNum;
	}

	public void setAreaDealPeopleNum(Integer areaDealPeopleNum) {
		this.areaDealPeopleNum = areaDealPeopleNum;
	}

	@Column(name = "area_visit_people_num", nullable = true, length = 11)
	public Integer getAreaVisitPeopleNum() {
		return this.areaVisitPeopleNum;
	}

	public void setAreaVisitPeopleNum(Integer areaVisitPeopleNum) {
		this.areaVisitPeopleNum = areaVisitPeopleNum;
	}

	@Column(name = "area_deal_precent", nullable = true, length = 13)
	public BigDecimal getAreaDealPrecent() {
		return this.areaDealPrecent;
	}

	public void setAreaDealPrecent(BigDecimal areaDealPrecent) {
		this.areaDealPrecent = areaDealPrecent;
	}

	/**
	 * init leaves this date unset when it is null, so it needs a value before a save against this
	 * not-null column.
	 */
	@Column(name = "statistics_date", nullable = false, length = 10)
	public Date getStatisticsDate() {
		return this.statisticsDate;
	}

	public void setStatisticsDate(Date statisticsDate) {
		this.statisticsDate = statisticsDate;
	}

}
