/*
 * Maps one menu node in jc_core_menu, together with the four links that decide who can reach it.
 * The menu owns its links to APIs through jc_core_menu_api, and only mirrors the platform roles,
 * store levels and store user roles that list it. Name, menu type, show flag, lower-menu flag and
 * platform type are required columns, so a menu missing any of them fails at insert. Links to
 * roles, levels and store roles change only when those owning entities are saved.
 */
package com.cyvotra.auth.domain;

import com.cyvotra.common.base.domain.AbstractTreeDomain;
import com.cyvotra.store.domain.StoreLevel;
import com.cyvotra.store.domain.StoreUserRole;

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

/**
 * 菜单 (a nested-set tree). One tree per platform type: 1 = platform back office, 2 = store back
 * office. menuType 1 is a real menu entry; other types only grant their access identifier.
 */
@Entity
@Table(name = "jc_core_menu")
public class CoreMenu extends AbstractTreeDomain<CoreMenu, Integer> implements Serializable {

	private static final long serialVersionUID = 1L;

	/** 菜单id */
	private Integer id;
	/** 菜单名称 */
	private String menuName;
	/** 路由标识 */
	private String routingIdentifier;
	/** 页面路径 */
	private String pagePath;
	/** 权限标识 */
	private String accessIdentifier;
	/** 路由元数据 */
	private String metaValue;
	/** 菜单图标 */
	private String menuImg;
	/** 重定向路由 */
	private String redirectedRouting;
	/** 排序 */
	private Integer sortNum;
	/** 菜单类型, 1 = menu entry */
	private Short menuType;
	/** 是否显示 */
	private Boolean show;
	/** 是否有下级菜单 */
	private Boolean lowerMenu;
	/** 平台类型, 1 = platform, 2 = store */
	private Short platformType;
	/** 菜单关联的api */
	private List<CoreApi> apis = new ArrayList<CoreApi>();
	/** 拥有该菜单的平台角色 */
	private List<CoreRole> roles = new ArrayList<CoreRole>();
	/** 拥有该菜单的店铺等级 */
	private List<StoreLevel> storeLevels = new ArrayList<StoreLevel>();
	/** 拥有该菜单的店铺用户角色 */
	private List<StoreUserRole> storeUserRoles = new ArrayList<StoreUserRole>();

	/**
	 * Ids come from the generator row "core_menu" in reserved blocks of ten, so the sequence can
	 * have gaps.
	 */
	@Override
	@Id
	@Column(name = "id", unique = true, nullable = false)
	@TableGenerator(name = "tg_core_menu", pkColumnValue = "core_menu", initialValue = 0, allocationSize = 10)
	@GeneratedValue(strategy = GenerationType.TABLE, generator = "tg_core_menu")
	public Integer getId() {
		return id;
	}

	@Override
	public void setId(Integer id) {
		this.id = id;
	}

	@Column(name = "menu_name", nullable = false, length = 100)
	public String getMenuName() {
		return menuName;
	}

	public void setMenuName(String menuName) {
		this.menuName = menuName;
	}

	@Column(name = "routing_identifier", length = 150)
	public String getRoutingIdentifier() {
		return routingIdentifier;
	}

	public void setRoutingIdentifier(String routingIdentifier) {
		this.routingIdentifier = routingIdentifier;
	}

	@Column(name = "page_path", length = 150)
	public String getPagePath() {
		return pagePath;
	}

	public void setPagePath(String pagePath) {
		this.pagePath = pagePath;
	}

	@Column(name = "access_identifier", length = 150)
	public String getAccessIdentifier() {
		return accessIdentifier;
	}

	public void setAccessIdentifier(String accessIdentifier) {
		this.accessIdentifier = accessIdentifier;
	}

	@Column(name = "meta_value", length = 150)
	public String getMetaValue() {
		return metaValue;
	}

	public void setMetaValue(String metaValue) {
		this.metaValue = metaValue;
	}

	@Column(name = "menu_img", length = 150)
	public String getMenuImg() {
		return menuImg;
	}

	public void setMenuImg(String menuImg) {
		this.menuImg = menuImg;
	}

	@Column(name = "redirected_routing", length = 150)
	public String getRedirectedRouting() {
		return redirectedRouting;
	}

	public void setRedirectedRouting(String redirectedRouting) {
		this.redirectedRouting = redirectedRouting;
	}

	@Override
	@Column(name = "sort_num")
	public Integer getSortNum() {
		return sortNum;
	}

	public void setSortNum(Integer sortNum) {
		this.sortNum = sortNum;
	}

	/**
	 * A non-null column, so a menu saved without a type fails at insert instead of taking a
	 * default.
	 */
	@Column(name = "menu_type", nullable = false)
	public Short getMenuType() {
		return menuType;
	}

	public void setMenuType(Short menuType) {
		this.menuType = menuType;
	}

	@Column(name = "is_show", nullable = false)
	public Boolean getShow() {
		return show;
	}

	public void setShow(Boolean show) {
		this.show = show;
	}

	/**
	 * A stored flag, not computed from the child list here, so it has to be kept in step with the
	 * tree by whoever adds or removes children.
	 */
	@Column(name = "lower_menu", nullable = false)
	public Boolean getLowerMenu() {
		return lowerMenu;
	}

	public void setLowerMenu(Boolean lowerMenu) {
		this.lowerMenu = lowerMenu;
	}

	/**
	 * Non-null, and the column holds a single value, so a menu sits in exactly one of the two
	 * trees; the same page in both back offices needs two rows.
	 */
	@Column(name = "platform_type", nullable = false)
	public Short getPlatformType() {
		return platformType;
	}

	public void setPlatformType(Short platformType) {
		this.platformType = platformType;
	}

	/**
	 * The menu owns the menu-api link table (jc_core_menu_api).
	 */
	@ManyToMany
	@JoinTable(name = "jc_core_menu_api", joinColumns = @JoinColumn(name = "menu_id"),
			inverseJoinColumns = @JoinColumn(name = "api_id"))
	public List<CoreApi> getApis() {
		// Editing this list rewrites this menu's rows in jc_core_menu_api when the menu is
		// flushed.
		return apis;
	}

	public void setApis(List<CoreApi> apis) {
		this.apis = apis;
	}

	/**
	 * Inverse side of CoreRole.menus.
	 */
	@ManyToMany(mappedBy = "menus")
	public List<CoreRole> getRoles() {
		// Adding a role to this list is not stored; the menu must be added to CoreRole.menus and
		// the role saved.
		return roles;
	}

	public void setRoles(List<CoreRole> roles) {
		this.roles = roles;
	}

	/**
	 * Inverse side of StoreLevel.menus.
	 */
	@ManyToMany(mappedBy = "menus")
	public List<StoreLevel> getStoreLevels() {
		// Changes here are not stored either; StoreLevel.menus is the side that writes the link.
		return storeLevels;
	}

	public void setStoreLevels(List<StoreLevel> storeLevels) {
		this.storeLevels = storeLevels;
	}

	/**
	 * Inverse side of StoreUserRole.menus.
	 */
	@ManyToMany(mappedBy = "menus")
	public List<StoreUserRole> getStoreUserRoles() {
		// Likewise read-only from here; the link is written through StoreUserRole.menus.
		return storeUserRoles;
	}

	public void setStoreUserRoles(List<StoreUserRole> storeUserRoles) {
		this.storeUserRoles = storeUserRoles;
	}

	/**
	 * Equal by id, so the same menu reached through a store level and through a role matches in
	 * hash sets and maps.
	 */
	@Override
	public boolean equals(Object obj) {
		// The same-instance check is the only way an unsaved menu, whose id is null, can equal
		// anything, so it equals only itself.
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof CoreMenu)) {
			return false;
		}
		// Reads the other id through getId() rather than its field, so a Hibernate lazy proxy,
		// whose own fields stay unset, still compares by its real id. For example, menus with id 7
		// from two separate loads are equal.
		Integer otherId = ((CoreMenu) obj).getId();
		return id != null && id.equals(otherId);
	}

	@Override
	public int hashCode() {
		// Agrees with equals: id 7 hashes the same on every load, while a menu without an id falls
		// back to its identity hash.
		return id == null ? System.identityHashCode(this) : id.hashCode();
	}
}
