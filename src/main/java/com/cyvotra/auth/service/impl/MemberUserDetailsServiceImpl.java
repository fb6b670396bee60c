package com.cyvotra.auth.service.impl;

import com.cyvotra.member.domain.Member;
import com.cyvotra.member.service.MemberService;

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
 * # 会员的UserDetailsService (bean memberUserDetailsService, looked up by LoginServiceImpl).
 */
@Service("memberUserDetailsService")
@Transactional(readOnly = true, rollbackFor = Exception.class)
public class MemberUserDetailsServiceImpl implements UserDetailsService {

    @Autowired
    private MemberService memberService;

    /**
     * The member as UserDetails, or null when there is none (LoginServiceImpl and the token
     * filter test for null).
     */
    @Override
    public UserDetails loadUserByUsername(String username) {
        Member user = memberService.findByUsername(username);
        return user == null ? null : new MemberUserDetails(user);
    }

    /**
     * A copy of the member that is also its UserDetails, so that UserUtils can cast the
     * authentication details back to Member. Enabled follows the member's flag; no authorities.
     */
    public static class MemberUserDetails extends Member implements UserDetails {

        private static final long serialVersionUID = 1L;

        public MemberUserDetails(Member user) {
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
