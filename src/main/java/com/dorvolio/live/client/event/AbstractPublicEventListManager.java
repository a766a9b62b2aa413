package com.dorvolio.live.client.event;

import com.dorvolio.live.client.AbstractClientComponentManager;
import com.dorvolio.live.client.Client;

/**
 * Abstract ancestor for {@link PublicEventListManager} implementations.
 *
 * @see PublicEventListManager
 */
public abstract class AbstractPublicEventListManager
        extends AbstractClientComponentManager<PublicEventListener>
        implements PublicEventListManager {

    /**
     * Initializes the manager.
     *
     * @param client Client instance
     */
    public AbstractPublicEventListManager(Client client) {
        // Listener handling comes from AbstractClientComponentManager; this class adds no state of
        // its own.
        super(client);
    }
}
