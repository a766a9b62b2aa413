/*
 * Base for bughouse pairing managers that ties the shared client component machinery to
 * GameListener; subclasses supply the pairing actions.
 */
package com.dorvolio.live.client.game;

import com.dorvolio.live.client.AbstractClientComponentManager;
import com.dorvolio.live.client.Client;

/**
 * Abstract Bughouse manager
 *
 */
public abstract class AbstractBughouseManager extends AbstractClientComponentManager<GameListener> implements BughouseManager {

    public AbstractBughouseManager(Client client) {
        super(client);
    }

}
