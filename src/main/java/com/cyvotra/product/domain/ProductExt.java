/*
 * JPA entity holding extra data for a product in jc_product_ext, sharing its primary key with the
 * product through @MapsId. Besides unit, keywords and service ids it stores evaluation labels as a
 * JSON array of objects, which getEvaluationView flattens into a comma-separated label list for
 * display.
 */
package com.cyvotra.product.domain;

import com.alibaba.fastjson.JSON;
import com.cyvotra.common.base.domain.AbstractDomain;
import com.cyvotra.common.exception.GlobalException;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.MapsId;
import javax.persistence.OneToOne;
import javax.persistence.Table;
import javax.persistence.Transient;
import javax.validation.constraints.NotBlank;

import org.apache.commons.lang3.StringUtils;
import org.hibernate.validator.constraints.Length;

/**
 * 产品扩展信息表
 */
@Entity
@Table(name = "jc_product_ext")
public class ProductExt extends AbstractDomain<Integer> implements
		Serializable {

	/**
	 * 序列化id
	 */
	private static final long serialVersionUID = 1L;

	/**  商品货品id */
	private Integer id;
	/**  商品单位 */
	private String unit;
	/**  商品关键字以","分隔 */
	private String keyword;
	/**  商品评价标签 */
	private String evaluation;
	/**  关联客服ids  */
	private String storeServiceId;

	/******************* 关系引用 *******************/
	/**  关联商品来源 */
	private Product product;


	/** 对应评价         evaluation的标签 属性名称*/
	public static final String EVALUATION_ATTR_LABEL = "label";
	/** 对应评价         evaluation的标签 属性个数*/
	public static final String EVALUATION_ATTR_COUNT = "labelCount";
	/** 标签个数，默认值  */
	public static final String EVALUATION_ATTR_COUNT_DEFAULT_VAL = "0";

	/**
	 * 获取  商品货品id.
	 * 
	 * @return id 商品货品id
	 */
	@Id
	@Override
	public Integer getId() {
		return this.id;
	}

	/**
	 * 设置  商品货品id.
	 * 
	 * @param id
	 *            商品货品id
	 */
	@Override
	public void setId(Integer id) {
		this.id = id;
	}
	
	@MapsId
	@OneToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "id", nullable = false)
	public Product getProduct() {
		return product;
	}

	public void setProduct(Product product) {
		this.product = product;
	}


	/**
	 * 获取  商品单位.
	 * 
	 * @return unit 商品单位
	 */
	@NotBlank
	@Length(max = 20)
	@Column(name = "unit", length = 20, nullable = false)
	public String getUnit() {
		// Required: @NotBlank rejects null, empty and whitespace-only units, and values longer
		// than 20 characters fail validation.
		return this.unit;
	}

	/**
	 * 设置  商品单位.
	 * 
	 * @param unit
	 *            商品单位
	 */
	public void setUnit(String unit) {
		this.unit = unit;
	}

	/**
	 * 获取  商品关键字以","分隔.
	 * 
	 * @return keyword 商品关键字以","分隔
	 */
	@Length(max = 255)
	@Column(name = "keywords_goods", length = 500, nullable = true)
	public String getKeyword() {
		// Validation caps the value at 255 characters although the column allows 500.
		return this.keyword;
	}

	/**
	 * 设置  商品关键字以","分隔.
	 * 
	 * @param keyword
	 *            商品关键字以","分隔
	 */
	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	/**
	 * 获取  商品评价标签.
	 * 
	 * @return evaluation 商品评价标签
	 */
	@Length(max = 255)
	@Column(name = "evaluation_label", length = 500, nullable = true)
	public String getEvaluation() {
		return this.evaluation;
	}

	/**
	 * 设置  商品评价标签.
	 * 
	 * @param evaluation
	 *            商品评价标签
	 */
	public void setEvaluation(String evaluation) {
		this.evaluation = evaluation;
	}

	/**
	 * 获取  关联客服ids .
	 * 
	 * @return storeServiceId 关联客服ids
	 */
	@Length(max = 150)
	@Column(name = "store_service_id", length = 150, nullable = true)
	public String getStoreServiceId() {
		return this.storeServiceId;
	}

	/**
	 * 设置  关联客服ids .
	 * 
	 * @param storeServiceId
	 *            关联客服ids
	 */
	public void setStoreServiceId(String storeServiceId) {
		this.storeServiceId = storeServiceId;
	}

	/**
	 * 获取 评价标签，以","拼接
	 * @throws GlobalException
	 */
	@Transient
	public String getEvaluationView() throws GlobalException {
		String evaluation = this.getEvaluation();

		// Null, empty or whitespace-only evaluation text yields null rather than an empty string.
		if (StringUtils.isBlank(evaluation)) {
			return null;
		}
		// Each array element becomes a Map; malformed JSON makes fastjson throw here instead of
		// returning null.
		List<Map> evaluationMap = JSON.parseArray(evaluation, Map.class);
		StringBuffer sb = new StringBuffer("");
		for (Map it : evaluationMap) {
			// Reads the literal key "label", the same text as EVALUATION_ATTR_LABEL; an element
			// without it contributes "null," because string concatenation renders a null value
			// that way.
			sb.append(it.get("label") + ",");
		}
		evaluation = sb.toString();
		// 去掉末尾的逗号
		if (StringUtils.isNotBlank(evaluation)) {
			// Every element appends a comma, so the last character is always one; for example
			// [{"label":"good"},{"label":"fast"}] builds "good,fast," and returns "good,fast". An
			// empty array leaves the buffer empty and returns an empty string.
			evaluation = evaluation.substring(0, evaluation.length() - 1);
		}
		return evaluation;
	}
}
