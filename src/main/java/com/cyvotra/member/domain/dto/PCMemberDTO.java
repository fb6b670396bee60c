package com.cyvotra.member.domain.dto;

import java.io.Serializable;

import javax.validation.constraints.Email;
import javax.validation.constraints.NotBlank;

import org.hibernate.validator.constraints.Length;

/**
 * PC端会员注册: the account a visitor signs up with. Limits follow the Member columns.
 */
public class PCMemberDTO implements Serializable {

	private static final long serialVersionUID = 1L;

	/** 用户名 */
	private String username;
	/** 密码 (plain; the service hashes it with a new salt) */
	private String pStr;
	/** 邮箱 */
	private String email;
	/** 手机号 */
	private String phone;

	@NotBlank
	@Length(max = 50)
	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	@NotBlank
	@Length(max = 50)
	public String getpStr() {
		return pStr;
	}

	public void setpStr(String pStr) {
		this.pStr = pStr;
	}

	@Email
	@Length(max = 60)
	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	@Length(max = 11)
	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}
}
