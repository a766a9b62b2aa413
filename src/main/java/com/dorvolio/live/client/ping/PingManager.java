/*
 * Defines the CometD and HTTP ping operations on top of a PingListener registry.
 */
package com.dorvolio.live.client.ping;

import com.dorvolio.live.client.ClientComponentManager;

public interface PingManager
        extends ClientComponentManager<PingListener> {
    void pingCometd();

    void pingHttp(String proxyHttpHost, int proxyHttpPort, String network);
}
