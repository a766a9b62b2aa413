/*
 * HTTPS long-polling transport that behaves exactly like UserAgentHttpTransport except for the
 * name it reports, which comes from SslLongPollingTransport.
 */
package com.dorvolio.live.client.connection.cometd.jetty;

import com.dorvolio.live.client.connection.cometd.SslLongPollingTransport;

import java.util.Map;

import org.eclipse.jetty.client.HttpClient;

/**
 * HTTPS CometD transport implementation based on jetty http transport.
 */
public final class SslJettyHttpTransport extends UserAgentHttpTransport implements SslLongPollingTransport {

    @Override
    public final String getName() {
        // The explicit call is needed because a method inherited from the superclass would
        // otherwise win over the interface default.
        return SslLongPollingTransport.super.getName();
    }

    public SslJettyHttpTransport(final String userAgent, final String url,
                                 final Map options,
                                 final HttpClient httpClient) {
        super(userAgent, url, options, httpClient);
    }

}
