package com.cyvotra.member.domain;

import cn.afterturn.easypoi.excel.annotation.Excel;

import com.cyvotra.common.base.domain.AbstractDomain;
import com.cyvotra.resource.domain.ResourcesSpaceData;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.MapsId;
import javax.persistence.OneToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.validation.constraints.Digits;

import org.hibernate.validator.constraints.Length;

/**
 * 会员扩展信息: real name, gender, birthday and head image of a member. It shares the member's id
 * (the foreign key is the primary key, as in MemberAccount), and is saved and removed together
 * with the member.
 */
@Entity
@Table(name = "jc_member_ext")
public class MemberExt extends AbstractDomain<Integer> implements Serializable {

	private static final long serialVersionUID = 1L;

	private Integer id;
	/** 真实姓名 (Member.init copies the username into it) */
	@Excel(name = "真实姓名", isImportField = "true", width = 20, orderNum = "9")
	private String username;
	/** 性别 (1 男, 2 女, 3 保密; new members get 3) */
	private Integer gender;
	/** 生日 */
	private Date birthday;
	/** 头像资源id */
	private Integer resourceDataId;
	/** 头像资源 */
	private ResourcesSpaceData resourceData;
	/** 所属会员 */
	private Member member;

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
	 * The id is taken from the member, so the member must be set (Member.addExt does it) before
	 * the ext is saved.
	 */
	@MapsId
	@OneToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "id", nullable = false)
	public Member getMember() {
		return member;
	}

	public void setMember(Member member) {
		this.member = member;
	}

	@Length(max = 150)
	@Column(name = "username", length = 150)
	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	@Digits(integer = 6, fraction = 0)
	@Column(name = "gender", length = 6)
	public Integer getGender() {
		return gender;
	}

	public void setGender(Integer gender) {
		this.gender = gender;
	}

	@Temporal(TemporalType.TIMESTAMP)
	@Column(name = "birthday")
	public Date getBirthday() {
		return birthday;
	}

	public void setBirthday(Date birthday) {
		this.birthday = birthday;
	}

	@Column(name = "resource_data_id")
	public Integer getResourceDataId() {
		return resourceDataId;
	}

	public void setResourceDataId(Integer resourceDataId) {
		this.resourceDataId = resourceDataId;
	}

	/**
	 * Read-only: set resourceDataId to change the head image.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "resource_data_id", insertable = false, updatable = false)
	public ResourcesSpaceData getResourceData() {
		return resourceData;
	}

	public void setResourceData(ResourcesSpaceData resourceData) {
		this.resourceData = resourceData;
	}
}
