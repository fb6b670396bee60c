package com.cyvotra.product.domain.vo.back;

import java.io.Serializable;

/**
 * One sale attribute of a SKU as name and value, e.g. ("颜色", "红色").
 */
public class ProductSkuAttrVo implements Serializable {
	private static final long serialVersionUID = 1L;

	private String attrName;// 属性名称
	private String attrValueName;// 属性值名称

	public ProductSkuAttrVo(String attrName, String attrValueName) {
		this.attrName = attrName;
		this.attrValueName = attrValueName;
	}

	public String getAttrName() {
		return attrName;
	}

	public String getAttrValueName() {
		return attrValueName;
	}
}
