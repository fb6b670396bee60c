/*
 * Checks a submitted captcha against the code held in the "captchaCache" cache under "kcaptcha_"
 * plus an id. The id is the session id unless a non-blank captcha key is passed. A code that is
 * found is removed before the comparison, so each stored code can be checked only once. The
 * comparison ignores case.
 */
package com.cyvotra.auth.service.impl;

import com.alibaba.fastjson.JSON;
import com.cyvotra.auth.service.CaptchaService;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.common.web.cache.CacheProvider;
import com.cyvotra.common.web.session.SessionProvider;

import java.io.Serializable;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * # 验证码校验服务
 */
@Service
@Transactional(rollbackFor = Exception.class)
public class CaptchaServiceImpl implements CaptchaService {

    @Autowired
    private CacheProvider cacheProvider;

    @Autowired
    private SessionProvider session;


    @Override
    public boolean validCaptcha(HttpServletRequest request, HttpServletResponse response, String captcha, String captchaKey) throws GlobalException {
        String id = session.getSessionId(request, response);
        if (StringUtils.isNoneBlank(captchaKey)){
            // A non-blank captchaKey replaces the session id as the cache key suffix.
            id = captchaKey;
        }
        Serializable code = cacheProvider.getCache("captchaCache", "kcaptcha_" + id);
        if (code != null) {
            // Clearing happens before comparing, so a wrong answer also uses up the code, and
            // later checks for this id return false.
            cacheProvider.clearCache("captchaCache", "kcaptcha_" + id);

            // A cached String serialises with surrounding quotes, so abc becomes "abc"; removing
            // every double quote leaves abc.
            String tarCode = JSON.toJSONString(code).replace("\"","");
            // A null captcha never matches.
            if (tarCode.equalsIgnoreCase(captcha)) {
                return true;
            }
        }
        return false;
    }

}
