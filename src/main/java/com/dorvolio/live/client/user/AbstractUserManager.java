/*
 * Abstract base for user managers that binds the generic client component manager to UserListener,
 * with no added behavior.
 */
package com.dorvolio.live.client.user;

import com.dorvolio.live.client.AbstractClientComponentManager;
import com.dorvolio.live.client.Client;

public abstract class AbstractUserManager extends AbstractClientComponentManager<UserListener> implements UserManager {

    public AbstractUserManager(Client client) {
        super(client);
    }

}
