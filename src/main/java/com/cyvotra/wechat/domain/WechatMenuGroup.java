package com.cyvotra.wechat.domain;

import com.cyvotra.common.base.domain.AbstractDomain;

import java.io.Serializable;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.TableGenerator;
import javax.persistence.Transient;

/**
 * 微信菜单组: a menu configuration of an official account, with its menu (WechatMenu); status
 * marks the group in use, the account's current menu.
 */
@Entity
@Table(name = "jc_wechat_menu_group")
public class WechatMenuGroup extends AbstractDomain<Integer> implements Serializable {

	private static final long serialVersionUID = 1L;

	/** 状态: 使用中(公众号当前的菜单) */
	public static final Integer STATUS_USE = 1;
	/** 状态: 未使用 */
	public static final Integer STATUS_UNUSED = 0;

	/** 主键ID */
	private Integer id;

	/** 公众号appId */
	private String appId;

	/** 状态(是否使用中) */
	private Integer status;

	/** 组下的菜单(详情) */
	private List<WechatMenu> menus;

	@Override
	@Id
	@Column(name = "id", nullable = false, length = 11)
	@TableGenerator(name = "jc_wechat_menu_group", pkColumnValue = "jc_wechat_menu_group", initialValue = 0, allocationSize = 10)
	@GeneratedValue(strategy = GenerationType.TABLE, generator = "jc_wechat_menu_group")
	public Integer getId() {
		return id;
	}

	@Override
	public void setId(Integer id) {
		this.id = id;
	}

	/**
	 * 获取公众号appId
	 * @return 公众号appId
	 */
	@Column(name = "app_id", nullable = false, length = 50)
	public String getAppId() {
		return appId;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	/**
	 * 获取状态
	 * @return 状态
	 */
	@Column(name = "status", nullable = true, length = 6)
	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	/**
	 * 获取组下的菜单, filled by WechatMenuGroupService.getMenuGroup
	 * @return 组下的菜单
	 */
	@Transient
	public List<WechatMenu> getMenus() {
		return menus;
	}

	public void setMenus(List<WechatMenu> menus) {
		this.menus = menus;
	}

}
