/*
 * Holds a price, a promote type, whether a service is open and when it ends, as a mutable holder
 * built by its default constructor and setters.
 */
package com.cyvotra.promote.domain.vo;

import java.util.Date;

public class PromoteStoreVo {
	
	private Float price;
	
	private Short promoteType;
	
	private Boolean hasOpenService;
	
	/**
	 * The getter returns this same Date object, and Date is mutable, so a caller changing it
	 * changes this holder's end time.
	 */
	private Date serviceEndTime;
	
	public Float getPrice() {
		return price;
	}
	public Short getPromoteType() {
		return promoteType;
	}
	public Boolean getHasOpenService() {
		return hasOpenService;
	}
	public void setPrice(Float price) {
		this.price = price;
	}
	public void setPromoteType(Short promoteType) {
		this.promoteType = promoteType;
	}
	public void setHasOpenService(Boolean hasOpenService) {
		this.hasOpenService = hasOpenService;
	}
	public Date getServiceEndTime() {
		return serviceEndTime;
	}
	public void setServiceEndTime(Date serviceEndTime) {
		this.serviceEndTime = serviceEndTime;
	}
	
}
