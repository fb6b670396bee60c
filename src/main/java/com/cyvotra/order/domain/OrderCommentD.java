/*
 * JPA entity for one product comment line under an order comment header, stored in
 * jc_order_comment_d. The header link is kept twice: hId writes the h_id column, while commentH
 * maps the same column read-only for navigation, and OrderCommentH's line list joins on commentH.
 * Images are stored in the comma-separated resourceIds column. spaceDataIds and spaceDataList are
 * transient and carry submitted ids and loaded resources without being persisted.
 */
package com.cyvotra.order.domain;

import com.cyvotra.common.base.domain.AbstractDomain;
import com.cyvotra.resource.domain.ResourcesSpaceData;

import java.io.Serializable;
import java.util.List;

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

/**
 * 订单商品评论明细: the buyer's comment on one product of a commented order.
 */
@Entity
@Table(name = "jc_order_comment_d")
public class OrderCommentD extends AbstractDomain<Integer> implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * 排序方式: 推荐 (by like count); any other sort type lists the newest first.
	 */
	public static final Integer SORT_BY_RECOMMEND = 1;

	private Integer id;
	// 评论主表id
	private Integer hId;
	// 商品id
	private Integer productId;
	// 点赞数
	private Integer likeNum;
	// 商品符合度 1-5
	private Integer matchV;
	// 商品sku名称
	private String productSkuName;
	// 评论内容
	private String content;
	// 评论标签(逗号分隔)
	private String labels;
	// 评论图片资源id(逗号分隔)
	private String resourceIds;

	private OrderCommentH commentH;

	// 提交的评论图片资源id
	private Integer[] spaceDataIds;
	// 评论图片
	private List<ResourcesSpaceData> spaceDataList;

	/**
	 * Ids come from the jc_order_comment_d row of the generator table. allocationSize 10 lets one
	 * fetch of that row serve ten inserts, so ids can skip by up to nine after a restart.
	 */
	@Override
	@Id
	@Column(unique = true, nullable = false)
	@TableGenerator(name = "jc_order_comment_d", pkColumnValue = "jc_order_comment_d", initialValue = 0, allocationSize = 10)
	@GeneratedValue(strategy = GenerationType.TABLE, generator = "jc_order_comment_d")
	public Integer getId() {
		return id;
	}

	@Override
	public void setId(Integer id) {
		this.id = id;
	}

	/**
	 * The only writable mapping of h_id: setting just commentH leaves the column null on insert,
	 * because that association is neither insertable nor updatable.
	 */
	@Column(name = "h_id")
	public Integer getHId() {
		return hId;
	}

	public void setHId(Integer hId) {
		this.hId = hId;
	}

	@Column(name = "product_id")
	public Integer getProductId() {
		return productId;
	}

	public void setProductId(Integer productId) {
		this.productId = productId;
	}

	/**
	 * There is no default here, so a new line holds null rather than 0 until a like count is set.
	 */
	@Column(name = "like_num")
	public Integer getLikeNum() {
		return likeNum;
	}

	public void setLikeNum(Integer likeNum) {
		this.likeNum = likeNum;
	}

	/**
	 * The 1-5 range in the field note is not checked by this mapping.
	 */
	@Column(name = "match_v")
	public Integer getMatchV() {
		return matchV;
	}

	public void setMatchV(Integer matchV) {
		this.matchV = matchV;
	}

	@Column(name = "product_sku_name", length = 255)
	public String getProductSkuName() {
		return productSkuName;
	}

	public void setProductSkuName(String productSkuName) {
		this.productSkuName = productSkuName;
	}

	@Column(name = "content", length = 1000)
	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	@Column(name = "labels", length = 255)
	public String getLabels() {
		return labels;
	}

	public void setLabels(String labels) {
		this.labels = labels;
	}

	@Column(name = "resource_ids", length = 255)
	public String getResourceIds() {
		return resourceIds;
	}

	public void setResourceIds(String resourceIds) {
		this.resourceIds = resourceIds;
	}

	/**
	 * Read-only: h_id is written through HId. OrderCommentH.commentdList is mapped by this field.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "h_id", insertable = false, updatable = false)
	public OrderCommentH getCommentH() {
		return commentH;
	}

	public void setCommentH(OrderCommentH commentH) {
		this.commentH = commentH;
	}

	/**
	 * Not persisted. This class does not turn these ids into resourceIds, so a caller must do that
	 * before saving or the images are not stored.
	 */
	@Transient
	public Integer[] getSpaceDataIds() {
		return spaceDataIds;
	}

	public void setSpaceDataIds(Integer[] spaceDataIds) {
		this.spaceDataIds = spaceDataIds;
	}

	@Transient
	public List<ResourcesSpaceData> getSpaceDataList() {
		return spaceDataList;
	}

	public void setSpaceDataList(List<ResourcesSpaceData> spaceDataList) {
		this.spaceDataList = spaceDataList;
	}
}
