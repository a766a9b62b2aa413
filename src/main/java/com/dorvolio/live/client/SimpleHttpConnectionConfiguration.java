/*
 * Connection configuration that also carries the Jetty HttpClient used for the connection.
 * Constructors that take an HttpClientConfiguration get the client from
 * HttpClientProvider.getClient with the flag true. Constructors without normalizeURL normalize the
 * URL. All four constructors end in the last one, which stores the client after the base fields
 * are set.
 */
package com.dorvolio.live.client;

import com.dorvolio.live.client.impl.HttpClientProvider;

import org.eclipse.jetty.client.HttpClient;

public class SimpleHttpConnectionConfiguration extends SimpleConnectionConfiguration implements HttpConnectionConfiguration {

    /**
     * The client is not part of the inherited equals or hashCode, so two configurations that
     * differ only by client compare equal.
     */
    private final HttpClient client;

    public SimpleHttpConnectionConfiguration(HttpClientConfiguration clientConfiguration, ClientTransport transport, String url, long maxNetworkDelay) {
        this(HttpClientProvider.getClient(clientConfiguration, true), transport, url, maxNetworkDelay);
    }

    public SimpleHttpConnectionConfiguration(HttpClient client, ClientTransport transport, String url, long maxNetworkDelay) {
        this(client, transport, url, true, maxNetworkDelay);
    }

    public SimpleHttpConnectionConfiguration(HttpClientConfiguration clientConfiguration, ClientTransport transport, String url, boolean normalizeURL, long maxNetworkDelay) {
        this(HttpClientProvider.getClient(clientConfiguration, true), transport, url, normalizeURL, maxNetworkDelay);
    }

    public SimpleHttpConnectionConfiguration(HttpClient client, ClientTransport transport, String url, boolean normalizeURL, long maxNetworkDelay) {
        super(transport, url, normalizeURL, maxNetworkDelay);
        this.client = client;
    }

    @Override
    public HttpClient getHttpClient() {
        return client;
    }
}
