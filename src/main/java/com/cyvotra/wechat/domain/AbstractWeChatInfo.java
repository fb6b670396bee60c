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
 * 微信授权账号信息: an official account or mini program authorized to the platform or to a store.
 * type tells the kind of account, owerType who owns it (2 = a store, then storeId is set).
 */
@Entity
@Table(name = "jc_wechat_info")
public class AbstractWeChatInfo extends AbstractDomain<Integer> implements Serializable {

	private static final long serialVersionUID = 1L;

	/** 账号类型: 公众号 */
	public static final Short WECHAT_PUBLIC_ADDRESS = 1;

	/** 所属类型: 店铺 (平台 is Const.weCahtType.PLATFORM_TYPE) */
	public static final Short OWER_TYPE_STORE = 2;

	/** 主键ID */
	private Integer id;

	/** 微信appId */
	private String appId;

	/** 账号类型(公众号/小程序) */
	private Short type;

	/** 所属类型(平台/店铺) */
	private Short owerType;

	/** 店铺ID(店铺所属时) */
	private Integer storeId;

	/** 公众号类型(2 服务号) */
	private Short wechatType;

	@Override
	@Id
	@Column(name = "id", nullable = false, length = 11)
	@TableGenerator(name = "jc_wechat_info", pkColumnValue = "jc_wechat_info", initialValue = 0, allocationSize = 10)
	@GeneratedValue(strategy = GenerationType.TABLE, generator = "jc_wechat_info")
	public Integer getId() {
		return id;
	}

	@Override
	public void setId(Integer id) {
		this.id = id;
	}

	/**
	 * 获取微信appId
	 * @return 微信appId
	 */
	@Column(name = "app_id", nullable = false, length = 50)
	public String getAppId() {
		return appId;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	/**
	 * 获取账号类型
	 * @return 账号类型
	 */
	@Column(name = "type", nullable = false, length = 6)
	public Short getType() {
		return type;
	}

	public void setType(Short type) {
		this.type = type;
	}

	/**
	 * 获取所属类型
	 * @return 所属类型
	 */
	@Column(name = "ower_type", nullable = false, length = 6)
	public Short getOwerType() {
		return owerType;
	}

	public void setOwerType(Short owerType) {
		this.owerType = owerType;
	}

	/**
	 * 获取店铺ID
	 * @return 店铺ID
	 */
	@Column(name = "store_id", nullable = true, length = 11)
	public Integer getStoreId() {
		return storeId;
	}

	public void setStoreId(Integer storeId) {
		this.storeId = storeId;
	}

	/**
	 * 获取公众号类型
	 * @return 公众号类型
	 */
	@Column(name = "wechat_type", nullable = true, length = 6)
	public Short getWechatType() {
		return wechatType;
	}

	public void setWechatType(Short wechatType) {
		this.wechatType = wechatType;
	}

}
