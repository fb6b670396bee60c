/*
 * Defines a membership level by a name, an experience threshold and a logo resource, plus the
 * level rights attached to it. The logo is reached through a read-only lazy association on the
 * resource id, and getUrl turns it into a URL string. The rights list is owned by each right's
 * memberLevel side. Adding rights therefore goes through addLevelRights, which sets that
 * back-reference on each right.
 */
package com.cyvotra.member.domain;

import cn.afterturn.easypoi.excel.annotation.Excel;

import com.cyvotra.common.base.domain.AbstractDomain;
import com.cyvotra.resource.domain.ResourcesSpaceData;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.OneToMany;
import javax.persistence.OneToOne;
import javax.persistence.Table;
import javax.persistence.TableGenerator;
import javax.persistence.Transient;
import javax.validation.constraints.Digits;
import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;

import org.hibernate.annotations.NotFound;
import org.hibernate.annotations.NotFoundAction;
import org.hibernate.annotations.Where;
import org.hibernate.validator.constraints.Length;

/**
 * MemberLevel entity.
 */
@Entity
@Table(name = "jc_member_level")
public class MemberLevel extends AbstractDomain<Integer> implements Serializable {

	// Fields
	private static final long serialVersionUID = 1L;
	private Integer id;
	@Excel(name="会员等级",isImportField="true",width=14,orderNum="7")
	private String levelName;
	private Long levelExp;
	/**
	 * This is the written logo column; logoResource below only reads it.
	 */
	private Integer logoResourceId;//关联资源
	private ResourcesSpaceData logoResource;


	/**
	 * Returns "" when no logo resource is present. Because the join ignores not-found rows, this
	 * includes a resource id that matches no row. Otherwise it stores the resource URL in url and
	 * returns it.
	 */
	@Transient
	public String getUrl(){
		if(logoResource!=null){
			url=logoResource.getUrl();
			return url;
		}
		return "";
	}
	private String url;
	List<MemberLevelRight> levelRights;

	@Id
	@Column(name = "id", nullable = false, length = 11)
	@TableGenerator(name = "jc_member_level", pkColumnValue = "jc_member_level", initialValue = 0, allocationSize = 10)
	@GeneratedValue(strategy = GenerationType.TABLE, generator = "jc_member_level")
	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	@NotBlank
	@Length(max = 100)
	@Column(name = "level_name", nullable = false, length = 100)
	public String getLevelName() {
		return levelName;
	}

	public void setLevelName(String levelName) {
		this.levelName = levelName;
	}

	@NotNull
	@Digits(integer = 20, fraction = 0)
	@Column(name = "level_exp", nullable = false, length = 20)
	public Long getLevelExp() {
		return levelExp;
	}

	public void setLevelExp(Long levelExp) {
		this.levelExp = levelExp;
	}

	@NotNull
	@Digits(integer = 11, fraction = 0)
	@Column(name="level_resource_id",nullable = false, length = 11)
	public Integer getLogoResourceId() {
		return logoResourceId;
	}

	public void setLogoResourceId(Integer logoResourceId) {
		this.logoResourceId = logoResourceId;
	}


	@OneToOne(fetch=FetchType.LAZY)
	@JoinColumn(name="level_resource_id",insertable=false,updatable=false)
	@NotFound(action= NotFoundAction.IGNORE)
	public ResourcesSpaceData getLogoResource() {
		return logoResource;
	}

	public void setLogoResource(ResourcesSpaceData logoResource) {
		this.logoResource = logoResource;
	}

	/**
	 * Only rights whose deleted_flag is 0 are loaded. Persisting a level also persists new rights
	 * in this list.
	 */
	@OneToMany(mappedBy = "memberLevel",cascade = CascadeType.PERSIST, fetch = FetchType.LAZY)
	@Where(clause = " deleted_flag=0 ")
	public List<MemberLevelRight> getLevelRights() {
		return levelRights;
	}

	public void setLevelRights(List<MemberLevelRight> levelRights) {
		this.levelRights = levelRights;
	}
	/**
	 * For example, a level with rights [a, b] ends with a new list [a, b, c], each right pointing
	 * back to this level. The old list object is replaced, not changed.
	 */
	public void addLevelRight(MemberLevelRight levelRight) {
		// Appends to the current rights, kept in a resizable list.
		List<MemberLevelRight> list = levelRights != null ? new ArrayList<MemberLevelRight>(levelRights) : new ArrayList<MemberLevelRight>();
		list.add(levelRight);
		addLevelRights(list);
	}
	/**
	 * A null argument leaves levelRights null, not an empty list.
	 */
	public void addLevelRights(List<MemberLevelRight> levelRightList) {
		if (levelRightList != null) {
			for (MemberLevelRight memberLevelRight : levelRightList) {
				memberLevelRight.setMemberLevel(this);
			}
		}
		this.levelRights = levelRightList;
	}

	@Transient
	public List<Integer> levelRightIds(){
		if(this.levelRights==null) return new ArrayList<Integer>();
		List<Integer> ids=new ArrayList<Integer>();
		for(MemberLevelRight levelRight:levelRights){
			if(levelRight.getId()!=null)
				ids.add(levelRight.getId());
		}
		return ids;

	}
}
