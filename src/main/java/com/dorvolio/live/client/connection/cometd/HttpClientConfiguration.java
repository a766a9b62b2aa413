package com.dorvolio.live.client.connection.cometd;

/**
 * <p>HttpClientConfiguration interface.</p>
 *
 */
public interface HttpClientConfiguration {

    /** Constant <code>DEFAULT_SHARED=true</code> */
    boolean DEFAULT_SHARED = true;

    /** Constant <code>DEFAULT_SSL_TRUST_ALL=false</code> */
    boolean DEFAULT_SSL_TRUST_ALL = false;

    /**
     * <p>isShared.</p>
     *
     * @return True if network connections should be shared across client's http connections.
     */
    int getMaxConnectionsPerAddress();

    long getIdleTimeout();

    int getThreadPoolMaxThreads();

    boolean isThreadPoolDaemon();

    boolean isThreadPoolShared();

    default boolean isShared() {
        // Defaults for implementations that do not override these methods.
        // AbstractHttpClientConfiguration overrides both with its own settable fields.
        return DEFAULT_SHARED;
    }

    /**
     * <p>isSslTrustAll.</p>
     *
     * @return Whether to use SSL trust manager that allows *all* certificates.
     */
    default boolean isSslTrustAll() {
        return DEFAULT_SSL_TRUST_ALL;
    }
}
