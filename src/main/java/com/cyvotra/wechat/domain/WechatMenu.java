/*
 * Maps one menu of an official account to table jc_wechat_menu. It is tied to its WechatMenuGroup
 * only by the plain menuGroupId value, with no JPA relationship; the group's getMenus list is
 * transient and filled elsewhere.
 */
package com.cyvotra.wechat.domain;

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
 * 微信菜单: the menu of a menu group (WechatMenuGroup); the group's status tells whether it is the
 * account's menu in use.
 */
@Entity
@Table(name = "jc_wechat_menu")
public class WechatMenu extends AbstractDomain<Integer> implements Serializable {

	private static final long serialVersionUID = 1L;

	/** 主键ID */
	private Integer id;

	/** 菜单组ID */
	private Integer menuGroupId;

	/** 菜单名称 */
	private String menuName;

	/**
	 * Ids come from the jc_wechat_menu row of the generator table in blocks of 10.
	 */
	@Override
	@Id
	@Column(name = "id", nullable = false, length = 11)
	@TableGenerator(name = "jc_wechat_menu", pkColumnValue = "jc_wechat_menu", initialValue = 0, allocationSize = 10)
	@GeneratedValue(strategy = GenerationType.TABLE, generator = "jc_wechat_menu")
	public Integer getId() {
		return id;
	}

	@Override
	public void setId(Integer id) {
		this.id = id;
	}

	/**
	 * 获取菜单组ID
	 * @return 菜单组ID
	 */
	@Column(name = "menu_group_id", nullable = true, length = 11)
	public Integer getMenuGroupId() {
		// The column is nullable, so a menu may have no group. Deleting a group does not remove
		// its menus through JPA, because no cascade is mapped.
		return menuGroupId;
	}

	public void setMenuGroupId(Integer menuGroupId) {
		this.menuGroupId = menuGroupId;
	}

	/**
	 * 获取菜单名称
	 * @return 菜单名称
	 */
	@Column(name = "menu_name", nullable = true, length = 150)
	public String getMenuName() {
		return menuName;
	}

	public void setMenuName(String menuName) {
		this.menuName = menuName;
	}

}
