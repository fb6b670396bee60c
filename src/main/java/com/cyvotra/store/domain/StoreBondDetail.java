/*
 * Persists one bond record of a store account as a JPA entity, holding the bond balance and an
 * optional product category id or platform service id. Foreign keys are written only through the
 * plain storeId and consumerServiceId properties. The storeAccount and consumerService
 * associations are read-only views of the same columns. Calling init before saving replaces a null
 * disabled flag with false.
 */
package com.cyvotra.store.domain;

import com.cyvotra.common.base.domain.AbstractDomain;
import com.cyvotra.system.domain.SysConsumerService;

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

/**
 * 商家保证金详情实体
 *
 */
@Entity
@Table(name="jc_store_bond_detail")
public class StoreBondDetail extends AbstractDomain<Integer> implements Serializable{

	private static final long serialVersionUID = 1L;
	private Integer id;
	private Integer storeId;
	private Integer productCateId;
	private Integer consumerServiceId;
	private BigDecimal bondBalance;
	private StoreAccount storeAccount;//所属商家账户
	private SysConsumerService consumerService;//关联的平台服务
	private Boolean disabled;//是否禁用
	
	//初始创建
	public void init(){
		// The disabled column is non-null, so an unset flag would make the insert fail; an
		// explicit true or false is kept.
		if(disabled == null){
			disabled = false;
		}
	}
	
	/**
	 * Ids come from the generator table row keyed jc_store_bond_detail; with allocationSize 1,
	 * each insert reads and advances that row once.
	 */
	@Id
	@Column(name="id", nullable=false, length=11)
	@TableGenerator(name = "jc_store_bond_detail",pkColumnValue ="jc_store_bond_detail",initialValue = 1,allocationSize = 1)
	@GeneratedValue(strategy = GenerationType.TABLE,generator ="jc_store_bond_detail" )
	public Integer getId() {
		return id;
	}
	public void setId(Integer id) {
		this.id = id;
	}
	
	@Column(name="product_cate_id", nullable=true, length=11)
	public Integer getProductCateId() {
		return productCateId;
	}
	public void setProductCateId(Integer productCateId) {
		this.productCateId = productCateId;
	}
	
	@Column(name="consumer_service_id", nullable=true, length=11)
	public Integer getConsumerServiceId() {
		return consumerServiceId;
	}
	public void setConsumerServiceId(Integer consumerServiceId) {
		this.consumerServiceId = consumerServiceId;
	}
	
	@Column(name="bond_balance",nullable=false, length=14)
	public BigDecimal getBondBalance() {
		return bondBalance;
	}
	public void setBondBalance(BigDecimal bondBalance) {
		this.bondBalance = bondBalance;
	}
	
	/**
	 * Not insertable or updatable, so setting storeAccount never changes store_id; that column is
	 * written only from storeId.
	 */
	@ManyToOne(fetch=FetchType.LAZY)
	@JoinColumn(name="store_id",insertable=false,updatable=false)
	public StoreAccount getStoreAccount() {
		return storeAccount;
	}
	public void setStoreAccount(StoreAccount storeAccount) {
		this.storeAccount = storeAccount;
	}
	@Column(name="store_id", nullable=false, length=14)
	public Integer getStoreId() {
		return storeId;
	}
	public void setStoreId(Integer storeId) {
		this.storeId = storeId;
	}
	
	/**
	 * Read-only in the same way over consumer_service_id, and null whenever that id is null.
	 */
	@ManyToOne(fetch=FetchType.LAZY)
	@JoinColumn(name="consumer_service_id",insertable=false,updatable=false)
	public SysConsumerService getConsumerService() {
		return consumerService;
	}
	public void setConsumerService(SysConsumerService consumerService) {
		this.consumerService = consumerService;
	}
	
	@Column(name="disabled", nullable=false, length=1)
	public Boolean getDisabled() {
		return disabled;
	}
	public void setDisabled(Boolean disabled) {
		this.disabled = disabled;
	}


	//保证金类型
	public final static Integer BOND_CATEGORY_TYPE = 1;//分类保证金
	public final static Integer BOND_SERVICE_TYPE = 2;//服务保证金
}
