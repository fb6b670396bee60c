/*
 * JPA entity for jc_promote_rule, the entry conditions for signing up to one Promote. It holds
 * minimum price, sales, score and stock, a maximum refund rate, two per-item fees, a sign-up
 * window, a scope code and a list of product categories. Bean Validation annotations on the
 * getters (@NotNull, @Future) take effect when a validator checks the object. The nullable=false
 * columns are also enforced by the database schema. init() fills the five optional thresholds with
 * zero, and the fees, window and scope must be set by the caller. Categories are kept in the join
 * table jc_promote_rule_cate.
 */
package com.cyvotra.promote.domain;

import com.cyvotra.common.base.domain.AbstractDomain;
import com.cyvotra.product.domain.ProductCategory;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQuery;
import javax.persistence.Table;
import javax.persistence.TableGenerator;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.validation.constraints.Future;
import javax.validation.constraints.NotNull;

/**
 * The persistent class for the jc_promote_rule database table.
 * 
 */
@Entity
@Table(name="jc_promote_rule")
@NamedQuery(name="PromoteRule.findAll", query="SELECT p FROM PromoteRule p")
public class PromoteRule extends AbstractDomain<Integer> implements Serializable {
	/**
	 * Codes for signScope, which is stored in sign_scope. They are Short objects, so compare them
	 * with equals.
	 */
	public static final Short SIGN_SCOPE_ALL = 1;
	public static final Short SIGN_SCOPE_SELF =2;
	public static final Short SIGN_SCOPE_CATE =3;
	private static final long serialVersionUID = 1L;
    private Integer id;
	private Float maxRefundRate;
	private Float minPrice;
	private Integer minSale;
	private Float minScore;
	private Integer minStock;
	private Float oneFeeSelf;
	private Float oneFeeThird;
	private Date signBeginTime;
	private Date signEndTime;
	private Short signScope;
	private Promote promote;
    private List<ProductCategory> ctgs;

    public void init() {
    	// Only the five nullable thresholds get a zero default. oneFeeSelf, oneFeeThird,
    	// signBeginTime, signEndTime and signScope are @NotNull but left as they are, so a rule
    	// built with only init() still fails validation until they are set.
    	if (getMaxRefundRate() == null) {
    		setMaxRefundRate(0F);
    	}
    	if (getMinPrice() == null) {
    		setMinPrice(0F);
    	} 
    	if (getMinScore() == null) {
    		setMinScore(0F);
    	}
    	if (getMinSale() == null) {
    		setMinSale(0);
    	}
    	if (getMinStock() == null) {
    		setMinStock(0);
    	}
    }

    /**
     * Table-generated id keyed jc_promote_rule, reserving ten ids per fetch.
     */
    @Id
	@Column(unique = true, nullable = false)
    @TableGenerator(name = "jc_promote_rule", pkColumnValue = "jc_promote_rule", initialValue = 0, allocationSize = 10)
	@GeneratedValue(strategy=GenerationType.TABLE, generator="jc_promote_rule")
    public Integer getId() {
        return id;
    }
    

	@Column(name="max_refund_rate")
	public Float getMaxRefundRate() {
		return this.maxRefundRate;
	}

	@Column(name="min_price")
	public Float getMinPrice() {
		return this.minPrice;
	}

	@Column(name="min_sale")
	public Integer getMinSale() {
		return this.minSale;
	}

	@Column(name="min_score")
	public Float getMinScore() {
		return this.minScore;
	}

	@Column(name="min_stock")
	public Integer getMinStock() {
		return this.minStock;
	}

	@NotNull
	@Column(name="one_fee_self", nullable=false)
	public Float getOneFeeSelf() {
		return this.oneFeeSelf;
	}

	@NotNull
	@Column(name="one_fee_third", nullable=false)
	public Float getOneFeeThird() {
		return this.oneFeeThird;
	}

	@Temporal(TemporalType.TIMESTAMP)
	@NotNull
	@Future
	@Column(name="sign_begin_time", nullable=false)
	public Date getSignBeginTime() {
		return this.signBeginTime;
	}

	@Temporal(TemporalType.TIMESTAMP)
	@NotNull
	@Future
	@Column(name="sign_end_time", nullable=false)
	public Date getSignEndTime() {
		return this.signEndTime;
	}

	@NotNull
	@Column(name="sign_scope", nullable=false)
	public Short getSignScope() {
		return this.signScope;
	}
	
    /**
     * Lazily loaded owner of jc_promote_rule.promote_id. This class has no separate scalar mapping
     * for it.
     */
    @ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name="promote_id")
	public Promote getPromote() {
		return promote;
	}

	public void setMaxRefundRate(Float maxRefundRate) {
		this.maxRefundRate = maxRefundRate;
	}

	public void setMinPrice(Float minPrice) {
		this.minPrice = minPrice;
	}

	public void setMinSale(Integer minSale) {
		this.minSale = minSale;
	}

	public void setMinScore(Float minScore) {
		this.minScore = minScore;
	}

	public void setMinStock(Integer minStock) {
		this.minStock = minStock;
	}

	public void setOneFeeSelf(Float oneFeeSelf) {
		this.oneFeeSelf = oneFeeSelf;
	}

	public void setOneFeeThird(Float oneFeeThird) {
		this.oneFeeThird = oneFeeThird;
	}

	public void setSignBeginTime(Date signBeginTime) {
		this.signBeginTime = signBeginTime;
	}

	public void setSignEndTime(Date signEndTime) {
		this.signEndTime = signEndTime;
	}

	public void setSignScope(Short signScope) {
		this.signScope = signScope;
	}
	
	public void setPromote(Promote promote) {
		this.promote = promote;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	/**
	 * Owning side of the many-to-many. The join table's promote_id column holds this rule's own
	 * id, because joinColumns refer to the owning entity's key. category_id holds each
	 * ProductCategory's id, and replacing the list rewrites the join rows for this rule.
	 */
	@ManyToMany
	@JoinTable(name = "jc_promote_rule_cate", joinColumns = {@JoinColumn(name = "promote_id")}, inverseJoinColumns = {@JoinColumn(name = "category_id")})
	public List<ProductCategory> getCtgs() {
		return ctgs;
	}

	public void setCtgs(List<ProductCategory> ctgs) {
		this.ctgs = ctgs;
	}

}
