/*
 * Maps one detail row of a freight template: two price and quantity pairs, an optional district
 * list and a default flag. The tpl relation writes freight_id. tplId reads that same column back
 * read-only, and getStoreId reaches the store through the parent template.
 */
package com.cyvotra.store.domain;

import com.cyvotra.common.base.domain.AbstractDomain;
import com.cyvotra.common.base.domain.IBaseStore;

import java.io.Serializable;
import java.math.BigDecimal;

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
import javax.validation.constraints.Digits;
import javax.validation.constraints.NotNull;

import org.hibernate.validator.constraints.Length;

/**
 * 运费模板明细
 * 
 *
 */
@Entity
@Table(name = "jc_store_express_tpl_detail")
public class StoreExpressTplDetail extends AbstractDomain<Integer> implements Serializable,IBaseStore {
    
	private static final long serialVersionUID = 1L;
	public static final Integer DELIVERY_WAY_DEF=1;
	private Integer id;
	private Integer deliveryWay;
	/**
	 * Validation caps this at 1500 characters, while the column is 3000 wide.
	 */
	private String districtidList;
	/**
	 * Prices allow 14 integer and 2 fraction digits, so 12.50 passes validation and 12.505 fails.
	 */
	private BigDecimal firstPrice;
	private Double firstNum;
	private BigDecimal addPrice;
	private Double addNum;
	private Boolean isDefault;
	
// 多对一	
	private StoreExpressTpl tpl;
	/**
	 * Filled only when the row is loaded. setTpl on a new detail leaves it null until the detail
	 * is read back.
	 */
	private Integer tplId;

	/**
	 * Has its own block-of-10 generator row, separate from the template ids.
	 */
	@Id
	@Column(name = "id", nullable = false, length = 11)
	@TableGenerator(name = "jc_store_express_tpl_detail", pkColumnValue = "jc_store_express_tpl_detail", initialValue = 1, allocationSize = 10)
	@GeneratedValue(strategy = GenerationType.TABLE, generator = "jc_store_express_tpl_detail")
	@Override
	public Integer getId() {
		return id;
	}

	@Override
	public void setId(Integer id) {
		this.id = id;
	}

	@NotNull
	@Digits(integer = 6, fraction = 0)
	@Column(name = "delivery_way", nullable = false, length = 6)
	public Integer getDeliveryWay() {
		return deliveryWay;
	}

	public void setDeliveryWay(Integer deliveryWay) {
		//==始终使用默认配送方式，忽略传入的参数==
		this.deliveryWay = DELIVERY_WAY_DEF;
	}

	@Length(max = 1500)
	@Column(name = "districtId_list", nullable = true, length = 3000)
	public String getDistrictidList() {
		return districtidList;
	}

	public void setDistrictidList(String districtidList) {
		this.districtidList = districtidList;
	}

	@NotNull
	@Digits(integer = 14, fraction = 2)
	@Column(name = "first_price", nullable = false, length = 14)
	public BigDecimal getFirstPrice() {
		return firstPrice;
	}

	public void setFirstPrice(BigDecimal firstPrice) {
		this.firstPrice = firstPrice;
	}

	@NotNull
	@Digits(integer = 14, fraction = 2)
	@Column(name = "first_num", nullable = false, length = 14)
	public Double getFirstNum() {
		return firstNum;
	}

	public void setFirstNum(Double firstNum) {
		this.firstNum = firstNum;
	}

	@NotNull
	@Digits(integer = 14, fraction = 2)
	@Column(name = "add_price", nullable = false, length = 14)
	public BigDecimal getAddPrice() {
		return addPrice;
	}

	public void setAddPrice(BigDecimal addPrice) {
		this.addPrice = addPrice;
	}

	@NotNull
	@Digits(integer = 14, fraction = 2)
	@Column(name = "add_num", nullable = false, length = 14)
	public Double getAddNum() {
		return addNum;
	}

	public void setAddNum(Double addNum) {
		this.addNum = addNum;
	}

	@NotNull
	@Column(name = "is_default", nullable = false, length = 1)
	public Boolean getIsDefault() {
		return isDefault;
	}

	public void setIsDefault(Boolean isDefault) {
		this.isDefault = isDefault;
	}

	/**
	 * This is the owning side of the template link, so the value set here is what writes
	 * freight_id. That is why addTplDetails sets it on each detail.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "freight_id")
	public StoreExpressTpl getTpl() {
		return tpl;
	}
	
	public void setTpl(StoreExpressTpl tpl) {
		this.tpl = tpl;
	}
	@Column(name = "freight_id", insertable = false, updatable = false)
	public Integer getTplId() {
		return tplId;
	}
	
	public void setTplId(Integer tplId) {
		this.tplId = tplId;
	}


	/**
	 * Converts the code by string concatenation, so an unset value gives the text "null".
	 */
	@Transient
    public String getStrDeliveryWay(){
		return deliveryWay+"";
	}

	/**
	 * Requires tpl to be set: a detail without a template throws NullPointerException here.
	 * Otherwise the call may load the lazy template to read its storeId.
	 */
	@Transient
	public Integer getStoreId() {
		return getTpl().getStoreId();
	}
}
