package com.cyvotra.wechat.domain;

import com.cyvotra.common.base.domain.AbstractDomain;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.TableGenerator;

/**
 * 粉丝统计: one day's fan figures of an official account. statisticsDate is the day as text
 * ("yyyy-MM-dd"), so range queries compare it as a string.
 */
@Entity
@Table(name = "jc_wechat_fans_statistics")
public class FansStatistics extends AbstractDomain<Integer> implements Serializable {

	private static final long serialVersionUID = 1L;

	/** 主键ID */
	private Integer id;

	/** 公众号appId */
	private String appId;

	/** 统计日期(yyyy-MM-dd) */
	private String statisticsDate;

	@Override
	@Id
	@Column(name = "id", nullable = false, length = 11)
	@TableGenerator(name = "jc_wechat_fans_statistics", pkColumnValue = "jc_wechat_fans_statistics", initialValue = 0, allocationSize = 10)
	@GeneratedValue(strategy = GenerationType.TABLE, generator = "jc_wechat_fans_statistics")
	public Integer getId() {
		return id;
	}

	@Override
	public void setId(Integer id) {
		this.id = id;
	}

	/**
	 * 获取公众号appId
	 * @return 公众号appId
	 */
	@Column(name = "app_id", nullable = false, length = 50)
	public String getAppId() {
		return appId;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	/**
	 * 获取统计日期
	 * @return 统计日期
	 */
	@Column(name = "statistics_date", nullable = false, length = 10)
	public String getStatisticsDate() {
		return statisticsDate;
	}

	public void setStatisticsDate(String statisticsDate) {
		this.statisticsDate = statisticsDate;
	}

}
