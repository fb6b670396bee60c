/*
 * Carries one express template for back-office display: five scalar fields copied from a
 * StoreExpressTpl entity plus a caller-supplied list of detail rows, each row a map from column
 * name to value. The two-argument constructor fills everything at once, and the setters let
 * callers adjust fields afterwards.
 */
package com.cyvotra.store.domain.vo.back;

import com.cyvotra.store.domain.StoreExpressTpl;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class StoreExpressTplVO implements Serializable {
	
	private static final long serialVersionUID = 6598204417943172991L;

	public static final String DELIVERYWAY_NAME = "deliveryWay";
	
	/**
	 * Same text as the tplDetails field name below.
	 */
	public static final String TPLDETAILS = "tplDetails";

	private Integer id;
	
	private String expressName;
	
	private Boolean isFree;
	
	private Integer tplType;
	
	private Integer storeId;
	
	private List<Map<String, Object>> tplDetails;

	
	public StoreExpressTplVO() {}
	
	/**
	 * Reads the five scalars from expressTpl, so a null template throws NullPointerException; the
	 * detail list reference is stored as given, so later changes by the caller show through.
	 */
	public StoreExpressTplVO(StoreExpressTpl expressTpl, List<Map<String, Object>> tplDetails) {
		this();
		this.id = expressTpl.getId();
		this.expressName = expressTpl.getExpressName();
		this.isFree = expressTpl.getIsFree();
		this.tplType = expressTpl.getTplType();
		this.storeId = expressTpl.getStoreId();
		this.tplDetails = tplDetails;
	}
	
	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getExpressName() {
		return expressName;
	}

	public void setExpressName(String expressName) {
		this.expressName = expressName;
	}

	public Boolean getIsFree() {
		return isFree;
	}

	public void setIsFree(Boolean isFree) {
		this.isFree = isFree;
	}

	public Integer getTplType() {
		return tplType;
	}

	public void setTplType(Integer tplType) {
		this.tplType = tplType;
	}

	public Integer getStoreId() {
		return storeId;
	}

	public void setStoreId(Integer storeId) {
		this.storeId = storeId;
	}

	public List<Map<String, Object>> getTplDetails() {
		return tplDetails;
	}

	public void setTplDetails(List<Map<String, Object>> tplDetails) {
		this.tplDetails = tplDetails;
	}

}
