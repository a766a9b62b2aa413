/*
 * Callbacks for follow events; each takes no arguments and returns nothing.
 */
package com.dorvolio.live.client.follow;

import com.dorvolio.live.client.ClientListener;

/**
 * Follow listener
 *
 */
public interface FollowListener extends ClientListener {

    void onUserFollowed();

    void onUserUnfollowed();

    void onObserverListUpdated();
}
