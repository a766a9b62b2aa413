/*
 * Builds Jetty HttpClient instances from JettyHttpClientSettings, either a new one per call or a
 * single process-wide client when the settings are shared. Each client gets an SSL context
 * factory, connection and idle limits, a QueuedThreadPool executor (which can itself be shared)
 * and a CfChallengeRequestListener before it is started. Shared instances live in static
 * AtomicReferences and are installed with compareAndSet. Concurrent first callers may each build
 * one, but only the winner is kept and the others are stopped.
 */
package com.dorvolio.live.client.connection.cometd.jetty;

import java.util.concurrent.atomic.AtomicReference;

import com.dorvolio.live.client.ClientException;
import com.dorvolio.live.client.ClientLogger;
import com.dorvolio.live.tools.log.Loggers;
import org.eclipse.jetty.client.HttpClient;
import org.eclipse.jetty.util.component.LifeCycle;
import org.eclipse.jetty.util.ssl.SslContextFactory;
import org.eclipse.jetty.util.thread.QueuedThreadPool;

/**
 * Provides HttpClient instances, a single one per application when configured as shared.
 */
public class JettyHttpClientFactory implements ClientLogger {
    /**
     * Built with the four-argument constructor: 40000 connections per destination, 5000 pool
     * threads, a shared client and a shared pool. That constructor also fixes the idle timeout at
     * 5000 and makes pool threads daemon.
     */
    public static final JettyHttpClientSettings defaultConfiguration = new JettyHttpClientSettings(40000,
            5000, true, true);

    private static final AtomicReference<HttpClient> sharedHttpClient = new AtomicReference<>();
    private static final AtomicReference<QueuedThreadPool> sharedThreadPool = new AtomicReference<>();

    /**
     * Null-tolerant stop used on cleanup paths. Any exception from stop is swallowed so it cannot
     * replace the original failure.
     */
    private static void stopQuietly(final LifeCycle lifeCycle) {
        if (lifeCycle == null) {
            return;
        }
        try {
            lifeCycle.stop();
        } catch (Exception ignored) {
            // nothing more can be done here
        }
    }

    private static HttpClient createHttpClient(final JettyHttpClientSettings configuration) throws ClientException {
        HttpClient client = null;
        // Set only for a pool this call created, so the catch block never stops the shared pool.
        QueuedThreadPool privateThreadPool = null;
        try {
            // Create the HttpClient instance.
            if (configuration.isSslTrustAll()) {
                client = new HttpClient(new SslContextFactory(true));
            } else {
                client = new HttpClient(new SslContextFactory.Client());
            }

            client.setMaxConnectionsPerDestination(configuration.getMaxConnectionsPerAddress());
            client.setIdleTimeout(configuration.getIdleTimeout());

            // Async http Threadpool
            AtomicReference<QueuedThreadPool> sharedThreadPool = JettyHttpClientFactory.sharedThreadPool;
            QueuedThreadPool threadPool;
            if (configuration.isThreadPoolShared()) {
                if (sharedThreadPool.get() == null) {
                    threadPool = new QueuedThreadPool(configuration.getThreadPoolMaxThreads());
                    threadPool.setDaemon(configuration.isThreadPoolDaemon());
                    threadPool.start();

                    // Another thread installed its pool first, so this one is stopped and the
                    // winner is read just below.
                    if (!sharedThreadPool.compareAndSet(null, threadPool)) {
                        stopQuietly(threadPool);
                    }
                }
                threadPool = sharedThreadPool.get();
            } else {
                threadPool = new QueuedThreadPool(configuration.getThreadPoolMaxThreads());
                threadPool.setDaemon(configuration.isThreadPoolDaemon());
                // Recorded before start so that a failing start is still stopped by the catch
                // block.
                privateThreadPool = threadPool;
                threadPool.start();
            }
            client.setExecutor(threadPool);

            // CloudFlare challenge detection
            client.getRequestListeners().add(new CfChallengeRequestListener());

            client.start();
            Loggers.info("HttpClient created: " + configuration);

            return client;

        } catch (Exception e) {
            stopQuietly(client);
            stopQuietly(privateThreadPool);
            throw new ClientException("Unable to initialize HttpClient", e);
        }
    }

    /**
     * @param configuration the http-client settings
     * @return HttpClient instance
     * @throws ClientException if the HttpClient cannot be initialized
     */
    public static HttpClient getHttpClient(final JettyHttpClientSettings configuration) throws ClientException {
        if (configuration.isShared()) {
            if (sharedHttpClient.get() == null) {
                HttpClient client = createHttpClient(configuration);
                // Another caller won the race: this client, and its private pool if it has one,
                // are stopped, and the installed instance is returned.
                if (!sharedHttpClient.compareAndSet(null, client)) {
                    stopQuietly(client);
                    if (!configuration.isThreadPoolShared()) {
                        stopQuietly((QueuedThreadPool) client.getExecutor());
                    }
                }
            }
            return sharedHttpClient.get();
        } else {
            return createHttpClient(configuration);
        }
    }

}
