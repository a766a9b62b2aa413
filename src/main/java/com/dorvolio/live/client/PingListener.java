/*
 * Callbacks for ping messages sent and pong messages received, each with a matching delay reported
 * as a long.
 */
package com.dorvolio.live.client;

public interface PingListener {
    void onPing(String sent);
    void onPingDelay(long ms);
    void onPong(String received);
    void onPongDelay(long ms);
}
