package com.dorvolio.live.client.relation;

import com.dorvolio.live.client.ClientComponentManager;
import com.dorvolio.live.client.user.User;

/**
 * Client user relation manager interface. Allows to query, block and unblock users
 */
public interface UserRelationManager extends ClientComponentManager<UserRelationListener> {
    /**
     * Request to query for current user friends
     */
    void queryFriendList();

    /**
     * Blocks specified user
     *
     * @param user to block
     */
    void blockUser(User user);

    /**
     * Unblocks specified user
     *
     * @param user to unblock
     */
    void unblockUser(User user);
}
