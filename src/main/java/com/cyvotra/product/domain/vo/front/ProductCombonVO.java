/*
 * Holds one optional pairing entry for a product: its own record id, the paired product's id,
 * name, sale price and a resource entry, all set through the full constructor or the setters.
 */
package com.cyvotra.product.domain.vo.front;

import com.cyvotra.product.domain.ProductResource;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * @description 前端商品购买可选搭配 数据对象
 */
public class ProductCombonVO implements Serializable {
	private static final long serialVersionUID = -7525468305828214830L;
	//主键id
	private Integer id;
	//搭配商品id
	private Integer combonId;
	//搭配商品名称
	private String combonName;
	//销售价
	private BigDecimal combonSalePrice;
	//resource
	private ProductResource combonResource;
	
	/**
	 * Leaves every field null, including combonSalePrice, so code that adds up prices must handle
	 * a missing value.
	 */
	public ProductCombonVO(){}
	/**
	 * Stores each argument by reference as given; no value is checked or copied.
	 */
	public ProductCombonVO(Integer id,Integer combonId,String combonName,BigDecimal combonSalePrice,ProductResource combonResource){
		this.id=id;
		this.combonId=combonId;
		this.combonName=combonName;
		this.combonSalePrice=combonSalePrice;
		this.combonResource=combonResource;
	}
	
	public Integer getId() {
		return id;
	}
	public void setId(Integer id) {
		this.id = id;
	}
	public Integer getCombonId() {
		return combonId;
	}
	public void setCombonId(Integer combonId) {
		this.combonId = combonId;
	}
	public String getCombonName() {
		return combonName;
	}
	public void setCombonName(String combonName) {
		this.combonName = combonName;
	}
	public BigDecimal getCombonSalePrice() {
		return combonSalePrice;
	}
	public void setCombonSalePrice(BigDecimal combonSalePrice) {
		this.combonSalePrice = combonSalePrice;
	}
	public ProductResource getCombonResource() {
		return combonResource;
	}
	public void setCombonResource(ProductResource combonResource) {
		this.combonResource = combonResource;
	}
	
}
