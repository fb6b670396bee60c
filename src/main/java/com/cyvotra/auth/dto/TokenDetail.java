/*
 * Declares the username and login source (a RequestLoginTarget) carried by a token.
 */
package com.cyvotra.auth.dto;

import com.cyvotra.common.base.domain.RequestLoginTarget;

/**
 * # token中信息和鉴权内容
 */
public interface TokenDetail {
    String getUsername();
    RequestLoginTarget getUserSource();
}
