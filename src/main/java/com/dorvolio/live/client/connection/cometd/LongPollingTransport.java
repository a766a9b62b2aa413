/*
 * CometD long-polling transport over a supplied Jetty HttpClient that adds an optional User-Agent
 * to every outgoing request it customizes.
 */
package com.dorvolio.live.client.connection.cometd;

import java.util.Map;

import org.eclipse.jetty.client.HttpClient;
import org.eclipse.jetty.client.api.Request;

public class LongPollingTransport extends org.cometd.client.transport.LongPollingTransport {
    private final String userAgent;

    public LongPollingTransport(String userAgent, Map<String, Object> options, HttpClient httpClient) {
        super(options, httpClient);
        this.userAgent = userAgent;
    }

    public LongPollingTransport(String userAgent, String url, Map<String, Object> options, HttpClient httpClient) {
        super(url, options, httpClient);
        this.userAgent = userAgent;
    }

    @Override
    protected void customize(Request request) {
        super.customize(request);
        // A null user agent leaves whatever agent the base class and the HttpClient already put on
        // the request.
        if (userAgent != null)
            request.agent(userAgent);
    }

    public String getUserAgent() {
        return userAgent;
    }
}
