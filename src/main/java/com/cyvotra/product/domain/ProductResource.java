/*
 * JPA entity for jc_product_resource: each row ties one product to an optional image and an
 * optional video resource, with a cover flag and a remark. The product_id column is written
 * through the product association, while img_id and video_id are written through the id fields and
 * their resource objects are read-only lazy views.
 */
package com.cyvotra.product.domain;

import com.cyvotra.common.base.domain.AbstractDomain;
import com.cyvotra.resource.domain.ResourcesSpaceData;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.OneToOne;
import javax.persistence.Table;
import javax.persistence.TableGenerator;
import javax.validation.constraints.Digits;

import org.hibernate.annotations.NotFound;
import org.hibernate.annotations.NotFoundAction;
import org.hibernate.validator.constraints.Length;

/**
 * 产品资源表
 */
@Entity
@Table(name = "jc_product_resource")
public class ProductResource extends AbstractDomain<Integer> implements Serializable {

	/**
	 * 序列化id
	 */
	private static final long serialVersionUID = 1L;

	/**  id */
	private Integer id;
	/**  是否是主图 */
	private Boolean isCover;
	/**  资源名 */
	private String remark;
	/**  图片id   */
	private Integer imgResourceId;
	/**  视频id   */
	private Integer vdResourceId;

	/**商品数据对象  */
	private Product product;
	/** 图片    */
	private ResourcesSpaceData imageResouce;
	/** 视频    */
	private ResourcesSpaceData videoResource;

	/**
	 * 获取  id.
	 * @return id id
	 */  	
	@Id
	@Column(name = "id", nullable = false, length = 11)
	@TableGenerator(name = "jc_product_resource", pkColumnValue = "jc_product_resource" ,initialValue = 0, allocationSize = 10)
	@GeneratedValue(strategy = GenerationType.TABLE,generator = "jc_product_resource")
	@Override
	public Integer getId() {
		// Table-generated id: the generator row keyed by jc_product_resource reserves ten ids per
		// read starting from initialValue 0, so unused reserved ids leave gaps.
		return this.id;
	}

	/**
	 * 设置  id.
	 * @param id id
	 */	
	@Override
	public void setId(Integer id) {
		this.id = id;
	}

	/**
	 * 获取  是否是主图.
	 * @return isCover 是否是主图 
	 */  	
	@Column(name = "is_main", nullable = false, length = 1)
	public Boolean getIsCover() {
		// Column is_main is declared non-null while no bean-validation constraint is attached to
		// this flag.
		return this.isCover;
	}

	/**
	 * 设置  是否是主图.
	 * @param isCover 是否是主图 
	 */	
	public void setIsCover(Boolean isCover) {
		this.isCover = isCover;
	}

	/**
	 * 获取  资源名.
	 * @return remark 资源名
	 */  	
	@Length(max = 255)
	@Column(name = "remark", nullable = true, length = 500)
	public String getRemark() {
		// Validation limits the remark to 255 characters, below the column length of 500.
		return this.remark;
	}

	/**
	 * 设置  资源名.
	 * @param remark 资源名
	 */	
	public void setRemark(String remark) {
		this.remark = remark;
	}

	/**
	 * 获取  图片id.
	 * @return imgResourceId 图片id
	 */
	@Digits(integer=11,fraction=0)
	@Column(name = "img_id")
	public Integer getImgResourceId() {
		return this.imgResourceId;
	}

	/**
	 * 设置  图片id.
	 * @param imgResourceId 图片id
	 */	
	public void setImgResourceId(Integer imgResourceId) {
		this.imgResourceId = imgResourceId;
	}

	/**
	 * 获取  视频id.
	 * @return vdResourceId 视频id
	 */
	@Digits(integer=11,fraction=0)
	@Column(name = "video_id")
	public Integer getVdResourceId() {
		return this.vdResourceId;
	}

	/**
	 * 设置  视频id.
	 * @param vdResourceId 视频id
	 */	
	public void setVdResourceId(Integer vdResourceId) {
		this.vdResourceId = vdResourceId;
	}

	/**
	 * 获取 商品数据对象
	 */
	@OneToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "product_id" , nullable = false)
	public Product getProduct() {
		// Unlike the resource links, this association owns product_id and is writable, so a
		// product must be set before insert to fill the non-null column.
		return product;
	}

	/**
	 * 设置商品数据
	 * @param product
	 */
	public void setProduct(Product product) {
		this.product = product;
	}

	/**
	 * 获取图片对象
	 */
	@OneToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "img_id", insertable = false, updatable = false)
	@NotFound(action = NotFoundAction.IGNORE)
	public ResourcesSpaceData getImageResouce() {
		// With NotFoundAction.IGNORE an img_id that matches no resource row loads as null instead
		// of raising an error; setting this object does not change img_id.
		return imageResouce;
	}

	/**
	 * 设置图片
	 * @param imageResouce
	 */
	public void setImageResouce(ResourcesSpaceData imageResouce) {
		this.imageResouce = imageResouce;
	}

	/**
	 * 获取视频
	 */
	@OneToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "video_id", insertable = false, updatable = false)
	@NotFound(action = NotFoundAction.IGNORE)
	public ResourcesSpaceData getVideoResource() {
		// Same read-only pattern on video_id: write vdResourceId to change the link, and expect
		// null when the referenced row is missing.
		return videoResource;
	}

	/**
	 * 设置视频
	 */
	public void setVideoResource(ResourcesSpaceData videoResource) {
		this.videoResource = videoResource;
	}

}
