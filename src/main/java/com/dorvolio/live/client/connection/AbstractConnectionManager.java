/*
 * Keeps the client-side connection state that concrete connection managers share: client identity
 * and user agent, feature flags, extra cookies, configured endpoints, lag info and the current
 * ClientState. The notifyOn callbacks move the state, stop the underlying client when the session
 * turns Invalid, and then inform the registered ConnectionListeners. Subclasses supply the
 * transport through stopUnderlyingClient and through the connect, disconnect and leave methods of
 * ConnectionManager that this class leaves abstract.
 */
package com.dorvolio.live.client.connection;

import com.dorvolio.live.client.AbstractClientComponentManager;
import com.dorvolio.live.client.Client;
import com.dorvolio.live.client.ClientLogger;
import com.dorvolio.live.client.ClientState;
import com.dorvolio.live.client.admin.AdminMessage;
import com.dorvolio.live.client.lags.LagInfo;
import com.dorvolio.live.client.relation.UserRelations;
import com.dorvolio.live.client.server.ServerStats;
import com.dorvolio.live.common.ClientFeature;
import com.dorvolio.live.tools.Assertions;
import com.dorvolio.live.tools.log.Loggers;
import com.dorvolio.live.util.ChessUtils;

import java.net.HttpCookie;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;

public abstract class AbstractConnectionManager extends AbstractClientComponentManager<ConnectionListener> implements ConnectionManager {
    /**
     * Prefix removed from the user agent when it is stored as the ClientName feature; see
     * setClientInfo.
     */
    private static final String CHESSCOM_PREFIX = "Chesscom-";

    /**
     * Copy-on-write, so an iteration never sees a concurrent add and never throws
     * ConcurrentModificationException.
     */
    private final List<HttpCookie> extraCookies = new CopyOnWriteArrayList<>();
    private List<? extends ConnectionConfiguration> connectionConfigurations;
    private String clientName;
    private String clientVersion;
    private Set<String> clientDetails;
    private String userAgent;
    /**
     * Switchable features map to Boolean.TRUE while on and are removed when off; others, such as
     * ClientName, carry any value. ConcurrentHashMap rejects null keys and values.
     */
    private final Map<ClientFeature, Object> clientFeatures = new ConcurrentHashMap<>();
    /**
     * volatile, so isConnected and getClientState on any thread see the last value written by
     * setClientState.
     */
    private volatile ClientState clientState = ClientState.Created;

    /**
     * Read through getConnectionLag; initConnectionLag clears it to null.
     */
    private final AtomicReference<LagInfo> connectionLag = new AtomicReference<>();

    public AbstractConnectionManager(Client client) {
        super(client);
    }

    @Override
    public void connect(String connectionUrl, String sessionId, String cfClearance) {
        // Forwards with a null ChessUtils to the four-argument connect, which the subclass
        // implements.
        connect(connectionUrl, sessionId, cfClearance, null);
    }

    @Override
    public void setClientFeature(ClientFeature clientFeature, boolean featureOn) {
        if (featureOn) {
            clientFeatures.put(clientFeature, Boolean.TRUE);
        } else {
            clientFeatures.remove(clientFeature);
        }
    }

    @Override
    public void setClientInfo(String clientName, String clientVersion) {
        // Empty details and no library versions, so name "App" and version "1.0" give the user
        // agent "App/1.0 ()".
        setClientInfo(clientName, clientVersion, Collections.EMPTY_SET);
    }

    @Override
    public void connect(String connectionUrl) {
        connect(connectionUrl, null);
    }

    @Override
    public void setClientInfo(String clientName, String clientVersion, Set<String> clientDetails) {
        setClientInfo(clientName, clientVersion, clientDetails, false);
    }

    /**
     * Stores any value, unlike the boolean overload, which only stores TRUE or removes the entry;
     * a null value throws NullPointerException.
     */
    public void setClientFeature(ClientFeature clientFeature, Object value) {
        clientFeatures.put(clientFeature, value);
    }

    @Override
    public void setClientInfo(String clientName, String clientVersion, Set<String> clientDetails, boolean addLibsVersions) {
        this.clientName = clientName;
        this.clientVersion = clientVersion;
        // Copying into a LinkedHashSet keeps the caller's order, collapses duplicates and stops
        // later changes to the caller's set from showing here. A null set counts as empty.
        Set<String> details = new LinkedHashSet<>();
        if (clientDetails != null) {
            details.addAll(clientDetails);
        }
        if (addLibsVersions) {
            // Library entries go after the caller's details.
            details.add("LCC-" + ClientLogger.lccVersion);
            details.add("CometD-" + ClientLogger.cometdVersion);
            details.add("Jetty-" + ClientLogger.jettyVersion);
        }
        this.clientDetails = Collections.unmodifiableSet(details);
        // Built from the copied details. For example, name App, version 2.1, details {desktop} and
        // library versions give "App/2.1 (desktop; LCC-…; CometD-…; Jetty-…)".
        userAgent = initUserAgent(clientName, clientVersion, details);
        // If the user agent starts with the prefix, ClientName gets it without the prefix;
        // otherwise it gets the whole user agent unchanged.
        setClientFeature(ClientFeature.ClientName, userAgent.startsWith(CHESSCOM_PREFIX) ? userAgent.substring(CHESSCOM_PREFIX.length()) : userAgent);
    }

    @Override
    public void addExtraCookie(HttpCookie cookie) {
        extraCookies.add(cookie);
    }

    public Set<String> getClientDetails() {
        return clientDetails;
    }

    @Override
    public Set<ClientFeature> getClientFeatures() {
        // A read-only view of the live key set, so later feature changes show through it.
        return Collections.unmodifiableSet(clientFeatures.keySet());
    }

    public Map<ClientFeature, Object> getClientFeaturesMap() {
        return Collections.unmodifiableMap(clientFeatures);
    }

    public String getClientName() {
        return clientName;
    }

    @Override
    public ClientState getClientState() {
        return clientState;
    }

    public String getClientVersion() {
        return clientVersion;
    }

    @Override
    public List<? extends ConnectionConfiguration> getConnectionConfigurations() {
        return connectionConfigurations;
    }

    public LagInfo getConnectionLag() {
        return connectionLag.get();
    }

    /**
     * Returns the internal list itself, not a copy, so additions through it reach the cookies used
     * by this manager.
     */
    public List<HttpCookie> getExtraCookies() {
        return extraCookies;
    }

    public String getUserAgent() {
        return userAgent;
    }

    protected void initConnectionLag(ChessUtils chessUtils) {
        // The base version only clears any previous lag value.
        connectionLag.set(null);
    }

    protected String initUserAgent(String clientName, String clientVersion, Set<String> clientDetails) {
        // separator starts empty, so the first detail gets no leading "; ". Details [a, b] give
        // "Name/1 (a; b)".
        String separator = "";
        // A null clientName makes the StringBuilder constructor throw NullPointerException, so
        // setClientInfo needs a non-null name.
        StringBuilder userAgent = new StringBuilder(clientName)
                .append("/")
                .append(clientVersion)
                .append(" (");
        for (String clientDetail : clientDetails) {
            userAgent.append(separator).append(clientDetail);
            separator = "; ";
        }
        userAgent.append(")");
        return userAgent.toString();
    }

    @Override
    public boolean isConnected() {
        // Only Connected counts; every other state returns false.
        return clientState == ClientState.Connected;
    }

    @Override
    protected void notifyOnAuthenticationFailed(ClientState oldState, ConnectionFailure failureDetails, Throwable reason, boolean retrying) {
        // Read before the underlying client may be stopped below.
        String userInfo = getUserInfo();

        // Only a final failure with known details makes the session Invalid and stops the client.
        // While retrying, or with null details, the state stays as it is, but the warning and the
        // listener calls still happen.
        if (failureDetails != null && !retrying) {
            ClientState newState = ClientState.Invalid;
            setClientState(newState);

            stopUnderlyingClient(false, false, false, "Authentication Failed: oldState=" + oldState + ", newState=" + newState + ", failureDetails=" + failureDetails);
        }

        Loggers.warnLogger.warnWithCause("Authentication Failed: failureDetails=" + failureDetails + ", retrying=" + retrying, reason);

        for (ConnectionListener listener : getListeners()) {
            listener.onAuthenticationFailed(getUser(), "Connection/login error for the user: " + userInfo, failureDetails);
        }
    }

    @Override
    public void notifyOnConnection(ClientState oldState) {
        // Only a return from Disconnected counts. From any other state this changes nothing and
        // notifies no one.
        if (oldState == ClientState.Disconnected) {
            setClientState(ClientState.Connected);

            for (ConnectionListener listener : getListeners()) {
                getUser();
                listener.onConnectionResumed();
            }
        }
    }

    @Override
    public void notifyOnConnectionEstablished(ClientState oldState, UserRelations userRelations, ServerStats serverStats) {
        ClientState newState = ClientState.Connected;
        // The state is already Connected before any listener runs. A first login (a previous state
        // other than Connected) gives onConnected; a re-authentication, which has set Connected, gives
        // onReconnected.
        setClientState(newState);

        if (oldState != newState) {
            for (ConnectionListener listener : getListeners()) {
                listener.onConnected(getUser(), userRelations, serverStats);
            }
        } else {
            for (ConnectionListener listener : getListeners()) {
                listener.onReconnected(getUser(), userRelations, serverStats);
            }
        }
    }

    @Override
    public void notifyOnConnectionFailed(ClientState oldState, Throwable reason) {
        // Sets Disconnected whatever the previous state was, which later lets notifyOnConnection
        // report a resume.
        ClientState newState = ClientState.Disconnected;
        setClientState(newState);

        for (ConnectionListener listener : getListeners()) {
            listener.onConnectionError(getUser(), "Connection error: " + getUserInfo());
        }
    }

    @Override
    public void notifyOnKicked(ClientState oldState, AdminMessage reason) {
        // Invalid, as for a final authentication failure; the client is stopped before listeners
        // hear of the kick.
        ClientState newState = ClientState.Invalid;
        setClientState(newState);
        stopUnderlyingClient(false, false, false, "User Kicked");

        for (ConnectionListener listener : getListeners()) {
            getUser();
            listener.onKicked();
        }
    }

    @Override
    public void notifyOnOtherClientEntered(ClientState oldState) {
        // Same sequence as a kick: Invalid, stop, then notify.
        ClientState newState = ClientState.Invalid;
        setClientState(newState);
        stopUnderlyingClient(false, false, false, "Other Client Entered");

        for (ConnectionListener listener : getListeners()) {
            getUser();
            listener.onOtherClientEntered();
        }
    }

    /**
     * The base version does nothing; subclasses may override it.
     */
    @Override
    protected void notifyOnReauthentication(ClientState oldState) {
    }

    protected void setClientState(ClientState clientState) {
        this.clientState = clientState;
    }

    @Override
    public void setConnectionConfigurations(List<? extends ConnectionConfiguration> connectionConfigurations) {
        // Rejects null and empty lists, so after this call the configuration list holds at least
        // one entry.
        Assertions.assertNotNull(connectionConfigurations);
        if (connectionConfigurations.isEmpty()) {
            throw new RuntimeException("Assertion failed.");
        }
        // Read-only wrapper: callers of getConnectionConfigurations cannot change it, but it is a
        // view, so later changes to the caller's own list still show through.
        this.connectionConfigurations = Collections.unmodifiableList(connectionConfigurations);
    }

    /**
     * Every call in this class passes false for all three flags.
     */
    protected abstract void stopUnderlyingClient(boolean eraseState, boolean notifyListeners, boolean reconnect, String reason);
}
