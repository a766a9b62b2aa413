/*
 * Adapts a Jetty HttpClient to the CometD layer. It turns the application's transport choice into
 * a CometD client transport bound to that client. It also offers a blocking GET probe that reports
 * only the status code.
 */
package com.dorvolio.live.client.connection.cometd.jetty;

import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicInteger;

import org.cometd.client.transport.ClientTransport;
import org.eclipse.jetty.client.HttpClient;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Class to create CometD supported transports based on user-agent compatible HttpClient.
 */
public final class JettyHttpUnderlyingClient extends JettyUnderlyingClient {

    /**
     * Accepts an Object, which later calls cast to HttpClient, so any other type fails with
     * ClassCastException when a transport is created or a ping runs.
     */
    public JettyHttpUnderlyingClient(final Object httpClient) {
        super(httpClient);
    }

    @Override
    public final ClientTransport createCometDTransport(@NotNull final com.dorvolio.live.client.connection.cometd.ClientTransport transport,
                                                       @NotNull final String url,
                                                       @NotNull final Map cometdProperties,
                                                       @Nullable final String userAgent,
                                                       @Nullable final ScheduledExecutorService cometdScheduler) {
        // HTTP yields a plain user-agent transport and HTTPS its SSL variant, both using the
        // wrapped client. Any other constant, such as a WebSocket one, throws
        // IllegalArgumentException.
        switch (transport) {
            case HTTP:
                return new UserAgentHttpTransport(userAgent, url, cometdProperties,
                        (HttpClient) getUnderlyingClientImplementation());
            case HTTPS:
                return new SslJettyHttpTransport(userAgent, url, cometdProperties,
                        (HttpClient) getUnderlyingClientImplementation());
            default:
                throw new IllegalArgumentException("Unsupported transport: " + transport);
        }
    }

    @Override
    public final int pingHttp(final String host, final int port, final String path) {
        final HttpClient client = (HttpClient) getUnderlyingClientImplementation();
        AtomicInteger statusCode = new AtomicInteger();
        try {
            // send blocks until the response completes.
            statusCode.set(client.newRequest(host, port).method("GET").path(path)
                    .send().getStatus());
        } catch (final InterruptedException e) {
            // Restores the interrupt flag and returns 0, as timeouts and execution failures also
            // do, because the counter starts at zero.
            Thread.currentThread().interrupt();
        } catch (final TimeoutException | ExecutionException e) {
            // no status received, 0 is returned
        }
        return statusCode.get();
    }

}
