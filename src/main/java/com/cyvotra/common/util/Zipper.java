package com.cyvotra.common.util;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cyvotra.common.exception.SystemExceptionEnum;
import com.cyvotra.common.response.ResponseInfo;
import com.cyvotra.common.web.ApplicationContextProvider;
import com.cyvotra.common.web.util.RequestUtils;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.io.IOUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.core.env.Environment;

/**
 * The licence check. It asks the licence server set by "licence.url" and passes on its answer.
 */
public final class Zipper {

    private static final Logger LOGGER = LoggerFactory.getLogger(Zipper.class);

    private Zipper() {
    }

    /**
     * Posts the site's domain (when called within a request) to the licence server. The server
     * answers with JSON {"code":200,"message":"...","data":{"authState":..,"limit":..,
     * "authExpiredDate":".."}}; that code, message and data object are returned. Code 200 comes
     * only from the server: when it cannot be reached, answers with an HTTP error or with
     * something else, the result carries a failure code.
     */
    public static ResponseInfo notifyS() {
        String failCode = SystemExceptionEnum.INTERNAL_SERVER_ERROR.getCode();
        HttpURLConnection conn = null;
        try {
            Environment env = ApplicationContextProvider.getBean(Environment.class);
            HttpServletRequest request = RequestUtils.getHttpServletRequest();
            String form = "domain=" + URLEncoder.encode(request == null ? "" : request.getServerName(), "UTF-8");
            conn = (HttpURLConnection) new URL(env.getRequiredProperty("licence.url")).openConnection();
            conn.setConnectTimeout(5000);
            conn.setReadTimeout(10000);
            conn.setDoOutput(true);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8");
            try (OutputStream out = conn.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
            int status = conn.getResponseCode();
            if (status != HttpURLConnection.HTTP_OK) {
                return new ResponseInfo(String.valueOf(status), "licence server refused the check");
            }
            String body;
            try (InputStream in = conn.getInputStream()) {
                body = IOUtils.toString(in, StandardCharsets.UTF_8);
            }
            JSONObject json = JSON.parseObject(body);
            Integer code = json == null ? null : json.getInteger("code");
            if (code == null) {
                return new ResponseInfo(failCode, "licence server gave no answer");
            }
            return new ResponseInfo(code.toString(), json.getString("message"), json.getJSONObject("data"));
        } catch (Exception e) {
            LOGGER.error("licence check failed: {}", e.getMessage());
            return new ResponseInfo(failCode, "licence check failed");
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
