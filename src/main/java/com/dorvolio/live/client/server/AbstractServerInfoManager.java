/*
 * Abstract base for server-information managers that binds the generic client component manager to
 * ServerInfoListener and leaves queryServerInfo to subclasses.
 */
package com.dorvolio.live.client.server;

import com.dorvolio.live.client.AbstractClientComponentManager;
import com.dorvolio.live.client.Client;

public abstract class AbstractServerInfoManager extends AbstractClientComponentManager<ServerInfoListener> implements ServerInfoManager {
    public AbstractServerInfoManager(Client client) {
        super(client);
    }
}
