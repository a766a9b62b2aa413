/*
 * CometD WebSocket transport over Jetty that sends a fixed Origin header on every handshake; its
 * constructors pass straight through to JettyWebSocketTransport.
 */
package com.dorvolio.live.client.connection.cometd;

import java.util.Map;
import java.util.concurrent.ScheduledExecutorService;

import org.cometd.websocket.client.JettyWebSocketTransport;
import org.eclipse.jetty.websocket.api.UpgradeRequest;
import org.eclipse.jetty.websocket.client.WebSocketClient;

public class JettyDefaultOriginWebSocketTransport extends JettyWebSocketTransport {
    public static final String DEFAULT_ORIGIN_VALUE = "https://www.live-service.example";
    public static final String ORIGIN_HEADER = "Origin";

    public JettyDefaultOriginWebSocketTransport(Map<String, Object> options, ScheduledExecutorService scheduler, WebSocketClient webSocketClient) {
        super(options, scheduler, webSocketClient);
    }

    public JettyDefaultOriginWebSocketTransport(String url, Map<String, Object> options, ScheduledExecutorService scheduler, WebSocketClient webSocketClient) {
        super(url, options, scheduler, webSocketClient);
    }

    @Override
    public void onHandshakeRequest(UpgradeRequest request) {
        // The header is set after the base class has customized the request, so the fixed value
        // replaces any Origin the base class or its options placed there.
        super.onHandshakeRequest(request);
        request.setHeader(ORIGIN_HEADER, DEFAULT_ORIGIN_VALUE);
    }
}
