/*
 * Carries a StoreSet with two separate Integer ids, logoId and headImgId, as unvalidated get/set
 * properties; any of the three may be null.
 */
package com.cyvotra.store.domain.dto;

import com.cyvotra.store.domain.StoreSet;

public class StoreSetDto {
	
	private Integer logoId;
	private Integer headImgId;
	private StoreSet storeSet;
	public Integer getLogoId() {
		return logoId;
	}
	public void setLogoId(Integer logoId) {
		this.logoId = logoId;
	}
	public Integer getHeadImgId() {
		return headImgId;
	}
	public void setHeadImgId(Integer headImgId) {
		this.headImgId = headImgId;
	}
	public StoreSet getStoreSet() {
		return storeSet;
	}
	public void setStoreSet(StoreSet storeSet) {
		this.storeSet = storeSet;
	}
	

}
