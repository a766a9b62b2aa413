package com.dorvolio.live.client;

import com.dorvolio.live.client.connection.ConnectionManager;
import com.dorvolio.live.client.user.AuthenticatedUser;

/**
 * Entry point to use the Live Chess Client.
 */
public interface Client {

    /**
     * Current connection state of this client.
     */
    ClientState getClientState();

    <CCM extends ClientComponentManager<CCL>, CCL extends ClientListener> CCM getComponentManager(
            Class<CCM> comManagerIface);

    ConnectionManager getConnectionManager();

    /**
     * Gets ID of the Client.
     *
     * @return ID of the Client
     */
    Long getId();

    /**
     * Returns authenticated user entity if the user already authenticated.
     *
     * @return {@link AuthenticatedUser} entity if user is authenticated, otherwise null
     */
    AuthenticatedUser getUser();

    /**
     * One-line summary of username and auth key, meant for log messages.
     */
    String getUserInfo();

    String getUsername();

    /**
     * Drops the listeners of every registered component manager.
     */
    void resetListeners();
}
