package com.cyvotra.common.web.session;

import java.io.Serializable;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.springframework.stereotype.Component;

/**
 * Access to the servlet container's HTTP session.
 */
@Component
public class SessionProvider {

    /**
     * The id of the request's session, which is created if there is none yet.
     */
    public String getSessionId(HttpServletRequest request, HttpServletResponse response) {
        return request.getSession(true).getId();
    }

    /**
     * The session attribute, or null when there is no session or no such attribute.
     */
    public Serializable getAttribute(HttpServletRequest request, String name) {
        HttpSession session = request.getSession(false);
        return session == null ? null : (Serializable) session.getAttribute(name);
    }
}
