/*
 * Builds Jetty HttpClient instances from a live client HttpClientConfiguration. A trust-all
 * configuration gets a client on the custom SslContextFactory, and any other configuration gets a
 * default client. Each client then receives the connection limit, the idle timeout and a started
 * thread pool as its executor. A shared pool is created once and reused.
 */
package com.cydario.lcc.newlcc.internal

import com.dorvolio.live.client.LiveChessClientException
import com.dorvolio.live.client.connection.cometd.HttpClientConfiguration
import org.eclipse.jetty.client.HttpClient
import org.eclipse.jetty.util.ssl.SslContextFactory
import org.eclipse.jetty.util.thread.QueuedThreadPool
import javax.net.ssl.SSLEngine

private var sharedThreadPool: QueuedThreadPool? = null

private val sslFactory =
    object : SslContextFactory(false) {
        // Client-auth flags are copied only when set. The cipher suites and protocols are then
        // narrowed to the factory's selection from what the engine has enabled and supports.
        override fun customize(sslEngine: SSLEngine) {
            sslEngine.sslParameters = sslEngine.sslParameters
            if (wantClientAuth) {
                sslEngine.wantClientAuth = wantClientAuth
            }
            if (needClientAuth) {
                sslEngine.needClientAuth = needClientAuth
            }
            selectCipherSuites(sslEngine.enabledCipherSuites, sslEngine.supportedCipherSuites)
            sslEngine.enabledCipherSuites = selectedCipherSuites
            selectProtocols(sslEngine.enabledProtocols, sslEngine.supportedProtocols)
            sslEngine.enabledProtocols = selectedProtocols
        }
    }

@Throws(LiveChessClientException::class)
fun createHttpClient(configuration: HttpClientConfiguration): HttpClient {
    return try {
        val client = if (configuration.isSslTrustAll) HttpClient(sslFactory) else HttpClient()
        client.maxConnectionsPerDestination = configuration.maxConnectionsPerAddress
        client.idleTimeout = configuration.idleTimeout
        client.executor = getThreadPool(configuration)
        client
    } catch (e: Exception) {
        // Any construction failure is rethrown as the declared LiveChessClientException, keeping
        // the cause.
        throw LiveChessClientException("Unable to initialize HttpClient", e)
    }
}

private fun createThreadPool(configuration: HttpClientConfiguration): QueuedThreadPool {
    val threadPool = QueuedThreadPool(configuration.threadPoolMaxThreads)
    threadPool.isDaemon = configuration.isThreadPoolDaemon
    threadPool.start()
    return threadPool
}

private fun getThreadPool(configuration: HttpClientConfiguration): QueuedThreadPool {
    return if (configuration.isThreadPoolShared) {
        // The first shared request fixes the pool's thread count and daemon flag. Later shared
        // requests reuse that pool, whatever their own settings are.
        if (sharedThreadPool == null) {
            sharedThreadPool = createThreadPool(configuration)
        }
        sharedThreadPool!!
    } else {
        createThreadPool(configuration)
    }
}
