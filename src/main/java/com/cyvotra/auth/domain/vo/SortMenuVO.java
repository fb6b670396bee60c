package com.cyvotra.auth.domain.vo;

import com.cyvotra.auth.domain.CoreMenu;

import java.util.ArrayList;
import java.util.List;

/**
 * Menu node of the back-office menu tree. Ordered by sortNum (then id) through compareTo, so a
 * sorted set keeps every menu; equal by id, so a node built from the same menu can be removed from
 * a list.
 */
public class SortMenuVO implements Comparable<SortMenuVO> {

	private Integer id;
	private Integer parentId;
	private String menuName;
	private String routingIdentifier;
	private String pagePath;
	private String accessIdentifier;
	private String metaValue;
	private String menuImg;
	private String redirectedRouting;
	private Integer sortNum;
	private Short menuType;
	private Boolean show;
	private Boolean lowerMenu;
	/** 子菜单, filled by the caller */
	private List<SortMenuVO> children = new ArrayList<SortMenuVO>();

	/**
	 * Copies the menu's own fields; children start empty.
	 */
	public SortMenuVO(CoreMenu menu) {
		this.id = menu.getId();
		this.parentId = menu.getParentId();
		this.menuName = menu.getMenuName();
		this.routingIdentifier = menu.getRoutingIdentifier();
		this.pagePath = menu.getPagePath();
		this.accessIdentifier = menu.getAccessIdentifier();
		this.metaValue = menu.getMetaValue();
		this.menuImg = menu.getMenuImg();
		this.redirectedRouting = menu.getRedirectedRouting();
		this.sortNum = menu.getSortNum();
		this.menuType = menu.getMenuType();
		this.show = menu.getShow();
		this.lowerMenu = menu.getLowerMenu();
	}

	public Integer getId() {
		return id;
	}

	public Integer getParentId() {
		return parentId;
	}

	public String getMenuName() {
		return menuName;
	}

	public String getRoutingIdentifier() {
		return routingIdentifier;
	}

	public String getPagePath() {
		return pagePath;
	}

	public String getAccessIdentifier() {
		return accessIdentifier;
	}

	public String getMetaValue() {
		return metaValue;
	}

	public String getMenuImg() {
		return menuImg;
	}

	public String getRedirectedRouting() {
		return redirectedRouting;
	}

	public Integer getSortNum() {
		return sortNum;
	}

	public Short getMenuType() {
		return menuType;
	}

	public Boolean getShow() {
		return show;
	}

	public Boolean getLowerMenu() {
		return lowerMenu;
	}

	public List<SortMenuVO> getChildren() {
		return children;
	}

	@Override
	public int compareTo(SortMenuVO o) {
		// 排序：递增, a missing sort number last, then by id so that two menus never compare as equal
		int result = compare(this.sortNum, o.sortNum);
		return result != 0 ? result : compare(this.id, o.id);
	}

	private static int compare(Integer a, Integer b) {
		if (a == null) {
			return b == null ? 0 : 1;
		}
		return b == null ? -1 : a.compareTo(b);
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof SortMenuVO)) {
			return false;
		}
		return id != null && id.equals(((SortMenuVO) obj).id);
	}

	@Override
	public int hashCode() {
		return id == null ? 0 : id.hashCode();
	}
}
