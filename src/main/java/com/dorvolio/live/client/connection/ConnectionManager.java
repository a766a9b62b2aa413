/*
 * Public contract for opening, tracking and closing a client connection: client identity and
 * feature setup, several connect overloads, disconnect and leave variants, and state queries.
 * AbstractConnectionManager implements the setup side; there the shorter connect overloads pass
 * nulls down to the four-argument form.
 */
package com.dorvolio.live.client.connection;

import com.dorvolio.live.client.ClientComponentManager;
import com.dorvolio.live.client.ClientState;
import com.dorvolio.live.client.user.AuthenticatedUser;
import com.dorvolio.live.common.ClientFeature;
import com.dorvolio.live.util.ChessUtils;

import java.net.HttpCookie;
import java.util.List;
import java.util.Set;

public interface ConnectionManager extends ClientComponentManager<ConnectionListener> {
    void addExtraCookie(HttpCookie cookie);

    void connect(String connectionUrl);

    void connect(String connectionUrl, ChessUtils chessUtils);

    void connect(String connectionUrl, String sessionId, String cfClearance);

    /**
     * The fullest overload; in AbstractConnectionManager the three-argument form forwards here
     * with a null ChessUtils.
     */
    void connect(String connectionUrl, String sessionId, String cfClearance, ChessUtils chessUtils);

    void disconnect(boolean notifyServer);

    void disconnectAbnormally(long afterTimeMillis, boolean forgetLogin);

    Set<ClientFeature> getClientFeatures();

    ClientState getClientState();

    List<? extends ConnectionConfiguration> getConnectionConfigurations();

    String getCurrentConnectionUrl();

    String getSessionId();

    AuthenticatedUser getUser();

    boolean isConnected();

    void leave(boolean abnormally);

    void leaveSilently();

    /**
     * true stores the feature and false removes it, so getClientFeatures lists only those switched
     * on or given a value.
     */
    void setClientFeature(ClientFeature clientFeature, boolean featureOn);

    void setClientInfo(String clientName, String clientVersion);

    void setClientInfo(String clientName, String clientVersion, Set<String> clientDetails);

    void setClientInfo(String clientName, String clientVersion, Set<String> clientDetails, boolean addLibsVersions);

    /**
     * AbstractConnectionManager rejects a null or empty list and keeps a read-only view of it.
     */
    void setConnectionConfigurations(List<? extends ConnectionConfiguration> connectionConfigurations);
}
