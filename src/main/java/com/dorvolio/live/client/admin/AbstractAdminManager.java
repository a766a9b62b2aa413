/*
 * Admin manager base: inherits the listener set and no-op event hooks, leaving the AdminManager
 * operations to subclasses.
 */
package com.dorvolio.live.client.admin;

import com.dorvolio.live.client.AbstractClientComponentManager;
import com.dorvolio.live.client.Client;

public abstract class AbstractAdminManager extends AbstractClientComponentManager<AdminListener> implements
        AdminManager {

    public AbstractAdminManager(Client client) {
        super(client);
    }
}
