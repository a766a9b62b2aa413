/*
 * Wires a CometD chess client's component managers through CometDClientComponentManagerFactory.
 * The constructor registers the connection manager first, hands it the server configurations and
 * any tuning values supplied, and adds a subscription manager only on request.
 * createConnectionConfigurations builds those configurations from a comma-separated URL string,
 * and createClient gives a ready instance with default tuning.
 */
package com.dorvolio.live.client.cometd;

import com.dorvolio.live.client.AbstractClient;
import com.dorvolio.live.client.connection.ConnectionConfiguration;
import com.dorvolio.live.client.connection.ConnectionListener;
import com.dorvolio.live.client.connection.ConnectionManager;
import com.dorvolio.live.client.connection.SubscriptionListener;
import com.dorvolio.live.client.connection.SubscriptionManager;
import com.dorvolio.live.client.connection.cometd.ClientTransport;
import com.dorvolio.live.client.connection.cometd.CometDConnectionManager;
import com.dorvolio.live.tools.log.Loggers;

import java.util.LinkedList;
import java.util.List;
import java.util.function.BiFunction;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class CometDLiveChessClient extends AbstractClient {
    private Long serverSuggestedIdleTimeout;

    protected CometDLiveChessClient(
            @NotNull List<? extends ConnectionConfiguration> connectionConfigurations,
            @NotNull ConnectionListener connectionListener,
            @Nullable SubscriptionListener subscriptionListener,
            @Nullable Long metaConnectTimeoutIdle,
            @Nullable Long metaConnectTimeoutPlaying,
            @Nullable Long maxBackoffInterval,
            @Nullable Long backoffIncrement,
            @Nullable Integer maxReconnectAttempts) {
        super(new CometDClientComponentManagerFactory());
        // At least one configuration is required; a null list fails here with NullPointerException
        // from isEmpty.
        if (connectionConfigurations.isEmpty()) {
            throw new IllegalArgumentException("connectionConfigurations is empty, at least one is expected");
        }
        // The cast expects the CometDConnectionManager that the factory's naming convention maps
        // ConnectionManager to.
        CometDConnectionManager connectionManager = (CometDConnectionManager) registerComponentManager(ConnectionManager.class, connectionListener);
        connectionManager.setConnectionConfigurations(connectionConfigurations);
        // Subscription tracking is optional; without a listener no SubscriptionManager is
        // registered.
        if (subscriptionListener != null) {
            registerComponentManager(SubscriptionManager.class, subscriptionListener);
        }
        // Each tuning value is applied only when given, so null keeps the connection manager's own
        // default.
        if (metaConnectTimeoutIdle != null) {
            connectionManager.setMetaConnectTimeoutIdle(metaConnectTimeoutIdle);
        }
        if (metaConnectTimeoutPlaying != null) {
            connectionManager.setMetaConnectTimeoutPlaying(metaConnectTimeoutPlaying);
        }
        if (maxBackoffInterval != null) {
            connectionManager.setMaxBackoffInterval(maxBackoffInterval);
        }
        if (backoffIncrement != null) {
            connectionManager.setBackoffIncrement(backoffIncrement);
        }
        if (maxReconnectAttempts != null) {
            connectionManager.setMaxReconnectAttempts(maxReconnectAttempts);
        }
    }

    /**
     * A client over the given configurations, with the connection manager's own tuning defaults.
     */
    public static CometDLiveChessClient createClient(
            @NotNull List<? extends ConnectionConfiguration> connectionConfigurations,
            @NotNull ConnectionListener connectionListener) {
        // The empty braces make an anonymous subclass, needed because the class is abstract; every
        // optional argument is passed as null.
        return new CometDLiveChessClient(connectionConfigurations, connectionListener,
                null, null, null, null, null, null) {
        };
    }

    public static List<ConnectionConfiguration> createConnectionConfigurations(String serverUrlsString, BiFunction<String, ClientTransport, ConnectionConfiguration> configFactory) {
        String[] serverUrls = serverUrlsString.split(",");
        List<ConnectionConfiguration> connectionConfigurations = new LinkedList<>();
        for (String serverUrl : serverUrls) {
            ClientTransport cometDClientTransport = ClientTransport.fromString(serverUrl.split("://")[0]);
            if (Loggers.coreLogger.isInfoEnabled()) {
                Loggers.coreLogger.info("Creating connection configuration: transport=" + cometDClientTransport + ", url=" + serverUrl);
            }
            connectionConfigurations.add(configFactory.apply(serverUrl, cometDClientTransport));
        }
        return connectionConfigurations;
    }

    public Long getServerSuggestedIdleTimeout() {
        return serverSuggestedIdleTimeout;
    }

    /**
     * Only stored here; nothing in this class reads it.
     */
    public void setServerSuggestedIdleTimeout(Long serverSuggestedIdleTimeout) {
        this.serverSuggestedIdleTimeout = serverSuggestedIdleTimeout;
    }
}
