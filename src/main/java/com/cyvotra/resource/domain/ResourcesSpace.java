package com.cyvotra.resource.domain;

import com.cyvotra.common.base.domain.AbstractDomain;
import com.cyvotra.member.domain.Member;
import com.cyvotra.store.domain.Store;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.TableGenerator;

/**
 * 文件存放目录 (resource folder) of the platform, a store or a member.
 */
@Entity
@Table(name = "jc_resources_space")
public class ResourcesSpace extends AbstractDomain<Integer> implements Serializable {

	private static final long serialVersionUID = 1L;

	/** 所有者类型: 平台 */
	public static final Short OWNER_TYPE_PLATFORM = 1;
	/** 所有者类型: 店铺 */
	public static final Short OWNER_TYPE_STORE = 2;
	/** 所有者类型: 会员 */
	public static final Short OWNER_TYPE_MEMBER = 3;

	/**
	 * 资源所有者: who a folder or a resource belongs to, as callers name it (stored as OWNER_TYPE_*).
	 */
	public static enum ResourcesSpaceOwnerType {
		/** 平台 */
		platform,
		/** 会员 */
		member,
		/** 店铺 */
		store
	}

	/** 目录id */
	private Integer id;
	/** 目录名称 */
	private String name;
	/** 所有者类型 (OWNER_TYPE_*) */
	private Short ownerType;
	/** 店铺id */
	private Integer storeId;
	/** 会员id */
	private Integer memberId;
	/** 店铺 */
	private Store store;
	/** 会员 */
	private Member member;

	@Override
	@Id
	@Column(name = "id", unique = true, nullable = false)
	@TableGenerator(name = "tg_resources_space", pkColumnValue = "resources_space", initialValue = 0, allocationSize = 10)
	@GeneratedValue(strategy = GenerationType.TABLE, generator = "tg_resources_space")
	public Integer getId() {
		return id;
	}

	@Override
	public void setId(Integer id) {
		this.id = id;
	}

	@Column(name = "space_name", length = 150)
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	@Column(name = "owner_type")
	public Short getOwnerType() {
		return ownerType;
	}

	public void setOwnerType(Short ownerType) {
		this.ownerType = ownerType;
	}

	@Column(name = "store_id")
	public Integer getStoreId() {
		return storeId;
	}

	public void setStoreId(Integer storeId) {
		this.storeId = storeId;
	}

	@Column(name = "member_id")
	public Integer getMemberId() {
		return memberId;
	}

	public void setMemberId(Integer memberId) {
		this.memberId = memberId;
	}

	/**
	 * Read-only view of store_id; storeId is what is saved.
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
	 * Read-only view of member_id; memberId is what is saved.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "member_id", insertable = false, updatable = false)
	public Member getMember() {
		return member;
	}

	public void setMember(Member member) {
		this.member = member;
	}
}
