/*
 * Maps one article row of jc_article, holding its text, display flags and two foreign keys, each
 * kept both as a plain id and as a lazy many-to-one view. The views are read-only, so setCategory
 * and setImgResource write nothing to the row. Moving an article or changing its image goes
 * through setCateId or setImgResourceId, and a view that is already loaded keeps showing the old
 * target until the entity is reloaded.
 */
package com.cyvotra.article.domain;

import com.cyvotra.common.base.domain.AbstractSortDomain;
import com.cyvotra.resource.domain.ResourcesSpaceData;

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
 * 文章. cateId and imgResourceId are the writable links; category and imgResource are read-only
 * views of the same columns.
 */
@Entity
@Table(name = "jc_article")
public class Article extends AbstractSortDomain<Integer> implements Serializable {

	private static final long serialVersionUID = 1L;

	private Integer id;
	/** 标题 */
	private String title;
	/** 作者 */
	private String author;
	/** 内容 */
	private String content;
	/** 描述 */
	private String description;
	/** 关键字 */
	private String keywords;
	/** 外部链接 */
	private String linkUrl;
	/** 是否显示 */
	private Boolean show;
	/** 分类id */
	private Integer cateId;
	/** 图片id */
	private Integer imgResourceId;
	/** 分类 */
	private ArticleCategory category;
	/** 图片 */
	private ResourcesSpaceData imgResource;

	/**
	 * Ids come from the generator table row keyed "article". With an allocation size of 10, a
	 * block of ten ids is reserved at a time, so stored ids can skip numbers after a restart.
	 */
	@Override
	@Id
	@Column(name = "id", nullable = false, length = 11)
	@TableGenerator(name = "tg_article", pkColumnValue = "article", initialValue = 0, allocationSize = 10)
	@GeneratedValue(strategy = GenerationType.TABLE, generator = "tg_article")
	public Integer getId() {
		return id;
	}

	@Override
	public void setId(Integer id) {
		this.id = id;
	}

	@Column(name = "title", nullable = false, length = 255)
	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	@Column(name = "author", length = 150)
	public String getAuthor() {
		return author;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

	/**
	 * Mapped as a large object, so unlike the other text columns no length limit is set here.
	 */
	@Lob
	@Column(name = "content")
	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	@Column(name = "description", length = 500)
	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	@Column(name = "keywords", length = 255)
	public String getKeywords() {
		return keywords;
	}

	public void setKeywords(String keywords) {
		this.keywords = keywords;
	}

	@Column(name = "link_url", length = 255)
	public String getLinkUrl() {
		return linkUrl;
	}

	public void setLinkUrl(String linkUrl) {
		this.linkUrl = linkUrl;
	}

	/**
	 * A nullable Boolean. ArticleCategory.getArticles only loads rows with is_show=1 and
	 * deleted_flag=0, so an article holding false or null here drops out of its category's list.
	 */
	@Column(name = "is_show")
	public Boolean getShow() {
		return show;
	}

	public void setShow(Boolean show) {
		this.show = show;
	}

	@Column(name = "cate_id", length = 11)
	public Integer getCateId() {
		return cateId;
	}

	public void setCateId(Integer cateId) {
		this.cateId = cateId;
	}

	@Column(name = "img_resource_id", length = 11)
	public Integer getImgResourceId() {
		return imgResourceId;
	}

	public void setImgResourceId(Integer imgResourceId) {
		this.imgResourceId = imgResourceId;
	}

	/**
	 * Lazy, so the category row is queried only when this view is first read, not with every
	 * article.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "cate_id", insertable = false, updatable = false)
	public ArticleCategory getCategory() {
		return category;
	}

	public void setCategory(ArticleCategory category) {
		this.category = category;
	}

	/**
	 * Follows the same lazy, read-only pattern as getCategory, but on img_resource_id.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "img_resource_id", insertable = false, updatable = false)
	public ResourcesSpaceData getImgResource() {
		return imgResource;
	}

	public void setImgResource(ResourcesSpaceData imgResource) {
		this.imgResource = imgResource;
	}
}
