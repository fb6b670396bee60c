/*
 * Maps a store's freight template together with its detail rows. The template is tied to its Store
 * through the writable storeId column. Each detail's tpl field owns the link to its template, so
 * addTplDetails sets that back-reference before the list is saved. Soft-deleted details are
 * filtered out on every load, and tplDetailIds reads the ids of the details that were loaded.
 */
package com.cyvotra.store.domain;

import com.cyvotra.common.base.domain.AbstractDomain;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.TableGenerator;
import javax.validation.constraints.Digits;
import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;

import org.hibernate.annotations.Fetch;
import org.hibernate.annotations.FetchMode;
import org.hibernate.annotations.Where;
import org.hibernate.validator.constraints.Length;

/**
 * 运费模板
 * 
 *
 */
@Entity
@Table(name = "jc_store_express_tpl")
public class StoreExpressTpl extends AbstractDomain<Integer> implements Serializable {
    
	private static final long serialVersionUID = 1L;
    public static  Integer TPL_TYPE_COUNT = 1;  //1-固定运费
    public static Integer TPL_TYPE_VOL = 2; //2-体积运费
    public static  Integer TPL_TYPE_WEIGHT = 3; //3-重量运费
    
	private Integer id;
	private String expressName;
	private Boolean isFree;
	private Integer tplType;
	
	private Integer storeId;
// 多对一
	private Store store;
// 一对多
	private List<StoreExpressTplDetail> tplDetails;
	
	/**
	 * Ids come from a generator table row named after this table. They start at 1 and are reserved
	 * in blocks of 10, so saves made after a restart can leave gaps.
	 */
	@Id
	@Column(name = "id", nullable = false, length = 11)
	@TableGenerator(name = "jc_store_express_tpl", pkColumnValue = "jc_store_express_tpl", initialValue = 1, allocationSize = 10)
	@GeneratedValue(strategy = GenerationType.TABLE, generator = "jc_store_express_tpl")
	@Override
	public Integer getId() {
		return id;
	}

	@Override
	public void setId(Integer id) {
		this.id = id;
	}

	@NotBlank
	@Length(max = 150)
	@Column(name = "express_name", nullable = false, length = 150)
	public String getExpressName() {
		return expressName;
	}

	public void setExpressName(String expressName) {
		this.expressName = expressName;
	}

	@NotNull
	@Column(name = "is_free", nullable = false, length = 1)
	public Boolean getIsFree() {
		return isFree;
	}

	public void setIsFree(Boolean isFree) {
		this.isFree = isFree;
	}

	@NotNull
	@Digits(integer = 6, fraction = 0)
	@Column(name = "tpl_type", nullable = false, length = 6)
	public Integer getTplType() {
		return tplType;
	}

	public void setTplType(Integer tplType) {
		this.tplType = tplType;
	}
	

	/**
	 * storeId is the column that actually gets written. getStore maps the same store_id column
	 * read-only, so moving a template to another store means setting storeId.
	 */
	@Digits(integer = 11, fraction = 0)
	@Column(name = "store_id", nullable = false, length = 11)
	public Integer getStoreId() {
		return storeId;
	}

	public void setStoreId(Integer storeId) {
		this.storeId = storeId;
	}

	
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "store_id", insertable = false, updatable = false)
	public Store getStore() {
		return store;
	}

	public void setStore(Store store) {
		this.store = store;
	}
	
	//一对多mappedBy是指存放在一方的key值是另一方本类Id
	@OneToMany(mappedBy = "tpl", cascade = { CascadeType.PERSIST },fetch = FetchType.EAGER)
	@Where(clause = " deleted_flag=0 ")
	//@Fetch为集合映射的抓取关联直接关联的贴面，默认一对多关联
	@Fetch(FetchMode.SUBSELECT)
	public List<StoreExpressTplDetail> getTplDetails() {
		return tplDetails;
	}

	public void setTplDetails(List<StoreExpressTplDetail> tplDetails) {
		this.tplDetails = tplDetails;
	}
	
	/**
	 * Replaces the list instead of appending to it. Each detail's tpl is pointed at this template
	 * first so that freight_id is written. A null argument leaves the current details unchanged.
	 * Returns this for chaining.
	 */
	public StoreExpressTpl addTplDetails(List<StoreExpressTplDetail>tplDetails) {
    	if(tplDetails==null){
    		return this;
    	}
		for(StoreExpressTplDetail it:tplDetails){
			it.setTpl(this);
		}
		setTplDetails(tplDetails);
		return this;
	}
	
	/**
	 * Keeps list order: details with ids 5 and 7 give [5, 7]. Unsaved details add null, and an
	 * unset list gives an empty list.
	 */
	public List<Integer> tplDetailIds() {
		List<Integer> ids=new ArrayList<Integer>();
		if(this.getTplDetails()==null){
			return ids;
		}
		for(StoreExpressTplDetail it:this.getTplDetails()){
			ids.add(it.getId());
		}
		return ids;
	}
}
