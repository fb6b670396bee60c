package com.cyvotra.auth.service.impl;

import com.cyvotra.auth.domain.CoreUser;
import com.cyvotra.auth.service.CoreUserService;

import java.util.Collection;
import java.util.Collections;

import org.hibernate.Hibernate;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.core.GrantedAuthority;
import org.springframework.security.core.userdetails.UserDetails;
import org.springframework.security.core.userdetails.UserDetailsService;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.ReflectionUtils;

/**
 * # 平台用户的UserDetailsService (bean platFormUserDetailsService, looked up by LoginServiceImpl).
 */
@Service("platFormUserDetailsService")
@Transactional(readOnly = true, rollbackFor = Exception.class)
public class PlatformUserDetailsServiceImpl implements UserDetailsService {

    @Autowired
    private CoreUserService coreUserService;

    /**
     * The platform user as UserDetails, or null when there is none (LoginServiceImpl and the token
     * filter test for null).
     */
    @Override
    public UserDetails loadUserByUsername(String username) {
        CoreUser user = coreUserService.findByUsername(username);
        return user == null ? null : new PlatformUserDetails(user);
    }

    /**
     * A copy of the platform user that is also its UserDetails, so that UserUtils can cast the
     * authentication details back to CoreUser. Enabled follows the user's flag; no authorities.
     */
    public static class PlatformUserDetails extends CoreUser implements UserDetails {

        private static final long serialVersionUID = 1L;

        public PlatformUserDetails(CoreUser user) {
            ReflectionUtils.shallowCopyFieldState(Hibernate.unproxy(user), this);
        }

        @Override
        public Collection<? extends GrantedAuthority> getAuthorities() {
            return Collections.emptyList();
        }

        @Override
        public boolean isAccountNonExpired() {
            return true;
        }

        @Override
        public boolean isAccountNonLocked() {
            return true;
        }

        @Override
        public boolean isCredentialsNonExpired() {
            return true;
        }

        @Override
        public boolean isEnabled() {
            return Boolean.TRUE.equals(getEnabled());
        }
    }
}
