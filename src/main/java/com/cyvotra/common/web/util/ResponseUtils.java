package com.cyvotra.common.web.util;

import java.io.IOException;

import javax.servlet.http.HttpServletResponse;

/**
 * Writes replies directly to the servlet response.
 */
public final class ResponseUtils {

    private ResponseUtils() {
    }

    /**
     * Writes the text as an uncached UTF-8 JSON body.
     */
    public static void renderJson(HttpServletResponse response, String json) throws IOException {
        response.setContentType("application/json;charset=UTF-8");
        response.setHeader("Pragma", "No-cache");
        response.setHeader("Cache-Control", "no-cache");
        response.setDateHeader("Expires", 0);
        response.getWriter().write(json);
        response.getWriter().flush();
    }
}
