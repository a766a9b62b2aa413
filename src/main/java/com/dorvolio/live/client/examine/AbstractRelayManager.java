/*
 * Abstract relay manager that hands the client to its component-manager base and leaves every
 * RelayManager operation to subclasses.
 */
package com.dorvolio.live.client.examine;

import com.dorvolio.live.client.AbstractClientComponentManager;
import com.dorvolio.live.client.LiveChessClient;

public abstract class AbstractRelayManager extends AbstractClientComponentManager<RelayListener> implements RelayManager {
    public AbstractRelayManager(LiveChessClient client) {
        super(client);
    }
}
