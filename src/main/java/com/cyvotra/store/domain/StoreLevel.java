/*
 * Maps one row of jc_store_level: a named level with its type, the exp value it is reached at,
 * limits on released goods and uploaded images, an icon and the menus it grants. The icon is
 * written through iconId and read through resourcesSpaceData over the same column. The menus are
 * stored as level_id and menu_id pairs in jc_tr_store_level_menu, which this side writes.
 */
package com.cyvotra.store.domain;

import com.cyvotra.auth.domain.CoreMenu;
import com.cyvotra.common.base.domain.AbstractSortDomain;
import com.cyvotra.resource.domain.ResourcesSpaceData;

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

import org.hibernate.annotations.NotFound;
import org.hibernate.annotations.NotFoundAction;

/**
 * 店铺等级: the menus a store of this level may use, and the experience it is reached at.
 */
@Entity
@Table(name = "jc_store_level")
public class StoreLevel extends AbstractSortDomain<Integer> implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * 等级类型: 普通店铺. It must be 1: StoreLevelDaoImpl.findByExp looks levels up with levelType 1.
	 */
	public static final Integer LEVEL_TYPE_NORMAL = 1;
	/** 等级类型: 平台自营店铺 */
	public static final Integer LEVEL_TYPE_SELFSHOP = 2;

	/**
	 * Null until the table generator assigns it on persist.
	 */
	private Integer id;
	/** 等级名称 */
	private String levelName;
	/** 等级类型 (LEVEL_TYPE_*) */
	private Integer levelType;
	/** 所需经验值 */
	private Integer exp;
	/** 等级图标资源id */
	private Integer iconId;
	/** 商品发布上限 */
	private Integer releaseMaxNum;
	/** 图片上传上限 */
	private Integer uploadMaxNum;
	/** 备注 */
	private String remark;

	/** 等级图标 */
	private ResourcesSpaceData resourcesSpaceData;
	/** 等级菜单 */
	private List<CoreMenu> menus;

	/**
	 * The generator reserves ids in blocks of ten from its row in the generator table.
	 */
	@Override
	@Id
	@TableGenerator(name = "jc_store_level", pkColumnValue = "jc_store_level", initialValue = 0, allocationSize = 10)
	@GeneratedValue(strategy = GenerationType.TABLE, generator = "jc_store_level")
	public Integer getId() {
		return id;
	}

	@Override
	public void setId(Integer id) {
		this.id = id;
	}

	@Column(name = "level_name", length = 150)
	public String getLevelName() {
		return levelName;
	}

	public void setLevelName(String levelName) {
		this.levelName = levelName;
	}

	/**
	 * Holds a LEVEL_TYPE_* code; compare with equals, since the constants are boxed Integer
	 * objects.
	 */
	@Column(name = "level_type")
	public Integer getLevelType() {
		return levelType;
	}

	public void setLevelType(Integer levelType) {
		this.levelType = levelType;
	}

	@Column(name = "exp")
	public Integer getExp() {
		return exp;
	}

	public void setExp(Integer exp) {
		this.exp = exp;
	}

	/**
	 * The only writer of icon_id; change this, not the association, to change the icon.
	 */
	@Column(name = "icon_id")
	public Integer getIconId() {
		return iconId;
	}

	public void setIconId(Integer iconId) {
		this.iconId = iconId;
	}

	@Column(name = "release_max_num")
	public Integer getReleaseMaxNum() {
		return releaseMaxNum;
	}

	public void setReleaseMaxNum(Integer releaseMaxNum) {
		this.releaseMaxNum = releaseMaxNum;
	}

	@Column(name = "upload_max_num")
	public Integer getUploadMaxNum() {
		return uploadMaxNum;
	}

	public void setUploadMaxNum(Integer uploadMaxNum) {
		this.uploadMaxNum = uploadMaxNum;
	}

	@Column(name = "remark", length = 500)
	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	/**
	 * Read-only over icon_id: iconId writes the column.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "icon_id", insertable = false, updatable = false)
	@NotFound(action = NotFoundAction.IGNORE)
	public ResourcesSpaceData getResourcesSpaceData() {
		// @NotFound IGNORE makes a dangling icon_id load as null instead of failing, so callers
		// must check for null even when iconId is set.
		return resourcesSpaceData;
	}

	public void setResourcesSpaceData(ResourcesSpaceData resourcesSpaceData) {
		this.resourcesSpaceData = resourcesSpaceData;
	}

	/**
	 * Owning side of CoreMenu.storeLevels.
	 */
	@ManyToMany(fetch = FetchType.LAZY)
	@JoinTable(name = "jc_tr_store_level_menu", joinColumns = @JoinColumn(name = "level_id"),
			inverseJoinColumns = @JoinColumn(name = "menu_id"))
	public List<CoreMenu> getMenus() {
		// Loaded lazily, so reading the list after the session closes fails. Because this side
		// owns the join table, menus added only to CoreMenu.storeLevels are not saved; add them
		// here.
		return menus;
	}

	public void setMenus(List<CoreMenu> menus) {
		this.menus = menus;
	}
}
