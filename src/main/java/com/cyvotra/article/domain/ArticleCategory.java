package com.cyvotra.article.domain;

import com.cyvotra.common.base.domain.AbstractTreeDomain;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.TableGenerator;

import org.hibernate.annotations.Where;

/**
 * 文章分类: a nested-set tree of categories (parent, childs, lft and rgt come from
 * AbstractTreeDomain; a root has a null parentId). show hides a category from the front lists,
 * bottomShow puts it in the page footer.
 */
@Entity
@Table(name = "jc_article_category")
public class ArticleCategory extends AbstractTreeDomain<ArticleCategory, Integer> implements Serializable {

	private static final long serialVersionUID = 1L;

	private Integer id;
	/** 分类名称 */
	private String name;
	/** 分类描述 */
	private String description;
	/** 是否在底部显示 */
	private Boolean bottomShow;
	/** 是否显示 */
	private Boolean show;
	/** 排序 */
	private Integer sortNum;
	/** 分类下显示的文章 */
	private List<Article> articles = new ArrayList<Article>();

	@Override
	@Id
	@Column(name = "id", nullable = false, length = 11)
	@TableGenerator(name = "tg_article_category", pkColumnValue = "article_category", initialValue = 0, allocationSize = 10)
	@GeneratedValue(strategy = GenerationType.TABLE, generator = "tg_article_category")
	public Integer getId() {
		return id;
	}

	@Override
	public void setId(Integer id) {
		this.id = id;
	}

	@Column(name = "name", nullable = false, length = 150)
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	@Column(name = "description", length = 255)
	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	@Column(name = "bottom_show")
	public Boolean getBottomShow() {
		return bottomShow;
	}

	public void setBottomShow(Boolean bottomShow) {
		this.bottomShow = bottomShow;
	}

	@Column(name = "is_show")
	public Boolean getShow() {
		return show;
	}

	public void setShow(Boolean show) {
		this.show = show;
	}

	@Override
	@Column(name = "sort_num")
	public Integer getSortNum() {
		return sortNum;
	}

	public void setSortNum(Integer sortNum) {
		this.sortNum = sortNum;
	}

	/**
	 * The articles own cate_id. Only shown, undeleted articles are loaded, as ArticleService's
	 * show and hide keep the list.
	 */
	@OneToMany(mappedBy = "category")
	@Where(clause = " deleted_flag=0 and is_show=1 ")
	public List<Article> getArticles() {
		return articles;
	}

	public void setArticles(List<Article> articles) {
		this.articles = articles;
	}
}
