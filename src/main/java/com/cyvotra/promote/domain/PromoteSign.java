/*
 * JPA entity for jc_promote_sign, a store's application to join a Promote. It records the fee,
 * payment order numbers and time, review time and reviewer, status, sort position, and the
 * PromoteSignProduct rows submitted. Three foreign keys are mapped twice with the writable side
 * chosen differently. promote_id, sign_check_user_id and store_id are written from the Integer
 * fields while their associations are read-only. store_account_id is the reverse: applyUser writes
 * it and storeAccountId only reads it. Changing a link therefore needs the setter that owns that
 * column.
 */
package com.cyvotra.promote.domain;

import com.cyvotra.auth.domain.CoreUser;
import com.cyvotra.common.base.domain.AbstractDomain;
import com.cyvotra.common.base.domain.IBaseStore;
import com.cyvotra.store.domain.Store;
import com.cyvotra.store.domain.StoreUser;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQuery;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.TableGenerator;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * The persistent class for the jc_promote_sign database table.
 * 
 */
@Entity
@Table(name = "jc_promote_sign")
@NamedQuery(name = "PromoteSign.findAll", query = "SELECT p FROM PromoteSign p")
public class PromoteSign extends AbstractDomain<Integer> implements
		IBaseStore, Serializable {
	private static final long serialVersionUID = 2836110236212848612L;
	private Integer id;
	private String orderOutNum;
	private String orderNum;
	private Date payTime;
	private Float signAmount;
	private Date checkTime;
	private Integer checkUserId;
	private String signOrderAccount;
	private Short signStatus;
	private Date signTime;
	private Integer sortNum;
	private Short orderMode;
	private Integer promoteId;
	private Integer storeAccountId;
	private Integer storeId;
	private Promote promote;
	private StoreUser applyUser;
	private CoreUser checkUser;
	private Store store;
	private List<PromoteSignProduct> products;

	/**
	 * Codes for the not-null sign_status column. NOT_APPLY is negative, and the others run from 0
	 * to 4.
	 */
	public static final Short SIGN_STATUS_CHECKING = 0;
	public static final Short SIGN_STATUS_CHECKED = 1;
	public static final Short SIGN_STATUS_SUCC = 2;
	public static final Short SIGN_STATUS_FAIL = 3;
	public static final Short SIGN_STATUS_REVOKE = 4;
	public static final Short SIGN_STATUS_NOT_APPLY = -1;

	@Override
	@Id
	@Column(unique = true, nullable = false)
	@TableGenerator(name = "jc_promote_sign", pkColumnValue = "jc_promote_sign", initialValue = 0, allocationSize = 10)
	@GeneratedValue(strategy = GenerationType.TABLE, generator = "jc_promote_sign")
	public Integer getId() {
		return id;
	}

	@Column(name = "order_out_num", length = 100)
	public String getOrderOutNum() {
		return orderOutNum;
	}

	/**
	 * Writable promote_id. The promote association is read-only, so a sign is linked to a
	 * promotion only through setPromoteId, and setPromote alone is not saved.
	 */
	@Column(name = "promote_id", nullable = false)
	public Integer getPromoteId() {
		return promoteId;
	}

	@Column(name = "sign_amount", nullable = false)
	public Float getSignAmount() {
		return signAmount;
	}

	@Temporal(TemporalType.TIMESTAMP)
	@Column(name = "sign_check_time")
	public Date getCheckTime() {
		return checkTime;
	}

	/**
	 * Writable reviewer column. checkUser maps the same column read-only, so setCheckUser alone
	 * changes nothing in the database.
	 */
	@Column(name = "sign_check_user_id")
	public Integer getCheckUserId() {
		return checkUserId;
	}

	@Column(name = "sign_order_account", length = 100)
	public String getSignOrderAccount() {
		return signOrderAccount;
	}

	@Column(name = "sign_status", nullable = false)
	public Short getSignStatus() {
		return signStatus;
	}

	@Temporal(TemporalType.TIMESTAMP)
	@Column(name = "sign_time", nullable = false)
	public Date getSignTime() {
		return signTime;
	}

	@Column(name = "sort_num", nullable = false)
	public Integer getSortNum() {
		return sortNum;
	}

	/**
	 * Read-only here. The stored value comes from applyUser's id, so applyUser must be set before
	 * insert for this not-null column to get a value.
	 */
	@Column(name = "store_account_id", nullable = false, insertable = false, updatable = false)
	public Integer getStoreAccountId() {
		return storeAccountId;
	}

	/**
	 * Writable store_id, which also serves as IBaseStore's store id straight from the column.
	 * PromoteServiceOrder instead reads its store id from the store association.
	 */
	@Column(name = "store_id", nullable = false)
	public Integer getStoreId() {
		return storeId;
	}

	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "promote_id", insertable = false, updatable = false)
	public Promote getPromote() {
		return promote;
	}

	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "store_account_id")
	public StoreUser getApplyUser() {
		return applyUser;
	}

	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "sign_check_user_id", insertable = false, updatable = false)
	public CoreUser getCheckUser() {
		return checkUser;
	}

	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "store_id", insertable = false, updatable = false)
	public Store getStore() {
		return store;
	}

	public void setCheckUser(CoreUser checkUser) {
		this.checkUser = checkUser;
	}

	public void setPromote(Promote promote) {
		this.promote = promote;
	}

	public void setApplyUser(StoreUser applyUser) {
		this.applyUser = applyUser;
	}

	public void setStore(Store store) {
		this.store = store;
	}

	/**
	 * Inverse side mapped by PromoteSignProduct.sign. Each product's sign must be set for the link
	 * to be stored, because adding to this list alone writes nothing.
	 */
	@OneToMany(mappedBy = "sign")
	public List<PromoteSignProduct> getProducts() {
		return products;
	}

	public void setProducts(List<PromoteSignProduct> products) {
		this.products = products;
	}

	@Column(name = "order_num")
	public String getOrderNum() {
		return orderNum;
	}

	@Temporal(TemporalType.TIMESTAMP)
	@Column(name = "pay_time")
	public Date getPayTime() {
		return payTime;
	}

	public void setOrderNum(String orderNum) {
		this.orderNum = orderNum;
	}

	public void setPayTime(Date payTime) {
		this.payTime = payTime;
	}

	public void setOrderOutNum(String orderOutNum) {
		this.orderOutNum = orderOutNum;
	}

	public void setPromoteId(Integer promoteId) {
		this.promoteId = promoteId;
	}

	public void setSignAmount(Float signAmount) {
		this.signAmount = signAmount;
	}

	public void setCheckTime(Date checkTime) {
		this.checkTime = checkTime;
	}

	public void setCheckUserId(Integer checkUserId) {
		this.checkUserId = checkUserId;
	}

	public void setSignOrderAccount(String signOrderAccount) {
		this.signOrderAccount = signOrderAccount;
	}

	public void setSignStatus(Short signStatus) {
		this.signStatus = signStatus;
	}

	public void setSignTime(Date signTime) {
		this.signTime = signTime;
	}

	public void setSortNum(Integer sortNum) {
		this.sortNum = sortNum;
	}

	public void setStoreAccountId(Integer storeAccountId) {
		this.storeAccountId = storeAccountId;
	}

	public void setStoreId(Integer storeId) {
		this.storeId = storeId;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	/**
	 * Nullable order_mode column. This class defines no constants for its values.
	 */
	@Column(name = "order_mode")
	public Short getOrderMode() {
		return orderMode;
	}

	public void setOrderMode(Short orderMode) {
		this.orderMode = orderMode;
	}
}
