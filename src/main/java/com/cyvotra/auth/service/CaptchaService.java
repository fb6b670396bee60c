/*
 * Declares a captcha check that takes the servlet request and response, the submitted captcha and
 * a key, and returns whether it matched.
 */
package com.cyvotra.auth.service;

import com.cyvotra.common.exception.GlobalException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * # 校验验证码的service
 */
public interface CaptchaService {
    boolean validCaptcha(HttpServletRequest request, HttpServletResponse response, String captcha, String captchaKey) throws GlobalException;
}
