/*
 * CometD long-polling transport over a Jetty HttpClient that can put a fixed User-Agent on each
 * request it sends.
 */
package com.dorvolio.live.client.connection.cometd.jetty;

import com.dorvolio.live.client.connection.cometd.TransportProperties;

import java.util.Map;

import org.cometd.client.http.jetty.JettyHttpClientTransport;
import org.eclipse.jetty.client.HttpClient;
import org.eclipse.jetty.client.api.Request;

/**
 * Http transport with support of custom userAgent.
 */
public class UserAgentHttpTransport extends JettyHttpClientTransport implements TransportProperties {

    /**
     * May be null, which means no override.
     */
    private final String userAgent;

    public UserAgentHttpTransport(final String userAgent, final String url,
                                  final Map<String, Object> options,
                                  final HttpClient httpClient) {
        super(url, options, httpClient);
        this.userAgent = userAgent;
    }

    @Override
    protected final void customize(final Request request) {
        // Superclass customization runs first, so this agent replaces any value it set. A null
        // userAgent leaves the request's existing agent untouched.
        super.customize(request);
        if (userAgent != null) {
            request.agent(userAgent);
        }
    }

    @Override
    public final String getUserAgent() {
        return userAgent;
    }

}
