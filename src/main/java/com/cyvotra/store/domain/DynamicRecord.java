/*
 * JPA entity for a store's feed entry. The store_id column is written only through storeId, while
 * the lazy store association reads the same column and is left out of fastjson output. getStoreId
 * fulfils IBaseStore, and ids come from a table generator reserved ten at a time.
 */
package com.cyvotra.store.domain;

import com.alibaba.fastjson.annotation.JSONField;
import com.cyvotra.common.base.domain.AbstractDomain;
import com.cyvotra.common.base.domain.IBaseStore;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.Lob;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.TableGenerator;

/**
 * 店铺动态 (a store's news feed entry).
 */
@Entity
@Table(name = "jc_store_dynamic_record")
public class DynamicRecord extends AbstractDomain<Integer> implements IBaseStore, Serializable {

	private static final long serialVersionUID = 1L;

	private Integer id;
	/** 动态内容 */
	private String content;
	/** 是否显示 */
	private Boolean isShow;
	/** 是否置顶 */
	private Boolean isTop;
	/** 店铺id */
	private Integer storeId;

	/** 所属店铺 */
	private Store store;

	@Override
	@Id
	@TableGenerator(name = "jc_store_dynamic_record", pkColumnValue = "jc_store_dynamic_record", initialValue = 0, allocationSize = 10)
	@GeneratedValue(strategy = GenerationType.TABLE, generator = "jc_store_dynamic_record")
	public Integer getId() {
		return id;
	}

	@Override
	public void setId(Integer id) {
		this.id = id;
	}

	@Lob
	@Column(name = "content")
	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	/**
	 * isShow and isTop are boxed Booleans with no defaults here, so a new record holds null in
	 * both until they are set.
	 */
	@Column(name = "is_show")
	public Boolean getIsShow() {
		return isShow;
	}

	public void setIsShow(Boolean isShow) {
		this.isShow = isShow;
	}

	@Column(name = "is_top")
	public Boolean getIsTop() {
		return isTop;
	}

	public void setIsTop(Boolean isTop) {
		this.isTop = isTop;
	}

	@Override
	@Column(name = "store_id")
	public Integer getStoreId() {
		return storeId;
	}

	public void setStoreId(Integer storeId) {
		this.storeId = storeId;
	}

	/**
	 * Read-only over store_id: storeId writes the column. Owning side of Store.dynamicRecordList.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "store_id", insertable = false, updatable = false)
	@JSONField(serialize = false)
	public Store getStore() {
		return store;
	}

	/**
	 * This setter does not touch storeId; a record gets its store_id only from setStoreId.
	 */
	public void setStore(Store store) {
		this.store = store;
	}
}
