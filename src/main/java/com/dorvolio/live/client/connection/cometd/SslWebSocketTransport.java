/*
 * Fixes the transport name to ssl-websocket through a default getName.
 */
package com.dorvolio.live.client.connection.cometd;

public interface SslWebSocketTransport extends TransportProperties {
    String NAME = "ssl-websocket";

    @Override
    default String getName() {
        return NAME;
    }
}
