/*
 * Generic base for Jetty-backed underlying clients. It only forwards the wrapped client object to
 * AbstractUnderlyingClient and bounds the transport type to CometD's ClientTransport.
 */
package com.dorvolio.live.client.connection.cometd.jetty;

import com.dorvolio.live.client.connection.cometd.AbstractUnderlyingClient;

import org.cometd.client.transport.ClientTransport;

/**
 * Base class for Jetty based underlying clients.
 */
public abstract class JettyUnderlyingClient<UCI, CT extends ClientTransport> extends AbstractUnderlyingClient<UCI, CT> {

    public JettyUnderlyingClient(final UCI underlyingClient) {
        super(underlyingClient);
    }
}
