/*
 * Wraps a list of product consultation entries in one object; the list is stored and returned as
 * given.
 */
package com.cyvotra.product.domain.dto;

import java.util.List;

/**
 * 用以返回前端的商品咨询信息
 *
 */
public class ProductConsultationDtoList {
	
	private List<ProductConsultationDto> pList;

	public List<ProductConsultationDto> getpList() {
		return pList;
	}

	public void setpList(List<ProductConsultationDto> pList) {
		this.pList = pList;
	}
	
}
