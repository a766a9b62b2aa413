/*
 * Contract for follow, observe and unfollow requests, each aimed at a user by username, with
 * FollowListener as the listener type.
 */
package com.dorvolio.live.client.follow;

import com.dorvolio.live.client.ClientComponentManager;

/**
 * Follow manager
 *
 */
public interface FollowManager extends ClientComponentManager<FollowListener> {

    void follow(String username);

    void observe(String username);

    void unfollow(String username);
}
