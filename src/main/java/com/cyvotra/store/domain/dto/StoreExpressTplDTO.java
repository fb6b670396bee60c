/*
 * Bundles a StoreExpressTpl with its StoreExpressTplDetail rows for Bean Validation and extracts
 * the rows' ids.
 */
package com.cyvotra.store.domain.dto;

import com.cyvotra.store.domain.StoreExpressTpl;
import com.cyvotra.store.domain.StoreExpressTplDetail;

import java.util.ArrayList;
import java.util.List;

import javax.validation.Valid;
import javax.validation.constraints.NotNull;

/**
 * 运费模板DTO
 */
public class StoreExpressTplDTO {

	private StoreExpressTpl tpl;
	private List<StoreExpressTplDetail> tplDetails;
	
	@NotNull
	@Valid
	public StoreExpressTpl getTpl() {
		return this.tpl;
	}
	public void setTpl(StoreExpressTpl tpl) {
		this.tpl = tpl;
	}
	
	/**
	 * May be null, but any elements present are validated.
	 */
	@Valid
	public List<StoreExpressTplDetail> getTplDetails() {
		return this.tplDetails;
	}
	public void setTplDetails(List<StoreExpressTplDetail> tplDetails) {
		this.tplDetails = tplDetails;
	}
	
	/**
	 * 获取运费明细ids
	 */
	public List<Integer> getTplDetailIds(){
		
		// Builds a new list on each call; rows without an id are skipped, so ids 3, null, 7 give
		// [3, 7].
		List<Integer> tplDetailIds = new ArrayList<Integer>();
		
		List<StoreExpressTplDetail> tplDetails = this.getTplDetails();
		// Null details yield an empty list.
		if(tplDetails == null){
			return tplDetailIds;
		}
		
		StoreExpressTplDetail storeExpressTplDetail = null;
		Integer id = null;
		for (int i = 0; i < tplDetails.size(); i++) {
			storeExpressTplDetail = tplDetails.get(i);
			id = storeExpressTplDetail.getId();
			if(id != null){
				tplDetailIds.add(id);
			}
		}
		
		return tplDetailIds;
	}
}
