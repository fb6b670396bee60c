/*
 * Sets up Spring Security for the platform admin, store admin and member areas. The login, logout
 * and global-info endpoints of each admin area are open, while everything under the admin prefixes
 * and the member paths needs authentication. Authentication comes from the token filter placed
 * before the standard username/password filter, with form logout and CSRF turned off and sessions
 * created only when needed. Unauthenticated and forbidden requests are answered by the two
 * injected handlers.
 */
package com.cyvotra.component;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Configuration;
import org.springframework.security.config.annotation.web.builders.HttpSecurity;
import org.springframework.security.config.annotation.web.builders.WebSecurity;
import org.springframework.security.config.annotation.web.configuration.EnableWebSecurity;
import org.springframework.security.config.annotation.web.configuration.WebSecurityConfigurerAdapter;
import org.springframework.security.config.http.SessionCreationPolicy;
import org.springframework.security.web.authentication.UsernamePasswordAuthenticationFilter;

@Configuration
@EnableWebSecurity
public class WebSecurityConfig extends WebSecurityConfigurerAdapter {


    @Autowired
    private EntryPointUnauthorizedHandler unauthorizedHandler;
    @Autowired
    private MyAccessDeniedHandler accessDeniedHandler;

    /**
     * Read here and passed to the filter's constructor, since the filter object is created
     * directly rather than by Spring.
     */
    @Value("${token.exchangeTime}")
    private Integer tokenExchangeTime;
    @Value("${token.header}")
    private String tokenHeader;


    /**
     * Not declared as a bean, so Spring injects nothing into the returned filter, and its services
     * are looked up later by initServiceBean.
     */
    public AuthenticationTokenFilter authenticationTokenFilterBean() throws Exception {
        AuthenticationTokenFilter authenticationTokenFilter = new AuthenticationTokenFilter(tokenExchangeTime, tokenHeader);
        authenticationTokenFilter.setAuthenticationManager(authenticationManagerBean());
        return authenticationTokenFilter;
    }


    @Override
    protected void configure(HttpSecurity http) throws Exception {
        // Matchers are tried in order and the first match decides, so each open endpoint must come
        // before the wildcard of its area; with platProtectUrl placed first, the platform login
        // itself would need authentication.
        http
                .authorizeRequests()
                .antMatchers("/admin/platform/login","/admin/platform/logout","/admin/platform/globalInfo/get").permitAll()
                .antMatchers(platProtectUrl).authenticated()
                .antMatchers("/logout", "/login").permitAll()
                .antMatchers(memberProtectUrl,memberCommonProtectUrl).authenticated()
                .antMatchers("/admin/store/login","/admin/store/logout","/admin/store/globalInfo/get").permitAll()
                .antMatchers(storeProtectUrl).authenticated()
                .and()

                //异常处理(权限拒绝、登录失效等)
                .exceptionHandling().authenticationEntryPoint(unauthorizedHandler).accessDeniedHandler(accessDeniedHandler)
                .and()
                .headers().frameOptions().sameOrigin() //允许同源iframe访问

                .and()
                .logout().disable()
                .csrf().disable()
                .sessionManagement().sessionCreationPolicy(SessionCreationPolicy.IF_REQUIRED);

        // 添加token filter
        http.addFilterBefore(authenticationTokenFilterBean(), UsernamePasswordAuthenticationFilter.class);
    }

    @Override
    public void configure(WebSecurity web) throws Exception {
        // Ignored paths skip the whole security filter chain, the token filter included, so no
        // authentication is ever set for them.
        web.ignoring().antMatchers("/favicon.ico", "/static/**");
        web.ignoring().antMatchers("/u/gou/**", "/r/gou/**", "/sys/**", "/store/**");
        web.ignoring().mvcMatchers("/error/**");
    }

    /**
     * Read in configure; the platform and store patterns match every path under their admin
     * prefix.
     */
    private String platProtectUrl = "/admin/platform/**";

    private String storeProtectUrl = "/admin/store/**";

    private String memberProtectUrl = "/member/**";

    /**
     * This ant pattern covers path segments starting with "member-" and all paths nested under
     * them.
     */
    private String memberCommonProtectUrl = "/member-*/**";


}
