/*
 * Maps one row of jc_order_refund_intervent to a JPA entity: a request for platform intervention
 * in a refund, with its type, reason, result, time and platform handling status.
 * applyInterventType takes the InterventType_ codes and platformStatus takes the PLATFORM_STATUS_
 * codes 0 to 2. As in the other refund entities, each foreign key has a read-only Integer property
 * plus a lazy ManyToOne association that performs the write. The entity also implements
 * IBaseMember and IBaseStore, and getStoreId serves as a derived, non-persistent value.
 */
package com.cyvotra.order.domain;

import com.alibaba.fastjson.annotation.JSONField;
import com.cyvotra.auth.domain.CoreUser;
import com.cyvotra.common.base.domain.AbstractDomain;
import com.cyvotra.common.base.domain.IBaseMember;
import com.cyvotra.common.base.domain.IBaseStore;
import com.cyvotra.member.domain.Member;
import com.cyvotra.store.domain.StoreUser;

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
import javax.persistence.Transient;

/**
 * 退款、退货介入申请记录 The persistent class for the jc_order_refund_intervent database
 * table.
 * 
 */
@Entity
@Table(name = "jc_order_refund_intervent")
@NamedQuery(name = "OrderRefundIntervent.findAll", query = "SELECT o FROM OrderRefundIntervent o")
public class OrderRefundIntervent extends AbstractDomain<Integer> implements
		Serializable, IBaseMember, IBaseStore {

	/** 介入类型 */
	public static final Short InterventType_Not_Receive = (short) 1;
	/**
	 * With InterventType_Not_Receive = 1, these are the two values meant for applyInterventType.
	 * Both are boxed Shorts, so compare them with equals rather than with ==.
	 */
	public static final Short InterventType_Reject = (short) 2;

	/** 平台处理状态 */
	/** 待处理 */
	public static final Short PLATFORM_STATUS_WAIT = Short.valueOf((short) 0);
	/** 平台同意(退款成功) */
	public static final Short PLATFORM_STATUS_PASS = Short.valueOf((short) 1);
	/** 平台拒绝的数据 */
	public static final Short PLATFORM_STATUS_REJECT = Short.valueOf((short) 2);

	private static final long serialVersionUID = 1L;

	/**
	 * Assigned by the table generator on getId at persist time; null before then.
	 */
	private Integer id;

	/** 介入类型 参见 至填写 InterventType_ */
	private Short applyInterventType;

	/** 介入原因 */
	private String interventReason;

	/** 介入结果 */
	private String interventResult;

	/** 介入时间 */
	private Date interventTime;

	/** 平台处理状态 */
	private Short platformStatus;

	/**
	 * 买家操作时
	 */
	private Integer memberId;
	/**
	 * 平台操作时
	 */
	private Integer coreUserId;
	/**
	 * 商家操作时
	 */
	private Integer storeUserId;

	/* 为了获取退货的订单 */
	/** 退款记录 */
	private Integer orderRefundId;

	/**
	 * Writes order_refund_id; orderRefundId only reflects the value after a load.
	 */
	private OrderRefund orderRefund;

	/** member */
	private Member member;

	/** coreUser */
	private CoreUser coreUser;

	/** storeUser */
	private StoreUser storeUser;

	/**
	 * Required by JPA to create instances when rows are loaded.
	 */
	public OrderRefundIntervent() {
	}

	@Transient
	@JSONField(serialize = false)
	public Integer getStoreId() {
		// Throws NullPointerException when no StoreUser is linked, for example when storeUser was
		// never set.
		return this.getStoreUser().getId();
	}

	@Override
	@Id
	@Column(name = "id", unique = true, nullable = false)
	@TableGenerator(name = "jc_order_refund_intervent", pkColumnValue = "jc_order_refund_intervent", initialValue = 0, allocationSize = 10)
	@GeneratedValue(strategy = GenerationType.TABLE, generator = "jc_order_refund_intervent")
	public Integer getId() {
		return this.id;
	}

	@Override
	public void setId(Integer id) {
		this.id = id;
	}

	@Column(name = "apply_intervent_type")
	public Short getApplyInterventType() {
		return applyInterventType;
	}

	public void setApplyInterventType(Short applyInterventType) {
		this.applyInterventType = applyInterventType;
	}

	@Column(name = "core_user_id", insertable = false, updatable = false)
	public Integer getCoreUserId() {
		return coreUserId;
	}

	public void setCoreUserId(Integer coreUserId) {
		this.coreUserId = coreUserId;
	}

	/**
	 * The reason is limited to 150 characters, while the result below allows 500.
	 */
	@Column(name = "intervent_reason", length = 150)
	public String getInterventReason() {
		return interventReason;
	}

	public void setInterventReason(String interventReason) {
		this.interventReason = interventReason;
	}

	@Column(name = "intervent_result", length = 500)
	public String getInterventResult() {
		return interventResult;
	}

	public void setInterventResult(String interventResult) {
		this.interventResult = interventResult;
	}

	/**
	 * TIMESTAMP keeps both the date and the time of day.
	 */
	@Temporal(TemporalType.TIMESTAMP)
	@Column(name = "intervent_time")
	public Date getInterventTime() {
		return interventTime;
	}

	public void setInterventTime(Date interventTime) {
		this.interventTime = interventTime;
	}

	@Column(name = "member_id", insertable = false, updatable = false)
	public Integer getMemberId() {
		return memberId;
	}

	public void setMemberId(Integer memberId) {
		this.memberId = memberId;
	}

	/**
	 * A non-null column that this property never writes, so setOrderRefund must be called before
	 * persisting.
	 */
	@Column(name = "order_refund_id", nullable = false, insertable = false, updatable = false)
	public Integer getOrderRefundId() {
		return orderRefundId;
	}

	public void setOrderRefundId(Integer orderRefundId) {
		this.orderRefundId = orderRefundId;
	}

	@Column(name = "store_user_id", insertable = false, updatable = false)
	public Integer getStoreUserId() {
		return storeUserId;
	}

	public void setStoreUserId(Integer storeUserId) {
		this.storeUserId = storeUserId;
	}

	/**
	 * Holds 0 (waiting), 1 (passed, refund succeeded) or 2 (rejected), as the PLATFORM_STATUS_
	 * constants define.
	 */
	@Column(name = "platform_status")
	public Short getPlatformStatus() {
		return platformStatus;
	}

	public void setPlatformStatus(Short platformStatus) {
		this.platformStatus = platformStatus;
	}

	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "order_refund_id")
	public OrderRefund getOrderRefund() {
		return orderRefund;
	}

	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "member_id")
	public Member getMember() {
		return member;
	}

	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "core_user_id")
	public CoreUser getCoreUser() {
		return coreUser;
	}

	/**
	 * getStoreId navigates through this association.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "store_user_id")
	public StoreUser getStoreUser() {
		return storeUser;
	}

	public void setOrderRefund(OrderRefund orderRefund) {
		this.orderRefund = orderRefund;
	}

	public void setMember(Member member) {
		this.member = member;
	}

	public void setCoreUser(CoreUser coreUser) {
		this.coreUser = coreUser;
	}

	public void setStoreUser(StoreUser storeUser) {
		this.storeUser = storeUser;
	}
}
