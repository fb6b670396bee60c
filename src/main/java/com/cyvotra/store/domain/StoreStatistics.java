/*
 * Holds per-store counts and Float scores in a row that shares its primary key with the store it
 * describes. MapsId on the one-to-one makes the id column both the key and the reference to the
 * store. No generator is used, so the id follows the associated store.
 */
package com.cyvotra.store.domain;

import com.cyvotra.common.base.domain.AbstractDomain;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.MapsId;
import javax.persistence.OneToOne;
import javax.persistence.Table;

@Entity
@Table(name = "jc_store_statistics")
public class StoreStatistics extends AbstractDomain<Integer> {
	private static final long serialVersionUID = 1L;
	private Integer id;
	/**
	 * Float scores that have no validation or defaults here, so unset values stay null, as do the
	 * Integer counts below.
	 */
	private Float service;
	private Float express;
	private Float matchV;
	private Float exp;
	private Integer collections;
	private Integer saleOrderCount;
	private Integer saleProductCount;
	private Store store;

	@Override
	@Id
	public Integer getId() {
		return id;
	}

	@Override
	public void setId(Integer id) {
		this.id = id;
	}

	@Column(name = "service")
	public Float getService() {
		return service;
	}

	public void setService(Float service) {
		this.service = service;
	}

	@Column(name = "express")
	public Float getExpress() {
		return express;
	}

	public void setExpress(Float express) {
		this.express = express;
	}

	@Column(name = "match_v")
	public Float getMatchV() {
		return matchV;
	}

	public void setMatchV(Float matchV) {
		this.matchV = matchV;
	}

	@Column(name = "exp")
	public Float getExp() {
		return exp;
	}

	public void setExp(Float exp) {
		this.exp = exp;
	}

	@Column(name = "collections")
	public Integer getCollections() {
		return collections;
	}

	public void setCollections(Integer collections) {
		this.collections = collections;
	}

	@Column(name = "sale_order_count")
	public Integer getSaleOrderCount() {
		return saleOrderCount;
	}

	public void setSaleOrderCount(Integer saleOrderCount) {
		this.saleOrderCount = saleOrderCount;
	}

	@Column(name = "sale_product_count")
	public Integer getSaleProductCount() {
		return saleProductCount;
	}

	public void setSaleProductCount(Integer saleProductCount) {
		this.saleProductCount = saleProductCount;
	}

	/**
	 * Loaded lazily, so the store is fetched on first access. Under MapsId this association
	 * supplies the entity's id, which is why the join column is read-only.
	 */
	@MapsId
	@OneToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "id", insertable = false, updatable = false)
	public Store getStore() {
		return store;
	}

	public void setStore(Store store) {
		this.store = store;
	}
}
