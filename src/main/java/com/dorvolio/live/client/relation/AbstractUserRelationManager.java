/*
 * Binds user-relation managers to a client and to a registry of UserRelationListener objects, and
 * leaves the query, block and unblock requests to subclasses.
 */
package com.dorvolio.live.client.relation;

import com.dorvolio.live.client.AbstractClientComponentManager;
import com.dorvolio.live.client.Client;

/**
 * User-relation manager abstract implementation.
 */
public abstract class AbstractUserRelationManager
    extends AbstractClientComponentManager<UserRelationListener>
    implements UserRelationManager {

    public AbstractUserRelationManager(Client client) {
        super(client);
    }
}
