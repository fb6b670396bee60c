package com.cyvotra.product.domain;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * 商品类型与品牌关联表
 */
@Entity
@Table(name = "jc_tr_product_type_brand")
public class TrProductTypeBrand implements Serializable {
	private static final long serialVersionUID = 1L;
	private Integer productTypeId;	//商品类型编号
	private Integer brandId;		//品牌编号
	/**
	 * The type id and the brand id together are the JPA identity, so a type links many brands.
	 */
	@Id
	@Column(name = "product_type_id", nullable = false, length = 11)
	public Integer getProductTypeId() {
		return productTypeId;
	}
	public void setProductTypeId(Integer productTypeId) {
		this.productTypeId = productTypeId;
	}
	
	@Id
	@Column(name = "brand_id", nullable = false, length = 11)
	public Integer getBrandId() {
		return brandId;
	}
	public void setBrandId(Integer brandId) {
		this.brandId = brandId;
	}

}
