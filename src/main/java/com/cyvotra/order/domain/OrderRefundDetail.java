/*
 * Maps one row of jc_order_refund_detail, a log entry for one action taken on a refund record, to
 * a JPA entity. The Station_ constants are ${...} placeholder tokens, and the Order_Refund_
 * constants are the codes stored in operateType. Each foreign key (refund, member, platform user,
 * store user) is mapped twice: once as a read-only Integer column and once as a lazy ManyToOne
 * association. Only the association writes the key, so callers set the related objects before
 * persisting, and the Integer ids are filled in when a row is loaded.
 */
package com.cyvotra.order.domain;

import com.cyvotra.auth.domain.CoreUser;
import com.cyvotra.common.base.domain.AbstractDomain;
import com.cyvotra.member.domain.Member;
import com.cyvotra.store.domain.StoreUser;

import java.io.Serializable;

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

/**
 * 退款记录详情 The persistent class for the jc_order_refund_detail database
 * table.
 * 
 */
@Entity
@Table(name = "jc_order_refund_detail")
@NamedQuery(name = "OrderRefundDetail.findAll", query = "SELECT o FROM OrderRefundDetail o")
public class OrderRefundDetail extends AbstractDomain<Integer> implements Serializable {

	/* 模版变量 定义 */
	/**
	 * 退货金额
	 */
	public static final String Station_Amount = "${amount}";
	/**
	 * 退货人
	 */
	public static final String Station_Member = "${member}";
	/**
	 * 申请时间
	 */
	public static final String Station_Apply_Time = "${applyTime}";
	/**
	 * 申请类型
	 */
	public static final String Station_Apply_Type = "${applyType}";
	/**
	 * 退货原因
	 */
	public static final String Station_Reason = "${reason}";
	/**
	 * 退货说明
	 */
	public static final String Station_Remark = "${remark}";
	/**
	 * 货物状态
	 */
	public static final String Station_Product_Status = "${productStatus}";

	// 申请状态 用 OrderRefund中的状态 控制
	/**
	 * 买家申请退款(初始状态)
	 */
	public static final Short Order_Refund_Apply = Short.valueOf((short) 0);
	/**
	 * 商家同意
	 */
	public static final Short Order_Refund_Seller_Checked = Short
			.valueOf((short) 1);
	/**
	 * 商家拒绝
	 */
	public static final Short Order_Refund_Seller_Reject = Short
			.valueOf((short) 2);
	/**
	 * 买家撤销申请
	 */
	public static final Short Order_Refund_Revoke = Short.valueOf((short) 3);
	/**
	 * 买家申请介入(需要平台的介入) 商家不发货情况
	 */
	public static final Short Order_Refund_Intervent = Short.valueOf((short) 4);

	/** 退款、退货处理流程 */
	/**
	 * 买家退货退款 （买家退货）
	 */
	public static final Short Order_Refund_Buyer_Ship = Short.valueOf((short) 5);
	/**
	 * 卖家收货
	 */
	public static final Short Order_Refund_Seller_Receive = Short
			.valueOf((short) 6);
	/**
	 * 卖家重发商品
	 */
	public static final Short Order_Refund_Seller_Ship = Short
			.valueOf((short) 7);
	/**
	 * 买家收货
	 */
	public static final Short Order_Refund_Buyer_Receive = Short
			.valueOf((short) 8);

	/** 修改 退货申请 */
	public static final Short Order_Refund_Update_Apply = Short
			.valueOf((short) 9);
	/**
	 * 卖家未收到退货
	 */
	public static final Short Order_Refund_Buyer_Not_Receive = Short
			.valueOf((short) 10);
	/**
	 * 买家未收到卖家重新配送的商品
	 */
	public static final Short Order_Refund_Seller_Not_Receive = Short
			.valueOf((short) 11);

	/** 平台处理退款审核 */
	/**
	 * 平台同意
	 */
	public static final Short Order_Refund_Platform_Pass = Short
			.valueOf((short) 12);
	/**
	 * 平台拒绝
	 */
	public static final Short Order_Refund_Platform_Refuse = Short
			.valueOf((short) 13);

	private static final long serialVersionUID = 1L;

	/**
	 * Null until the entity is persisted, when the table generator on getId assigns it.
	 */
	private Integer id;

	/** 操作的动作 参考Order_Refund_ 的值 */
	private Short operateType;

	/** 操作的内容 */
	private String operateTxt;

	/** 买家操作时 */
	private Integer memberId;
	/** 平台操作时 */
	private Integer coreUserId;
	/** 商家操作时 */
	private Integer storeUserId;

	/* 为了获取 退货的订单 编号 */
	/** 退款记录 */
	private Integer orderRefundId;

	/**
	 * This association, not orderRefundId, supplies the order_refund_id value that is written.
	 */
	private OrderRefund orderRefund;

	/** coreUser */
	private CoreUser coreUser;

	/** member */
	private Member member;

	/** storeUser */
	private StoreUser storeUser;

	/**
	 * JPA needs a no-argument constructor to create instances when rows are loaded.
	 */
	public OrderRefundDetail() {
	}

	@Override
	@Id
	@Column(name = "id", unique = true, nullable = false)
	@TableGenerator(name = "jc_order_refund_detail", pkColumnValue = "jc_order_refund_detail", initialValue = 0, allocationSize = 10)
	@GeneratedValue(strategy = GenerationType.TABLE, generator = "jc_order_refund_detail")
	public Integer getId() {
		return this.id;
	}

	@Override
	public void setId(Integer id) {
		this.id = id;
	}

	/**
	 * The mapping does not restrict the value, so any short is stored; the Order_Refund_ codes 0
	 * to 13 are the intended set.
	 */
	@Column(name = "operate_type")
	public Short getOperateType() {
		return operateType;
	}

	public void setOperateType(Short operateType) {
		this.operateType = operateType;
	}

	/**
	 * Read-only mirror of core_user_id. Calling setCoreUserId never changes the row; setCoreUser
	 * does. JPA allows only one writable mapping per column.
	 */
	@Column(name = "core_user_id", insertable = false, updatable = false)
	public Integer getCoreUserId() {
		return coreUserId;
	}

	public void setCoreUserId(Integer coreUserId) {
		this.coreUserId = coreUserId;
	}

	@Column(name = "member_id", insertable = false, updatable = false)
	public Integer getMemberId() {
		return memberId;
	}

	public void setMemberId(Integer memberId) {
		this.memberId = memberId;
	}

	/**
	 * The column is declared non-null and up to 500 characters, so every detail row needs
	 * operation text.
	 */
	@Column(name = "operate_txt", nullable = false, length = 500)
	public String getOperateTxt() {
		return operateTxt;
	}

	public void setOperateTxt(String operateTxt) {
		this.operateTxt = operateTxt;
	}

	/**
	 * The column is non-null but not written through this property, so setOrderRefund must be
	 * called before persisting or the insert lacks a value.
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
	 * Lazy loading returns a proxy whose fields load on first access, which needs an open
	 * persistence context.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "order_refund_id")
	public OrderRefund getOrderRefund() {
		return orderRefund;
	}

	/**
	 * The field comments tie each of the three actor keys to one kind of operator: platform, buyer
	 * or store.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "core_user_id")
	public CoreUser getCoreUser() {
		return coreUser;
	}

	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "member_id")
	public Member getMember() {
		return member;
	}

	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "store_user_id")
	public StoreUser getStoreUser() {
		return storeUser;
	}

	/**
	 * The orderRefundId field is not updated here and keeps its loaded value until the entity is
	 * reloaded.
	 */
	public void setOrderRefund(OrderRefund orderRefund) {
		this.orderRefund = orderRefund;
	}

	public void setCoreUser(CoreUser coreUser) {
		this.coreUser = coreUser;
	}

	public void setMember(Member member) {
		this.member = member;
	}

	public void setStoreUser(StoreUser storeUser) {
		this.storeUser = storeUser;
	}

}
