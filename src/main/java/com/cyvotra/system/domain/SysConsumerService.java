/*
 * JPA entity for table jc_sys_consumer_service holding one consumer service: name, enable flag,
 * bond amount, description, protocol text, the time the bond was saved, and a linked resource. The
 * resource_id column is mapped twice: resourceId is a read-only copy, and the lazily loaded
 * resourcesSpaceData association is the mapping that writes the column. A change of the linked
 * resource must therefore go through setResourcesSpaceData; getResourcesUrl then reads the URL
 * through that association.
 */
package com.cyvotra.system.domain;

import com.cyvotra.common.base.domain.AbstractSortDomain;
import com.cyvotra.resource.domain.ResourcesSpaceData;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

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
import javax.persistence.Transient;
import javax.validation.constraints.NotNull;

import org.hibernate.annotations.NotFound;
import org.hibernate.annotations.NotFoundAction;

/** 消费者服务 */
@Entity
@Table(name = "jc_sys_consumer_service")
public class SysConsumerService extends AbstractSortDomain<Integer> implements Serializable {

	private static final long serialVersionUID = 1L;
	// Fields
		
	/** id */
	private Integer id;
	/** 服务名称 */
	private String serviceName;
	/** 是否启用 */
	private Boolean isEnable;
	/** 保证金 */
	private BigDecimal bond;
	/** 描述 */
	private String description;
	/** 协议内容 */
	private String protocolContent;
	/** 保存保证金时间 */
	private Date serviceBondModTime;	
	/** 关联资源 */
	private Integer resourceId;
	
	private ResourcesSpaceData resourcesSpaceData;



	/**
	 * Generator starts at 1 and reserves one id per table update (allocationSize 1), so each
	 * insert reads and updates the generator row.
	 */
	@Override
	@Id
	@Column(name = "id", unique = true, nullable = false)
	@TableGenerator(name = "jc_sys_consumer_service", pkColumnValue = "jc_sys_consumer_service", initialValue = 1, allocationSize = 1)
	@GeneratedValue(strategy = GenerationType.TABLE, generator = "jc_sys_consumer_service")
	public Integer getId() {
		return this.id;
	}

	@Override
	public void setId(Integer id) {
		this.id = id;
	}

	
	@NotNull
	@Column(name = "service_name", nullable = false, length = 150)

	public String getServiceName() {
		return this.serviceName;
	}

	public void setServiceName(String serviceName) {
		this.serviceName = serviceName;
	}

	
	@NotNull
	@Column(name = "is_enable", nullable = false, length = 50)

	public Boolean getIsEnable() {
		return this.isEnable;
	}

	public void setIsEnable(Boolean isEnable) {
		this.isEnable = isEnable;
	}

	
	/**
	 * The bond is required; validation rejects a null amount.
	 */
	@NotNull
	@Column(name = "bond", nullable = false, length = 14)

	public BigDecimal getBond() {
		return this.bond;
	}

	public void setBond(BigDecimal bond) {
		this.bond = bond;
	}

	
	@Column(name = "description", nullable = true, length = 255)

	public String getDescription() {
		return this.description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	@Column(name = "protocol_content", nullable = true, length = 715827882)
	public String getProtocolContent() {
		return this.protocolContent;
	}

	public void setProtocolContent(String protocolContent) {
		this.protocolContent = protocolContent;
	}

	
	@Column(name = "service_bond_mod_time")

	public Date getServiceBondModTime() {
		return this.serviceBondModTime;
	}

	public void setServiceBondModTime(Date serviceBondModTime) {
		this.serviceBondModTime = serviceBondModTime;
	}
	
	@NotNull
	@Column(name = "resource_id", nullable = false, length = 11, insertable = false, updatable = false)
	public Integer getResourceId() {
		return this.resourceId;
	}

	public void setResourceId(Integer resourceId) {
		this.resourceId = resourceId;
	}
	
	/**
	 * NotFoundAction.IGNORE makes a resource_id with no matching row load as null instead of
	 * raising an error.
	 */
	@OneToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "resource_id")
	@NotFound(action=NotFoundAction.IGNORE)
	public ResourcesSpaceData getResourcesSpaceData() {
		return resourcesSpaceData;
	}

	public void setResourcesSpaceData(ResourcesSpaceData resourcesSpaceData) {
		this.resourcesSpaceData = resourcesSpaceData;
	}
	
	@Transient
	public String getResourcesUrl(){
		// Throws NullPointerException when the association is null, for example after a missing
		// row was ignored; a lazy association is loaded on this access.
		return this.getResourcesSpaceData().getUrl();
	}

}
