/*
 * JPA entity for one row of jc_promote_discount, which pairs a qualifying order amount with a
 * discount amount and belongs to a Promote. All mapping annotations sit on the getters, so the
 * provider uses property access and the fields at the bottom are only backing state. The
 * promote_id column is mapped twice: a read-only Integer and a writable lazy association. Only the
 * association's value is written to the database. The inverse one-to-one to
 * PromoteDiscountStatistic lets a discount reach its statistics row, whose key is this discount's
 * id.
 */
package com.cyvotra.promote.domain;

import com.cyvotra.common.base.domain.AbstractDomain;

import java.io.Serializable;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQuery;
import javax.persistence.OneToOne;
import javax.persistence.Table;
import javax.persistence.TableGenerator;

/**
 * The persistent class for the jc_promote_discount database table.
 * 
 */
@Entity
@Table(name = "jc_promote_discount")
@NamedQuery(name = "PromoteDiscount.findAll", query = "SELECT p FROM PromoteDiscount p")
public class PromoteDiscount extends AbstractDomain<Integer>
		implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * Ids come from a table generator keyed jc_promote_discount. With allocationSize 10, the
	 * provider reserves ten ids per trip to the generator table, so stored ids can jump by up to
	 * ten across restarts.
	 */
	@Override
	@Id
	@Column(unique = true, nullable = false)
	@TableGenerator(name = "jc_promote_discount", pkColumnValue = "jc_promote_discount", initialValue = 0, allocationSize = 10)
	@GeneratedValue(strategy = GenerationType.TABLE, generator = "jc_promote_discount")
	public Integer getId() {
		return id;
	}

	@Column(name = "con_order_amount", nullable = false)
	public Integer getConOrderAmount() {
		return this.conOrderAmount;
	}

	@Column(name = "discount_amount", nullable = false)
	public Integer getDiscountAmount() {
		return this.discountAmount;
	}

	/**
	 * Read-only view of promote_id because insertable and updatable are false. setPromoteId
	 * changes only the in-memory value, so use setPromote to change which promotion a discount
	 * belongs to.
	 */
	@Column(name = "promote_id", insertable = false, updatable = false)
	public Integer getPromoteId() {
		return promoteId;
	}

	/**
	 * Inverse side: the link is stored by PromoteDiscountStatistic.promoteDiscount, so setting
	 * only this field saves nothing. Merging a discount also merges its statistic.
	 */
	@OneToOne(mappedBy = "promoteDiscount", fetch = FetchType.LAZY, cascade = CascadeType.MERGE)
	public PromoteDiscountStatistic getStatistic() {
		return statistic;
	}

	/**
	 * Owning side of promote_id and the only mapping that writes it. It loads lazily on first
	 * access.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "promote_id")
	public Promote getPromote() {
		return this.promote;
	}

	public void setConOrderAmount(Integer conOrderAmount) {
		this.conOrderAmount = conOrderAmount;
	}

	public void setDiscountAmount(Integer discountAmount) {
		this.discountAmount = discountAmount;
	}

	public void setPromoteId(Integer promoteId) {
		this.promoteId = promoteId;
	}

	public void setPromote(Promote promote) {
		this.promote = promote;
	}

	public void setStatistic(PromoteDiscountStatistic statistic) {
		this.statistic = statistic;
	}

	@Override
	public void setId(Integer id) {
		this.id = id;
	}

	private Integer id;
	private Integer conOrderAmount;
	private Integer discountAmount;
	private Integer promoteId;
	private Promote promote;
	private PromoteDiscountStatistic statistic;
}
