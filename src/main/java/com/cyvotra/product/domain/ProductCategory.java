package com.cyvotra.product.domain;

import com.cyvotra.common.base.domain.AbstractTreeDomain;
import com.cyvotra.resource.domain.ResourcesSpaceData;
import com.cyvotra.store.domain.Store;

import java.io.Serializable;
import java.math.BigDecimal;
import java.time.Instant;
import java.util.Date;
import java.util.LinkedList;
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
import javax.persistence.OneToOne;
import javax.persistence.Table;
import javax.persistence.TableGenerator;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Transient;
import javax.validation.constraints.Digits;
import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

import org.hibernate.annotations.Fetch;
import org.hibernate.annotations.FetchMode;
import org.hibernate.annotations.NotFound;
import org.hibernate.annotations.NotFoundAction;
import org.hibernate.annotations.Where;
import org.hibernate.validator.constraints.Length;

/**
 * 商品分类表
 *
 */
@Entity
@Table(name = "jc_product_category")
public class ProductCategory  extends AbstractTreeDomain<ProductCategory,Integer>  implements Serializable {

    /**
     * 序列化id
     */
    private static final long serialVersionUID = -618223930311504365L;

    /**  商家分类id */
    private Integer   id;
    /** 商家自定义分类名称 */
    private String    cateName;
    /** 分类别名(url地址用) */
    private String    nameAlias;
    /** 保证金额度 */
    private BigDecimal  bondPrice;
    /** 佣金比例 */
    private Double  commissionRate;
    /** 是否显示 */
    private Boolean   show;
    /** 是否虚拟类型 */
    private Boolean   virtual;
    /** 分类标题 */
    private String    cateTitle;
    /** 关键字 */
    private String    cateKewords;
    /** 排序(越大约靠前) */
    private Integer   sortNum;
    /** 自定义页面模板 */
    private String    templatePath;
    /** 分类介绍 */
    private String    cateDescription;
    /**消费者保证金最后修改时间 */
    private Date consumerBondModTime;
    /** 分类类型 */
    private Integer   productTypeId;
    /**商家图标id */
	private Integer resourcesSpaceId;

    /******************** 关联关系 ********************/
    /** 分类类型 */
    private ProductType productType;
    /** 产品分类首页图标 */
	private ResourcesSpaceData resourcesSpace;
    /** 商家自定义分类-分类导航 */
    private ProductCategoryNavi categoryNavi;
	/** 所属分类商家集合 */
	private List<Store> stores;

	/**
	 * 初始化操作
	 */
    public void init() {
        // Fills only fields that are still null, so values already set are kept. A new category
        // gets sort number 10.
        if (sortNum==null) {
            setSortNum(10);
        }
        // The bond modification time defaults to the moment init runs.
        if(consumerBondModTime == null){
        	setConsumerBondModTime(Date.from(Instant.now()));
        }
        // Zero satisfies the @NotNull rule and the non-null bond_price column when no bond amount
        // was given.
        if(bondPrice == null){
        	setBondPrice(BigDecimal.ZERO);
        }
    }

    /**
     * 获取  商家分类id.
     * @return id 商家分类id
     */  	
	@Override
	@Id
	@TableGenerator(name = "tg_gou_category", pkColumnValue = "gou_category",initialValue = 0, allocationSize = 10)
	@GeneratedValue(strategy = GenerationType.TABLE,generator = "tg_gou_category")
	public Integer getId() {
		// Ids come from a table generator in blocks of 10, so ids can have gaps between sessions.
		return this.id;
	}
	
    /**
     * 设置  商家分类id.
     * @param id 商家分类id
     */	
	@Override
	public void setId(Integer id) {
		this.id = id;
	}

	
	/**
     * 获取  保证金额度.
     * @return bondPrice 保证金额度
     */  	
	@NotNull
	@Digits(integer=10,fraction=2)
	@Column(name="bond_price",nullable = false, precision = 10, scale = 2)
	public BigDecimal getBondPrice() {
		return this.bondPrice;
	}
	
    /**
     * 设置  保证金额度.
     * @param bondPrice 保证金额度
     */	
	public void setBondPrice(BigDecimal bondPrice) {
		this.bondPrice = bondPrice;
	}

	
	/**
     * 获取  关键字.
     * @return cateKewords 关键字
     */  	
	@Column(name="cate_kewords", length = 500)
	@Size(max=255)
	public String getCateKewords() {
		return this.cateKewords;
	}
	
    /**
     * 设置  关键字.
     * @param cateKewords 关键字
     */	
	public void setCateKewords(String cateKewords) {
		this.cateKewords = cateKewords;
	}

	
	/**
     * 获取  商家自定义分类名称.
     * @return cateName 商家自定义分类名称
     */  	
	@NotBlank
    @Size(max =150)
	@Column(name="cate_name",nullable = false, length = 150)
	public String getCateName() {
		return this.cateName;
	}
	
    /**
     * 设置  商家自定义分类名称.
     * @param cateName 商家自定义分类名称
     */	
	public void setCateName(String cateName) {
		this.cateName = cateName;
	}

	
	/**
     * 获取  分类标题.
     * @return cateTitle 分类标题
     */  	
	@Column(name="cate_title", length = 150)
	@Size(max=150)
	public String getCateTitle() {
		return this.cateTitle;
	}
	
    /**
     * 设置  分类标题.
     * @param cateTitle 分类标题
     */	
	public void setCateTitle(String cateTitle) {
		this.cateTitle = cateTitle;
	}

	
	/**
     * 获取  佣金比例.
     * @return commissionRate 佣金比例
     */  
	@NotNull
	@Digits(integer=10,fraction=2)
	@Column(name="commission_rate",nullable = false, precision = 10, scale = 2)	
	public Double getCommissionRate() {
		// @Digits(fraction=2) rejects a rate with more than two decimals: 0.12 passes and 0.125
		// fails.
		return this.commissionRate;
	}
	
    /**
     * 设置  佣金比例.
     * @param commissionRate 佣金比例
     */	
	public void setCommissionRate(Double commissionRate) {
		this.commissionRate = commissionRate;
	}

	
	/**
     * 获取  分类别名(url地址用).
     * @return nameAlias 分类别名(url地址用)
     */  	
	@Column(name="name_alias", length = 150)
	@Size(max=150)
	public String getNameAlias() {
		return this.nameAlias;
	}
	
    /**
     * 设置  分类别名(url地址用).
     * @param nameAlias 分类别名(url地址用)
     */	
	public void setNameAlias(String nameAlias) {
		this.nameAlias = nameAlias;
	}
	
	/**
	 * 获取分类介绍
	 * @return the cateDescription
	 */
	@Length(max = 255)
	@Column(name = "cate_description")
	public String getCateDescription() {
		return cateDescription;
	}

	/**
	 * 设置分类介绍
	 * @param cateDescription the cateDescription to set
	 */
	public void setCateDescription(String cateDescription) {
		this.cateDescription = cateDescription;
	}

	
	/**
     * 获取  是否显示.
     * @return show 是否显示
     */  	
	@NotNull
	@Column(name="is_show")
	public Boolean getShow() {
		// Both show and virtual are @NotNull but init does not default them, so the caller must
		// set them before validation.
		return this.show;
	}
	
    /**
     * 设置  是否显示.
     * @param show 是否显示
     */	
	public void setShow(Boolean show) {
		this.show = show;
	}

	
	/**
     * 获取  是否虚拟类型.
     * @return virtual 是否虚拟类型
     */  	
	@NotNull
	@Column(name="is_virtual")
	public Boolean getVirtual() {
		return this.virtual;
	}
	
    /**
     * 设置  是否虚拟类型.
     * @param virtual 是否虚拟类型
     */	
	public void setVirtual(Boolean virtual) {
		this.virtual = virtual;
	}

	
	/**
     * 获取  自定义页面模板.
     * @return templatePath 自定义页面模板
     */  	
	@Length(max = 150)
	@Column(name="template_path")
	public String getTemplatePath() {
		return this.templatePath;
	}
	
    /**
     * 设置  自定义页面模板.
     * @param templatePath 自定义页面模板
     */	
	public void setTemplatePath(String templatePath) {
		this.templatePath = templatePath;
	}

	
	/**
     * 获取  分类类型.
     * @return productTypeId 分类类型
     */  	
	@Digits(integer=11,fraction=0)
	@NotNull
	@Column(name = "product_type_id")
	public Integer getProductTypeId() {
		// This field is the only writer of product_type_id. The productType association maps the
		// same column as read-only, so changing the type means setting this id.
		return productTypeId;
	}

	/**
     * 设置  分类类型.
     * @param typeId 分类类型
     */	
	public void setProductTypeId(Integer typeId) {
		this.productTypeId = typeId;
	}

	/**
     * 获取  排序(越大约靠前).
     * @return sortNum 排序(越大约靠前)
     */  	
	@Digits(integer=11,fraction=0)
	@Column(name="sort_num")
	@Override
	public Integer getSortNum() {
		return this.sortNum;
	}
	
    /**
     * 设置  排序(越大约靠前).
     * @param sortNum 排序(越大约靠前)
     */	
	public void setSortNum(Integer sortNum) {
		this.sortNum = sortNum;
	}

	
	/**
     * 获取 消费者保证金最后修改时间.
     * @return consumerBondModTime 消费者保证金最后修改时间
     */  	
	@Temporal(TemporalType.TIMESTAMP)
	@Column(name="consumer_bond_mod_time")
	public Date getConsumerBondModTime() {
		return this.consumerBondModTime;
	}
	
    /**
     * 设置 消费者保证金最后修改时间.
     * @param consumerServiceModTime 消费者保证金最后修改时间
     */	
	public void setConsumerBondModTime(Date consumerServiceModTime) {
		this.consumerBondModTime = consumerServiceModTime;
	}
	
	
	/**
     * 获取  商家图标id.
     * @return resourcesSpaceId 商家图标id
     */  	
	@Digits(integer=11,fraction=0)
	@Column(name="icon_id",nullable=true)
	public Integer getResourcesSpaceId() {
		// This is the only writer of icon_id. resourcesSpace reads it, and an icon_id with no
		// matching row gives a null icon instead of an error.
		return this.resourcesSpaceId;
	}
	
    /**
     * 设置  商家图标id.
     * @param resourcesSpaceId 商家图标id
     */	
	public void setResourcesSpaceId(Integer resourcesSpaceId) {
		this.resourcesSpaceId = resourcesSpaceId;
	}


    /*************************************************
     * 关联关系
     *************************************************
     */

    /**
     * 获取 分类类型.
     * @return ProductType 分类类型
     */
	@ManyToOne(fetch= FetchType.LAZY)
	@JoinColumn(name="product_type_id", insertable = false, updatable = false)
	public ProductType getProductType() {
		return productType;
	}

	/**
	 * 设置分类类型
	 *
	 * @param productType
	 */
	public void setProductType(ProductType productType) {
		this.productType = productType;
	}

	/**
     * 获取  产品分类首页图标  对象
     */
	@OneToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "icon_id", insertable = false, updatable = false)
	@NotFound(action = NotFoundAction.IGNORE)
	public ResourcesSpaceData getResourcesSpace(){
		return resourcesSpace;
	}
	
    /**
     * 设置  产品分类首页图标 
     */
	public void setResourcesSpace(ResourcesSpaceData resourcesSpace){
		this.resourcesSpace =resourcesSpace;
	}

	

	/**
	 * 获取商家导航表
	 * @return the categoryNavi
	 */
	@OneToOne(fetch = FetchType.LAZY, mappedBy = "category", cascade = CascadeType.PERSIST)
	public ProductCategoryNavi getCategoryNavi() {
		// The navigation row owns this link. Persisting a category also persists a navigation
		// attached through addCategoryNavi.
		return categoryNavi;
	}

	/**
	 * 设置商家导航表
	 * @param categoryNavi the categoryNavi to set
	 */
	public void setCategoryNavi(ProductCategoryNavi categoryNavi) {
		this.categoryNavi = categoryNavi;
	}
	

	/**
	 * Only stores with deleted_flag=0 are loaded. SUBSELECT loads the stores of every category
	 * from the same query in one extra query.
	 */
	@OneToMany(mappedBy = "productCategory")//cate_id商家-分类
	@Where(clause = " deleted_flag=0 ")
	@Fetch(FetchMode.SUBSELECT)
	public List<Store> getStores() {
		return stores;
	}

	public void setStores(List<Store> stores) {
		this.stores = stores;
	}

	/**
	 * 新增时 初始化商家分类导航
	 * @param categoryNavi
	 */
	public void addCategoryNavi(ProductCategoryNavi categoryNavi) {
		// A null argument leaves any existing navigation unchanged.
		if(categoryNavi == null) {
			return;
		}

		// Both sides must be set. The navigation takes its id from this category through @MapsId,
		// so it needs the back reference before persisting.
		categoryNavi.setCategory(this);
		this.setCategoryNavi(categoryNavi);
	}


	@Transient
	public Boolean getIsChild() {
		// Returns true when this category has no children, that is, when it is a leaf.
		if (super.getChilds().size() == 0) {
			return true;
		} else {
			return false;
		}
	}

	@Transient
	public List<ProductCategory> getNodeList() {
		// Builds the path from the root down to this category by walking parents until null. For
		// root A, child B and this C, the result is [A, B, C].
		LinkedList<ProductCategory> paths = new LinkedList<ProductCategory>();
		ProductCategory p = this;
		while (p != null) {
			paths.addFirst(p);
			p = p.getParent();
		}
		return paths;
	}
	
	@Transient
	@Override
	public Integer[] getNodeIds() {
		List<ProductCategory> ProductCategorys = getNodeList();
		// Ids come out in the same root-first order. A category that has not been saved yet adds a
		// null id.
		Integer[] ids = new Integer[ProductCategorys.size()];
		int i = 0;
		for (ProductCategory c : ProductCategorys) {
			ids[i++] = c.getId();
		}
		return ids;
	}
}
