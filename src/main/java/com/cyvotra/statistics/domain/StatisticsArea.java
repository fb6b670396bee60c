package com.cyvotra.statistics.domain;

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
 * 统计-地区流量统计: page views and visitors of one province, per store (storeId set) or for the
 * whole platform (storeId null).
 */
@Entity
@Table(name = "jc_ss_area")
public class StatisticsArea extends AbstractDomain<Integer> implements Serializable {

	private static final long serialVersionUID = 1L;

	/** 主键ID */
	private Integer id;

	/** 省份名 */
	private String provinceName;

	/** 店铺ID, null for the platform-wide rows */
	private Integer storeId;

	/** 浏览量 */
	private Integer userPv;

	/** 访客量 */
	private Integer userUv;

	@Id
	@Column(name = "id", nullable = false, length = 11)
	@TableGenerator(name = "jc_ss_area", pkColumnValue = "jc_ss_area", initialValue = 0, allocationSize = 10)
	@GeneratedValue(strategy = GenerationType.TABLE, generator = "jc_ss_area")
	@Override
	public Integer getId() {
		return id;
	}

	@Override
	public void setId(Integer id) {
		this.id = id;
	}

	/**
	 * 获取省份名
	 * @return 省份名
	 */
	@Column(name = "province_name", nullable = true, length = 150)
	public String getProvinceName() {
		return provinceName;
	}

	public void setProvinceName(String provinceName) {
		this.provinceName = provinceName;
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
	 * 获取浏览量
	 * @return 浏览量
	 */
	@Column(name = "user_pv", nullable = false, length = 11)
	public Integer getUserPv() {
		return userPv;
	}

	public void setUserPv(Integer userPv) {
		this.userPv = userPv;
	}

	/**
	 * 获取访客量
	 * @return 访客量
	 */
	@Column(name = "user_uv", nullable = false, length = 11)
	public Integer getUserUv() {
		return userUv;
	}

	public void setUserUv(Integer userUv) {
		this.userUv = userUv;
	}

}
