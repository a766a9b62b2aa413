/*
 * Callbacks that a ConnectionManager uses to report login, connection and session-ending events.
 * In AbstractConnectionManager, each callback it fires runs after any state change it makes.
 */
package com.dorvolio.live.client.connection;

import com.dorvolio.live.client.ClientListener;
import com.dorvolio.live.client.relation.UserRelations;
import com.dorvolio.live.client.server.ServerStats;
import com.dorvolio.live.client.user.AuthenticatedUser;

public interface ConnectionListener extends ClientListener {
    void onAuthenticationFailed(AuthenticatedUser user, String reason, ConnectionFailure failure);

    void onConnectionStatusChanged(AuthenticatedUser user, Boolean status);

    void onOtherClientEntered();

    /**
     * Called instead of onConnected when an established connection is reported while the state was
     * already Connected.
     */
    void onReconnected(AuthenticatedUser user, UserRelations userRelations, ServerStats serverStats);

    void onConnected(AuthenticatedUser user, UserRelations userRelations, ServerStats serverStats);

    void onKicked();

    /**
     * Fires only when a connection comes back from the Disconnected state.
     */
    void onConnectionResumed();

    void onConnectionError(AuthenticatedUser user, String reason);
}
