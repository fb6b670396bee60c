/*
 * Carries the profile fields a member submits for editing, with Bean Validation constraints on the
 * getters. It is not an entity, so nothing in it saves data.
 */
package com.cyvotra.member.domain.dto;

import java.io.Serializable;
import java.util.Date;

import javax.validation.constraints.Digits;

import org.hibernate.validator.constraints.Length;

/**
 * 会员个人资料修改: the profile fields a member edits himself (Member nickname and MemberExt).
 */
public class MemberDetails implements Serializable {

	private static final long serialVersionUID = 1L;

	/** 昵称 */
	private String nickname;
	/** 真实姓名 (MemberExt.username) */
	private String name;
	/** 性别 (1 男, 2 女, 3 保密) */
	private Integer gender;
	/** 生日 */
	private Date birthday;
	/** 头像资源id */
	private Integer resourceDataId;

	@Length(max = 150)
	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	@Length(max = 150)
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * Only bounds gender to whole numbers of at most six digits: 3, -5 and 123456 all pass,
	 * 1234567 fails, and null passes.
	 */
	@Digits(integer = 6, fraction = 0)
	public Integer getGender() {
		return gender;
	}

	public void setGender(Integer gender) {
		this.gender = gender;
	}

	/**
	 * No constraint, so any date, including a future one or null, is accepted.
	 */
	public Date getBirthday() {
		return birthday;
	}

	public void setBirthday(Date birthday) {
		this.birthday = birthday;
	}

	public Integer getResourceDataId() {
		return resourceDataId;
	}

	public void setResourceDataId(Integer resourceDataId) {
		this.resourceDataId = resourceDataId;
	}
}
