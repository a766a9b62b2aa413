/*
 * Implements a raw BiFunction that turns a URL string and a ClientTransport into a Jetty
 * connection configuration, passing the same settings object to every configuration it builds.
 */
package com.dorvolio.live.client.cometd.jetty;

import com.dorvolio.live.client.connection.cometd.ClientTransport;
import com.dorvolio.live.client.connection.cometd.jetty.JettyHttpClientSettings;
import com.dorvolio.live.client.connection.cometd.jetty.JettyHttpConnectionConfiguration;
import com.dorvolio.live.client.connection.cometd.jetty.JettyWebSocketConnectionConfiguration;

import java.util.function.BiFunction;

/**
 * Builds the connection configuration for a URL and transport: HTTP(S) transports get an HTTP
 * configuration, every other transport a WebSocket one.
 */
public final class TransportConnectionFactory implements BiFunction {
    /**
     * Jetty HTTP client settings handed unchanged to each configuration this factory creates.
     */
    public final JettyHttpClientSettings context;

    public TransportConnectionFactory(JettyHttpClientSettings context) {
        this.context = context;
    }

    @Override
    public final Object apply(Object url, Object transport) {
        // The raw BiFunction signature takes Objects, so the arguments must be a String and a
        // ClientTransport; anything else fails here with ClassCastException.
        String webSocketUrl = (String) url;
        ClientTransport clientTransport = (ClientTransport) transport;
        // Only the transport picks the configuration type; the URL goes unchanged to either, e.g.
        // HTTPS yields a JettyHttpConnectionConfiguration for that same URL.
        return (clientTransport == ClientTransport.HTTP || clientTransport == ClientTransport.HTTPS)
            ? new JettyHttpConnectionConfiguration(context, clientTransport, webSocketUrl)
            : new JettyWebSocketConnectionConfiguration(context, clientTransport, webSocketUrl);
    }
}
