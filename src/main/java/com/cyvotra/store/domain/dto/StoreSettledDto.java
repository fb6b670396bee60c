/*
 * Groups a Store, its StoreInfo, a StoreSettlementAccount and a list of StoreUser entries into one
 * object whose four getters all carry @Valid and @NotNull.
 */
package com.cyvotra.store.domain.dto;

import com.cyvotra.store.domain.Store;
import com.cyvotra.store.domain.StoreInfo;
import com.cyvotra.store.domain.StoreSettlementAccount;
import com.cyvotra.store.domain.StoreUser;

import java.util.List;

import javax.validation.Valid;
import javax.validation.constraints.NotNull;

public class StoreSettledDto {
	
	private Store store;
	private StoreInfo storeInfo;
	private StoreSettlementAccount storeSettlementAccount;
	private List<StoreUser> storeUserList;
	/**
	 * Each getter requires a value and cascades validation into it, so a constraint broken inside
	 * any nested object fails the whole DTO.
	 */
	@Valid
	@NotNull
	public Store getStore() {
		return store;
	}
	public void setStore(Store store) {
		this.store = store;
	}
	@Valid
	@NotNull
	public StoreInfo getStoreInfo() {
		return storeInfo;
	}
	public void setStoreInfo(StoreInfo storeInfo) {
		this.storeInfo = storeInfo;
	}
	@Valid
	@NotNull
	public StoreSettlementAccount getStoreSettlementAccount() {
		return storeSettlementAccount;
	}
	public void setStoreSettlementAccount(StoreSettlementAccount storeSettlementAccount) {
		this.storeSettlementAccount = storeSettlementAccount;
	}
	@Valid
	@NotNull
	public List<StoreUser> getStoreUserList() {
		return storeUserList;
	}
	public void setStoreUserList(List<StoreUser> storeUserList) {
		this.storeUserList = storeUserList;
	}
}
