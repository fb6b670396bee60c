package com.cyvotra.auth.domain;

import com.cyvotra.common.base.domain.AbstractSortDomain;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToMany;
import javax.persistence.Table;
import javax.persistence.TableGenerator;

/**
 * 接口 (API registry entry): a back-office URL that menus grant. Looked up by URL among the
 * entries not deleted; the sort number orders the registry.
 */
@Entity
@Table(name = "jc_core_api")
public class CoreApi extends AbstractSortDomain<Integer> implements Serializable {

	private static final long serialVersionUID = 1L;

	/** api id */
	private Integer id;
	/** 接口地址 */
	private String apiUrl;
	/** 关联该接口的菜单 */
	private List<CoreMenu> menus = new ArrayList<CoreMenu>();

	@Override
	@Id
	@Column(name = "id", unique = true, nullable = false)
	@TableGenerator(name = "tg_core_api", pkColumnValue = "core_api", initialValue = 0, allocationSize = 10)
	@GeneratedValue(strategy = GenerationType.TABLE, generator = "tg_core_api")
	public Integer getId() {
		return id;
	}

	@Override
	public void setId(Integer id) {
		this.id = id;
	}

	@Column(name = "api_url", nullable = false, length = 255)
	public String getApiUrl() {
		return apiUrl;
	}

	public void setApiUrl(String apiUrl) {
		this.apiUrl = apiUrl;
	}

	/**
	 * Inverse side of CoreMenu.apis.
	 */
	@ManyToMany(mappedBy = "apis")
	public List<CoreMenu> getMenus() {
		return menus;
	}

	public void setMenus(List<CoreMenu> menus) {
		this.menus = menus;
	}
}
