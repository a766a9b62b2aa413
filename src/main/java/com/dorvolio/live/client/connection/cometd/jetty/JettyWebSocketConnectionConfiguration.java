/*
 * Builds a WebSocket connection configuration. It takes a WebSocketClient from
 * JettyWebSocketClientFactory for the given settings and wraps it in a
 * JettyWebSocketUnderlyingClient.
 */
package com.dorvolio.live.client.connection.cometd.jetty;

import com.dorvolio.live.client.connection.cometd.AbstractWebSocketConnectionConfiguration;
import com.dorvolio.live.client.connection.cometd.ClientTransport;

import org.cometd.client.websocket.jetty.JettyWebSocketTransport;
import org.eclipse.jetty.websocket.client.WebSocketClient;
import org.jetbrains.annotations.NotNull;

/**
 * Provides settings for connection based on {@link WebSocketClient}.
 */
public final class JettyWebSocketConnectionConfiguration
        extends AbstractWebSocketConnectionConfiguration<WebSocketClient, JettyWebSocketTransport> {

    public JettyWebSocketConnectionConfiguration(@NotNull final JettyHttpClientSettings httpClientConfig,
                                                 @NotNull final ClientTransport transport,
                                                 @NotNull final String host) {
        // The other superclass arguments are fixed literals, among them 1024 * 1024 = 1048576. A
        // ClientException from the factory propagates out of this constructor.
        super(new JettyWebSocketUnderlyingClient(JettyWebSocketClientFactory.getWebSocketClient(httpClientConfig)),
                transport, host, true, 7000L, 7000L, 1024 * 1024, false, true);
    }

}
