/*
 * Maps a store-defined role to jc_store_user_role, naming the menus its holders may use. The menus
 * are written through the join table jc_tr_store_user_role_menu from this side. The users who hold
 * the role are read from the mapping owned by StoreUser.roles. store_id is written only through
 * storeId, which setStore copies when the store has an id. menuid carries submitted menu ids and
 * is never stored.
 */
package com.cyvotra.store.domain;

import com.alibaba.fastjson.annotation.JSONField;
import com.cyvotra.auth.domain.CoreMenu;
import com.cyvotra.common.base.domain.AbstractDomain;
import com.cyvotra.common.base.domain.IBaseStore;

import java.io.Serializable;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.TableGenerator;
import javax.persistence.Transient;

/**
 * 店铺用户角色: a set of store menus that a store gives to its sub-accounts.
 */
@Entity
@Table(name = "jc_store_user_role")
public class StoreUserRole extends AbstractDomain<Integer> implements IBaseStore, Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Assigned by the table generator on persist.
	 */
	private Integer id;
	/** 角色名称 */
	private String roleName;
	/** 备注 */
	private String remark;
	/** 所属店铺id */
	private Integer storeId;

	/** 所属店铺 */
	private Store store;
	/** 角色菜单 */
	private List<CoreMenu> menus;
	/** 拥有该角色的店铺用户 */
	private List<StoreUser> storeUsers;

	/** 菜单id(表单提交用, 非持久化) */
	private Integer[] menuid;

	/**
	 * Ids come from the generator row "jc_store_user_role" in blocks of ten.
	 */
	@Override
	@Id
	@TableGenerator(name = "jc_store_user_role", pkColumnValue = "jc_store_user_role", initialValue = 0, allocationSize = 10)
	@GeneratedValue(strategy = GenerationType.TABLE, generator = "jc_store_user_role")
	public Integer getId() {
		return id;
	}

	@Override
	public void setId(Integer id) {
		this.id = id;
	}

	@Column(name = "role_name", length = 150)
	public String getRoleName() {
		return roleName;
	}

	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}

	@Column(name = "remark", length = 500)
	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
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
	 * Read-only over store_id; setting the store also copies its id into storeId.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "store_id", insertable = false, updatable = false)
	@JSONField(serialize = false)
	public Store getStore() {
		return store;
	}

	public void setStore(Store store) {
		this.store = store;
		if (store != null && store.getId() != null) {
			// As in StoreUser, a null store or a store with no id leaves storeId untouched, so for
			// an unsaved store the id has to be set separately.
			this.storeId = store.getId();
		}
	}

	/**
	 * Owning side of CoreMenu.storeUserRoles.
	 */
	@ManyToMany(fetch = FetchType.LAZY)
	@JoinTable(name = "jc_tr_store_user_role_menu", joinColumns = @JoinColumn(name = "role_id"),
			inverseJoinColumns = @JoinColumn(name = "menu_id"))
	public List<CoreMenu> getMenus() {
		return menus;
	}

	/**
	 * Replacing this list rewrites the role_id and menu_id rows of jc_tr_store_user_role_menu on
	 * the next flush.
	 */
	public void setMenus(List<CoreMenu> menus) {
		this.menus = menus;
	}

	/**
	 * Inverse side of StoreUser.roles: a change here is stored only through each user's roles.
	 */
	@ManyToMany(fetch = FetchType.LAZY, mappedBy = "roles")
	@JSONField(serialize = false)
	public List<StoreUser> getStoreUsers() {
		// StoreUser.roles is serialized, so skipping this list stops fastjson from going from user
		// to role and back to user without end.
		return storeUsers;
	}

	public void setStoreUsers(List<StoreUser> storeUsers) {
		this.storeUsers = storeUsers;
	}

	/**
	 * Not mapped, so it is null after every load.
	 */
	@Transient
	public Integer[] getMenuid() {
		return menuid;
	}

	public void setMenuid(Integer[] menuid) {
		this.menuid = menuid;
	}
}
