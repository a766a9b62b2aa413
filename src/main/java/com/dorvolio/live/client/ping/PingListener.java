package com.dorvolio.live.client.ping;

import com.dorvolio.live.client.ClientListener;

/**
 * Event listener for pings
 */
public interface PingListener extends ClientListener {
    /**
     * Method to be called in case of ping error on CometD channel
     */
    void onPingError();

    /**
     * Method to be called in case of HTTP-ping success
     */
    void onHttpPingSuccess();

    /**
     * Method to be called in case of HTTP-ping failure
     */
    void onHttpPingFailure();

    /**
     * Method to be called on pong received
     */
    void onPingSuccess();
}
