/*
 * Base for public game list managers that ties the shared client component machinery to
 * GameCallback; subclasses supply subscription handling.
 */
package com.dorvolio.live.client.game;

import com.dorvolio.live.client.AbstractClientComponentManager;
import com.dorvolio.live.client.Client;

/**
 * Abstract public game list manager
 *
 */
public abstract class AbstractPublicGameListManager extends AbstractClientComponentManager<GameCallback> implements PublicGameListManager {

    public AbstractPublicGameListManager(Client client) {
        super(client);
    }
}
