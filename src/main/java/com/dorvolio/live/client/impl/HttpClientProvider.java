package com.dorvolio.live.client.impl;

import com.dorvolio.live.client.Constants;
import com.dorvolio.live.client.HttpClientConfiguration;
import com.dorvolio.live.client.LiveChessClientException;
import com.dorvolio.live.util.LogInfo;

import org.eclipse.jetty.client.HttpClient;
import org.eclipse.jetty.util.thread.QueuedThreadPool;

/**
 * <code>HttpClientProvider</code> class provides HttpClient available to be
 * shared with other clients. Client will be instantiated and started on demand.
 * Also threadPool can possibly be shared between created clients. If default
 * client is used, shared jetty threadPool will be initialized and used.
 */
public class HttpClientProvider implements Constants {

	/**
	 * Both shared instances are created lazily on first request and then kept for the life of the
	 * class. They are never replaced or stopped here.
	 */
	private static HttpClient sharedClient;
	private static QueuedThreadPool sharedThreadPool;

	/**
	 * This configuration reports isPersistent() as true, so every default request resolves to the
	 * single shared client.
	 */
	public static final HttpClientConfiguration DEFAULT_CONFIGURATION = new HttpClientConfigurationImpl(true,
			HttpClientConfiguration.ConnectorType.CONNECTOR_SELECT_CHANNEL, 40000, 5000L, true, 5000, true);


	/**
	 * Any failure during configuration or startup is rethrown as LiveChessClientException with the
	 * cause attached.
	 */
	private static HttpClient createClient(HttpClientConfiguration configuration, boolean start) throws LiveChessClientException {
		QueuedThreadPool threadPool = null;
		try {
			HttpClient client = new HttpClient();
			client.setConnectorType(configuration.getConnectorType().getValue());
			client.setMaxConnectionsPerAddress(configuration.getMaxThreads());
			client.setIdleTimeout(configuration.getIdleTimeout());
			threadPool = getThreadPool(configuration);
			client.setThreadPool(threadPool);
			// When start is false the caller owns starting the client. A client created unstarted
			// stays unstarted even if a later request asks for a started one.
			if (start) {
				client.start();
			}
            LogInfo.info("HttpClient created: " + configuration);
			return client;
		} catch (Exception e) {
			if (threadPool != null && !configuration.isDaemon()) {
				try {
					threadPool.stop();
				} catch (Exception ignored) {
				}
			}
			throw new LiveChessClientException("Unable to initialize HttpClient", e);
		}
	}

	/**
	 * The pool is always started, independently of the client's start flag.
	 */
	private static QueuedThreadPool createThreadPool(HttpClientConfiguration configuration) throws Exception {
		QueuedThreadPool threadPool = new QueuedThreadPool(configuration.getMaxConnections());
		threadPool.setDaemon(configuration.isTcpNoDelay());
		threadPool.start();
		return threadPool;
	}

	/**
	 * Method is used to request httpClient used shared across all clients.
	 * Client returned is likely started.
	 * 
	 * @return shared startedHttpClient instance
	 * @throws LiveChessClientException if client provider is not able to create
	 *             new or to obtain already existing httpClient
	 */
	public static HttpClient getStartedDefaultClient() throws LiveChessClientException {
		return getDefaultClient(true);
	}

	/**
	 * Method creates configured httpClient, reuse or create persistent shared
	 * instance according to configuration parameter.
	 * 
	 * @param configuration client configuration
	 * @param start if new client should be started
	 * @return HttpClient instance
	 * @throws LiveChessClientException if client provider is not able to create
	 *             new or to obtain already existing httpClient
	 */
	public static HttpClient getClient(HttpClientConfiguration configuration, boolean start)
			throws LiveChessClientException {
		HttpClient client;
		// Only the first persistent request creates the client, so its configuration and start
		// flag win. Later persistent requests get that same instance whatever they pass. If
		// creation throws, sharedClient stays null and the next request tries again.
		if (configuration.isPersistent()) {
			synchronized (HttpClientProvider.class) {
				if (sharedClient == null) {
					sharedClient = createClient(configuration, start);
				}
				client = sharedClient;
			}
		} else {
			client = createClient(configuration, start);
		}
		return client;
	}

	/**
	 * Method requests default client to be shared across all created clients.
	 * Method returns already created instance of shared client or created new
	 * instance if it is still not created. A newly created client is started
	 * only if requested.
	 * 
	 * @param start if new client should be started
	 * @return HttpClient instance - new or already existing
	 * @throws LiveChessClientException if client provider is not able to create
	 *             new or to obtain already existing httpClient
	 */
	public static HttpClient getDefaultClient(boolean start) throws LiveChessClientException {
		return getClient(DEFAULT_CONFIGURATION, start);
	}

	private static QueuedThreadPool getThreadPool(HttpClientConfiguration configuration) throws Exception {
        QueuedThreadPool threadPool;
		// The first configuration that reports isDaemon() true sizes and configures the shared
		// pool. That pool survives even when the client creation that triggered it fails
		// afterwards.
		if (configuration.isDaemon()) {
			synchronized (HttpClientProvider.class) {
				if (sharedThreadPool == null) {
					sharedThreadPool = createThreadPool(configuration);
				}
				threadPool = sharedThreadPool;
			}
		} else {
			threadPool = createThreadPool(configuration);
		}
		return threadPool;
	}
}
