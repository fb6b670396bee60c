package com.cyvotra.common.util;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

/**
 * DES (CBC, PKCS5 padding) for the values the front end encrypts, such as passwords. Data travel
 * as Base64; key and IV use the first 8 bytes (UTF-8) of the given strings, so both sides must
 * use the same key and IV text.
 */
public final class DesUtil {

    private static final String TRANSFORMATION = "DES/CBC/PKCS5Padding";

    private DesUtil() {
    }

    /**
     * Base64 of the encrypted UTF-8 bytes of data.
     */
    public static String encrypt(String data, String key, String iv) throws Exception {
        byte[] bytes = cipher(Cipher.ENCRYPT_MODE, key, iv).doFinal(data.getBytes(StandardCharsets.UTF_8));
        return Base64.getEncoder().encodeToString(bytes);
    }

    /**
     * The UTF-8 text of the Base64 data decrypted.
     */
    public static String decrypt(String data, String key, String iv) throws Exception {
        byte[] bytes = cipher(Cipher.DECRYPT_MODE, key, iv).doFinal(Base64.getDecoder().decode(data.trim()));
        return new String(bytes, StandardCharsets.UTF_8);
    }

    private static Cipher cipher(int mode, String key, String iv) throws Exception {
        DESKeySpec keySpec = new DESKeySpec(key.getBytes(StandardCharsets.UTF_8));
        IvParameterSpec ivSpec = new IvParameterSpec(Arrays.copyOf(iv.getBytes(StandardCharsets.UTF_8), 8));
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(mode, SecretKeyFactory.getInstance("DES").generateSecret(keySpec), ivSpec);
        return cipher;
    }
}
