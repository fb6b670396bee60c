package com.cyvotra.statistics.domain.dto;

import java.io.Serializable;

/**
 * 店铺服务状态: one promotion service of a store, its end date, the days left and whether it has
 * run out.
 */
public class ServiceDto implements Serializable {

	private static final long serialVersionUID = 1L;

	/** 服务名称 */
	private String name;

	/** 到期时间(yyyy-MM-dd), null when the store has not bought the service */
	private String endTime;

	/** 剩余天数 */
	private Integer day;

	/** 是否已过期 */
	private Boolean over;

	/** 是否已开通 */
	private Boolean status;

	/** 是否自营店铺 */
	private Boolean selfshop;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public Integer getDay() {
		return day;
	}

	public void setDay(Integer day) {
		this.day = day;
	}

	public Boolean getOver() {
		return over;
	}

	public void setOver(Boolean over) {
		this.over = over;
	}

	public Boolean getStatus() {
		return status;
	}

	public void setStatus(Boolean status) {
		this.status = status;
	}

	public Boolean getSelfshop() {
		return selfshop;
	}

	public void setSelfshop(Boolean selfshop) {
		this.selfshop = selfshop;
	}

}
