/*
 * Holds one store's shop settings in jc_store_set and shares the store's primary key through
 * MapsId instead of carrying a storeId column. The home carousel is referenced twice:
 * indeScrollPicId writes the column, and a read-only lazy association loads the ResourcesSpaceData
 * row it names. bondDissatisfaction is held only in memory and never stored.
 */
package com.cyvotra.store.domain;

import com.cyvotra.common.base.domain.AbstractDomain;
import com.cyvotra.resource.domain.ResourcesSpaceData;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.MapsId;
import javax.persistence.OneToOne;
import javax.persistence.Table;
import javax.persistence.Transient;

import org.hibernate.annotations.NotFound;
import org.hibernate.annotations.NotFoundAction;

/**
 * 店铺设置 (shop decoration and SEO). One row per store, keyed by the store's own id.
 */
@Entity
@Table(name = "jc_store_set")
public class StoreSet extends AbstractDomain<Integer> implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Always equal to the owning store's id once the store is set and the entity is persisted.
	 */
	private Integer id;
	/** 店铺描述 */
	private String description;
	/** 关键字 */
	private String keyWords;
	/** 主题色 */
	private String themeColor;
	/** 首页轮播图资源id */
	private Integer indeScrollPicId;

	/** 首页轮播图 */
	private ResourcesSpaceData resourcesSpaceData;
	/** 所属店铺 */
	private Store store;

	/** 保证金是否足额(非持久化) */
	private Boolean bondDissatisfaction;

	/**
	 * No generator. The id comes from the store via MapsId, so a Store must be set before
	 * persisting.
	 */
	@Override
	@Id
	public Integer getId() {
		return id;
	}

	@Override
	public void setId(Integer id) {
		this.id = id;
	}

	@Column(name = "description", length = 500)
	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	@Column(name = "key_words", length = 500)
	public String getKeyWords() {
		return keyWords;
	}

	public void setKeyWords(String keyWords) {
		this.keyWords = keyWords;
	}

	@Column(name = "theme_color", length = 50)
	public String getThemeColor() {
		return themeColor;
	}

	public void setThemeColor(String themeColor) {
		this.themeColor = themeColor;
	}

	/**
	 * The only property that writes inde_scroll_pic_id; change this, not the association, to
	 * switch the carousel.
	 */
	@Column(name = "inde_scroll_pic_id")
	public Integer getIndeScrollPicId() {
		return indeScrollPicId;
	}

	public void setIndeScrollPicId(Integer indeScrollPicId) {
		this.indeScrollPicId = indeScrollPicId;
	}

	/**
	 * Read-only over inde_scroll_pic_id: indeScrollPicId writes the column.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "inde_scroll_pic_id", insertable = false, updatable = false)
	@NotFound(action = NotFoundAction.IGNORE)
	public ResourcesSpaceData getResourcesSpaceData() {
		// With NotFound IGNORE, an id that matches no ResourcesSpaceData row yields null here
		// instead of an error, so callers must check for null.
		return resourcesSpaceData;
	}

	public void setResourcesSpaceData(ResourcesSpaceData resourcesSpaceData) {
		this.resourcesSpaceData = resourcesSpaceData;
	}

	/**
	 * The join column is the primary key column itself, so a settings row cannot point at a store
	 * other than the one whose id it carries.
	 */
	@MapsId
	@OneToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "id")
	public Store getStore() {
		return store;
	}

	public void setStore(Store store) {
		this.store = store;
	}

	/**
	 * Not mapped to a column: it is null after every load until a caller sets it.
	 */
	@Transient
	public Boolean getBondDissatisfaction() {
		return bondDissatisfaction;
	}

	public void setBondDissatisfaction(Boolean bondDissatisfaction) {
		this.bondDissatisfaction = bondDissatisfaction;
	}
}
