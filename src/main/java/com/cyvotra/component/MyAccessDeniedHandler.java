/*
 * Answers requests that Spring Security denies for lack of permission with a JSON ResponseInfo
 * body that carries the HAS_NOT_PERMISSION code and the request URI.
 */
package com.cyvotra.component;

import com.alibaba.fastjson.JSON;
import com.cyvotra.common.exception.SystemExceptionEnum;
import com.cyvotra.common.response.ResponseInfo;
import com.cyvotra.common.web.springmvc.MessageResolver;
import com.cyvotra.common.web.util.ResponseUtils;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.security.access.AccessDeniedException;
import org.springframework.security.web.access.AccessDeniedHandler;
import org.springframework.stereotype.Component;

@Component
public class MyAccessDeniedHandler implements AccessDeniedHandler {

    @Override
    public void handle(HttpServletRequest httpServletRequest, HttpServletResponse httpServletResponse, AccessDeniedException accessDeniedException) throws IOException, ServletException {
        // Resolves the message for the code, with the enum's default message used as the fallback
        // text.
        String msg = MessageResolver
                .getMessage(SystemExceptionEnum.HAS_NOT_PERMISSION.getCode(), SystemExceptionEnum.HAS_NOT_PERMISSION.getDefaultMessage());
        ResponseInfo responseInfo = new ResponseInfo(SystemExceptionEnum.HAS_NOT_PERMISSION.getCode(),
                msg, httpServletRequest, httpServletRequest.getRequestURI(), null);
        ResponseUtils.renderJson(httpServletResponse, JSON.toJSONString(responseInfo));


    }
}
