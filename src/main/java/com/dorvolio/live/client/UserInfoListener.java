package com.dorvolio.live.client;

import java.util.Collection;

/**
 * Receiver of user info.
 *
 */
public interface UserInfoListener {
    /**
     * The users are delivered as a collection, together with the request name string.
     */
    void onUserInfo(String requestName, Collection<User> users);
}
