/*
 * Base for follow managers that ties the shared client component machinery to FollowListener and
 * leaves the FollowManager actions to subclasses.
 */
package com.dorvolio.live.client.follow;

import com.dorvolio.live.client.AbstractClientComponentManager;
import com.dorvolio.live.client.Client;

/**
 * Abstract follow manager
 *
 */
public abstract class AbstractFollowManager extends AbstractClientComponentManager<FollowListener> implements FollowManager {

    public AbstractFollowManager(Client client) {
        super(client);
    }

}
