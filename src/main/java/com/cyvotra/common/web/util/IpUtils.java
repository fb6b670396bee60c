package com.cyvotra.common.web.util;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.cyvotra.common.web.ApplicationContextProvider;
import com.cyvotra.common.web.Location;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import org.apache.commons.io.IOUtils;
import org.springframework.core.env.Environment;

/**
 * Looks IP addresses up in the IP-location service set by "iplocation.url" (and the key in
 * "iplocation.key"): GET url?ip=...&key=..., answered with JSON
 * {"status":0,"message":"...","result":{"ad_info":{"nation","province","city","district","adcode"}}}.
 */
public final class IpUtils {

    private IpUtils() {
    }

    /**
     * The location of the IP. Throws IOException when the service cannot be reached or answers
     * with a status other than 0.
     */
    public static Location getLocation(String ip) throws IOException {
        Environment env = ApplicationContextProvider.getBean(Environment.class);
        String url = env.getRequiredProperty("iplocation.url") + "?ip=" + URLEncoder.encode(ip, "UTF-8")
                + "&key=" + URLEncoder.encode(env.getProperty("iplocation.key", ""), "UTF-8");
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setConnectTimeout(5000);
        conn.setReadTimeout(10000);
        String body;
        try (InputStream in = conn.getInputStream()) {
            body = IOUtils.toString(in, StandardCharsets.UTF_8);
        } finally {
            conn.disconnect();
        }
        JSONObject json = JSON.parseObject(body);
        if (json == null || !Integer.valueOf(0).equals(json.getInteger("status"))) {
            throw new IOException("IP location failed: " + (json == null ? body : json.getString("message")));
        }
        return JSON.parseObject(body, Location.class, Feature.SupportNonPublicField);
    }
}
