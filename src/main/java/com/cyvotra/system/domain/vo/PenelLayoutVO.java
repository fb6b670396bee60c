package com.cyvotra.system.domain.vo;

import com.cyvotra.system.domain.SysAd;

import java.io.Serializable;
import java.util.List;

/**
 * 面板视图: one panel of a home-page layout with the brands, products and ads it shows. Panels are
 * kept in a TreeSet, ordered by sortNum (a missing sortNum last), then by id, so two different
 * panels never compare equal.
 */
public class PenelLayoutVO implements Comparable<PenelLayoutVO>, Serializable {

	private static final long serialVersionUID = 1L;

	/** 面板id */
	private Integer id;
	/** 面板标题 */
	private String title;
	/** 布局类型 */
	private Integer layoutType;
	/** 排序 */
	private Integer sortNum;
	/** 品牌id串 */
	private String brandIds;
	/** 广告位id */
	private Integer adPostitionId;
	/** 品牌 */
	private List<?> brands;
	/** 商品 */
	private List<?> products;
	/** 广告 */
	private List<SysAd> advertisements;

	public PenelLayoutVO(Integer id, String title, Integer layoutType, Integer sortNum, String brandIds,
			Integer adPostitionId) {
		this.id = id;
		this.title = title;
		this.layoutType = layoutType;
		this.sortNum = sortNum;
		this.brandIds = brandIds;
		this.adPostitionId = adPostitionId;
	}

	public Integer getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public Integer getLayoutType() {
		return layoutType;
	}

	public Integer getSortNum() {
		return sortNum;
	}

	public String getBrandIds() {
		return brandIds;
	}

	public Integer getAdPostitionId() {
		return adPostitionId;
	}

	public List<?> getBrands() {
		return brands;
	}

	public void setBrands(List<?> brands) {
		this.brands = brands;
	}

	public List<?> getProducts() {
		return products;
	}

	public void setProducts(List<?> products) {
		this.products = products;
	}

	public List<SysAd> getAdvertisements() {
		return advertisements;
	}

	public void setAdvertisements(List<SysAd> advertisements) {
		this.advertisements = advertisements;
	}

	@Override
	public int compareTo(PenelLayoutVO o) {
		int bySort = compare(sortNum, o.sortNum);
		return bySort != 0 ? bySort : compare(id, o.id);
	}

	private static int compare(Integer a, Integer b) {
		if (a == null) {
			return b == null ? 0 : 1;
		}
		return b == null ? -1 : a.compareTo(b);
	}
}
