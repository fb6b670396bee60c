package com.cyvotra.common.util;

import com.cyvotra.common.web.ApplicationContextProvider;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;
import java.util.Map;

import org.apache.commons.io.IOUtils;
import org.springframework.core.env.Environment;

/**
 * Client of the Kdniao logistics tracking API: form POSTs signed with DataSign, answered with
 * JSON.
 */
public class KdniaoTrackQueryApi {

    /**
     * URL-encodes the text in the charset.
     */
    public String urlEncoder(String str, String charset) throws UnsupportedEncodingException {
        return URLEncoder.encode(str, charset);
    }

    /**
     * Kdniao's DataSign: Base64 of the lower-case hex MD5 of content followed by the key.
     */
    public String encrypt(String content, String keyValue, String charset)
            throws UnsupportedEncodingException, NoSuchAlgorithmException {
        String text = keyValue == null ? content : content + keyValue;
        byte[] md5 = MessageDigest.getInstance("MD5").digest(text.getBytes(charset));
        StringBuilder hex = new StringBuilder(md5.length * 2);
        for (byte b : md5) {
            hex.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
        }
        return Base64.getEncoder().encodeToString(hex.toString().getBytes(charset));
    }

    /**
     * Posts the parameters as a form and returns the reply body. Values are sent as given, so
     * they must already be URL-encoded where needed. A url starting with "/" is taken under the
     * tracking service set by "kdniao.url".
     */
    public String sendPost(String url, Map<String, String> params) throws IOException {
        String target = url;
        if (url.startsWith("/")) {
            target = ApplicationContextProvider.getBean(Environment.class).getRequiredProperty("kdniao.url") + url;
        }
        StringBuilder form = new StringBuilder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            if (form.length() > 0) {
                form.append('&');
            }
            form.append(param.getKey()).append('=').append(param.getValue());
        }
        HttpURLConnection conn = (HttpURLConnection) new URL(target).openConnection();
        try {
            conn.setConnectTimeout(5000);
            conn.setReadTimeout(10000);
            conn.setDoOutput(true);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8");
            try (OutputStream out = conn.getOutputStream()) {
                out.write(form.toString().getBytes(StandardCharsets.UTF_8));
            }
            try (InputStream in = conn.getInputStream()) {
                return IOUtils.toString(in, StandardCharsets.UTF_8);
            }
        } finally {
            conn.disconnect();
        }
    }
}
