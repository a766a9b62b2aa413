package com.dorvolio.live.client.relation;

import com.dorvolio.live.client.ClientListener;
import com.dorvolio.live.client.user.User;

import java.util.List;

/**
 * The listener interface for receiving user relation events.
 */
public interface UserRelationListener extends ClientListener {
    /**
     * Called when new user relation changed
     *
     * @param userEvent user relation event
     */
    void onUserEvent(final User userEvent);

    /**
     * Called when relation information received
     *
     * @param relations list of user relations
     */
    void onRelationsReceived(List relations);
}
