/*
 * Copies a Member, and optionally its MemberExt, into a registration view whose getters carry bean
 * validation constraints. There are no setters, so every value comes from one of the two
 * constructors.
 */
package com.cyvotra.member.domain.dto;

import com.cyvotra.member.domain.Member;
import com.cyvotra.member.domain.MemberExt;

import java.util.Date;

import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.validation.constraints.Digits;
import javax.validation.constraints.Email;
import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;

import org.hibernate.validator.constraints.Length;

/**
 * Description: 会员注册Dto
 */
public class MemberDto {

    private Integer id;

    private String username;

    private String nickname;

    private String password;

    private String email;

    private String phone;

    private Integer gender;

    private Date birthday;

    private Boolean enabled;

    private Integer resourceDataId;

    public MemberDto(Member member) {
        this.id = member.getId();
        this.username = member.getUsername();
        this.nickname = member.getNickname();
        this.password = member.getPassword();
        this.email = member.getEmail();
        this.phone = member.getPhone();
        this.enabled = member.getEnabled();
    }

    /**
     * Runs the one-argument constructor first, then adds the MemberExt fields; a null memberExt
     * throws NullPointerException.
     */
    public MemberDto(Member member, MemberExt memberExt) {
        this(member);
        this.gender = memberExt.getGender();
        this.birthday = memberExt.getBirthday();
        this.resourceDataId = memberExt.getResourceDataId();
    }

    @Digits(integer = 11, fraction = 0)
    public Integer getId() {
        return this.id;
    }

    @NotBlank
    @Length(max = 50)
    public String getUsername() {
        return this.username;
    }

    @Length(max = 150)
    public String getNickname() {
        return this.nickname;
    }

    @NotBlank
    @Length(max = 50)
    public String getPassword() {
        return this.password;
    }

    /**
     * Email is required, at most 60 characters and must be well-formed.
     */
    @NotBlank
    @Length(max = 60)
    @Email
    public String getEmail() {
        return this.email;
    }

    /**
     * Phone is optional but capped at 11 characters.
     */
    @Length(max = 11)
    public String getPhone() {
        return this.phone;
    }

    /**
     * Gender is required and limited to six whole digits.
     */
    @NotNull
    @Digits(integer = 6, fraction = 0)
    public Integer getGender() {
        return this.gender;
    }

    @Temporal(TemporalType.TIMESTAMP)
    public Date getBirthday() {
        return this.birthday;
    }

    @NotNull
    public Boolean getEnabled() {
        return this.enabled;
    }

    @Digits(integer = 11, fraction = 0)
    public Integer getResourceDataId() {
        return this.resourceDataId;
    }


}
