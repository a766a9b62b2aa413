/*
 * Gives ping managers the client-bound listener registry of AbstractClientComponentManager, typed
 * to PingListener, and leaves both ping operations to subclasses.
 */
package com.dorvolio.live.client.ping;

import com.dorvolio.live.client.AbstractClientComponentManager;
import com.dorvolio.live.client.Client;

public abstract class AbstractPingManager
        extends AbstractClientComponentManager<PingListener>
        implements PingManager {
    public AbstractPingManager(Client client) {
        super(client);
    }
}
