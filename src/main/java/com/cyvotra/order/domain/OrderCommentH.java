/*
 * JPA entity for the header of an order comment, stored in jc_order_comment_h: the order id and
 * code, the commenting member, the store and three scores. memberId and storeId are plain columns
 * that also serve the IBaseMember and IBaseStore interfaces. The order, member and store
 * associations read those same columns without writing them, so ids must be set through the scalar
 * setters. The line list loads OrderCommentD rows joined through their commentH mapping and skips
 * deleted ones.
 */
package com.cyvotra.order.domain;

import com.cyvotra.common.base.domain.AbstractDomain;
import com.cyvotra.common.base.domain.IBaseMember;
import com.cyvotra.common.base.domain.IBaseStore;
import com.cyvotra.member.domain.Member;
import com.cyvotra.store.domain.Store;

import java.io.Serializable;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.TableGenerator;

import org.hibernate.annotations.Where;

/**
 * 订单评论主表: one per commented order, with the buyer's ratings of the store (1-5) and the
 * product comment lines.
 */
@Entity
@Table(name = "jc_order_comment_h")
public class OrderCommentH extends AbstractDomain<Integer> implements Serializable, IBaseMember, IBaseStore {
	private static final long serialVersionUID = 1L;

	private Integer id;
	// 订单id
	private Integer orderId;
	// 订单编号
	private String orderCode;
	// 会员id
	private Integer memberId;
	// 会员名
	private String memberName;
	// 店铺id
	private Integer storeId;
	// 物流评分
	private Integer express;
	// 描述相符评分
	private Integer matchV;
	// 服务评分
	private Integer service;

	private Order order;
	private Member member;
	private Store store;
	private List<OrderCommentD> commentdList;

	/**
	 * Uses its own jc_order_comment_h generator row and hands out ids in blocks of ten.
	 */
	@Override
	@Id
	@Column(unique = true, nullable = false)
	@TableGenerator(name = "jc_order_comment_h", pkColumnValue = "jc_order_comment_h", initialValue = 0, allocationSize = 10)
	@GeneratedValue(strategy = GenerationType.TABLE, generator = "jc_order_comment_h")
	public Integer getId() {
		return id;
	}

	@Override
	public void setId(Integer id) {
		this.id = id;
	}

	@Column(name = "order_id")
	public Integer getOrderId() {
		return orderId;
	}

	public void setOrderId(Integer orderId) {
		this.orderId = orderId;
	}

	/**
	 * Stored on its own; nothing here keeps it in step with the code of the order referenced by
	 * orderId.
	 */
	@Column(name = "order_code", length = 100)
	public String getOrderCode() {
		return orderCode;
	}

	public void setOrderCode(String orderCode) {
		this.orderCode = orderCode;
	}

	@Override
	@Column(name = "member_id")
	public Integer getMemberId() {
		return memberId;
	}

	public void setMemberId(Integer memberId) {
		this.memberId = memberId;
	}

	@Column(name = "member_name", length = 150)
	public String getMemberName() {
		return memberName;
	}

	public void setMemberName(String memberName) {
		this.memberName = memberName;
	}

	@Override
	@Column(name = "store_id")
	public Integer getStoreId() {
		return storeId;
	}

	public void setStoreId(Integer storeId) {
		this.storeId = storeId;
	}

	/**
	 * No range check: the 1-5 scale named in the class note is not enforced by these mappings.
	 */
	@Column(name = "express")
	public Integer getExpress() {
		return express;
	}

	public void setExpress(Integer express) {
		this.express = express;
	}

	@Column(name = "match_v")
	public Integer getMatchV() {
		return matchV;
	}

	public void setMatchV(Integer matchV) {
		this.matchV = matchV;
	}

	@Column(name = "service")
	public Integer getService() {
		return service;
	}

	public void setService(Integer service) {
		this.service = service;
	}

	/**
	 * Lazy and read-only over order_id: setOrder changes only the object graph, and the column
	 * keeps whatever orderId holds.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "order_id", insertable = false, updatable = false)
	public Order getOrder() {
		return order;
	}

	public void setOrder(Order order) {
		this.order = order;
	}

	/**
	 * Same read-only pattern over member_id; memberName is a separate column and is not derived
	 * from this association.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "member_id", insertable = false, updatable = false)
	public Member getMember() {
		return member;
	}

	public void setMember(Member member) {
		this.member = member;
	}

	/**
	 * Read-only: store_id is written through storeId. Store.commenthList is mapped by this field.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "store_id", insertable = false, updatable = false)
	public Store getStore() {
		return store;
	}

	public void setStore(Store store) {
		this.store = store;
	}

	/**
	 * 评论明细; no cascade, each line is saved on its own after the header.
	 */
	@OneToMany(mappedBy = "commentH", fetch = FetchType.LAZY)
	@Where(clause = " deleted_flag=0 ")
	public List<OrderCommentD> getCommentdList() {
		// The @Where clause adds deleted_flag=0 to every load of this collection, so soft-deleted
		// lines never appear. With no cascade, removing a line from this list does not delete it.
		return commentdList;
	}

	public void setCommentdList(List<OrderCommentD> commentdList) {
		this.commentdList = commentdList;
	}
}
