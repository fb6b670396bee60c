/*
 * Maps a row of jc_ss_depth that pairs a page sequence number with a user page-view count; both
 * are not-nullable integer columns, read and written through the annotated getters.
 */
package com.cyvotra.statistics.domain;

import com.cyvotra.common.base.domain.AbstractDomain;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.TableGenerator;

/**
 * 统计-流量深度统计
 */
@Entity
@Table(name = "jc_ss_depth")
public class StatisticsDepth extends AbstractDomain<Integer> implements Serializable {

	private static final long serialVersionUID = 1L;
	
	private Integer id;
	
	private Integer pageNum;	//页面序号
	
	private Integer userPv;	//用户访问量
	
	/**
	 * Ids come from the jc_ss_depth table generator, starting from 0 and reserved ten at a time,
	 * so gaps between ids are possible.
	 */
	@Id
	@Column(name = "id", nullable = false, length = 11)
	@TableGenerator(name = "jc_ss_depth", pkColumnValue = "jc_ss_depth", initialValue = 0, allocationSize = 10)
	@GeneratedValue(strategy = GenerationType.TABLE, generator = "jc_ss_depth")
	@Override
	public Integer getId() {
		return id;
	}

	@Column(name = "page_num", nullable = false, length = 11)
	public Integer getPageNum() {
		return pageNum;
	}

	@Column(name = "user_pv", nullable = false, length = 11)
	public Integer getUserPv() {
		return userPv;
	}

	/**
	 * Overrides the AbstractDomain setter. This class has only the implicit no-argument
	 * constructor, so every value is set through a setter.
	 */
	@Override
	public void setId(Integer id) {
		this.id = id;
	}

	public void setPageNum(Integer pageNum) {
		this.pageNum = pageNum;
	}

	public void setUserPv(Integer userPv) {
		this.userPv = userPv;
	}
	
}
