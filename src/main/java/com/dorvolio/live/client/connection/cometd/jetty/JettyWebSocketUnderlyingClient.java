/*
 * Adapts a Jetty WebSocketClient to the CometD layer. It maps WS and WSS choices to user-agent
 * WebSocket transports bound to that client and the given scheduler. It probes HTTP endpoints
 * through the client's own HttpClient.
 */
package com.dorvolio.live.client.connection.cometd.jetty;

import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicInteger;

import org.cometd.client.transport.ClientTransport;
import org.eclipse.jetty.client.HttpClient;
import org.eclipse.jetty.websocket.client.WebSocketClient;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Class to create CometD supported transports based on user-agent compatible WebSocketClient.
 */
public final class JettyWebSocketUnderlyingClient extends JettyUnderlyingClient {
    /**
     * The argument is stored as an Object and cast to WebSocketClient on each use, so any other
     * type fails with ClassCastException at that point.
     */
    public JettyWebSocketUnderlyingClient(final Object webSocketClient) {
        super(webSocketClient);
    }

    @Override
    public final ClientTransport createCometDTransport(
            @NotNull final com.dorvolio.live.client.connection.cometd.ClientTransport transport,
            @NotNull final String url,
            @NotNull final Map cometdProperties,
            @Nullable final String userAgent,
            @Nullable final ScheduledExecutorService cometdScheduler) {
        // WS gives a plain user-agent transport and WSS its SSL variant. HTTP, HTTPS and any other
        // constant throw IllegalArgumentException.
        switch (transport) {
            case WS:
                return new UserAgentWebSocketTransport(userAgent, url, cometdProperties, cometdScheduler,
                        (WebSocketClient) getUnderlyingClientImplementation());
            case WSS:
                return new SslJettyWebSocketTransport(userAgent, url, cometdProperties, cometdScheduler,
                        (WebSocketClient) getUnderlyingClientImplementation());
            default:
                throw new IllegalArgumentException("Unsupported transport: " + transport);
        }
    }

    @Override
    public final int pingHttp(final String host, final int port, final String path) {
        // Reuses the HttpClient beneath the WebSocketClient rather than opening a WebSocket, and
        // send blocks until the response completes.
        final HttpClient client = ((WebSocketClient) getUnderlyingClientImplementation()).getHttpClient();
        AtomicInteger statusCode = new AtomicInteger();
        try {
            statusCode.set(client.newRequest(host, port).method("GET").path(path).send().getStatus());
        } catch (InterruptedException e) {
            // Restores the interrupt flag. Like a timeout or execution failure, this leaves the
            // counter at 0, which is the value returned.
            Thread.currentThread().interrupt();
        } catch (TimeoutException | ExecutionException e) {
            // no response received; report no status
        }
        return statusCode.get();
    }

}
