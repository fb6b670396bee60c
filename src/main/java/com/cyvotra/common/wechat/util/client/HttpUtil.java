package com.cyvotra.common.wechat.util.client;

import com.cyvotra.common.web.ApplicationContextProvider;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

import org.apache.commons.io.IOUtils;
import org.springframework.core.env.Environment;

/**
 * HTTP client of the WeChat, QQ and Weibo APIs. Callers name the real hosts; each is sent to the
 * base URL its setting gives (wechat.api.url, wechat.pay.url, qq.api.url, weibo.api.url), so the
 * calls reach the server these settings point at.
 */
public final class HttpUtil {

    /** Real host and the setting holding the base URL it is sent to. */
    private static final String[][] HOSTS = { { "https://api.weixin.qq.com", "wechat.api.url" },
            { "https://api.mch.weixin.qq.com", "wechat.pay.url" }, { "https://graph.qq.com", "qq.api.url" },
            { "https://api.weibo.com", "weibo.api.url" } };

    private HttpUtil() {
    }

    /**
     * GETs url with the parameters URL-encoded in its query string and returns the reply body.
     */
    public static String get(String url, Map<String, String> params) throws IOException {
        String query = encode(params);
        String target = query.isEmpty() ? url : url + (url.contains("?") ? "&" : "?") + query;
        return send("GET", target, null, null, null, null);
    }

    /**
     * POSTs the parameters as a URL-encoded form, with the given extra request headers (may be
     * null), and returns the reply body.
     */
    public static String post(String url, Map<String, String> params, Map<String, String> headers) throws IOException {
        return send("POST", url, encode(params), "application/x-www-form-urlencoded;charset=UTF-8", headers, null);
    }

    /**
     * POSTs body (JSON or XML, as contentType says) and returns the reply body; ssl, when not
     * null, supplies the client certificate for an https URL.
     */
    public static String postBody(String url, String body, String contentType, SSLContext ssl) throws IOException {
        return send("POST", url, body, contentType, null, ssl);
    }

    private static String send(String method, String url, String body, String contentType,
            Map<String, String> headers, SSLContext ssl) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(resolve(url)).openConnection();
        try {
            if (ssl != null && conn instanceof HttpsURLConnection) {
                ((HttpsURLConnection) conn).setSSLSocketFactory(ssl.getSocketFactory());
            }
            conn.setConnectTimeout(5000);
            conn.setReadTimeout(15000);
            conn.setRequestMethod(method);
            if (headers != null) {
                for (Map.Entry<String, String> header : headers.entrySet()) {
                    conn.setRequestProperty(header.getKey(), header.getValue());
                }
            }
            if (body != null) {
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", contentType);
                try (OutputStream out = conn.getOutputStream()) {
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                }
            }
            if (conn.getResponseCode() >= 400) {
                throw new IOException("HTTP " + conn.getResponseCode() + " from " + conn.getURL());
            }
            try (InputStream in = conn.getInputStream()) {
                return IOUtils.toString(in, StandardCharsets.UTF_8);
            }
        } finally {
            conn.disconnect();
        }
    }

    /**
     * The url with a real API host replaced by the base URL of its setting.
     */
    private static String resolve(String url) {
        for (String[] host : HOSTS) {
            if (url.startsWith(host[0])) {
                Environment env = ApplicationContextProvider.getBean(Environment.class);
                return env.getRequiredProperty(host[1]) + url.substring(host[0].length());
            }
        }
        return url;
    }

    private static String encode(Map<String, String> params) throws IOException {
        StringBuilder query = new StringBuilder();
        if (params != null) {
            for (Map.Entry<String, String> param : params.entrySet()) {
                if (query.length() > 0) {
                    query.append('&');
                }
                query.append(URLEncoder.encode(param.getKey(), "UTF-8")).append('=')
                        .append(param.getValue() == null ? "" : URLEncoder.encode(param.getValue(), "UTF-8"));
            }
        }
        return query.toString();
    }
}
