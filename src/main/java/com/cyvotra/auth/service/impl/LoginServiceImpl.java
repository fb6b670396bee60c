/*
 * Authenticates users from three sources (platform, store and member) and issues login tokens that
 * are also stored as LoginToken records. The checked login first runs loginValid, which checks
 * that the account exists, is enabled and (for store users) belongs to an open store, then checks
 * the captcha when needed and the password, recording each failed attempt through loginAfter
 * before throwing. On success it hands off to the unchecked login, which loads the account,
 * generates and saves a token, puts the user into the Spring Security context and records the
 * success. getLoginDetail and getUserDetails each pick the matching user service by
 * RequestLoginTarget, and the token filter reuses them with generateToken and setSecuriyAuth on
 * later requests.
 */
package com.cyvotra.auth.service.impl;

import com.alibaba.fastjson.JSONObject;
import com.cyvotra.auth.domain.LoginDetail;
import com.cyvotra.auth.domain.LoginToken;
import com.cyvotra.auth.dto.RequestLoginUser;
import com.cyvotra.auth.dto.TokenDetail;
import com.cyvotra.auth.service.CaptchaService;
import com.cyvotra.auth.service.CoreUserService;
import com.cyvotra.auth.service.LoginService;
import com.cyvotra.auth.service.LoginTokenService;
import com.cyvotra.auth.service.PasswdService;
import com.cyvotra.common.base.domain.RequestLoginTarget;
import com.cyvotra.common.captcha.KaptchaConfig;
import com.cyvotra.common.exception.AccountCredentialExceptionInfo;
import com.cyvotra.common.exception.AccountLockedExceptionInfo;
import com.cyvotra.common.exception.CaptchaExceptionInfo;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.common.web.util.RequestUtils;
import com.cyvotra.member.domain.Member;
import com.cyvotra.member.service.MemberService;
import com.cyvotra.store.domain.Store;
import com.cyvotra.store.domain.StoreUser;
import com.cyvotra.store.exception.StoreDisabledExceptionInfo;
import com.cyvotra.store.service.StoreUserService;
import com.cyvotra.system.domain.GlobalConfigAttr;
import com.cyvotra.system.service.GlobalConfigService;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.security.authentication.UsernamePasswordAuthenticationToken;
import org.springframework.security.core.Authentication;
import org.springframework.security.core.context.SecurityContext;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.security.core.userdetails.UserDetails;
import org.springframework.security.core.userdetails.UserDetailsService;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * All public methods run in a transaction that rolls back on any exception, checked ones included,
 * except the checked login, which keeps the failed-login count it records before refusing.
 */
@Service
@Transactional(rollbackFor = Exception.class)
public class LoginServiceImpl implements LoginService {

    static Logger logger = LoggerFactory.getLogger(LoginServiceImpl.class);

    @Autowired
    private CoreUserService userService;
    @Autowired
    private MemberService memberService;
    @Autowired
    private StoreUserService storeUserService;
    @Autowired
    private TokenService tokenService;
    @Autowired
    private PasswdService passwdService;
    @Autowired
    private GlobalConfigService globalConfigService;
    @Autowired
    private LoginTokenService loginTokenService;
    @Autowired
    private CaptchaService captchaService;

    /**
     * Three UserDetailsService beans, told apart by qualifier, one for each login source;
     * getUserDetails picks one of them by RequestLoginTarget.
     */
    @Autowired
    @Qualifier("platFormUserDetailsService")
    private UserDetailsService platformUserDetailsService;
    @Autowired
    @Qualifier("memberUserDetailsService")
    private UserDetailsService memberUserDetailsService;
    @Autowired
    @Qualifier("storeUserDetailsService")
    private UserDetailsService storeUserDetailsService;

    /**
     * A null source returns null without any lookup. Any other string goes through
     * RequestLoginTarget.valueOf, which throws IllegalArgumentException unless the string is
     * exactly a constant name such as "store".
     */
    @Override
    @Transactional(rollbackFor = Exception.class, readOnly = true)
    public UserDetails getUserDetails(String userSource, String identity) {
        UserDetails userDetails = null;
        if(userSource != null){
            if(RequestLoginTarget.valueOf(userSource).equals(RequestLoginTarget.platform)){
                // Platform users are loaded by the given identity directly. Store and member
                // identities are first resolved to an account whose username is then passed to the
                // details service, and if that lookup finds nothing the result stays null.
                userDetails = platformUserDetailsService.loadUserByUsername(identity);
            } else if(RequestLoginTarget.valueOf(userSource).equals(RequestLoginTarget.store)){
                StoreUser storeUser = storeUserService.findUser(identity);
                if(storeUser != null){
                    userDetails = storeUserDetailsService.loadUserByUsername(storeUser.getUsername());
                }
            } else if(RequestLoginTarget.valueOf(userSource).equals(RequestLoginTarget.member)){
                Member member = memberService.findMember(identity);
                if(member!=null){
                    userDetails = memberUserDetailsService.loadUserByUsername(member.getUsername());
                }
            }
        }

        return userDetails;
    }

    /**
     * Returns the account record itself typed as LoginDetail, a Member, platform user or StoreUser
     * depending on target; equals is called on target, so a null target throws
     * NullPointerException.
     */
    @Override
    @Transactional(rollbackFor = Exception.class, readOnly = true)
    public LoginDetail getLoginDetail(RequestLoginTarget target, String identity) {
        if(target.equals(RequestLoginTarget.member)){
            return memberService.findMember(identity);
        } else if(target.equals(RequestLoginTarget.platform)){
            return userService.findByUsername(identity);
        } else if(target.equals(RequestLoginTarget.store)){
            return storeUserService.findUser(identity);
        }
        // Reached only when target matches none of the three constants.
        return null;

    }

    /**
     * Generates the token through TokenService and stores a LoginToken record with the token, its
     * expiry, the username and a short code for the login source; logout deletes this record by
     * the token string.
     */
    @Override
    public String generateToken(TokenDetail tokenDetail) throws GlobalException {
        String token = tokenService.generateToken(tokenDetail);
        LoginToken loginToken = new LoginToken();
        loginToken.setToken(token);
        loginToken.setExpireTime(tokenService.generateExpirationDate());
        loginToken.setUsername(tokenDetail.getUsername());
        // Starts from the platform code, so any user source other than member or store, null
        // included, is recorded as platform.
        Short loginTarget = LoginToken.LOGIN_TARGET_PLATFORM;
        if(RequestLoginTarget.member.equals(tokenDetail.getUserSource())){
            loginTarget = LoginToken.LOGIN_TARGET_MEMBER;
        } else if(RequestLoginTarget.store.equals(tokenDetail.getUserSource())){
            loginTarget = LoginToken.LOGIN_TARGET_STORE;
        }
        loginToken.setLoginTarget(loginTarget);
        // Locking on the shared service bean keeps the existence check and the save together
        // against other threads in this JVM. If two calls produce the same token string it is
        // stored only once, an existing record is left as it is, and the token is returned either
        // way.
        synchronized (loginTokenService) {
            boolean exist = loginTokenService.existToken(token);
            if(!exist){
                loginTokenService.save(loginToken);
            }
        }
        return token;
    }

    /**
     * Validation must run first. loginValid throws GlobalException on every refused attempt, and
     * because GlobalException is excluded from rollback here, the failed attempts that loginAfter
     * writes during validation are committed even though the login fails.
     */
    @Override
    @Transactional(rollbackFor = Exception.class, noRollbackFor = GlobalException.class)
    public String login(RequestLoginUser requestLoginUser, HttpServletRequest request, HttpServletResponse response) throws GlobalException {
        loginValid(requestLoginUser, request, response);
        return login(requestLoginUser.getTarget(), requestLoginUser.getIdentity(), requestLoginUser.getUniquePushId());
    }

    /**
     * Does no credential check of its own, so the identity must already be authenticated; the
     * checked overload does this through loginValid.
     */
    @Override
    public String login(RequestLoginTarget target, String identity, String uniquePushId) throws GlobalException {
        // The account record also serves as the token payload, since LoginDetail is assigned
        // straight to TokenDetail.
        LoginDetail loginDetail = getLoginDetail(target,identity);
        TokenDetail tokenDetail = loginDetail;
        String token = generateToken(tokenDetail);
        UserDetails userDetails = getUserDetails(target.toString(), identity);
        setSecuriyAuth(userDetails);
        // The IP comes from the request bound to the current thread, not from a parameter.
        String ip = RequestUtils.getRemoteAddr(RequestUtils.getHttpServletRequest());
        // Success is recorded last, after the token exists and the security context is set; only
        // the member service receives the push id.
        loginAfter(loginDetail, ip, true, uniquePushId);
        return token;
    }

    /**
     * Deletes the stored token record first, then clears the security context of the current
     * thread.
     */
    @Override
    public void logout(String token) throws GlobalException {
        loginTokenService.physicalDelete(token);
        SecurityContextHolder.clearContext();
    }

    /**
     * With null details the context is left unchanged and whatever authentication it already held,
     * possibly null, is returned. Otherwise a new token is built with the details as both
     * principal and details, no credentials and the user's authorities, and it is set on the
     * context.
     */
    @Override
    public Authentication setSecuriyAuth(UserDetails userDetails){
        SecurityContext securityContext = SecurityContextHolder.getContext();
        Authentication authentication = securityContext.getAuthentication();
        if (userDetails != null) {
            authentication = new UsernamePasswordAuthenticationToken(userDetails,null, userDetails.getAuthorities());
            ((UsernamePasswordAuthenticationToken)authentication).setDetails(userDetails);
            securityContext.setAuthentication(authentication);
            SecurityContextHolder.setContext(securityContext);
        }

        return authentication;
    }

    /**
     * 登录相关的验证，包含密码是否正确、验证码是否正确、账户是否禁用等
     *
     * @param requestLoginUser
     * @throws GlobalException
     */
    private void loginValid(RequestLoginUser requestLoginUser, HttpServletRequest request, HttpServletResponse response) throws GlobalException{
        String ip = RequestUtils.getRemoteAddr(request);
        LoginDetail loginDetail = null;
        loginDetail = getLoginDetail(requestLoginUser.getTarget(), requestLoginUser.getIdentity());

        // An unknown identity gets the same credential exception type as a wrong password, and no
        // failed attempt is recorded because no account was found.
        if(loginDetail == null){
            throw new GlobalException(new AccountCredentialExceptionInfo());
        }

        // loginValid is the number of failed logins tolerated before a captcha becomes mandatory.
        GlobalConfigAttr configAttr = globalConfigService.get().getConfigAttr();
        Integer loginValid = configAttr.getLoginValidNeedCaptcha();

        // Disabled accounts are refused before any captcha or password check, without recording a
        // failed attempt.
        if(!loginDetail.getEnabled()){
            throw new GlobalException(new AccountLockedExceptionInfo());
        }

        // The cast holds because getLoginDetail returns a StoreUser for the store target; a store
        // whose status is off blocks all of its users.
        if (RequestLoginTarget.store.equals(requestLoginUser.getTarget())){
            StoreUser storeUser = (StoreUser)loginDetail;
            if(Store.STORE_STATUS_OFF.equals(storeUser.getStore().getStatus())){
                throw new GlobalException(new StoreDisabledExceptionInfo());
            }
        }

        String captcha = requestLoginUser.getCaptcha();
        // A captcha is checked when the client sends one or when the error count is above the
        // threshold. With a threshold of 3, an account at 4 failures must pass a captcha, while
        // one at 3 is checked only if it sends one.
        if(StringUtils.isNoneBlank(captcha)  || loginDetail.getLoginErrorCount() > loginValid){
            // The captcha session id is read from a request parameter and passed to the captcha
            // service together with the request and response.
            String captchaSessionid = request.getParameter(KaptchaConfig.PARAM_SESSION_ID);
            boolean isCaptchaMatch = captchaService.validCaptcha(request,response,captcha, captchaSessionid);
            // A wrong captcha counts as a failed login and stops validation before the password is
            // checked.
            if(!isCaptchaMatch){
                loginAfter(loginDetail, ip, false, null);
                throw new GlobalException(new CaptchaExceptionInfo());
            }
        }

        // The submitted password is checked against the stored salt and password of the account.
        boolean isPasswordValid = passwdService.isPasswordValid(requestLoginUser.getpStr(), loginDetail.getSalt(), loginDetail.getPassword());
        if(!isPasswordValid){
            loginAfter(loginDetail, ip, false, null);
            JSONObject json  = new JSONObject();
            boolean nextNeedCaptcha= false;
            // The flag in the error payload turns true once the count read from loginDetail
            // reaches the threshold; with a threshold of 3, a count of 3 or more returns
            // nextNeedCaptcha true.
            if(loginDetail.getLoginErrorCount() >= loginValid){
                nextNeedCaptcha = true;
            }
            json.put("nextNeedCaptcha", nextNeedCaptcha);
            throw new GlobalException(new AccountCredentialExceptionInfo(json));
        }
    }

    /**
     * 登录后处理
     * @param loginDetail
     * @param ip
     * @param loginSuccess
     * @param uniquePushId
     * @throws GlobalException
     */
    private void loginAfter(LoginDetail loginDetail, String ip, boolean loginSuccess, String uniquePushId) throws GlobalException{
        // Sends username, IP and outcome to the service of the account's own source, and only
        // member logins pass on the push id; a source matching none of the three records nothing.
        String username = loginDetail.getUsername();
        if(loginDetail.getUserSource().equals(RequestLoginTarget.member)){
            memberService.userLogin(username, ip, loginSuccess, uniquePushId);
        } else if(loginDetail.getUserSource().equals(RequestLoginTarget.platform)){
            userService.userLogin(username, ip, loginSuccess);
        } else if(loginDetail.getUserSource().equals(RequestLoginTarget.store)){
            storeUserService.userLogin(username, ip, loginSuccess);
        }
    }



}
