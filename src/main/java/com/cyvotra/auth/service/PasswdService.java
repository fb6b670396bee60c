/*
 * Declares password encryption from a salt, and a check of a plain password against its salt and
 * encrypted form.
 */
package com.cyvotra.auth.service;

/**
 * # 密码相关的服务
 */
public interface PasswdService {

    String entryptPassword(byte[] salt, String pwdplain);

    boolean isPasswordValid(String origPwd, String salt, String encPwd);

}
