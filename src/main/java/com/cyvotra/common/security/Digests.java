package com.cyvotra.common.security;

import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;

/**
 * Password salts and salted hashing. A salt is stored as the lower-case hex text getSaltStr
 * gives, two characters per byte, which decodes back into the same bytes.
 */
public final class Digests {

    /** 盐的字节数 */
    private static final int SALT_SIZE = 8;

    private static final SecureRandom RANDOM = new SecureRandom();

    private Digests() {
    }

    /**
     * A new random salt of fixed size (8 bytes).
     */
    public static byte[] generateSaltFix() {
        byte[] salt = new byte[SALT_SIZE];
        RANDOM.nextBytes(salt);
        return salt;
    }

    /**
     * The salt as lower-case hex text.
     */
    public static String getSaltStr(byte[] salt) {
        StringBuilder sb = new StringBuilder(salt.length * 2);
        for (byte b : salt) {
            sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
        }
        return sb.toString();
    }

    /**
     * SHA-1 of the salt followed by the input, then re-hashed so that the digest is taken
     * iterations times in all.
     */
    public static byte[] sha1(byte[] input, byte[] salt, int iterations) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-1");
            if (salt != null) {
                digest.update(salt);
            }
            byte[] result = digest.digest(input);
            for (int i = 1; i < iterations; i++) {
                digest.reset();
                result = digest.digest(result);
            }
            return result;
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
