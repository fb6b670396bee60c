/*
 * Maps jc_order_refund_pic, a link row that attaches one picture resource to one refund record.
 * Both foreign keys, order_refund_id and pic_id, are exposed as read-only Integer properties,
 * while the lazy associations picResource and orderRefund perform the writes. A new row therefore
 * needs setOrderRefund and setPicResource before it is persisted.
 */
package com.cyvotra.order.domain;

import com.cyvotra.common.base.domain.AbstractIdDomain;
import com.cyvotra.resource.domain.ResourcesSpaceData;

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
 * The persistent class for the jc_order_refund_pic database table.
 * 
 */
@Entity
@Table(name = "jc_order_refund_pic")
@NamedQuery(name = "OrderRefundPic.findAll", query = "SELECT o FROM OrderRefundPic o")
public class OrderRefundPic extends AbstractIdDomain<Integer> implements
		Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * Assigned by the "jc_order_refund_pic" table generator, which reserves values ten at a time.
	 */
	private Integer id;

	private Integer orderRefundId;

	private Integer picId;
	/**
	 * Supplies pic_id on insert; picId only mirrors it.
	 */
	private ResourcesSpaceData picResource;

	/** 退货 */
	private OrderRefund orderRefund;

	public OrderRefundPic() {
	}

	@Override
	@Id
	@Column(name = "id", unique = true, nullable = false)
	@TableGenerator(name = "jc_order_refund_pic", pkColumnValue = "jc_order_refund_pic", initialValue = 0, allocationSize = 10)
	@GeneratedValue(strategy = GenerationType.TABLE, generator = "jc_order_refund_pic")
	public Integer getId() {
		return this.id;
	}

	@Override
	public void setId(Integer id) {
		this.id = id;
	}

	@Column(name = "order_refund_id", nullable = false, insertable = false, updatable = false)
	public Integer getOrderRefundId() {
		return this.orderRefundId;
	}

	public void setOrderRefundId(Integer orderRefundId) {
		this.orderRefundId = orderRefundId;
	}

	/**
	 * Setting picId does not change the stored key; set picResource instead, since pic_id is
	 * non-null.
	 */
	@Column(name = "pic_id", nullable = false, insertable = false, updatable = false)
	public Integer getPicId() {
		return this.picId;
	}

	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "pic_id")
	public ResourcesSpaceData getPicResource() {
		return picResource;
	}

	/**
	 * Lazy proxy; its fields load on first access inside an open persistence context.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "order_refund_id")
	public OrderRefund getOrderRefund() {
		return orderRefund;
	}

	public void setPicResource(ResourcesSpaceData picResource) {
		this.picResource = picResource;
	}

	public void setOrderRefund(OrderRefund orderRefund) {
		this.orderRefund = orderRefund;
	}

	/**
	 * Changes only the in-memory mirror, not the stored pic_id.
	 */
	public void setPicId(Integer picId) {
		this.picId = picId;
	}

}
