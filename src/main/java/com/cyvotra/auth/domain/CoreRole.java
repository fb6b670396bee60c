package com.cyvotra.auth.domain;

import com.cyvotra.common.base.domain.AbstractDomain;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.Table;
import javax.persistence.TableGenerator;
import javax.persistence.Transient;

/**
 * 平台角色: a named set of platform menus, held by platform users.
 */
@Entity
@Table(name = "jc_core_role")
public class CoreRole extends AbstractDomain<Integer> implements Serializable {

	private static final long serialVersionUID = 1L;

	/** 角色id */
	private Integer id;
	/** 角色名称 */
	private String roleName;
	/** 备注 */
	private String remark;
	/** 角色拥有的菜单 */
	private List<CoreMenu> menus = new ArrayList<CoreMenu>();
	/** 拥有该角色的用户 */
	private List<CoreUser> users = new ArrayList<CoreUser>();
	/** 表单提交的菜单id, resolved into menus when the role is saved */
	private Integer[] menuid;

	@Override
	@Id
	@Column(name = "id", unique = true, nullable = false)
	@TableGenerator(name = "tg_core_role", pkColumnValue = "core_role", initialValue = 0, allocationSize = 10)
	@GeneratedValue(strategy = GenerationType.TABLE, generator = "tg_core_role")
	public Integer getId() {
		return id;
	}

	@Override
	public void setId(Integer id) {
		this.id = id;
	}

	@Column(name = "role_name", nullable = false, length = 150)
	public String getRoleName() {
		return roleName;
	}

	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}

	@Column(name = "remark", length = 255)
	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	/**
	 * The role owns the role-menu link table (jc_core_role_menu).
	 */
	@ManyToMany
	@JoinTable(name = "jc_core_role_menu", joinColumns = @JoinColumn(name = "role_id"),
			inverseJoinColumns = @JoinColumn(name = "menu_id"))
	public List<CoreMenu> getMenus() {
		return menus;
	}

	public void setMenus(List<CoreMenu> menus) {
		this.menus = menus;
	}

	/**
	 * Inverse side of CoreUser.roles: the links are written from the users.
	 */
	@ManyToMany(mappedBy = "roles")
	public List<CoreUser> getUsers() {
		return users;
	}

	public void setUsers(List<CoreUser> users) {
		this.users = users;
	}

	@Transient
	public Integer[] getMenuid() {
		return menuid;
	}

	public void setMenuid(Integer[] menuid) {
		this.menuid = menuid;
	}

	/**
	 * Equal by id, so a deleted role removes the same role from a user's role list.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof CoreRole)) {
			return false;
		}
		Integer otherId = ((CoreRole) obj).getId();
		return id != null && id.equals(otherId);
	}

	@Override
	public int hashCode() {
		return id == null ? System.identityHashCode(this) : id.hashCode();
	}
}
