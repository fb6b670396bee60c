/*
 * Maps one complaint that a member files against a product to a row of jc_member_report. The
 * caller sets memberId, productId, the dictionary type code and the description. On first insert,
 * the @PrePersist callback sets status to UNPROCESSED when none was given; later, a handler can
 * set dealResult and PROCESSED through the setters. The product association reads product_id
 * lazily. The voucher images are stored in the row as a comma-separated id string and also held in
 * a transient list that this class never fills.
 */
package com.cyvotra.member.domain;

import com.cyvotra.common.base.domain.AbstractDomain;
import com.cyvotra.product.domain.Product;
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
import javax.persistence.PrePersist;
import javax.persistence.Table;
import javax.persistence.TableGenerator;
import javax.persistence.Transient;

import org.hibernate.validator.constraints.Length;

/**
 * 会员举报(投诉)商品: filed by a member against a product, then processed by the platform.
 */
@Entity
@Table(name = "jc_member_report")
public class MemberReport extends AbstractDomain<Integer> implements Serializable {

	private static final long serialVersionUID = 1L;

	/** 状态: 待处理 (the platform summary counts these) */
	public static final Integer UNPROCESSED = 1;
	/** 状态: 已处理 */
	public static final Integer PROCESSED = 2;

	private Integer id;
	/** 举报会员id */
	private Integer memberId;
	/** 被举报商品id */
	private Integer productId;
	/** 举报类型 (code in the dictionary "report_type") */
	private String reportDictType;
	/** 具体描述 */
	private String specificDescription;
	/** 凭证图片资源id, comma separated ("12,15") */
	private String voucherImgId;
	/** 处理结果 */
	private String dealResult;
	/** 状态 (UNPROCESSED / PROCESSED) */
	private Integer status;
	/** 被举报商品 */
	private Product product;
	/** 凭证图片 (loaded from voucherImgId, not stored) */
	private List<ResourcesSpaceData> spaceDatas;

	/**
	 * Ids come from the generator row jc_member_report in blocks of ten, so they can have gaps.
	 */
	@Id
	@Column(name = "id", unique = true, nullable = false)
	@TableGenerator(name = "jc_member_report", pkColumnValue = "jc_member_report", initialValue = 0, allocationSize = 10)
	@GeneratedValue(strategy = GenerationType.TABLE, generator = "jc_member_report")
	@Override
	public Integer getId() {
		return id;
	}

	@Override
	public void setId(Integer id) {
		this.id = id;
	}

	@Column(name = "member_id", nullable = false)
	public Integer getMemberId() {
		return memberId;
	}

	public void setMemberId(Integer memberId) {
		this.memberId = memberId;
	}

	/**
	 * product_id is not null and is the writable column behind product, so a report must name a
	 * product through productId before insert.
	 */
	@Column(name = "product_id", nullable = false)
	public Integer getProductId() {
		return productId;
	}

	public void setProductId(Integer productId) {
		this.productId = productId;
	}

	/**
	 * Holds a dictionary code, not display text; not null and at most 50 characters.
	 */
	@Length(max = 50)
	@Column(name = "report_dict_type", nullable = false, length = 50)
	public String getReportDictType() {
		return reportDictType;
	}

	public void setReportDictType(String reportDictType) {
		this.reportDictType = reportDictType;
	}

	@Length(max = 500)
	@Column(name = "specific_description", length = 500)
	public String getSpecificDescription() {
		return specificDescription;
	}

	public void setSpecificDescription(String specificDescription) {
		this.specificDescription = specificDescription;
	}

	/**
	 * The 255-character limit bounds how many ids fit: 64 three-digit ids with 63 commas take
	 * exactly 255 characters. The string is not parsed in this class.
	 */
	@Length(max = 255)
	@Column(name = "voucher_img_id", length = 255)
	public String getVoucherImgId() {
		return voucherImgId;
	}

	public void setVoucherImgId(String voucherImgId) {
		this.voucherImgId = voucherImgId;
	}

	@Length(max = 500)
	@Column(name = "deal_result", length = 500)
	public String getDealResult() {
		return dealResult;
	}

	public void setDealResult(String dealResult) {
		this.dealResult = dealResult;
	}

	/**
	 * Declared not null; a report persisted without a status still gets one from
	 * beforeInsertReport.
	 */
	@Column(name = "status", nullable = false)
	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	/**
	 * Read-only: productId writes product_id.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "product_id", insertable = false, updatable = false)
	public Product getProduct() {
		return product;
	}

	public void setProduct(Product product) {
		this.product = product;
	}

	@Transient
	public List<ResourcesSpaceData> getSpaceDatas() {
		return spaceDatas;
	}

	public void setSpaceDatas(List<ResourcesSpaceData> spaceDatas) {
		this.spaceDatas = spaceDatas;
	}

	/**
	 * A new report starts unprocessed.
	 */
	@PrePersist
	protected void beforeInsertReport() {
		// Runs just before the first insert. A status set by the caller, for example PROCESSED, is
		// kept; only a null is replaced. The callback does not run on update, so a status cleared
		// later is not refilled.
		if (status == null) {
			status = UNPROCESSED;
		}
	}
}
