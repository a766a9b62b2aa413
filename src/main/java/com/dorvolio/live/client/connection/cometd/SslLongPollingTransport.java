/*
 * Fixes the transport name to ssl-long-polling through a default getName.
 */
package com.dorvolio.live.client.connection.cometd;

public interface SslLongPollingTransport extends TransportProperties {
    String NAME = "ssl-long-polling";

    @Override
    default String getName() {
        return NAME;
    }
}
