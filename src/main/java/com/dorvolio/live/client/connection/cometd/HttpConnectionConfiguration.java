/*
 * Connection configuration for HTTP-based CometD transports, adding the Jetty HttpClient to use
 * and the isSslTrustAll flag to the URL.
 */
package com.dorvolio.live.client.connection.cometd;

import com.dorvolio.live.client.connection.ConnectionConfiguration;

import org.eclipse.jetty.client.HttpClient;

public interface HttpConnectionConfiguration extends ConnectionConfiguration {

    @Override
    String getURL();

    HttpClient getHttpClient();

    boolean isSslTrustAll();
}
