/*
 * Base for match managers that ties the shared client component machinery to MatchEventListener;
 * subclasses supply the match-sending methods.
 */
package com.dorvolio.live.client.game;

import com.dorvolio.live.client.AbstractClientComponentManager;
import com.dorvolio.live.client.Client;

/**
 * Abstract match manager
 *
 */
public abstract class AbstractMatchManager extends AbstractClientComponentManager<MatchEventListener> implements MatchManager {

    public AbstractMatchManager(Client client) {
        super(client);
    }
}
