/*
 * WSS transport that keeps all of UserAgentWebSocketTransport's handshake behaviour, including the
 * user agent and origin headers. It changes only the reported name, which is taken from
 * SslWebSocketTransport.
 */
package com.dorvolio.live.client.connection.cometd.jetty;

import com.dorvolio.live.client.connection.cometd.SslWebSocketTransport;

import java.util.Map;
import java.util.concurrent.ScheduledExecutorService;

import org.eclipse.jetty.websocket.client.WebSocketClient;

/**
 * WSS CometD transport implementation based on jetty websocket transport.
 */
public final class SslJettyWebSocketTransport extends UserAgentWebSocketTransport implements SslWebSocketTransport {

    @Override
    public final String getName() {
        // Without this override, the getName inherited through the superclass chain would take
        // precedence over the SslWebSocketTransport default.
        return SslWebSocketTransport.super.getName();
    }

    public SslJettyWebSocketTransport(final String userAgent, final String url,
                                      final Map options,
                                      final ScheduledExecutorService scheduler,
                                      final WebSocketClient webSocketClient) {
        super(userAgent, url, options, scheduler, webSocketClient);
    }

}
