/*
 * Stores one sellable variant of a product in jc_product_sku: its number, three prices, stock
 * level, stock warning value and a sale-attribute code, tied to its owning Product through
 * product_id. Most transient getters read product-level data such as id, category, weight and
 * store through the lazily fetched product, and supply the ProductUnit view with a SKU flag and
 * the sales price. The attribute getters split the code on hyphens and keep the product's SKU
 * attributes whose value code appears in it. init turns null prices and counts into zero so the
 * not-null columns can be written.
 */
package com.cyvotra.product.domain;

import com.alibaba.fastjson.annotation.JSONField;
import com.cyvotra.common.base.domain.AbstractDomain;
import com.cyvotra.product.domain.vo.back.ProductSkuAttrVo;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.TableGenerator;
import javax.persistence.Transient;
import javax.validation.constraints.NotBlank;

import org.hibernate.validator.constraints.Length;

@Entity
@Table(name = "jc_product_sku")
public class ProductSku extends AbstractDomain<Integer> implements
		ProductUnit, Serializable {
	private static final long serialVersionUID = 1L;
	private Integer id;                                        //编号
	private String skuNumber;                                //sku编码=货号
	private BigDecimal salesPrice;                             //销售价 
	private BigDecimal marketPrice;                            //市场价
	private BigDecimal costPrice;							 //成本价
	private Integer inventory;                                //库存量
	private Integer warning;                                //库存预警值
	/**
	 * Hyphen-joined attribute value codes such as "12-34"; getSaleAttrCodeList splits it back into
	 * its parts.
	 */
	private String saleAttrCode;                            //销售属性
	/**
	 * Owning product; the derived getters below dereference it directly, so it must be set before
	 * they are called.
	 */
	private Product product;

	@Override
	@Id
	@Column(name = "id", nullable = false, length = 11)
	@TableGenerator(name = "jc_product_sku", pkColumnValue = "jc_product_sku", initialValue = 0, allocationSize = 10)
	@GeneratedValue(strategy = GenerationType.TABLE, generator = "jc_product_sku")
	public Integer getId() {
		return id;
	}

	@Override
	public void setId(Integer id) {
		this.id = id;
	}

	@Column(name = "sku_number", nullable = false, length = 20)
	public String getSkuNumber() {
		return skuNumber;
	}

	public void setSkuNumber(String skuNumber) {
		this.skuNumber = skuNumber;
	}

	@Column(name = "sales_price", nullable = false, length = 14)
	public BigDecimal getSalesPrice() {
		return salesPrice;
	}

	public void setSalesPrice(BigDecimal salesPrice) {
		this.salesPrice = salesPrice;
	}

	@Column(name = "market_price", nullable = false, length = 14)
	public BigDecimal getMarketPrice() {
		return marketPrice;
	}

	public void setMarketPrice(BigDecimal marketPrice) {
		this.marketPrice = marketPrice;
	}
	@Column(name = "cost_price", nullable = true, length = 14)
	public BigDecimal getCostPrice() {
		return costPrice;
	}
	public void setCostPrice(BigDecimal costPrice) {
		this.costPrice = costPrice;
	}
	@Override
	@Column(name = "inventory", nullable = false, length = 11)
	public Integer getInventory() {
		return inventory;
	}

	public void setInventory(Integer inventory) {
		this.inventory = inventory;
	}

	@Column(name = "inventory_warning_value", nullable = true, length = 11)
	public Integer getWarning() {
		return warning;
	}

	public void setWarning(Integer warning) {
		this.warning = warning;
	}

	/**
	 * Validation rejects a null or blank code, which getSaleAttrCodeList relies on because it
	 * calls split without a null check.
	 */
	@NotBlank
	@Length(max = 500)
	@Column(name = "sale_attr_code", nullable = false, length = 1500)
	public String getSaleAttrCode() {
		return saleAttrCode;
	}

	public void setSaleAttrCode(String saleAttrCode) {
		this.saleAttrCode = saleAttrCode;
	}

	@Override
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "product_id", nullable = false)
	public Product getProduct() {
		return product;
	}

	public void setProduct(Product product) {
		this.product = product;
	}

	@Transient
	@JSONField(serialize=false)
	@Override
	public boolean getIsSku() {
		return true;
	}

	@Transient
	@JSONField(serialize=false)
	@Override
	public BigDecimal getForSalePrice() {
		return getSalesPrice();
	}

	/**
	 * Built from the id, so before the first save the id is null and the result ends in "null".
	 */
	@Transient
	public String getUrl() {
		return "http://www.shop.example/" + getId();
	}

	@Transient
	public List<String> getSaleAttrCodeList() {
		// Returns a fixed-size list backed by the array, so calling add or remove on it throws
		// UnsupportedOperationException.
		return Arrays.asList(getSaleAttrCode().split("-"));
	}

	@Transient
	@JSONField(serialize=false)
	public List<ProductSkuAttr> getSaleAttrList() {
		List<String> saleAttrCodeList = getSaleAttrCodeList();
		List<ProductSkuAttr> saleAttrList = new ArrayList<ProductSkuAttr>();
		Product product = getProduct();
		List<ProductSkuAttr> saleAttrs = product.getSkuAttrs();
		// The result follows the product's attribute order, not the order of the codes. An
		// attribute that appears twice in the product list is added twice.
		for (ProductSkuAttr attr : saleAttrs) {
			if (saleAttrCodeList.contains(attr.getAttrValueCode())) {
				saleAttrList.add(attr);
			}
		}
		return saleAttrList;
	}

	@Transient
	@JSONField(serialize=false)
	@Override
	public Integer getProductId() {
		return getProduct().getId();
	}

	@Transient
	@JSONField(serialize=false)
	public ProductCategory getCategory() {
		return getProduct().getCategory();
	}

	@Transient
	@Override
	public boolean getVirtual() {
		ProductCategory cate = getCategory();
		return cate.getVirtual();
	}
	
	@Transient
	@Override
	public Double getWeight() {
	    return getProduct().getWeight();
	}

	@Transient
	@Override
	public Integer getStoreId() {
	    return getProduct().getStoreId();
	}
	
	@Transient
	public String getSaleAttrName() {
		// Joins the value names with a trailing space, e.g. "Red XL ". An empty attribute list
		// gives "".
		StringBuffer buff = new StringBuffer();
		List<ProductSkuAttr> attrs = getSaleAttrList();
		Iterator<ProductSkuAttr> it = attrs.iterator();
		while (it.hasNext()) {
			String s = it.next().getAttrValueName();
			buff.append(s).append(" ");
		}
		return buff.toString();
	}

	@Transient
	public List<ProductSkuAttrVo> getSaleAttrs(){
		List<ProductSkuAttr> attrs = getSaleAttrList();
		Iterator<ProductSkuAttr> it = attrs.iterator();
		List<ProductSkuAttrVo> attrVos = new ArrayList<ProductSkuAttrVo>();
		while(it.hasNext()){
			ProductSkuAttr s = it.next();
			attrVos.add(new ProductSkuAttrVo(s.getAttrName(), s.getAttrValueName()));
		}
		return attrVos;
	}
	@Override
	@Transient
	public int hashCode() {
		return super.hashCode();
	}

	@Override
	@Transient
	public boolean equals(Object obj) {
		return super.equals(obj);
	}

	/**
	 * Fills only the fields that are null and leaves set values alone. BigDecimal.valueOf(0.0)
	 * gives 0.0 with scale 1.
	 */
	public void init() {
		if (getSalesPrice() == null) {
			setSalesPrice(BigDecimal.valueOf(0.0));
		}
		if (getMarketPrice() == null) {
			setMarketPrice(BigDecimal.valueOf(0.0));
		}
		if (getCostPrice() == null) {
			setCostPrice(BigDecimal.valueOf(0.0));
		}
		if(getInventory()==null){
			setInventory(0);
		}
		if(getWarning()==null){
			setWarning(0);
		}
	}
}
