/*
 * WebSocket-specific settings on top of ConnectionConfiguration: connect timeout, max message size
 * and sticky reconnect.
 */
package com.dorvolio.live.client;

public interface WebSocketConnectionConfiguration extends ConnectionConfiguration {

    long getConnectTimeout();

    boolean isStickyReconnect();

    int getMaxMessageSize();

}
