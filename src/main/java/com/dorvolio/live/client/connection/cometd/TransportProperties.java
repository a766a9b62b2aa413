/*
 * Adds header names and default Origin and User-Agent values to a CometD Transport. Implementers
 * may override either getter, and the default user agent is null.
 */
package com.dorvolio.live.client.connection.cometd;

import org.cometd.bayeux.Transport;

public interface TransportProperties extends Transport {
    String USER_AGENT_HEADER = "User-Agent";
    String ORIGIN_HEADER = "Origin";
    String DEFAULT_ORIGIN_VALUE = "https://www.origin.example";
    String DEFAULT_USER_AGENT_VALUE = null;

    default String getOrigin() {
        return DEFAULT_ORIGIN_VALUE;
    }

    default String getUserAgent() {
        return DEFAULT_USER_AGENT_VALUE;
    }
}
