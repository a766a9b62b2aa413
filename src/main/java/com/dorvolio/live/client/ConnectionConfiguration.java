package com.dorvolio.live.client;

/**
 * Configuration for client-server connection used by specific client transport.
 */
public interface ConnectionConfiguration {
    /**
     * Each configuration binds one transport to its URL and timeout.
     */
    ClientTransport getTransport();

    String getURL();

    long getTimeout();
}
