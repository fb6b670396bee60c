/*
 * Authenticates each request by a token read from a configured header or, if that is blank, from a
 * request parameter of the same name. It answers preflight OPTIONS requests itself and refuses
 * tokens whose user is disabled with an ACCOUNT_LOCKED JSON body. Other tokens are validated
 * through TokenService against the user details from LoginService, and a valid token close to
 * expiry is swapped once for a new one returned in the response header. When the token is valid
 * and no real authentication is present, the user is put into the security context before the
 * chain continues. Because the filter is created with new, its service beans are fetched from the
 * application context on first use.
 */
package com.cyvotra.component;

import com.alibaba.fastjson.JSON;
import com.cyvotra.auth.domain.LoginDetail;
import com.cyvotra.auth.service.LoginService;
import com.cyvotra.auth.service.impl.TokenService;
import com.cyvotra.common.base.domain.RequestLoginTarget;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.common.exception.SystemExceptionEnum;
import com.cyvotra.common.response.ResponseInfo;
import com.cyvotra.common.util.MyDateUtils;
import com.cyvotra.common.web.ApplicationContextProvider;
import com.cyvotra.common.web.cache.CacheProvider;
import com.cyvotra.common.web.util.RequestUtils;
import com.cyvotra.common.web.util.ResponseUtils;

import java.io.IOException;
import java.util.Calendar;
import java.util.Date;

import javax.servlet.FilterChain;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.security.core.Authentication;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.security.core.userdetails.UserDetails;
import org.springframework.security.web.authentication.UsernamePasswordAuthenticationFilter;

public class AuthenticationTokenFilter extends UsernamePasswordAuthenticationFilter {

    static Logger logger = LoggerFactory.getLogger(AuthenticationTokenFilter.class);

    /**
     * These annotations act only on instances that Spring manages; for this filter, the
     * constructor and initServiceBean supply the values instead.
     */
    @Value("${token.exchangeTime}")
    private Integer tokenExchangeTime;
    @Value("${token.header}")
    private String tokenHeader;
    @Autowired
    private TokenService tokenService;
    @Autowired
    private LoginService loginService;
    @Autowired
    private CacheProvider cacheProvider;

    @Override
    public void doFilter(ServletRequest request, ServletResponse response, FilterChain chain) throws IOException, ServletException {
        initServiceBean();
        HttpServletRequest httpRequest = (HttpServletRequest) request;
        HttpServletResponse httpResponse = (HttpServletResponse) response;

        // Preflight requests get an empty JSON body and never reach the rest of the chain.
        if ("OPTIONS".equals((httpRequest).getMethod())) {
            ResponseUtils.renderJson(httpResponse, "");
            return;
        }

        String authToken = httpRequest.getHeader(this.tokenHeader);
        if (StringUtils.isBlank(authToken)) {
            authToken = RequestUtils.getParam(httpRequest, this.tokenHeader);
        }
        // Read before this filter changes anything, so the later decision depends only on
        // authentication set earlier.
        Authentication auth = SecurityContextHolder.getContext().getAuthentication();

        if (StringUtils.isNoneBlank(authToken) ) {
            Date nowTime = Calendar.getInstance().getTime();
            // All three values are read from the token before it has been validated.
            String username = this.tokenService.getUsernameFromToken(authToken);
            String userSource = this.tokenService.getUserSource(authToken);
            Date tokenExpireTime = this.tokenService.getExpirationDateFromToken(authToken);

            boolean tokenValid = false;

            // A user who is found but disabled ends the request here; a user not found (null) goes
            // on to token validation.
            UserDetails userDetails = this.loginService.getUserDetails(userSource, username);
            //判断用户状态
            if(userDetails!= null && !userDetails.isEnabled()){
                ResponseInfo responseInfo = new ResponseInfo(SystemExceptionEnum.ACCOUNT_LOCKED.getCode(),
                        SystemExceptionEnum.ACCOUNT_LOCKED.getDefaultMessage(), httpRequest, httpRequest.getRequestURI(), null);
                ResponseUtils.renderJson((HttpServletResponse) response, JSON.toJSONString(responseInfo));
                return;
            }

            //用户名不为空时校验token
            if(StringUtils.isNoneBlank(username)){
                // With a blank username tokenValid stays false and the request goes on without
                // authentication.
                tokenValid = this.tokenService.validateToken(authToken, userDetails);
            }

            if ( tokenValid) {
                //token临近失效时重新生成
                Object cache = this.cacheProvider.getCache("memberCache", authToken);
                // Renewal needs the seconds from now to expiry, as computed by MyDateUtils, to be
                // at most token.exchangeTime, and no memberCache entry for the old token. With
                // exchangeTime 600 and 300 seconds left, a new token is issued, and the cache
                // entry stored afterwards blocks a second renewal of the same old token.
                if (MyDateUtils.getSecondBetweenDate(nowTime, tokenExpireTime) <= tokenExchangeTime && cache == null) {
                    LoginDetail tokenDetail = this.loginService.getLoginDetail(RequestLoginTarget.valueOf(userSource), username);
                    String newToken = "";
                    try {
                        newToken = this.loginService.generateToken(tokenDetail);
                    } catch (GlobalException ex) {
                        logger.error(ex.getMessage());
                    }
                    // The new token goes to a request attribute and back to the client in a
                    // response header, both under the header name. If generation failed, both
                    // are an empty string.
                    request.setAttribute(this.tokenHeader, newToken);
                    httpResponse.setHeader(this.tokenHeader, newToken);
                    this.cacheProvider.setCache("memberCache", authToken, Boolean.valueOf(true));
                }
            }
            //重新设置用户验证
            if (tokenValid && StringUtils.isNoneBlank(username) && (auth == null || "anonymousUser".equals(auth.getPrincipal()))) {
                // Set only when there is no authentication or it is the anonymous principal, so
                // authentication placed by an earlier filter is never replaced.
                this.loginService.setSecuriyAuth(userDetails);
            }
        }
        // Requests with no token or an invalid one still continue, unauthenticated, and the access
        // rules decide what happens to them.
        chain.doFilter(request, response);
    }

    /**
     * Receives the two configuration values directly because WebSecurityConfig creates the filter
     * with new.
     */
    public AuthenticationTokenFilter(Integer tokenExchangeTime, String tokenHeader) {
        this.tokenExchangeTime = tokenExchangeTime;
        this.tokenHeader = tokenHeader;
    }

    private void initServiceBean() {
        if (this.tokenService == null) {
            this.tokenService = ApplicationContextProvider.getBean(TokenService.class);
        }
        if (this.loginService == null) {
            this.loginService = ApplicationContextProvider.getBean(LoginService.class);
        }
        if (this.cacheProvider == null) {
            this.cacheProvider = ApplicationContextProvider.getBean(CacheProvider.class);
        }
    }
}
