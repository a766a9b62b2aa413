/*
 * WebSocket transport that keeps the fixed Origin header from its parent but reports the name
 * ssl-websocket, so CometD can tell it apart from other transports by name.
 */
package com.dorvolio.live.client.connection.cometd;

import java.util.Map;
import java.util.concurrent.ScheduledExecutorService;

import org.eclipse.jetty.websocket.client.WebSocketClient;

public class SslJettyWebSocketTransport extends JettyDefaultOriginWebSocketTransport {
    public static final String TRANSPORT_NAME = "ssl-websocket";

    public SslJettyWebSocketTransport(Map<String, Object> options, ScheduledExecutorService scheduler, WebSocketClient webSocketClient) {
        super(options, scheduler, webSocketClient);
    }

    public SslJettyWebSocketTransport(String url, Map<String, Object> options, ScheduledExecutorService scheduler, WebSocketClient webSocketClient) {
        super(url, options, scheduler, webSocketClient);
    }

    @Override
    public String getName() {
        return TRANSPORT_NAME;
    }
}
