package com.dorvolio.live.client;

import java.util.Collection;

/**
 * The listener is used for receiving follow events of client.
 */
public interface FollowListener {
    void onFollowed(String follower, boolean success);

    void onUnfollowed(String follower, boolean success);

    /**
     * Delivers all loaded users in one call as a single collection.
     */
    void onFollowingLoaded(Collection<? extends User> user);
}
