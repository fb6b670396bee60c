/*
 * Drives sign-in for platform admins, store users and members through LoginService, using a mock
 * request bound to the thread. It then checks the token rows, the user counters and the current
 * user. Other tests call the running server over real HTTP with get, which returns the HTTP status
 * and the reply's code, and use tokenLasting to mint tokens with a chosen lifetime. The last tests
 * cover the captcha cache and the roles, menus and api registry. The helpers create fresh users,
 * stores, members, apis and menus with sfx-based names, so each test works on its own rows.
 */
package com.cyvotra.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.alibaba.fastjson.JSON;
import com.cyvotra.BaseTest;
import com.cyvotra.auth.domain.CoreApi;
import com.cyvotra.auth.domain.CoreMenu;
import com.cyvotra.auth.domain.CoreRole;
import com.cyvotra.auth.domain.CoreUser;
import com.cyvotra.auth.domain.LoginToken;
import com.cyvotra.auth.domain.dto.CoreMenuDto;
import com.cyvotra.auth.dto.RequestLoginUser;
import com.cyvotra.auth.service.CaptchaService;
import com.cyvotra.auth.service.CoreApiService;
import com.cyvotra.auth.service.CoreMenuService;
import com.cyvotra.auth.service.CoreRoleService;
import com.cyvotra.auth.service.CoreUserService;
import com.cyvotra.auth.service.LoginService;
import com.cyvotra.auth.service.LoginTokenService;
import com.cyvotra.auth.service.PasswdService;
import com.cyvotra.auth.service.impl.TokenService;
import com.cyvotra.common.base.domain.RequestLoginTarget;
import com.cyvotra.common.base.domain.SortDto;
import com.cyvotra.common.exception.AccountCredentialExceptionInfo;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.common.security.Digests;
import com.cyvotra.common.web.cache.CacheProvider;
import com.cyvotra.member.domain.Member;
import com.cyvotra.member.domain.dto.MemberDto;
import com.cyvotra.member.service.MemberService;
import com.cyvotra.store.domain.Store;
import com.cyvotra.store.domain.StoreUser;
import com.cyvotra.store.service.StoreService;
import com.cyvotra.store.service.StoreUserService;
import com.cyvotra.system.service.GlobalConfigService;
import com.cyvotra.util.UserUtils;
import com.google.code.kaptcha.Producer;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.UUID;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.web.server.LocalServerPort;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.test.util.AopTestUtils;
import org.springframework.test.util.ReflectionTestUtils;
import org.springframework.util.StreamUtils;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

/**
 * S1-S5: sign-in of the three kinds of user, the token filter over HTTP, the captcha and the admin
 * roles, menus and api registry.
 */
public class AuthJobTest extends BaseTest {

    /**
     * This is the port the server started on with RANDOM_PORT; get builds its URLs from it.
     */
    @LocalServerPort
    private int port;
    @Autowired
    private LoginService loginService;
    @Autowired
    private LoginTokenService loginTokenService;
    @Autowired
    private TokenService tokenService;
    @Autowired
    private CoreUserService coreUserService;
    @Autowired
    private PasswdService passwdService;
    @Autowired
    private CaptchaService captchaService;
    @Autowired
    private CacheProvider cacheProvider;
    @Autowired
    private Producer captchaProducer;
    @Autowired
    private StoreService storeService;
    @Autowired
    private StoreUserService storeUserService;
    @Autowired
    private MemberService memberService;
    @Autowired
    private GlobalConfigService globalConfigService;
    @Autowired
    private CoreRoleService coreRoleService;
    @Autowired
    private CoreMenuService coreMenuService;
    @Autowired
    private CoreApiService coreApiService;

    /**
     * A random suffix for each test instance keeps usernames, store names and urls unique in the
     * shared database.
     */
    private final String sfx = UUID.randomUUID().toString().substring(0, 8);
    private MockHttpServletRequest request;
    /**
     * There is one mock response per test instance, and every login call of a test reuses it.
     */
    private final MockHttpServletResponse response = new MockHttpServletResponse();

    @Before
    public void setUp() throws Exception {
        // Each test gets a fresh request with a fixed remote address. Login takes it as the client
        // IP, which the tests expect to find in lastLoginIp.
        request = new MockHttpServletRequest();
        request.setRemoteAddr("10.1.2.3");
        // Binding the request and response to the thread lets code that reads the current request
        // through RequestContextHolder find them.
        RequestContextHolder.setRequestAttributes(new ServletRequestAttributes(request, response));
    }

    @After
    public void tearDown() {
        // Both holders are bound to the thread, so they are cleared after every test. Login puts
        // the signed-in user into the security context, where UserUtils reads it.
        RequestContextHolder.resetRequestAttributes();
        SecurityContextHolder.clearContext();
    }

    /** S1: the right password gives a token with its LoginToken row; logout removes it. */
    @Test
    public void platformAdminLogsInAndOut() throws Exception {
        CoreUser user = platformUser();
        // Login returns the token string. The test then checks the LoginToken row, the username
        // and source read back from the token, and the login counters.
        String token = login(RequestLoginTarget.platform, user.getUsername(), "pw", null);
        LoginToken row = loginTokenService.findByToken(token);
        assertEquals(user.getUsername(), row.getUsername());
        assertEquals(LoginToken.LOGIN_TARGET_PLATFORM, row.getLoginTarget());
        assertEquals(user.getUsername(), tokenService.getUsernameFromToken(token));
        assertEquals("platform", tokenService.getUserSource(token));
        CoreUser stored = coreUserService.findById(user.getId());
        assertEquals(Integer.valueOf(1), stored.getLoginCount());
        assertEquals("10.1.2.3", stored.getLastLoginIp());
        assertEquals(user.getId(), UserUtils.getPlatformUser().getId());

        // Logout deletes the token row and clears the current user, so UserUtils then returns a
        // user with a null id.
        loginService.logout(token);
        assertNull(loginTokenService.findByToken(token));
        assertNull(UserUtils.getPlatformUser().getId());
    }

    /** A wrong password is refused and counted; past the threshold a captcha is needed. */
    @Test
    public void wrongPasswordIsCountedUntilCaptchaIsNeeded() throws Exception {
        CoreUser user = platformUser();
        int threshold = globalConfigService.get().getConfigAttr().getLoginValidNeedCaptcha();
        // Each wrong attempt reports whether the next one needs a captcha, which is true from
        // attempt number threshold on. With a threshold of 3, attempts 1 and 2 say false and
        // attempts 3 and 4 say true, leaving an error count of 4.
        for (int i = 1; i <= threshold + 1; i++) {
            GlobalException e = refused(RequestLoginTarget.platform, user.getUsername(), "wrong", null, "10001");
            assertEquals(i >= threshold, ((AccountCredentialExceptionInfo) e.getExceptionInfo()).getData().getBoolean("nextNeedCaptcha"));
        }
        assertEquals(Integer.valueOf(threshold + 1), coreUserService.findById(user.getId()).getLoginErrorCount());
        // Past the threshold, the right password alone is refused with a different code, because a
        // captcha is now required.
        refused(RequestLoginTarget.platform, user.getUsername(), "pw", null, "10002");

        // The captcha is looked up under kcaptcha_ plus the session id. The stored Ab12 accepts
        // ab12, so the match ignores case, and a successful login resets the error count.
        cacheProvider.setCache("captchaCache", "kcaptcha_" + request.getSession().getId(), "Ab12");
        assertNotNull(login(RequestLoginTarget.platform, user.getUsername(), "pw", "ab12"));
        assertEquals(Integer.valueOf(0), coreUserService.findById(user.getId()).getLoginErrorCount());
    }

    /** S2: store users and members sign in the same way, by username, e-mail or phone. */
    @Test
    public void storeUserAndMemberLogIn() throws Exception {
        StoreUser storeUser = storeUser(Store.STORE_STATUS_ON);
        // The store user signs in by e-mail, yet the token carries the username.
        String token = login(RequestLoginTarget.store, storeUser.getEmail(), "pw", null);
        assertEquals(LoginToken.LOGIN_TARGET_STORE, loginTokenService.findByToken(token).getLoginTarget());
        assertEquals(storeUser.getUsername(), tokenService.getUsernameFromToken(token));
        assertEquals(storeUser.getId(), UserUtils.getStoreUser().getId());
        assertEquals(Integer.valueOf(1), storeUserService.findById(storeUser.getId()).getLoginCount());

        Member member = member();
        RequestLoginUser form = form(RequestLoginTarget.member, member.getPhone(), "pw", null);
        // The push id from the form is stored on the member at login.
        form.setUniquePushId("push-" + sfx);
        token = loginService.login(form, request, response);
        assertEquals(LoginToken.LOGIN_TARGET_MEMBER, loginTokenService.findByToken(token).getLoginTarget());
        assertEquals(member.getId(), UserUtils.getMember().getId());
        Member stored = memberService.findById(member.getId());
        assertEquals("push-" + sfx, stored.getUniquePushId());
        assertEquals("10.1.2.3", stored.getLastLoginIp());
        assertEquals(Integer.valueOf(1), stored.getLoginCount());
    }

    /** A closed store's user and a disabled member are refused with the right password. */
    @Test
    public void closedStoreAndDisabledUserAreRefused() throws Exception {
        // Both refusals come with the correct password, so the codes come from the store status
        // and the disabled flag.
        refused(RequestLoginTarget.store, storeUser(Store.STORE_STATUS_OFF).getUsername(), "pw", null, "17013");
        Member member = member();
        memberService.disableUser(new Integer[] {member.getId()});
        refused(RequestLoginTarget.member, member.getUsername(), "pw", null, "423");
    }

    /** S3: the token filter over HTTP, from the header or the parameter. */
    @Test
    public void tokenFilterGuardsProtectedUrls() throws Exception {
        String username = platformUser().getUsername();
        String token = login(RequestLoginTarget.platform, username, "pw", null);
        // Each pair is the HTTP status followed by the JSON code. With no token, the protected
        // admin and member-center paths answer HTTP 200 carrying code 401.
        assertEquals("200 401", get("/admin/platform/x", null));
        assertEquals("200 401", get("/member-center/info", null));
        // A result of 404 404 means the request got past the filter to a path with no handler. The
        // login path needs no token, and the token works either as a header or as the
        // Authorization query parameter.
        assertEquals("404 404", get("/admin/platform/login", null));
        assertEquals("404 404", get("/admin/platform/x", token));
        assertEquals("404 404", get("/admin/platform/x?Authorization=" + token, null));
        loginService.logout(token);
        // After logout, the same token is refused again.
        assertEquals("200 401", get("/admin/platform/x", token));
    }

    /** S3: an expired token is refused; a locked account gets ACCOUNT_LOCKED; a token near expiry is renewed once, the new one handed back in the token header. */
    @Test
    public void expiredLockedAndRenewedTokens() throws Exception {
        CoreUser user = platformUser();
        // A token whose lifetime ended five seconds ago is refused.
        assertEquals("200 401", get("/admin/platform/x", tokenLasting(user, -5)));

        String nearExpiry = tokenLasting(user, 300);
        long tokens = tokensOf(user);
        // The first request with a near-expiry token adds one token row and sends the new token
        // back in the Authorization response header.
        assertEquals("404 404", get("/admin/platform/x", nearExpiry));
        assertEquals(tokens + 1, tokensOf(user));
        String renewed = responseToken;
        assertNotEquals(nearExpiry, renewed);
        // Sending the old token again neither adds a row nor returns a header, so renewal happens
        // only once per token. The renewed token then works on its own.
        assertEquals("404 404", get("/admin/platform/x", nearExpiry));
        assertEquals(tokens + 1, tokensOf(user));
        assertNull(responseToken);
        assertEquals("404 404", get("/admin/platform/x", renewed));

        user = coreUserService.findById(user.getId());
        user.setEnabled(false);
        coreUserService.update(user);
        // Once the user is disabled, even a live token gets code 423 inside an HTTP 200 reply.
        assertEquals("200 423", get("/admin/platform/x", nearExpiry));
    }

    /** S4: a captcha is made, and its code is accepted once, whatever the case. */
    @Test
    public void captchaIsCheckedOnce() throws Exception {
        String text = captchaProducer.createText();
        assertEquals(120, captchaProducer.createImage(text).getWidth());
        String key = "key-" + sfx;
        // A captcha stored under kcaptcha_ plus the key passes with its lowercased text. It then
        // fails on a second check even with the exact text, so one check uses up a code.
        cacheProvider.setCache("captchaCache", "kcaptcha_" + key, text);
        assertTrue(captchaService.validCaptcha(request, response, text.toLowerCase(), key));
        assertFalse(captchaService.validCaptcha(request, response, text, key));
    }

    /** S5: roles with menus, the menu tree per platform type, show/hide and the api registry. */
    @Test
    public void rolesMenusAndApis() throws Exception {
        CoreApi a = api("/a"), b = api("/b");
        SortDto sort = new SortDto();
        // sort pairs ids[i] with sorts[i]: a gets sortNum 2 and b gets 1, and both are read back
        // by url.
        sort.setIds(new Integer[] {a.getId(), b.getId()});
        sort.setSorts(new Integer[] {2, 1});
        coreApiService.sort(sort);
        assertEquals(Integer.valueOf(2), coreApiService.findByUrl("/a" + sfx).getSortNum());
        assertEquals(Integer.valueOf(1), coreApiService.findByUrl("/b" + sfx).getSortNum());

        // The root menu has platform type 1 and is tied to api a. second is created before first
        // but has the higher sortNum.
        CoreMenu root = menu(null, (short) 1, 1, a.getId());
        CoreMenu second = menu(root.getId(), (short) 1, 2);
        CoreMenu first = menu(root.getId(), (short) 1, 1);
        CoreMenu storeRoot = menu(null, (short) 2, 1);
        // The children come back ordered by sortNum, first before second, not in creation order.
        assertEquals(Arrays.asList(first.getId(), second.getId()), ids(coreMenuService.findByParams(root.getId(), (short) 1)));
        // A null parent lists only the roots of the given platform type, so the type-2 store root
        // is absent. Routing lookups are likewise per platform type.
        assertTrue(ids(coreMenuService.findByParams(null, (short) 1)).contains(root.getId()));
        assertFalse(ids(coreMenuService.findByParams(null, (short) 1)).contains(storeRoot.getId()));
        assertEquals(storeRoot.getId(), coreMenuService.findByRouting(storeRoot.getRoutingIdentifier(), (short) 2).getId());
        assertNull(coreMenuService.findByRouting(storeRoot.getRoutingIdentifier(), (short) 1));
        assertEquals(Collections.singletonList(a.getId()), ids(coreMenuService.findById(root.getId()).getApis()));
        // hide takes several ids at once, while show restores one.
        coreMenuService.hide(first.getId(), second.getId());
        assertFalse(coreMenuService.findById(first.getId()).getShow());
        coreMenuService.show(first.getId());
        assertTrue(coreMenuService.findById(first.getId()).getShow());

        CoreRole role = new CoreRole();
        role.setRoleName("role" + sfx);
        role.setMenuid(new Integer[] {root.getId(), first.getId()});
        // menuid lists the role's menus; updateRole replaces the whole set, leaving only second.
        role = coreRoleService.saveRole(role);
        assertEquals(new HashSet<>(Arrays.asList(root.getId(), first.getId())), new HashSet<>(ids(coreRoleService.findById(role.getId()).getMenus())));
        role.setMenuid(new Integer[] {second.getId()});
        coreRoleService.updateRole(role);
        assertEquals(Collections.singletonList(second.getId()), ids(coreRoleService.findById(role.getId()).getMenus()));
        CoreUser user = platformUser();
        user.getRoles().add(role);
        coreUserService.update(user);
        // Deleting the role must also remove it from the user's roles.
        coreRoleService.deleteBatch(new Integer[] {role.getId()});
        assertTrue(coreUserService.findById(user.getId()).getRoles().isEmpty());
    }

    private CoreUser platformUser() throws GlobalException {
        CoreUser user = new CoreUser();
        // Four extra random characters let one test create several platform users with the same
        // sfx.
        user.setUsername("admin" + sfx + UUID.randomUUID().toString().substring(0, 4));
        // The salt is stored as a string, and the same salt bytes hash pw, so a later login with
        // pw matches.
        byte[] salt = Digests.generateSaltFix();
        user.setSalt(Digests.getSaltStr(salt));
        user.setPassword(passwdService.entryptPassword(salt, "pw"));
        return coreUserService.save(user);
    }

    private StoreUser storeUser(Short storeStatus) throws GlobalException {
        Store store = new Store();
        // The store and user names include the status, so they stay distinct for each status.
        store.setStoreName("store" + sfx + storeStatus);
        store.setStatus(storeStatus);
        // an open store is self-run or third-party (the nightly statistics read which of every open one)
        store.setSelfShop(true);
        store = storeService.save(store);
        StoreUser user = new StoreUser();
        user.setUsername("seller" + sfx + storeStatus);
        user.setEmail("seller" + sfx + storeStatus + "@example.com");
        byte[] salt = Digests.generateSaltFix();
        user.setSalt(Digests.getSaltStr(salt));
        user.setPassword(passwdService.entryptPassword(salt, "pw"));
        user.setEnabled(true);
        user.setLoginErrorCount(0);
        user.setStoreId(store.getId());
        return storeUserService.save(user);
    }

    private Member member() throws Exception {
        Member member = new Member();
        member.setUsername("buyer" + sfx);
        // Builds an 11-digit phone number from the hash. The hash mod 100000000, plus 100000000,
        // is a nine-digit number whose leading 1 is dropped, which keeps any leading zeros. For
        // example, 1234 becomes 100001234, then 00001234, then 13900001234.
        member.setPhone("139" + String.valueOf(Math.abs(sfx.hashCode()) % 100000000 + 100000000).substring(1));
        member.setPassword("pw");
        member.setEnabled(true);
        // The raw password is handed to saveUser with the member, and the member later signs in
        // with pw.
        return memberService.saveUser(new MemberDto(member));
    }

    private CoreApi api(String url) throws GlobalException {
        CoreApi api = new CoreApi();
        api.setApiUrl(url + sfx);
        return coreApiService.save(api);
    }

    private CoreMenu menu(Integer parentId, short platformType, int sortNum, Integer... apiIds) throws GlobalException {
        CoreMenu menu = new CoreMenu();
        menu.setParentId(parentId);
        menu.setMenuName("menu" + sfx);
        // Routing identifiers get a full UUID, so findByRouting matches exactly one menu.
        menu.setRoutingIdentifier("r" + UUID.randomUUID());
        menu.setSortNum(sortNum);
        menu.setShow(true);
        menu.setLowerMenu(false);
        menu.setMenuType((short) 1);
        menu.setPlatformType(platformType);
        // The varargs apiIds may be empty; only the root menu is given api a.
        return coreMenuService.save(new CoreMenuDto(menu, apiIds));
    }

    private static List<Integer> ids(List<?> beans) {
        // Calls getId by reflection, so menus, apis and roles share one helper; the order is kept.
        return beans.stream().map(e -> (Integer) ReflectionTestUtils.invokeGetterMethod(e, "id")).collect(Collectors.toList());
    }

    private RequestLoginUser form(RequestLoginTarget target, String identity, String password, String captcha) {
        RequestLoginUser form = new RequestLoginUser();
        form.setTarget(target);
        form.setIdentity(identity);
        // The password goes into setpStr; the captcha may be null when none is needed.
        form.setpStr(password);
        form.setCaptcha(captcha);
        return form;
    }

    private String login(RequestLoginTarget target, String identity, String password, String captcha) throws GlobalException {
        return loginService.login(form(target, identity, password, captcha), request, response);
    }

    /**
     * Returns the refusal after checking its code; a login that succeeds fails the test instead.
     */
    private GlobalException refused(RequestLoginTarget target, String identity, String password, String captcha, String code) {
        try {
            login(target, identity, password, captcha);
        } catch (GlobalException e) {
            assertEquals(code, e.getExceptionInfo().getCode());
            return e;
        }
        fail("signed in");
        return null;
    }

    /** A stored token for the user that expires in the given seconds. */
    private String tokenLasting(CoreUser user, long seconds) throws GlobalException {
        // The field is set on the unwrapped target bean, so a proxy around TokenService cannot
        // hide it.
        Object target = AopTestUtils.getUltimateTargetObject(tokenService);
        Object lifetime = ReflectionTestUtils.getField(target, "expiration");
        // expiration holds the token lifetime in seconds, so a negative value produces a token
        // that has already expired.
        ReflectionTestUtils.setField(target, "expiration", seconds);
        try {
            return loginService.generateToken(user);
        } finally {
            // The old lifetime is restored even if token generation throws, so later tokens get
            // the normal lifetime.
            ReflectionTestUtils.setField(target, "expiration", lifetime);
        }
    }

    private long tokensOf(CoreUser user) {
        // Counts the token rows using a filter map keyed EQ_username that holds the username.
        return loginTokenService.count(Collections.singletonMap("EQ_username", new String[] {user.getUsername()}));
    }

    /** The token header of the last reply of get. */
    private String responseToken;

    /** The HTTP status and the code of the JSON reply (its status for an error page). */
    private String get(String path, String token) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL("http://127.0.0.1:" + port + path).openConnection();
        if (token != null) {
            connection.setRequestProperty("Authorization", token);
        }
        connection.setRequestProperty("Accept", "application/json");
        int status = connection.getResponseCode();
        // The header is read before the body, so each call overwrites responseToken, which is null
        // when the reply has no such header.
        responseToken = connection.getHeaderField("Authorization");
        // The bodies of 4xx and 5xx replies are read from the error stream, because getInputStream
        // throws for them.
        try (InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream()) {
            com.alibaba.fastjson.JSONObject json = JSON.parseObject(StreamUtils.copyToString(in, StandardCharsets.UTF_8));
            // The filter's JSON answers carry code, while Spring's error page JSON carries status,
            // which gives 404 404 for an unknown path.
            return status + " " + (json.containsKey("code") ? json.get("code") : json.get("status"));
        }
    }
}
