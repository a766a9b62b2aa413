/*
 * CometD WebSocket transport over a Jetty WebSocketClient that adds Origin and User-Agent headers
 * to the upgrade request after the superclass has prepared it.
 */
package com.dorvolio.live.client.connection.cometd.jetty;

import com.dorvolio.live.client.connection.cometd.TransportProperties;

import java.util.Map;
import java.util.concurrent.ScheduledExecutorService;

import org.cometd.client.websocket.jetty.JettyWebSocketTransport;
import org.eclipse.jetty.websocket.api.UpgradeRequest;
import org.eclipse.jetty.websocket.client.WebSocketClient;

/**
 * JettyWebSocketTransport with support for customized userAgent.
 */
public class UserAgentWebSocketTransport extends JettyWebSocketTransport implements TransportProperties {

    /**
     * Null means no User-Agent header is set by this class.
     */
    private final String userAgent;

    public UserAgentWebSocketTransport(final String userAgent, final String url,
                                       final Map<String, Object> options,
                                       final ScheduledExecutorService scheduler,
                                       final WebSocketClient client) {
        super(url, options, scheduler, client);
        this.userAgent = userAgent;
    }

    @Override
    public final String getUserAgent() {
        return userAgent;
    }

    @Override
    public final void onHandshakeRequest(final UpgradeRequest request) {
        // Called first so the headers set below replace any Origin or User-Agent it wrote.
        super.onHandshakeRequest(request);
        // getOrigin comes from the superclass. A null origin leaves the Origin header as it was.
        if (getOrigin() != null) {
            request.setHeader("Origin", getOrigin());
        }
        if (userAgent != null) {
            request.setHeader("User-Agent", userAgent);
        }
    }

}
