package com.cyvotra.auth.service.impl;

import com.cyvotra.auth.dto.TokenDetail;
import com.cyvotra.auth.service.LoginTokenService;

import io.jsonwebtoken.Claims;
import io.jsonwebtoken.JwtException;
import io.jsonwebtoken.Jwts;
import io.jsonwebtoken.SignatureAlgorithm;

import java.nio.charset.StandardCharsets;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.security.core.userdetails.UserDetails;
import org.springframework.stereotype.Service;

/**
 * # 登录令牌 (JWT, HS512): the subject is the user name, the claim userSource the
 * RequestLoginTarget name, exp the expiry (token.expiration seconds after issue). The readers
 * return null for a token that is malformed, wrongly signed or expired.
 */
@Service
public class TokenService {

    static Logger logger = LoggerFactory.getLogger(TokenService.class);

    private static final String CLAIM_KEY_USERNAME = Claims.SUBJECT;
    private static final String CLAIM_KEY_USER_SOURCE = "userSource";
    private static final String CLAIM_KEY_CREATED = "created";

    @Value("${token.secret}")
    private String secret;
    /** 令牌有效期（秒） */
    @Value("${token.expiration}")
    private Long expiration;

    @Autowired
    private LoginTokenService loginTokenService;

    /**
     * A signed token for the user name and user source, expiring at generateExpirationDate().
     */
    public String generateToken(TokenDetail detail) {
        Map<String, Object> claims = new HashMap<String, Object>(4);
        claims.put(CLAIM_KEY_USERNAME, detail.getUsername());
        claims.put(CLAIM_KEY_USER_SOURCE, detail.getUserSource() == null ? null : detail.getUserSource().name());
        claims.put(CLAIM_KEY_CREATED, System.currentTimeMillis());
        return Jwts.builder()
                .setClaims(claims)
                .setExpiration(generateExpirationDate())
                .signWith(SignatureAlgorithm.HS512, secret.getBytes(StandardCharsets.UTF_8))
                .compact();
    }

    /**
     * Now plus the token lifetime.
     */
    public Date generateExpirationDate() {
        return new Date(System.currentTimeMillis() + expiration * 1000L);
    }

    public String getUsernameFromToken(String token) {
        Claims claims = getClaimsFromToken(token);
        return claims == null ? null : claims.getSubject();
    }

    /**
     * The RequestLoginTarget name the token was issued for.
     */
    public String getUserSource(String token) {
        Claims claims = getClaimsFromToken(token);
        return claims == null ? null : claims.get(CLAIM_KEY_USER_SOURCE, String.class);
    }

    public Date getExpirationDateFromToken(String token) {
        Claims claims = getClaimsFromToken(token);
        return claims == null ? null : claims.getExpiration();
    }

    /**
     * True when the token is readable and unexpired, names this user, and is still stored (logout
     * deletes it); false for null user details.
     */
    public boolean validateToken(String token, UserDetails userDetails) {
        if (userDetails == null) {
            return false;
        }
        String username = getUsernameFromToken(token);
        Date expire = getExpirationDateFromToken(token);
        return username != null && username.equals(userDetails.getUsername())
                && expire != null && expire.after(new Date())
                && loginTokenService.existToken(token);
    }

    private Claims getClaimsFromToken(String token) {
        if (token == null) {
            return null;
        }
        try {
            return Jwts.parser()
                    .setSigningKey(secret.getBytes(StandardCharsets.UTF_8))
                    .parseClaimsJws(token)
                    .getBody();
        } catch (JwtException | IllegalArgumentException e) {
            logger.debug("unreadable token: {}", e.getMessage());
            return null;
        }
    }
}
