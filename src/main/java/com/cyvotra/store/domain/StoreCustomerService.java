/*
 * Maps one row of jc_store_customer_service that holds three optional text values for a single
 * Store. The row reuses that store's primary key rather than generating its own.
 */
package com.cyvotra.store.domain;

import com.cyvotra.common.base.domain.AbstractDomain;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.MapsId;
import javax.persistence.OneToOne;
import javax.persistence.Table;

/**
 * 客服电话
 * 
 *
 */
@Entity
@Table(name = "jc_store_customer_service")
public class StoreCustomerService extends AbstractDomain<Integer> implements Serializable {

	private static final long serialVersionUID = 1L;
	private Integer id;
	private String salePre;
	private String saleAfter;
	private String workRange;
	
	private Store store;// 对应店铺

	@Id
	@Override
	public Integer getId() {
		return id;
	}

	@Override
	public void setId(Integer id) {
		this.id = id;
	}

	/**
	 * The three text columns are nullable and have no validation annotations. The database alone
	 * limits them, to 500, 500 and 150 characters.
	 */
	@Column(name = "sale_pre", nullable = true, length = 500)
	public String getSalePre() {
		return salePre;
	}

	public void setSalePre(String salePre) {
		this.salePre = salePre;
	}

	@Column(name = "sale_after", nullable = true, length = 500)
	public String getSaleAfter() {
		return saleAfter;
	}

	public void setSaleAfter(String saleAfter) {
		this.saleAfter = saleAfter;
	}

	@Column(name = "work_range", nullable = true, length = 150)
	public String getWorkRange() {
		return workRange;
	}

	public void setWorkRange(String workRange) {
		this.workRange = workRange;
	}

	@MapsId
	@OneToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "id")
	public Store getStore() {
		return store;
	}

	public void setStore(Store store) {
		this.store = store;
	}
	
	

}
