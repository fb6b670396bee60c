/*
 * Wraps a single list of StoreStatistics entities as a plain property with no validation, so the
 * list may be null.
 */
package com.cyvotra.store.domain.dto;

import com.cyvotra.store.domain.StoreStatistics;

import java.util.List;

public class StoreStatisticsDto {
	
	private List<StoreStatistics> storeStatisticeList;

	public List<StoreStatistics> getStoreStatisticeList() {
		return storeStatisticeList;
	}

	public void setStoreStatisticeList(List<StoreStatistics> storeStatisticeList) {
		this.storeStatisticeList = storeStatisticeList;
	}
	
}
