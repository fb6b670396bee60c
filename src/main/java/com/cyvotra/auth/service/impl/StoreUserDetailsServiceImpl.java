package com.cyvotra.auth.service.impl;

import com.cyvotra.store.domain.StoreUser;
import com.cyvotra.store.service.StoreUserService;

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
 * # 店铺用户的UserDetailsService (bean storeUserDetailsService, looked up by LoginServiceImpl).
 */
@Service("storeUserDetailsService")
@Transactional(readOnly = true, rollbackFor = Exception.class)
public class StoreUserDetailsServiceImpl implements UserDetailsService {

    @Autowired
    private StoreUserService storeUserService;

    /**
     * The store user as UserDetails, or null when there is none (LoginServiceImpl and the token
     * filter test for null).
     */
    @Override
    public UserDetails loadUserByUsername(String username) {
        StoreUser user = storeUserService.findByUsername(username);
        return user == null ? null : new StoreUserDetails(user);
    }

    /**
     * A copy of the store user that is also its UserDetails, so that UserUtils can cast the
     * authentication details back to StoreUser. Enabled follows the user's flag; no authorities.
     */
    public static class StoreUserDetails extends StoreUser implements UserDetails {

        private static final long serialVersionUID = 1L;

        public StoreUserDetails(StoreUser user) {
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
