package com.dorvolio.live.client.connection.cometd;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ScheduledExecutorService;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Defines behavior and params of the underlying client implementing the livechess protocol communication with server.
 */
public interface UnderlyingClient<UCI, CT extends org.cometd.client.transport.ClientTransport> {
    UCI getUnderlyingClientImplementation();

    /**
     * Creates the CometD transport for the given transport, URL, options and credentials, without a scheduler.
     */
    default CT createCometDTransport(
            @NotNull final ClientTransport transport,
            @NotNull final String url,
            @NotNull final Map<String, Object> options,
            @Nullable final String credentials)
    {
        return createCometDTransport(transport, url, options, credentials, null);
    }

    /**
     * A null scheduler is allowed and is what the four-argument overload passes.
     */
    CT createCometDTransport(
            @NotNull final ClientTransport transport,
            @NotNull final String url,
            @NotNull final Map<String, Object> options,
            @Nullable final String credentials,
            @Nullable final ScheduledExecutorService scheduler
    );

    /**
     * Throws IOException when the ping cannot be carried out.
     */
    int pingHttp(String baseUrl, int connectTimeout, String path) throws IOException;
}
