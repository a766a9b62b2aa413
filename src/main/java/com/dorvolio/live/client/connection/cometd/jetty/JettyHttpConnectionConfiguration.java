/*
 * Builds an HTTP long-polling connection configuration. It obtains an HttpClient from
 * JettyHttpClientFactory for the given settings and wraps it in a JettyHttpUnderlyingClient.
 */
package com.dorvolio.live.client.connection.cometd.jetty;

import com.dorvolio.live.client.connection.cometd.AbstractHttpConnectionConfiguration;
import com.dorvolio.live.client.connection.cometd.ClientTransport;

import org.eclipse.jetty.client.HttpClient;
import org.jetbrains.annotations.NotNull;

/**
 * Provides settings for connection based on {@link HttpClient}.
 */
public final class JettyHttpConnectionConfiguration
        extends AbstractHttpConnectionConfiguration<HttpClient, UserAgentHttpTransport> {

    public JettyHttpConnectionConfiguration(@NotNull final JettyHttpClientSettings httpClientConfig,
                                            @NotNull final ClientTransport transport,
                                            @NotNull final String host) {
        // The remaining superclass arguments are fixed literals. A ClientException from the
        // factory propagates out of this constructor, and shared settings give every instance the
        // same client.
        super(new JettyHttpUnderlyingClient(JettyHttpClientFactory.getHttpClient(httpClientConfig)),
                transport, host, true, 7000L, false);
    }

}
