package com.cyvotra.auth.service.impl;

import com.cyvotra.auth.service.PasswdService;
import com.cyvotra.common.security.Digests;

import java.nio.charset.StandardCharsets;

import org.springframework.stereotype.Service;

/**
 * # 密码服务: a password is stored as the lower-case hex text of the salted SHA-1 digest
 * (Digests.sha1, HASH_INTERATIONS rounds); the salt is stored as the hex text Digests.getSaltStr
 * gives.
 */
@Service
public class PasswdServiceImpl implements PasswdService {

    /** 散列次数 */
    private static final int HASH_INTERATIONS = 1024;

    @Override
    public String entryptPassword(byte[] salt, String pwdplain) {
        byte[] hash = Digests.sha1(pwdplain.getBytes(StandardCharsets.UTF_8), salt, HASH_INTERATIONS);
        return Digests.getSaltStr(hash);
    }

    /**
     * False when the plain password, the salt or the stored hash is missing, or the salt is not
     * hex text.
     */
    @Override
    public boolean isPasswordValid(String origPwd, String salt, String encPwd) {
        if (origPwd == null || salt == null || encPwd == null) {
            return false;
        }
        byte[] saltBytes = decodeHex(salt);
        return saltBytes != null && entryptPassword(saltBytes, origPwd).equals(encPwd);
    }

    /**
     * The bytes of a hex text (two characters per byte), or null when it is not hex text.
     */
    private static byte[] decodeHex(String hex) {
        if (hex.length() % 2 != 0) {
            return null;
        }
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            int high = Character.digit(hex.charAt(2 * i), 16);
            int low = Character.digit(hex.charAt(2 * i + 1), 16);
            if (high < 0 || low < 0) {
                return null;
            }
            bytes[i] = (byte) ((high << 4) | low);
        }
        return bytes;
    }
}
