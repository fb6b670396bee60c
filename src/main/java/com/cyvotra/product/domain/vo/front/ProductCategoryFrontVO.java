/*
 * Carries one storefront category entry: identity and names, a navigation sort position, ad slot
 * ids or loaded ad data, and sets of related categories and brands. The three constructors that
 * take arguments each fill a different subset of fields and leave the rest null, so which getters
 * return data depends on how the object was built. compareTo orders entries by sortNum, then id,
 * so sorted collections list them in navigation order; every entry compared needs a non-null
 * sortNum.
 */
package com.cyvotra.product.domain.vo.front;

import com.cyvotra.product.domain.vo.SortBrandVO;
import com.cyvotra.product.domain.vo.SortProductCategoryVO;
import com.cyvotra.resource.domain.ResourcesSpaceData;

import java.io.Serializable;
import java.util.Set;

/**
 * 前端分类
 */
public class ProductCategoryFrontVO implements Comparable<ProductCategoryFrontVO>,Serializable {
	private static final long serialVersionUID = 1L;
	
	private Integer id;			//主键
	private String cateName;  	//商品分类名称
	private String nameAlias;   //导航栏别名
	private Integer productTypeId; //类型id
	private Integer sortNum; 	//导航栏排序
	/**
	 * Only the ad slot ids are kept in these two fields; nothing in this class loads
	 * advertisingOne or advertisingTwo from them, those objects come only from the detail
	 * constructor or their setters.
	 */
	private Integer resourceDataOneId; //广告位一id
	private Integer resourceDataTwoId; //广告位二id
	
	//广告位1
	private ResourcesSpaceData advertisingOne;
	//广告位2
	private ResourcesSpaceData advertisingTwo;
	//二级导航图
	private ResourcesSpaceData resourcesSpace;
	
	
	/**
	 * The related sets are stored by reference, not copied, so later changes to a set that was
	 * passed in show through the getters.
	 */
	private Set<SortProductCategoryVO> topCateSet; 
	
	private Set<SortProductCategoryVO> subCateSet;
	
	private Set<SortBrandVO> brandSet;

	/**
	 * Leaves every field null, so sortNum must be set before compareTo is called on this object.
	 */
	public ProductCategoryFrontVO() {
		super();
	}
	

	/**
	 * @param cateName
	 *            商品分类名称
	 */

	public ProductCategoryFrontVO(Integer id,String cateName,
			Integer productTypeId, String nameAlias, Integer sortNum,ResourcesSpaceData resourcesSpace) {
		// Navigation-entry form: no ad ids, ad data or related sets are set.
		super();
		this.id = id;
		this.cateName = cateName;
		this.productTypeId = productTypeId;
		this.nameAlias = nameAlias;
		this.sortNum = sortNum;
		this.resourcesSpace= resourcesSpace;
	}
	

	public ProductCategoryFrontVO(Integer id, String cateName, Integer productTypeId, String nameAlias,
			Integer sortNum,ResourcesSpaceData resourcesSpace,Integer resourceDataOneId,Integer resourceDataTwoId) {
		super();
		this.id = id;
		this.cateName = cateName;
		this.productTypeId = productTypeId;
		this.nameAlias = nameAlias;
		this.sortNum = sortNum;
		this.resourcesSpace= resourcesSpace;
		this.resourceDataOneId = resourceDataOneId;
		this.resourceDataTwoId = resourceDataTwoId;
	}


    


	/**
	 * Detail form: leaves productTypeId, nameAlias, sortNum and resourcesSpace null, so instances
	 * built this way cannot be compared until sortNum is set.
	 */
	public ProductCategoryFrontVO(Integer id, String cateName, Set<SortProductCategoryVO> topCateSet,Set<SortProductCategoryVO> subCateSet,
			Set<SortBrandVO> brandSet,ResourcesSpaceData advertisingOne, ResourcesSpaceData advertisingTwo) {
		super();
		this.id = id;
		this.cateName = cateName;
		this.topCateSet = topCateSet;
		this.subCateSet=subCateSet;
		this.brandSet = brandSet;
		this.advertisingOne = advertisingOne;
		this.advertisingTwo = advertisingTwo;
	}


	public Integer getId() {
		return id;
	}


	public void setId(Integer id) {
		this.id = id;
	}


	public String getCateName() {
		return cateName;
	}

	public void setCateName(String cateName) {
		this.cateName = cateName;
	}

	public Integer getProductTypeId() {
		return productTypeId;
	}

	public void setProductTypeId(Integer productTypeId) {
		this.productTypeId = productTypeId;
	}

	public String getNameAlias() {
		return nameAlias;
	}

	public void setNameAlias(String nameAlias) {
		this.nameAlias = nameAlias;
	}


	public Integer getSortNum() {
		return sortNum;
	}


	/**
	 * Changing sortNum on an entry already inside a TreeSet or used as a TreeMap key does not
	 * reorder it and can make lookups miss it; remove the entry, update it, then reinsert it.
	 */
	public void setSortNum(Integer sortNum) {
		this.sortNum = sortNum;
	}

	public Set<SortProductCategoryVO> getTopCateSet() {
		return topCateSet;
	}


	public void setTopCateSet(Set<SortProductCategoryVO> topCateSet) {
		this.topCateSet = topCateSet;
	}


	public Set<SortProductCategoryVO> getSubCateSet() {
		return subCateSet;
	}


	public void setSubCateSet(Set<SortProductCategoryVO> subCateSet) {
		this.subCateSet = subCateSet;
	}


	public Set<SortBrandVO> getBrandSet() {
		return brandSet;
	}


	public void setBrandSet(Set<SortBrandVO> brandSet) {
		this.brandSet = brandSet;
	}


	public ResourcesSpaceData getAdvertisingOne() {
		return advertisingOne;
	}


	public void setAdvertisingOne(ResourcesSpaceData advertisingOne) {
		this.advertisingOne = advertisingOne;
	}


	public ResourcesSpaceData getAdvertisingTwo() {
		return advertisingTwo;
	}


	public void setAdvertisingTwo(ResourcesSpaceData advertisingTwo) {
		this.advertisingTwo = advertisingTwo;
	}


	public ResourcesSpaceData getResourcesSpace() {
		return resourcesSpace;
	}


	public void setResourcesSpace(ResourcesSpaceData resourcesSpace) {
		this.resourcesSpace = resourcesSpace;
	}


	public Integer getResourceDataOneId() {
		return resourceDataOneId;
	}


	public void setResourceDataOneId(Integer resourceDataOneId) {
		this.resourceDataOneId = resourceDataOneId;
	}


	public Integer getResourceDataTwoId() {
		return resourceDataTwoId;
	}


	public void setResourceDataTwoId(Integer resourceDataTwoId) {
		this.resourceDataTwoId = resourceDataTwoId;
	}


	/**
	 * Orders by sortNum ascending, equal sortNums by id. So a TreeSet or TreeMap ordered by this
	 * class keeps every entry that shares a sortNum instead of merging them.
	 */
	@Override
	public int compareTo(ProductCategoryFrontVO o) {
		// intValue() throws NullPointerException when either sortNum is null; the value is then
		// reboxed so Integer.compareTo can be used.
		Integer sourceSortNum=getSortNum().intValue();
		Integer targetSortNum=o.getSortNum().intValue();
		int result = sourceSortNum.compareTo(targetSortNum);
		// With a missing id the sortNum result is returned even when it is 0, so two such entries
		// with equal sortNum compare as equal and a TreeSet keeps only one of them. Example:
		// sortNum 3/id 7 against sortNum 3/id 9 reaches the id step and returns a negative value;
		// sortNum 2 against sortNum 5 returns a negative value here whatever the ids are.
		if (result != 0 || getId() == null || o.getId() == null) {
			return result;
		}
		return getId().compareTo(o.getId());
	}

	
	
	
	
	
}
