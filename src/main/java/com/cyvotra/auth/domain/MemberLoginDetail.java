/*
 * Extends LoginDetail with email and phone getters, which implementers must supply.
 */
package com.cyvotra.auth.domain;

/**
 * 用户可以使用email或者phone达到登录目的
 */
public interface MemberLoginDetail extends LoginDetail {
    
    public String getEmail();

    public String getPhone();
    
}
