/*
 * Builds Jetty HttpClient instances from an HttpClientConfiguration. When the configuration is
 * shared it hands out one lazily created client held in static state, and otherwise it builds a
 * fresh client. Each client gets its per-destination connection limit, its idle timeout and a
 * QueuedThreadPool executor. That pool is likewise either a static shared pool or a new one
 * created and started for this client. Callers can ask for the client to be started before it is
 * returned, and any failure surfaces as ConnectionException.
 */
package com.dorvolio.live.client.connection.cometd;

import com.dorvolio.live.client.ConnectionException;
import com.dorvolio.live.client.HttpClientFactory;
import com.dorvolio.live.tools.log.Loggers;

import org.eclipse.jetty.client.HttpClient;
import org.eclipse.jetty.util.ssl.SslContextFactory;
import org.eclipse.jetty.util.thread.QueuedThreadPool;

public class HttpClientProvider implements HttpClientFactory {
    /**
     * Built from the configuration of the first shared request and returned for every later shared
     * request, so the settings and start flag of later calls have no effect on it.
     */
    private static HttpClient sharedHttpClient;
    private static QueuedThreadPool sharedThreadPool;

    /**
     * Used by the overloads that take no configuration argument.
     */
    public static final HttpClientConfiguration DEFAULT_CONFIGURATION = new HttpClientConfiguration(true,
            40000, 5000L, true, 5000, true, true);

    public static HttpClient getHttpClient() throws ConnectionException {
        return getHttpClient(true);
    }

    public static HttpClient getHttpClient(boolean start) throws ConnectionException {
        return getHttpClient(DEFAULT_CONFIGURATION, start);
    }

    public static HttpClient getHttpClient(HttpClientConfiguration configuration, boolean start) throws ConnectionException {
        HttpClient result;

        if (configuration.isShared()) {
            if (sharedHttpClient == null)
                sharedHttpClient = createHttpClient(configuration, start);
            result = sharedHttpClient;
        } else {
            result = createHttpClient(configuration, start);
        }

        return result;
    }

    private static HttpClient createHttpClient(HttpClientConfiguration configuration, boolean start) throws ConnectionException {
        try {
            HttpClient result;
            if (configuration.isSslTrustAll()) {
                SslContextFactory sslContextFactory = new SslContextFactory(true);
                sslContextFactory.setEndpointIdentificationAlgorithm(null);
                result = new HttpClient(sslContextFactory);
            } else {
                result = new HttpClient();
            }
            result.setMaxConnectionsPerDestination(configuration.getMaxConnectionsPerAddress());
            result.setIdleTimeout(configuration.getIdleTimeout());
            // The pool is already started by createThreadPool when it is attached, even if the
            // client itself is not started below.
            QueuedThreadPool threadPool = getThreadPool(configuration);
            result.setExecutor(threadPool);
            if (start) {
                try {
                    result.start();
                } catch (Exception e) {
                    // The shared pool keeps running because the same instance goes to every client
                    // whose configuration shares it; only a pool made for this client is stopped
                    // before the error is rethrown.
                    if (!configuration.isThreadPoolShared()) {
                        threadPool.stop();
                    }
                    throw e;
                }
            }
            Loggers.info("HttpClient created: " + configuration);

            return result;
        } catch (Exception e) {
            throw new ConnectionException("Unable to initialize HttpClient", e);
        }
    }

    private static QueuedThreadPool createThreadPool(HttpClientConfiguration configuration) throws Exception {
        // The pool is sized by the configuration's maximum thread count and started before it is
        // returned, so it is ready when handed to a client.
        QueuedThreadPool result = new QueuedThreadPool(configuration.getThreadPoolMaxThreads());
        result.setDaemon(configuration.isThreadPoolDaemon());
        result.start();
        return result;
    }

    private static QueuedThreadPool getThreadPool(HttpClientConfiguration configuration) throws Exception {
        QueuedThreadPool result;
        // Like the shared client, the shared pool takes its size and daemon setting from the first
        // configuration that asks for it, and later configurations reuse it as is.
        if (configuration.isThreadPoolShared()) {
            if (sharedThreadPool == null) {
                sharedThreadPool = createThreadPool(configuration);
            }
            result = sharedThreadPool;
        } else {
            result = createThreadPool(configuration);
        }
        return result;
    }
}
