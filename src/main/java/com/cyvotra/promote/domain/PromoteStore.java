/*
 * Records, for one store and one promotion type, the date on which that promotion service ends, in
 * table jc_promote_store. Ids come from a table-based generator. The store_id column is mapped
 * twice: storeId is the writable copy, and store is a read-only lazy association on the same
 * column, used for loading the Store entity.
 */
package com.cyvotra.promote.domain;

import com.cyvotra.common.base.domain.AbstractDomain;
import com.cyvotra.common.base.domain.IBaseStore;
import com.cyvotra.store.domain.Store;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQuery;
import javax.persistence.Table;
import javax.persistence.TableGenerator;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "jc_promote_store")
@NamedQuery(name = "PromoteStore.findAll", query = "SELECT p FROM PromoteStore p")
public class PromoteStore extends AbstractDomain<Integer> implements
		IBaseStore, Serializable {
	private static final long serialVersionUID = 1L;

	private Integer id;

	// 服务到期时间
	private Date serviceEndTime;

	// 促销类型
	private Short promoteType;

	private Store store;
	
	/**
	 * This is the only mapping that writes store_id. Calling setStore alone leaves the column
	 * unchanged, so set this value whenever the owning store changes.
	 */
	private Integer storeId;

	@Column(name = "store_id")
	public Integer getStoreId() {
		return storeId;
	}

	/**
	 * The table generator row is keyed "jc_promote_store" and hands out ids in blocks of ten. Ids
	 * can therefore jump by up to ten across restarts, and the first id issued follows from
	 * initialValue 0.
	 */
	@Override
	@Id
	@Column(unique = true, nullable = false)
	@TableGenerator(name = "jc_promote_store", pkColumnValue = "jc_promote_store", initialValue = 0, allocationSize = 10)
	@GeneratedValue(strategy = GenerationType.TABLE, generator = "jc_promote_store")
	public Integer getId() {
		return id;
	}

	@Override
	public void setId(Integer id) {
		this.id = id;
	}

	@Column(name = "promote_type", nullable = false)
	public Short getPromoteType() {
		return this.promoteType;
	}

	public void setPromoteType(Short promoteType) {
		this.promoteType = promoteType;
	}

	/**
	 * TemporalType.DATE keeps only the calendar day. An end time of 18:30 is read back as midnight
	 * of the same day.
	 */
	@Temporal(TemporalType.DATE)
	@Column(name = "service_end_time", nullable = false)
	public Date getServiceEndTime() {
		return this.serviceEndTime;
	}

	public void setServiceEndTime(Date serviceEndTime) {
		this.serviceEndTime = serviceEndTime;
	}

	/**
	 * insertable and updatable are false, so this association only reads the Store that storeId
	 * points to.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "store_id", insertable = false, updatable = false)
	public Store getStore() {
		return store;
	}

	public void setStore(Store store) {
		this.store = store;
	}
	
	public void setStoreId(Integer storeId) {
		this.storeId = storeId;
	}

}
