package com.cyvotra.common.base.websocket;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.websocket.OnClose;
import javax.websocket.OnError;
import javax.websocket.OnOpen;
import javax.websocket.Session;
import javax.websocket.server.PathParam;
import javax.websocket.server.ServerEndpoint;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

/**
 * WebSocket endpoint through which pay pages wait for their payment result. A page connects to
 * /websocket/{sid} with an id of its own, sends that id along with the payment
 * (websocketSessionId), and the payment notify handlers push "success" to it with sendInfo.
 * Open connections are kept in a static registry by that id. The endpoint is registered by a
 * ServerEndpointExporter bean.
 */
@ServerEndpoint("/websocket/{sid}")
@Component
public class WebSocketServer {

    private static final Logger LOGGER = LoggerFactory.getLogger(WebSocketServer.class);

    /** 已连接的会话，按页面标识 */
    private static final Map<String, Session> SESSIONS = new ConcurrentHashMap<>();

    @OnOpen
    public void onOpen(Session session, @PathParam("sid") String sid) {
        SESSIONS.put(sid, session);
    }

    @OnClose
    public void onClose(@PathParam("sid") String sid) {
        SESSIONS.remove(sid);
    }

    @OnError
    public void onError(@PathParam("sid") String sid, Throwable error) {
        LOGGER.error("websocket {} failed: {}", sid, error.getMessage());
        SESSIONS.remove(sid);
    }

    /**
     * Sends the message to the page connected with sessionId. Nothing is sent (and it is logged)
     * when no such page is connected.
     */
    public static void sendInfo(String message, String sessionId) throws IOException {
        Session session = sessionId == null ? null : SESSIONS.get(sessionId);
        if (session == null || !session.isOpen()) {
            LOGGER.info("websocket {} is not connected, message not sent", sessionId);
            return;
        }
        synchronized (session) {
            session.getBasicRemote().sendText(message);
        }
    }
}
