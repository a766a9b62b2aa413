/*
 * Abstract base for public user list managers that binds the generic client component manager to
 * PublicUserListListener.
 */
package com.dorvolio.live.client.user;

import com.dorvolio.live.client.AbstractClientComponentManager;
import com.dorvolio.live.client.Client;

public abstract class AbstractPublicUserListManager extends AbstractClientComponentManager<PublicUserListListener> implements PublicUserListManager {

    public AbstractPublicUserListManager(Client client) {
        super(client);
    }

}
