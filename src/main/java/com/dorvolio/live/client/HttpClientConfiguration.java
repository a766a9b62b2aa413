/*
 * Settings for building a Jetty HTTP client: thread and connection limits, connector kind, idle
 * timeout and socket flags.
 */
package com.dorvolio.live.client;

/**
 * Contains jetty http client configuration parameters.
 */
public interface HttpClientConfiguration {
    int getMaxThreads();

    int getMaxConnections();

    ConnectorType getConnectorType();

    long getIdleTimeout();

    boolean isTcpNoDelay();

    boolean isPersistent();

    boolean isDaemon();

    /**
     * Each connector kind carries an int, 0 for socket and 2 for select-channel, read through
     * getValue; nothing here maps an int back to a constant.
     */
    public enum ConnectorType {
        CONNECTOR_SOCKET(0),
        CONNECTOR_SELECT_CHANNEL(2);

        private int value;

        ConnectorType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
}
