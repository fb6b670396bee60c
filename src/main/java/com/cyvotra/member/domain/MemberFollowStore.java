/*
 * Records that a member follows a store, as a JPA entity mapped to jc_member_follow_store. It
 * holds plain member and store ids and a pin flag, and all three are required columns.
 */
package com.cyvotra.member.domain;

import com.cyvotra.common.base.domain.AbstractDomain;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.TableGenerator;

/**
 * 会员关注店铺
 */
@Entity
@Table(name = "jc_member_follow_store")
public class MemberFollowStore extends AbstractDomain<Integer> implements Serializable {

	private static final long serialVersionUID = 1L;

	private Integer id;
	/** 会员id */
	private Integer memberId;
	/** 店铺id */
	private Integer storeId;
	/** 是否置顶 */
	private Boolean isTop;

	/**
	 * Ids are reserved ten at a time from the jc_member_follow_store row of the generator table,
	 * so gaps between ids are normal.
	 */
	@Id
	@Column(name = "id", unique = true, nullable = false)
	@TableGenerator(name = "jc_member_follow_store", pkColumnValue = "jc_member_follow_store", initialValue = 0, allocationSize = 10)
	@GeneratedValue(strategy = GenerationType.TABLE, generator = "jc_member_follow_store")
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

	@Column(name = "store_id", nullable = false)
	public Integer getStoreId() {
		return storeId;
	}

	public void setStoreId(Integer storeId) {
		this.storeId = storeId;
	}

	/**
	 * Required by the column, so every new follow must set it, to false when the follow is not
	 * pinned.
	 */
	@Column(name = "is_top", nullable = false)
	public Boolean getIsTop() {
		return isTop;
	}

	public void setIsTop(Boolean isTop) {
		this.isTop = isTop;
	}
}
