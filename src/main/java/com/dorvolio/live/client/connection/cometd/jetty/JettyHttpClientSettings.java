/*
 * Holds the Jetty-specific HTTP client settings on top of the shared and sslTrustAll flags kept by
 * AbstractHttpClientConfiguration. It is the input to JettyHttpClientFactory and
 * JettyWebSocketClientFactory. Values are set only through the constructors. Equality and hashing
 * cover the superclass state plus all five local fields.
 */
package com.dorvolio.live.client.connection.cometd.jetty;

import com.dorvolio.live.client.ClientLogger;
import com.dorvolio.live.client.connection.cometd.AbstractHttpClientConfiguration;

import java.util.Objects;

/**
 * Jetty http-client settings.
 */
public final class JettyHttpClientSettings extends AbstractHttpClientConfiguration implements ClientLogger {
    private int maxConnectionsPerAddress;
    private long idleTimeout;
    private boolean threadPoolShared;
    private int threadPoolMaxThreads;
    private boolean threadPoolDaemon;

    /**
     * Short form: sslTrustAll is always false, the idle timeout is fixed at 5000 and pool threads
     * are always daemon. Only the four arguments vary.
     */
    public JettyHttpClientSettings(final int maxConnectionsPerAddress,
                                   final int threadPoolMaxThreads,
                                   final boolean shared,
                                   final boolean threadPoolShared) {
        super(shared, false);

        this.maxConnectionsPerAddress = maxConnectionsPerAddress;
        this.idleTimeout = 5000L;

        this.threadPoolShared = threadPoolShared;
        this.threadPoolMaxThreads = threadPoolMaxThreads;
        this.threadPoolDaemon = true;
    }

    /**
     * Full form that sets every field from its arguments, including the idle timeout, the daemon
     * flag and sslTrustAll.
     */
    public JettyHttpClientSettings(final boolean shared,
                                   final int maxConnectionsPerAddress,
                                   final long idleTimeout,
                                   final boolean threadPoolShared,
                                   final int threadPoolMaxThreads,
                                   final boolean threadPoolDaemon,
                                   final boolean sslTrustAll) {
        super(shared, sslTrustAll);

        this.maxConnectionsPerAddress = maxConnectionsPerAddress;
        this.idleTimeout = idleTimeout;

        this.threadPoolShared = threadPoolShared;
        this.threadPoolMaxThreads = threadPoolMaxThreads;
        this.threadPoolDaemon = threadPoolDaemon;
    }

    /**
     * Passed unchanged to HttpClient.setIdleTimeout, which takes milliseconds.
     */
    public final long getIdleTimeout() {
        return idleTimeout;
    }

    /**
     * Applied as the HttpClient's maximum number of connections per destination.
     */
    public final int getMaxConnectionsPerAddress() {
        return maxConnectionsPerAddress;
    }

    public final int getThreadPoolMaxThreads() {
        return threadPoolMaxThreads;
    }

    public final boolean isThreadPoolDaemon() {
        return threadPoolDaemon;
    }

    public final boolean isThreadPoolShared() {
        return threadPoolShared;
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        // Uses a getClass comparison rather than instanceof, so only exact JettyHttpClientSettings
        // instances can be equal.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        // Superclass state must match before the local fields are compared.
        if (!super.equals(o)) {
            return false;
        }

        final JettyHttpClientSettings params = (JettyHttpClientSettings) o;

        return (maxConnectionsPerAddress == params.maxConnectionsPerAddress)
                && (idleTimeout == params.idleTimeout)
                && (threadPoolShared == params.threadPoolShared)
                && (threadPoolMaxThreads == params.threadPoolMaxThreads)
                && (threadPoolDaemon == params.threadPoolDaemon);
    }

    @Override
    public final int hashCode() {
        // Mixes the superclass hash with the same fields that equals compares, so equal settings
        // always produce equal hashes.
        return Objects.hash(super.hashCode(), maxConnectionsPerAddress, idleTimeout,
                threadPoolShared, threadPoolMaxThreads, threadPoolDaemon);
    }

    /**
     * Used in the factories' creation log lines. Reads shared and sslTrustAll through the
     * superclass accessors.
     */
    @Override
    public final String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append(JettyHttpClientSettings.class.getSimpleName());
        sb.append("{");
        sb.append("shared=").append(isShared());
        sb.append(", maxConnectionsPerAddress=").append(maxConnectionsPerAddress);
        sb.append(", idleTimeout=").append(idleTimeout);
        sb.append(", threadPoolShared=").append(threadPoolShared);
        sb.append(", threadPoolMaxThreads=").append(threadPoolMaxThreads);
        sb.append(", sslTrustAll=").append(isSslTrustAll());
        sb.append("}");
        return sb.toString();
    }
}
