package com.cyvotra.system.domain;

import com.cyvotra.article.domain.Article;
import com.cyvotra.common.base.domain.AbstractDomain;
import com.cyvotra.product.domain.Product;
import com.cyvotra.product.domain.ProductCategory;
import com.cyvotra.resource.domain.ResourcesSpaceData;
import com.cyvotra.store.domain.Store;

import java.io.Serializable;

import javax.persistence.Access;
import javax.persistence.AccessType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.TableGenerator;
import javax.persistence.Transient;

import org.apache.commons.lang3.StringUtils;

/**
 * 广告. An ad sits in one position and links to a product, a store, an article, a product
 * category or a URL, as linkType says. Each link is a writable id column with a read-only
 * association beside it.
 */
@Entity
@Table(name = "jc_sys_ad")
public class SysAd extends AbstractDomain<Integer> implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * 链接类型 (linkType): 商品, 店铺, 文章, 商品分类, 链接. The service compares and sets them as
	 * strings; the column holds the same codes as numbers.
	 */
	public static final String LINK_TYPE_PRODUCT = "1";
	public static final String LINK_TYPE_STORE = "2";
	public static final String LINK_TYPE_ARTICLE = "3";
	public static final String LINK_TYPE_PRODUCTCATE = "4";
	public static final String LINK_TYPE_URL = "5";

	private Integer id;
	/** 广告标题 */
	private String title;
	/** 广告位id */
	private Integer adPositionId;
	/** 图片id */
	private Integer pictureId;
	/**
	 * 链接类型. Mapped on the field as a number (queries compare it with Integer values), while
	 * getLinkType/setLinkType read and write it as the string codes above.
	 */
	@Access(AccessType.FIELD)
	@Column(name = "link_type")
	private Integer linkType;
	/** 链接地址 */
	private String linkUrl;
	/** 是否显示 */
	private Boolean isShow;
	/** 是否新窗口打开 */
	private Boolean isTarget;
	/** 商品id */
	private Integer productId;
	/** 商品分类id */
	private Integer productCateId;
	/** 店铺id */
	private Integer storeId;
	/** 文章id */
	private Integer articleId;
	/** 文章分类id */
	private Integer articleCateId;

	private SysAdPosition sysAdPosition;
	private ResourcesSpaceData resourcesSpaceData;
	private Product product;
	private ProductCategory productCategory;
	private Store store;
	private Article article;

	@Override
	@Id
	@Column(name = "id", nullable = false, length = 11)
	@TableGenerator(name = "tg_sys_ad", pkColumnValue = "sys_ad", initialValue = 0, allocationSize = 10)
	@GeneratedValue(strategy = GenerationType.TABLE, generator = "tg_sys_ad")
	public Integer getId() {
		return id;
	}

	@Override
	public void setId(Integer id) {
		this.id = id;
	}

	@Column(name = "title", length = 150)
	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	@Column(name = "ad_position_id", length = 11)
	public Integer getAdPositionId() {
		return adPositionId;
	}

	public void setAdPositionId(Integer adPositionId) {
		this.adPositionId = adPositionId;
	}

	@Column(name = "picture_id", length = 11)
	public Integer getPictureId() {
		return pictureId;
	}

	public void setPictureId(Integer pictureId) {
		this.pictureId = pictureId;
	}

	/**
	 * @return 链接类型 as one of the LINK_TYPE_* strings, null when unset
	 */
	@Transient
	public String getLinkType() {
		return linkType == null ? null : linkType.toString();
	}

	/**
	 * @param linkType one of the LINK_TYPE_* strings; blank clears it
	 */
	public void setLinkType(String linkType) {
		this.linkType = StringUtils.isBlank(linkType) ? null : Integer.valueOf(linkType);
	}

	@Column(name = "link_url", length = 255)
	public String getLinkUrl() {
		return linkUrl;
	}

	public void setLinkUrl(String linkUrl) {
		this.linkUrl = linkUrl;
	}

	@Column(name = "is_show")
	public Boolean getIsShow() {
		return isShow;
	}

	public void setIsShow(Boolean isShow) {
		this.isShow = isShow;
	}

	@Column(name = "is_target")
	public Boolean getIsTarget() {
		return isTarget;
	}

	public void setIsTarget(Boolean isTarget) {
		this.isTarget = isTarget;
	}

	@Column(name = "product_id", length = 11)
	public Integer getProductId() {
		return productId;
	}

	public void setProductId(Integer productId) {
		this.productId = productId;
	}

	@Column(name = "product_cate_id", length = 11)
	public Integer getProductCateId() {
		return productCateId;
	}

	public void setProductCateId(Integer productCateId) {
		this.productCateId = productCateId;
	}

	@Column(name = "store_id", length = 11)
	public Integer getStoreId() {
		return storeId;
	}

	public void setStoreId(Integer storeId) {
		this.storeId = storeId;
	}

	@Column(name = "article_id", length = 11)
	public Integer getArticleId() {
		return articleId;
	}

	public void setArticleId(Integer articleId) {
		this.articleId = articleId;
	}

	@Column(name = "article_cate_id", length = 11)
	public Integer getArticleCateId() {
		return articleCateId;
	}

	public void setArticleCateId(Integer articleCateId) {
		this.articleCateId = articleCateId;
	}

	/**
	 * Read-only view of ad_position_id; the position lists its ads through it.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "ad_position_id", insertable = false, updatable = false)
	public SysAdPosition getSysAdPosition() {
		return sysAdPosition;
	}

	public void setSysAdPosition(SysAdPosition sysAdPosition) {
		this.sysAdPosition = sysAdPosition;
	}

	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "picture_id", insertable = false, updatable = false)
	public ResourcesSpaceData getResourcesSpaceData() {
		return resourcesSpaceData;
	}

	public void setResourcesSpaceData(ResourcesSpaceData resourcesSpaceData) {
		this.resourcesSpaceData = resourcesSpaceData;
	}

	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "product_id", insertable = false, updatable = false)
	public Product getProduct() {
		return product;
	}

	public void setProduct(Product product) {
		this.product = product;
	}

	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "product_cate_id", insertable = false, updatable = false)
	public ProductCategory getProductCategory() {
		return productCategory;
	}

	public void setProductCategory(ProductCategory productCategory) {
		this.productCategory = productCategory;
	}

	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "store_id", insertable = false, updatable = false)
	public Store getStore() {
		return store;
	}

	public void setStore(Store store) {
		this.store = store;
	}

	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "article_id", insertable = false, updatable = false)
	public Article getArticle() {
		return article;
	}

	public void setArticle(Article article) {
		this.article = article;
	}
}
