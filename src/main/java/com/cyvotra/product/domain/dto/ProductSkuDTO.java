package com.cyvotra.product.domain.dto;

import java.math.BigDecimal;
import java.util.Iterator;
import java.util.List;

import javax.validation.constraints.Digits;
import javax.validation.constraints.NotNull;

/**
 * One SKU of a product as submitted with the product: id (null for a new SKU), prices, stock and
 * the codes of its sale-attribute values.
 */
public class ProductSkuDTO {

	private Integer id;
	private BigDecimal salesPrice;// 销售价
	private BigDecimal marketPrice;// 市场价
	private BigDecimal costPrice;// 成本价
	private Integer inventory;// 库存
	private Integer warning;// 库存预警值
	private List<String> attrCodes;// 销售属性值编码

	/**
	 * Joins the codes with "-", the separator ProductSku.getSaleAttrCodeList splits on, e.g.
	 * [a1, b2] gives "a1-b2". Null or no codes give "".
	 */
	public static String iterableToString(Iterable<String> codes) {
		StringBuilder buff = new StringBuilder();
		if (codes == null) {
			return buff.toString();
		}
		Iterator<String> it = codes.iterator();
		while (it.hasNext()) {
			buff.append(it.next());
			if (it.hasNext()) {
				buff.append("-");
			}
		}
		return buff.toString();
	}

	@Digits(integer = 11, fraction = 0)
	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	@NotNull
	@Digits(integer = 14, fraction = 2)
	public BigDecimal getSalesPrice() {
		return salesPrice;
	}

	public void setSalesPrice(BigDecimal salesPrice) {
		this.salesPrice = salesPrice;
	}

	@Digits(integer = 14, fraction = 2)
	public BigDecimal getMarketPrice() {
		return marketPrice;
	}

	public void setMarketPrice(BigDecimal marketPrice) {
		this.marketPrice = marketPrice;
	}

	@Digits(integer = 14, fraction = 2)
	public BigDecimal getCostPrice() {
		return costPrice;
	}

	public void setCostPrice(BigDecimal costPrice) {
		this.costPrice = costPrice;
	}

	@Digits(integer = 11, fraction = 0)
	public Integer getInventory() {
		return inventory;
	}

	public void setInventory(Integer inventory) {
		this.inventory = inventory;
	}

	@Digits(integer = 11, fraction = 0)
	public Integer getWarning() {
		return warning;
	}

	public void setWarning(Integer warning) {
		this.warning = warning;
	}

	/**
	 * Required for a new SKU; it is sorted in place before it is joined.
	 */
	public List<String> getAttrCodes() {
		return attrCodes;
	}

	public void setAttrCodes(List<String> attrCodes) {
		this.attrCodes = attrCodes;
	}
}
