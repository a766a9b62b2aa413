/*
 * Holds four collections of users (blocked, blocking, friends and pending friends) and renders
 * them as usernames in toString. The lists are stored by reference exactly as given.
 */
package com.dorvolio.live.client.relation;

import com.dorvolio.live.client.user.User;

import java.util.Collection;
import java.util.List;

public final class UserRelations {

    /**
     * Any of the four collections may be null, because the parser passes null for a missing or
     * empty array, so callers must check for null before iterating.
     */
    private final Collection<User> blockedUsers;
    private final Collection<User> blockingUsers;
    private final Collection<User> friends;
    private final Collection<User> pendingFriends;

    /**
     * Keeps the caller's lists by reference, so later changes to those lists are visible through
     * the getters.
     */
    public UserRelations(List<User> blockedUsers, List<User> blockingUsers, List<User> friends, List<User> pendingFriends) {
        this.blockedUsers = blockedUsers;
        this.blockingUsers = blockingUsers;
        this.friends = friends;
        this.pendingFriends = pendingFriends;
    }

    public Collection<User> getFriends() {
        return friends;
    }

    public Collection<User> getBlockedUsers() {
        return blockedUsers;
    }

    public Collection<User> getBlockingUsers() {
        return blockingUsers;
    }

    @Override
    public String toString() {
        // Prints null for an absent collection and otherwise the usernames from User.toUsernames,
        // in the order friends, pending friends, blocked, blocking.
        return getClass().getSimpleName()
                + "{" +
                "friends=" + (friends != null ? User.toUsernames(friends) : null) +
                ", pendingFriends=" + (pendingFriends != null ? User.toUsernames(pendingFriends) : null) +
                ", blockedUsers=" + (blockedUsers != null ? User.toUsernames(blockedUsers) : null) +
                ", blockingUsers=" + (blockingUsers != null ? User.toUsernames(blockingUsers) : null) +
                '}';
    }
}
