package com.cyvotra.component;

import com.alibaba.fastjson.JSON;
import com.cyvotra.common.response.ResponseInfo;
import com.cyvotra.common.web.springmvc.MessageResolver;
import com.cyvotra.common.web.util.ResponseUtils;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.security.core.AuthenticationException;
import org.springframework.security.web.AuthenticationEntryPoint;
import org.springframework.stereotype.Component;

/**
 * Answers a protected URL reached without a valid token with a JSON ResponseInfo carrying the
 * unauthorised code (401) instead of a login page; like MyAccessDeniedHandler, the HTTP status is
 * left as it is.
 */
@Component
public class EntryPointUnauthorizedHandler implements AuthenticationEntryPoint {

    /** 未登录或令牌无效 */
    private static final String UNAUTHORIZED_CODE = "401";
    private static final String UNAUTHORIZED_MESSAGE = "unauthorized!";

    @Override
    public void commence(HttpServletRequest request, HttpServletResponse response, AuthenticationException authException) throws IOException, ServletException {
        String msg = MessageResolver.getMessage(UNAUTHORIZED_CODE, UNAUTHORIZED_MESSAGE);
        ResponseInfo responseInfo = new ResponseInfo(UNAUTHORIZED_CODE, msg, request, request.getRequestURI(), null);
        ResponseUtils.renderJson(response, JSON.toJSONString(responseInfo));
    }
}
