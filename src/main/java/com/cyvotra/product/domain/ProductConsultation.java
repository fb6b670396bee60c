package com.cyvotra.product.domain;

import com.alibaba.fastjson.annotation.JSONField;
import com.cyvotra.common.base.domain.AbstractDomain;
import com.cyvotra.common.base.domain.IBaseMember;
import com.cyvotra.member.domain.Member;
import com.cyvotra.store.domain.StoreUser;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.OrderBy;
import javax.persistence.Table;
import javax.persistence.TableGenerator;

import org.hibernate.annotations.Where;
import org.hibernate.validator.constraints.Length;

/**
 * 商品咨询. Questions and answers share the table: an answer (type ANSWER) points to its question
 * through associatedId, and a question lists its answers in assocatedAnswer.
 */
@Entity
@Table(name = "jc_product_consultation")
public class ProductConsultation extends AbstractDomain<Integer> implements Serializable, IBaseMember {

	private static final long serialVersionUID = 1L;

	/** 类型: 提问 (the JPQL in ProductConsultationDao counts type=0) */
	public static final Integer QUESTIONS = 0;
	/** 类型: 回复 */
	public static final Integer ANSWER = 1;
	/**
	 * 状态: 未回复. The code compares the status constants with == against Integer values, which
	 * holds for these small (cached) values and stays null-safe.
	 */
	public static final Integer CONSULTATION_STATUS_UN_REPLY = 0;
	/** 状态: 已回复 */
	public static final Integer CONSULTATION_STATUS_REPLED = 1;

	/** 编号 */
	private Integer id;
	/** 类型: QUESTIONS / ANSWER */
	private Integer type;
	/** 回复状态: CONSULTATION_STATUS_* */
	private Integer status;
	/** 咨询内容 */
	private String content;
	/** 商品id */
	private Integer productId;
	/** 会员id (提问或回复的会员) */
	private Integer memberId;
	/** 店铺用户id (店铺回复时) */
	private Integer storeUserId;
	/** 所回复的提问id, null for a question */
	private Integer associatedId;
	/** 商品 */
	private Product product;
	/** 会员 */
	private Member member;
	/** 店铺用户 */
	private StoreUser storeUser;
	/** 提问的回复 (a new question starts with an empty, mutable list) */
	private List<ProductConsultation> assocatedAnswer = new ArrayList<ProductConsultation>();

	@Override
	@Id
	@Column(name = "id", nullable = false, length = 11)
	@TableGenerator(name = "jc_product_consultation", pkColumnValue = "jc_product_consultation", initialValue = 0, allocationSize = 10)
	@GeneratedValue(strategy = GenerationType.TABLE, generator = "jc_product_consultation")
	public Integer getId() {
		return id;
	}

	@Override
	public void setId(Integer id) {
		this.id = id;
	}

	@Column(name = "consultation_type", nullable = false, length = 6)
	public Integer getType() {
		return type;
	}

	public void setType(Integer type) {
		this.type = type;
	}

	@Column(name = "consultation_status", length = 6)
	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	@Length(max = 500)
	@Column(name = "content", length = 500)
	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	@Column(name = "product_id")
	public Integer getProductId() {
		return productId;
	}

	public void setProductId(Integer productId) {
		this.productId = productId;
	}

	@Override
	@Column(name = "member_id")
	public Integer getMemberId() {
		return memberId;
	}

	public void setMemberId(Integer memberId) {
		this.memberId = memberId;
	}

	@Column(name = "store_user_id")
	public Integer getStoreUserId() {
		return storeUserId;
	}

	public void setStoreUserId(Integer storeUserId) {
		this.storeUserId = storeUserId;
	}

	@Column(name = "associated_id")
	public Integer getAssociatedId() {
		return associatedId;
	}

	public void setAssociatedId(Integer associatedId) {
		this.associatedId = associatedId;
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
	@JoinColumn(name = "member_id", insertable = false, updatable = false)
	public Member getMember() {
		return member;
	}

	public void setMember(Member member) {
		this.member = member;
	}

	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "store_user_id", insertable = false, updatable = false)
	@JSONField(serialize = false)
	public StoreUser getStoreUser() {
		return storeUser;
	}

	public void setStoreUser(StoreUser storeUser) {
		this.storeUser = storeUser;
	}

	/**
	 * The answers, oldest first. Read through associated_id only (not insertable or updatable), so
	 * trimming or clearing the loaded list, as the service does for display, writes nothing.
	 */
	@OneToMany(fetch = FetchType.LAZY)
	@JoinColumn(name = "associated_id", insertable = false, updatable = false)
	@Where(clause = " deleted_flag=0 ")
	@OrderBy("createTime asc")
	public List<ProductConsultation> getAssocatedAnswer() {
		return assocatedAnswer;
	}

	public void setAssocatedAnswer(List<ProductConsultation> assocatedAnswer) {
		this.assocatedAnswer = assocatedAnswer;
	}
}
