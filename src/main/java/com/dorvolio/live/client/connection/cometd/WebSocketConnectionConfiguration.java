package com.dorvolio.live.client.connection.cometd;

import com.dorvolio.live.client.connection.ConnectionConfiguration;

/**
 * Connection settings for the WebSocket backend.
 */
public interface WebSocketConnectionConfiguration extends ConnectionConfiguration {
    /**
     * @return URL where WebSocket backend is running.
     */
    String getURL();

    /**
     * @return sticky state for reconnection.
     */
    Boolean getStickyReconnect();

    /**
     * @return maximum text message size for client WebSocket connection.
     */
    Integer getMaxMessageSize();

    /**
     * @return maximum waiting time for connecting to the server
     */
    Long getConnectTimeout();

    /**
     * Controls whether the SSL connection trusts every certificate.
     */
    boolean isSslTrustAll();
}
