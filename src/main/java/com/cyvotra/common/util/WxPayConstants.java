package com.cyvotra.common.util;

/**
 * Constants of the WeChat Pay (v2) API.
 */
public final class WxPayConstants {

    private WxPayConstants() {
    }

    /**
     * The signature types WeChat Pay accepts.
     */
    public enum SignType {
        MD5, HMACSHA256
    }
}
