/*
 * Maps one searched word to jc_sys_search_word. The row keeps the word, its pinyin initials, a
 * product count, a recommend flag and how often the word was searched. SearchWordDaoImpl matches
 * keywords against word and iniChinese, and orders results by searchCount or sortNum.
 */
package com.cyvotra.system.domain;

import com.cyvotra.common.base.domain.AbstractSortDomain;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.TableGenerator;

/**
 * 搜索关键词: a word searched for, how often, and its pinyin initials.
 */
@Entity
@Table(name = "jc_sys_search_word")
public class SearchWord extends AbstractSortDomain<Integer> implements Serializable {

	private static final long serialVersionUID = 1L;

	private Integer id;
	/** 关键词 */
	private String word;
	/** 拼音首字母 */
	private String iniChinese;
	/** 商品数量 */
	private Integer productNum;
	/** 是否推荐 */
	private Boolean recommend;
	/** 搜索次数 */
	private Integer searchCount;

	/**
	 * Ids are reserved in blocks of ten from the sys_search_word row of the generator table.
	 */
	@Override
	@Id
	@Column(name = "id", nullable = false, length = 11)
	@TableGenerator(name = "tg_sys_search_word", pkColumnValue = "sys_search_word", initialValue = 0, allocationSize = 10)
	@GeneratedValue(strategy = GenerationType.TABLE, generator = "tg_sys_search_word")
	public Integer getId() {
		return id;
	}

	@Override
	public void setId(Integer id) {
		this.id = id;
	}

	/**
	 * The only required column besides id; SearchWordDaoImpl.getList matches any word that
	 * contains the keyword.
	 */
	@Column(name = "word", nullable = false, length = 150)
	public String getWord() {
		return word;
	}

	public void setWord(String word) {
		this.word = word;
	}

	/**
	 * getList also matches when this value starts with the keyword, ignoring case; for example,
	 * the keyword "ab" matches a stored "ABC".
	 */
	@Column(name = "ini_chinese", length = 150)
	public String getIniChinese() {
		return iniChinese;
	}

	public void setIniChinese(String iniChinese) {
		this.iniChinese = iniChinese;
	}

	@Column(name = "product_num")
	public Integer getProductNum() {
		return productNum;
	}

	public void setProductNum(Integer productNum) {
		this.productNum = productNum;
	}

	@Column(name = "recommend")
	public Boolean getRecommend() {
		return recommend;
	}

	public void setRecommend(Boolean recommend) {
		this.recommend = recommend;
	}

	/**
	 * When getList is called with isHos true, words are ordered by this count, highest first, with
	 * ties broken by ascending id.
	 */
	@Column(name = "search_count")
	public Integer getSearchCount() {
		return searchCount;
	}

	public void setSearchCount(Integer searchCount) {
		this.searchCount = searchCount;
	}
}
