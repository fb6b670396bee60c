/*
 * One class serves all three user kinds by taking two functions: a finder that loads the entity by
 * user name, and a supplier that makes an empty subclass instance implementing LoginUserDetails.
 * loadUserByUsername unproxies the found entity, copies its fields shallowly into a new instance
 * and returns that instance, so the result is a separate object that shares the entity's field
 * values. The nested Beans configuration pairs each kind's service lookup with its matching
 * subclass constructor.
 */
package com.cyvotra.auth.service.impl;

import com.cyvotra.auth.domain.CoreUser;
import com.cyvotra.auth.domain.LoginDetail;
import com.cyvotra.auth.service.CoreUserService;
import com.cyvotra.member.domain.Member;
import com.cyvotra.member.service.MemberService;
import com.cyvotra.store.domain.StoreUser;
import com.cyvotra.store.service.StoreUserService;

import java.util.Collection;
import java.util.Collections;
import java.util.function.Function;
import java.util.function.Supplier;

import org.hibernate.Hibernate;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.security.core.GrantedAuthority;
import org.springframework.security.core.userdetails.UserDetails;
import org.springframework.security.core.userdetails.UserDetailsService;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.ReflectionUtils;

/**
 * # 用户的UserDetailsService: the beans platFormUserDetailsService, storeUserDetailsService and
 * memberUserDetailsService (looked up by LoginServiceImpl) load their kind of user by user name and
 * return a copy of it that is also its UserDetails, so that UserUtils can cast the authentication
 * details back to CoreUser, StoreUser or Member; null when there is none (LoginServiceImpl and the
 * token filter test for null). Enabled follows the user's flag; no authorities.
 */
@Transactional(readOnly = true, rollbackFor = Exception.class)
public class UserDetailsServiceImpl implements UserDetailsService {

    /**
     * Returns the entity for a user name, or null. The entity must be of the class that the
     * supplier's objects extend.
     */
    private final Function<String, LoginDetail> finder;
    /**
     * Each call makes a new, empty object of a subclass of the found entity's class, here through
     * a constructor reference.
     */
    private final Supplier<LoginDetail> details;

    public UserDetailsServiceImpl(Function<String, LoginDetail> finder, Supplier<LoginDetail> details) {
        this.finder = finder;
        this.details = details;
    }

    @Override
    public UserDetails loadUserByUsername(String username) {
        LoginDetail user = finder.apply(username);
        if (user == null) {
            return null;
        }
        LoginDetail copy = details.get();
        // unproxy replaces a Hibernate proxy with the real entity, so the fields read are the
        // loaded ones. shallowCopyFieldState copies the fields of the source's class and its
        // superclasses, and throws unless the target is that class or a subclass. Collections and
        // referenced entities are shared, not copied.
        ReflectionUtils.shallowCopyFieldState(Hibernate.unproxy(user), copy);
        // The cast holds because every supplier wired in Beans makes a LoginUserDetails.
        return (UserDetails) copy;
    }

    @Configuration
    static class Beans {
        @Autowired
        private CoreUserService coreUserService;
        @Autowired
        private StoreUserService storeUserService;
        @Autowired
        private MemberService memberService;

        @Bean("platFormUserDetailsService")
        public UserDetailsService platFormUserDetailsService() {
            // Platform users come from CoreUserService.findByUsername, which hides deleted users,
            // and are copied into PlatformUserDetails.
            return new UserDetailsServiceImpl(username -> coreUserService.findByUsername(username), PlatformUserDetails::new);
        }

        @Bean("storeUserDetailsService")
        public UserDetailsService storeUserDetailsService() {
            // Store users are copied into StoreUserDetails, a subclass of StoreUser, so the field
            // copy is allowed.
            return new UserDetailsServiceImpl(username -> storeUserService.findByUsername(username), StoreUserDetails::new);
        }

        @Bean("memberUserDetailsService")
        public UserDetailsService memberUserDetailsService() {
            // Members are copied into MemberUserDetails, a subclass of Member.
            return new UserDetailsServiceImpl(username -> memberService.findByUsername(username), MemberUserDetails::new);
        }
    }

    /** The UserDetails side of a user's copy. */
    public interface LoginUserDetails extends LoginDetail, UserDetails {
        @Override
        default Collection<? extends GrantedAuthority> getAuthorities() {
            // An empty list for every user kind.
            return Collections.emptyList();
        }

        /**
         * Account expiry, lock and credential expiry always report true, so only the enabled flag
         * can refuse a user here.
         */
        @Override
        default boolean isAccountNonExpired() {
            return true;
        }

        @Override
        default boolean isAccountNonLocked() {
            return true;
        }

        @Override
        default boolean isCredentialsNonExpired() {
            return true;
        }

        @Override
        default boolean isEnabled() {
            // A null enabled flag counts as disabled.
            return Boolean.TRUE.equals(getEnabled());
        }
    }

    /**
     * Adds nothing but the interface, so the shallow copy from a CoreUser fills all of its state.
     */
    public static class PlatformUserDetails extends CoreUser implements LoginUserDetails {
        private static final long serialVersionUID = 1L;
    }

    public static class StoreUserDetails extends StoreUser implements LoginUserDetails {
        private static final long serialVersionUID = 1L;
    }

    public static class MemberUserDetails extends Member implements LoginUserDetails {
        private static final long serialVersionUID = 1L;
    }
}
