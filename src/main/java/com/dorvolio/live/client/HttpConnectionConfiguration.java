/*
 * A connection configuration that also supplies a Jetty HttpClient to use for it.
 */
package com.dorvolio.live.client;

import org.eclipse.jetty.client.HttpClient;

public interface HttpConnectionConfiguration extends ConnectionConfiguration {
    HttpClient getHttpClient();
}
