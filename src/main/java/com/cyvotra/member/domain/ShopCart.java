/*
 * Maps a member's cart header to jc_shop_cart, holding a stored quantity total and a lazily loaded
 * list of its lines. Each line is a ShopCartItem row that points back through shop_cart_id. This
 * list is the inverse side of ShopCartItem.cart, and that side is itself read-only, so a line is
 * linked only by setting shopCartId on the item. productCount is a plain column that this class
 * never derives from items, so any code that adds, removes or changes a line has to update it as
 * well.
 */
package com.cyvotra.member.domain;

import com.cyvotra.common.base.domain.AbstractDomain;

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

/**
 * 购物车: one per member, holding its lines (ShopCartItem) and the total quantity of them.
 */
@Entity
@Table(name = "jc_shop_cart")
public class ShopCart extends AbstractDomain<Integer> implements Serializable {

	private static final long serialVersionUID = 1L;

	private Integer id;
	/** 会员id */
	private Integer memberId;
	/** 商品总数量 (sum of the line quantities) */
	private Integer productCount;
	/** 所属会员 */
	private Member member;
	/** 购物车项 */
	private List<ShopCartItem> items;

	/**
	 * Ids come in blocks of ten from the generator row jc_shop_cart.
	 */
	@Id
	@Column(name = "id", unique = true, nullable = false)
	@TableGenerator(name = "jc_shop_cart", pkColumnValue = "jc_shop_cart", initialValue = 0, allocationSize = 10)
	@GeneratedValue(strategy = GenerationType.TABLE, generator = "jc_shop_cart")
	@Override
	public Integer getId() {
		return id;
	}

	@Override
	public void setId(Integer id) {
		this.id = id;
	}

	@Column(name = "member_id", nullable = false)
	public Integer getMemberId() {
		return memberId;
	}

	public void setMemberId(Integer memberId) {
		this.memberId = memberId;
	}

	/**
	 * Not null; for example, lines of 2 and 3 give 5, but nothing here recomputes it when the
	 * lines load.
	 */
	@Column(name = "product_count", nullable = false)
	public Integer getProductCount() {
		return productCount;
	}

	public void setProductCount(Integer productCount) {
		this.productCount = productCount;
	}

	/**
	 * Read-only: memberId writes member_id.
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
	 * Lines are deleted physically, so every row here is a live line.
	 */
	@OneToMany(mappedBy = "cart", fetch = FetchType.LAZY)
	public List<ShopCartItem> getItems() {
		return items;
	}

	/**
	 * Replacing or editing this list writes nothing, because mappedBy makes it the non-owning
	 * side.
	 */
	public void setItems(List<ShopCartItem> items) {
		this.items = items;
	}
}
