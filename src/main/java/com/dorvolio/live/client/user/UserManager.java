package com.dorvolio.live.client.user;

import com.dorvolio.live.client.ClientComponentManager;

/**
 * Interface to manage Users and monitor their connections.
 */
public interface UserManager extends ClientComponentManager<UserListener> {

    void queryUserList(String regex);

    void queryLagInfo(String username);

    /**
     * The unit of idleTime is not fixed by this interface.
     */
    void notifyOnIdle(long idleTime);

    void queryComputerPlayers();
}
