package com.dorvolio.live.client.server;

import com.dorvolio.live.client.ClientComponentManager;

/**
 * Interface to manage server information service.
 */
public interface ServerInfoManager extends ClientComponentManager<ServerInfoListener> {

    /**
     * Queries Server Information.
     */
    void queryServerInfo();

}
