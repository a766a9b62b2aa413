package com.dorvolio.live.client.connection.cometd.jetty;

import java.util.concurrent.atomic.AtomicReference;

import com.dorvolio.live.client.ClientException;
import com.dorvolio.live.client.ClientLogger;
import com.dorvolio.live.tools.log.Loggers;
import org.eclipse.jetty.client.HttpClient;
import org.eclipse.jetty.util.ssl.SslContextFactory;
import org.eclipse.jetty.util.thread.QueuedThreadPool;

/**
 * Provides HttpClient instances, a single one per application when configured as shared.
 */
public class JettyHttpClientFactory implements ClientLogger {
    public static final JettyHttpClientSettings defaultConfiguration = new JettyHttpClientSettings(40000,
            5000, true, true);

    private static final AtomicReference<HttpClient> sharedHttpClient = new AtomicReference<>();
    private static final AtomicReference<QueuedThreadPool> sharedThreadPool = new AtomicReference<>();

    private static HttpClient createHttpClient(final JettyHttpClientSettings configuration) throws ClientException {
        try {
            // Create the HttpClient instance.
            HttpClient client;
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

                    while (!sharedThreadPool.compareAndSet(null, threadPool)) {
                        if (sharedThreadPool.get() != null) {
                            break;
                        }
                    }
                }
                threadPool = sharedThreadPool.get();
            } else {
                threadPool = new QueuedThreadPool(configuration.getThreadPoolMaxThreads());
                threadPool.setDaemon(configuration.isThreadPoolDaemon());
                threadPool.start();
            }
            client.setExecutor(threadPool);

            // CloudFlare challenge detection
            client.getRequestListeners().add(new CfChallengeRequestListener());

            client.start();
            Loggers.info("HttpClient created: " + configuration);

            return client;

        } catch (Exception e) {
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
                while (!sharedHttpClient.compareAndSet(null, client)) {
                    if (sharedHttpClient.get() != null) {
                        break;
                    }
                }
            }
            return sharedHttpClient.get();
        } else {
            return createHttpClient(configuration);
        }
    }

}
