package com.dorvolio.live.client.cometd.jetty;

import com.dorvolio.live.client.cometd.CometDLiveChessClient;
import com.dorvolio.live.client.connection.cometd.jetty.JettyHttpClientFactory;
import com.dorvolio.live.client.connection.ConnectionListener;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * {@link CometDLiveChessClient} using the Jetty connection configurations.
 */
public final class JettyCometDClient extends CometDLiveChessClient {

    /**
     * Create live chess service client.
     *
     * @param webSocketUrl Url to connect to service
     * @param listener     actions listener
     */
    public JettyCometDClient(@NotNull String webSocketUrl,
                             @NotNull ConnectionListener listener,
                             @Nullable Long maxNetworkDelay,
                             @Nullable Long connectionTimeout) {
        // Every connection configuration shares the default Jetty HTTP client settings, and its
        // transport picks HTTP or WebSocket. maxNetworkDelay and connectionTimeout are passed
        // through unchanged, null included.
        super(
            createConnectionConfigurations(webSocketUrl, new TransportConnectionFactory(JettyHttpClientFactory.defaultConfiguration)),
            listener,
            null,
            7000L,
            3000L,
            maxNetworkDelay,
            connectionTimeout,
            1
        );
    }
}
