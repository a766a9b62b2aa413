/*
 * Receives a user list subscription as the full list with a count, then single additions and
 * removals, plus the inherited pagination info.
 */
package com.dorvolio.live.client;

import java.util.Collection;

/**
 * Receiver of events from user list subscription.
 *
 */
public interface UserListListener extends PaginationInfoListener {
    /**
     * Removal identifies the user by name only, while addition carries the whole User.
     */
    void onUserRemoved(SubscriptionId subscription, String username);
    void onUserList(SubscriptionId subscription, Collection<User> users, Integer userCount);
    void onUserAdded(SubscriptionId subscription, User user);
}
