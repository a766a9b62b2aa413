package com.dorvolio.live.client.connection.cometd;

import com.dorvolio.live.client.connection.AbstractConnectionConfiguration;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * <p>AbstractCometDConnectionConfiguration class.</p>
 */
public abstract class AbstractCometDConnectionConfiguration<UCI, CT extends org.cometd.client.transport.ClientTransport>
        extends AbstractConnectionConfiguration
        implements CometDConnectionConfiguration<UCI, CT> {

    /**
     * The client is compared with equals and the transport enum by identity. The delay may be null
     * and is compared null-safely.
     */
    private final UnderlyingClient<UCI, CT> underlyingClient;
    private final ClientTransport clientTransport;
    private final Long maxNetworkDelay;

    /**
     * <p>Constructor for AbstractCometDConnectionConfiguration.</p>
     *
     * @param underlyingClient a {@link UnderlyingClient} object.
     * @param clientTransport a {@link ClientTransport} object.
     * @param url a {@link String} object.
     * @param maxNetworkDelay a {@link Long} object.
     */
    protected AbstractCometDConnectionConfiguration(@NotNull UnderlyingClient<UCI, CT> underlyingClient,
                                                    @NotNull ClientTransport clientTransport,
                                                    @NotNull String url,
                                                    @Nullable Long maxNetworkDelay) {
        // Defaults shared to true, the same value as HttpClientConfiguration.DEFAULT_SHARED.
        this(underlyingClient, clientTransport, url, true, maxNetworkDelay);
    }

    /**
     * <p>Constructor for AbstractCometDConnectionConfiguration.</p>
     *
     * @param underlyingClient a {@link UnderlyingClient} object.
     * @param clientTransport a {@link ClientTransport} object.
     * @param url a {@link String} object.
     * @param shared a boolean.
     * @param maxNetworkDelay a {@link Long} object.
     */
    protected AbstractCometDConnectionConfiguration(@NotNull UnderlyingClient<UCI, CT> underlyingClient,
                                                    @NotNull ClientTransport clientTransport,
                                                    @NotNull String url,
                                                    boolean shared,
                                                    @Nullable Long maxNetworkDelay) {
        // Passes sslTrustAll as false, so only the six-argument constructor can turn trust-all on.
        this(underlyingClient, clientTransport, url, shared, maxNetworkDelay, false);
    }

    /**
     * <p>Constructor for AbstractCometDConnectionConfiguration.</p>
     *
     * @param underlyingClient a {@link UnderlyingClient} object.
     * @param clientTransport a {@link ClientTransport} object.
     * @param url a {@link String} object.
     * @param shared a boolean.
     * @param maxNetworkDelay a {@link Long} object.
     * @param sslTrustAll a boolean.
     */
    protected AbstractCometDConnectionConfiguration(@NotNull UnderlyingClient<UCI, CT> underlyingClient,
                                                    @NotNull ClientTransport clientTransport,
                                                    @NotNull String url,
                                                    boolean shared,
                                                    @Nullable Long maxNetworkDelay,
                                                    boolean sslTrustAll) {
        // The URL, shared and sslTrustAll are held by the superclass, which is why equals and
        // hashCode chain to super.
        super(url, shared, sslTrustAll);
        this.underlyingClient = underlyingClient;
        this.clientTransport = clientTransport;
        this.maxNetworkDelay = maxNetworkDelay;
    }

    /** {@inheritDoc} */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // This compares exact classes rather than using instanceof. An HTTP and a WebSocket
        // configuration with the same base fields are never equal, which keeps equals symmetric
        // across subclasses.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        AbstractCometDConnectionConfiguration<?, ?> that = (AbstractCometDConnectionConfiguration<?, ?>) o;
        // underlyingClient is dereferenced without a null check, which relies on the constructor's
        // @NotNull contract.
        return underlyingClient.equals(that.underlyingClient) &&
                clientTransport == that.clientTransport &&
                Objects.equals(maxNetworkDelay, that.maxNetworkDelay);
    }

    /**
     * {@inheritDoc}
     * <p>
     * <p/>HTTP, HTTPS, WS or WSS
     */
    @Override
    public ClientTransport getClientTransport() {
        return clientTransport;
    }

    /** {@inheritDoc} */
    @Override
    public Long getMaxNetworkDelay() {
        return maxNetworkDelay;
    }

    /**
     * <p>Getter for the field <code>underlyingClient</code>.</p>
     *
     * @return Underlying client.
     */
    @Override
    public UnderlyingClient<UCI, CT> getUnderlyingClient() {
        return underlyingClient;
    }

    /** {@inheritDoc} */
    @Override
    public int hashCode() {
        // Hashes the same fields that equals compares, plus the superclass hash, so equal
        // configurations get equal hashes.
        return Objects.hash(super.hashCode(), underlyingClient, clientTransport, maxNetworkDelay);
    }

    /** {@inheritDoc} */
    @Override
    public String toString() {
        // Prints the transport, URL, delay and trust-all flag. Neither the underlying client nor
        // the shared flag is printed.
        final StringBuilder sb = new StringBuilder(getClass().getSimpleName());
        sb.append("{clientTransport=").append(clientTransport)
                .append(", url='").append(getURL()).append('\'')
                .append(", maxNetworkDelay=").append(maxNetworkDelay)
                .append(", sslTrustAll=").append(isSslTrustAll())
                .append('}');
        return sb.toString();
    }
}
