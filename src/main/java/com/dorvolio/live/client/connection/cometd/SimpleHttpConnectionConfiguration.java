/*
 * CometD connection configuration that also carries the Jetty HttpClient an HTTP transport should
 * use. Constructors either take a ready client, or take an HttpClientConfiguration and get a
 * started client from HttpClientProvider, which may be the shared one. Overloads without
 * sslTrustAll pass true. The client is not part of equals, hashCode or toString, which all come
 * from the parent.
 */
package com.dorvolio.live.client.connection.cometd;

import org.eclipse.jetty.client.HttpClient;

public class SimpleHttpConnectionConfiguration extends SimpleCometDConnectionConfiguration implements HttpConnectionConfiguration {
    /**
     * When obtained through HttpClientProvider with a shared configuration, this is the same
     * instance held by other configurations.
     */
    private final HttpClient httpClient;

    public SimpleHttpConnectionConfiguration(HttpClientConfiguration httpClientConfiguration, ClientTransport clientTransport,
                                             String url, long maxNetworkDelay) {
        // Passes start=true, so building the configuration can start a client and a thread pool,
        // and any ConnectionException from the provider escapes from this constructor.
        this(HttpClientProvider.getHttpClient(httpClientConfiguration, true), clientTransport, url, true, maxNetworkDelay);
    }

    public SimpleHttpConnectionConfiguration(HttpClientConfiguration httpClientConfiguration, ClientTransport clientTransport,
                                             String url, boolean sslTrustAll, long maxNetworkDelay) {
        this(HttpClientProvider.getHttpClient(httpClientConfiguration, true), clientTransport, url, sslTrustAll, maxNetworkDelay);
    }

    public SimpleHttpConnectionConfiguration(HttpClientConfiguration httpClientConfiguration, ClientTransport clientTransport,
                                             String url, boolean sslTrustAll, long maxNetworkDelay, boolean binaryData) {
        this(HttpClientProvider.getHttpClient(httpClientConfiguration, true), clientTransport, url, sslTrustAll, maxNetworkDelay, binaryData);
    }

    public SimpleHttpConnectionConfiguration(HttpClient httpClient, ClientTransport clientTransport, String url, long maxNetworkDelay) {
        this(httpClient, clientTransport, url, true, maxNetworkDelay);
    }

    public SimpleHttpConnectionConfiguration(HttpClient httpClient, ClientTransport clientTransport, String url, long maxNetworkDelay, boolean binaryData) {
        this(httpClient, clientTransport, url, true, maxNetworkDelay, binaryData);
    }

    /**
     * Leaves binaryData at the parent's default of false.
     */
    public SimpleHttpConnectionConfiguration(HttpClient httpClient, ClientTransport clientTransport, String url, boolean sslTrustAll, long maxNetworkDelay) {
        super(clientTransport, url, sslTrustAll, maxNetworkDelay);
        this.httpClient = httpClient;
    }

    /**
     * The fullest form, which every other constructor here reaches either directly or through the
     * one above.
     */
    public SimpleHttpConnectionConfiguration(HttpClient httpClient, ClientTransport clientTransport, String url, boolean sslTrustAll, long maxNetworkDelay, boolean binaryData) {
        super(clientTransport, url, sslTrustAll, maxNetworkDelay, binaryData);
        this.httpClient = httpClient;
    }

    @Override
    public HttpClient getHttpClient() {
        return httpClient;
    }
}
