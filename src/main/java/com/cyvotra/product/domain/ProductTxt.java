/*
 * Holds a product's long descriptive text for PC and for mobile, plus the ids of its top and
 * bottom templates, in jc_product_txt. The row shares its key with its Product through @MapsId.
 * Each template column is mapped twice: as a plain Integer id, which is what gets written, and as
 * a read-only lazy association for reading the template itself.
 */
package com.cyvotra.product.domain;

import com.cyvotra.common.base.domain.AbstractDomain;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.MapsId;
import javax.persistence.OneToOne;
import javax.persistence.Table;
import javax.validation.constraints.Digits;

import org.hibernate.validator.constraints.Length;

@Entity
@Table(name = "jc_product_txt")
public class ProductTxt extends AbstractDomain<Integer> implements
		Serializable {

	private static final long serialVersionUID = 1L;
	private Integer id;							//编号
	private String pcTxt;
	private String mobileTxt;
	private Integer topTplId;					//顶部模板编号
	private Integer bottomTplId;				//底部模板编号
	private ProductTemplate topTpl;				//顶部模板
	private ProductTemplate bottomTpl;			//底部模板
	private Product product;					//商品

    @Id
    @Override
    public Integer getId() {
        return id;
    }

    @Override
    public void setId(Integer id) {
        this.id = id;
    }
	
	/**
	 * The join column "id" is also the primary key, so the product must be set before the entity
	 * is persisted.
	 */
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
	 * Validation caps the text at 50000 characters, a much smaller limit than the declared column
	 * length. The same cap applies to mobileTxt.
	 */
	@Length(max = 50000)
	@Column(name = "pc_txt", nullable = true, length = 715827882)
	public String getPcTxt() {
		return pcTxt;
	}

	public void setPcTxt(String pcTxt) {
		this.pcTxt = pcTxt;
	}

	@Length(max = 50000)
	@Column(name = "mobile_txt", nullable = true, length = 715827882)
	public String getMobileTxt() {
		return mobileTxt;
	}

	public void setMobileTxt(String mobileTxt) {
		this.mobileTxt = mobileTxt;
	}

	/**
	 * This id field is the only writable mapping of top_style_id. Changing the template means
	 * setting this id, not the topTpl association.
	 */
	@Digits(integer = 11, fraction = 0)
	@Column(name = "top_style_id")
	public Integer getTopTplId() {
		return topTplId;
	}

	public void setTopTplId(Integer topStyleId) {
		this.topTplId = topStyleId;
	}

	@Digits(integer = 11, fraction = 0)
	@Column(name = "bottom_style_id")
	public Integer getBottomTplId() {
		return bottomTplId;
	}

	public void setBottomTplId(Integer bottomStyleId) {
		this.bottomTplId = bottomStyleId;
	}
	
	/**
	 * insertable and updatable are false, so calling setTopTpl alone never changes the stored
	 * column; the same holds for bottomTpl.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "top_style_id", insertable = false, updatable = false)
	public ProductTemplate getTopTpl() {
		return topTpl;
	}

	public void setTopTpl(ProductTemplate topTpl) {
		this.topTpl = topTpl;
	}

	@ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "bottom_style_id", insertable = false, updatable = false)
	public ProductTemplate getBottomTpl() {
		return bottomTpl;
	}

	public void setBottomTpl(ProductTemplate bottomTpl) {
		this.bottomTpl = bottomTpl;
	}
}
