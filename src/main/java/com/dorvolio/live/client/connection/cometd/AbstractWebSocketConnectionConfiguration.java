package com.dorvolio.live.client.connection.cometd;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * <p>AbstractWebSocketConnectionConfiguration class.</p>
 */
public abstract class AbstractWebSocketConnectionConfiguration<UCI, CT extends org.cometd.client.transport.ClientTransport>
        extends AbstractCometDConnectionConfiguration<UCI, CT> implements WebSocketConnectionConfiguration {

    /**
     * Null in any of these three fields means unset. Null takes part in equals and hashCode, so
     * stickyReconnect has three distinct states.
     */
    private final Long connectTimeout;
    private final Integer maxMessageSize;
    private final Boolean stickyReconnect;


    /**
     * <p>Constructor for AbstractWebSocketConnectionConfiguration.</p>
     *
     * @param underlyingClient a {@link UnderlyingClient} object.
     * @param clientTransport a {@link ClientTransport} object.
     * @param url a {@link String} object.
     * @param shared a boolean.
     * @param maxNetworkDelay a {@link Long} object.
     * @param connectTimeout a {@link Long} object.
     * @param maxMessageSize a {@link Integer} object.
     * @param stickyReconnect a {@link Boolean} object.
     * @param sslTrustAll a boolean.
     */
    protected AbstractWebSocketConnectionConfiguration(@NotNull UnderlyingClient<UCI, CT> underlyingClient,
                                                       @NotNull ClientTransport clientTransport,
                                                       @NotNull String url,
                                                       boolean shared,
                                                       @Nullable Long maxNetworkDelay,
                                                       @Nullable Long connectTimeout,
                                                       @Nullable Integer maxMessageSize,
                                                       @Nullable Boolean stickyReconnect,
                                                       boolean sslTrustAll) {
        // Unlike the base class, there is no shorter constructor, so every WebSocket option is
        // passed explicitly, even when it is null.
        super(underlyingClient, clientTransport, url, shared, maxNetworkDelay, sslTrustAll);
        this.connectTimeout = connectTimeout;
        this.maxMessageSize = maxMessageSize;
        this.stickyReconnect = stickyReconnect;
    }

    /** {@inheritDoc} */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        // super.equals has already checked the class and all base fields. This only adds the three
        // WebSocket fields.
        if (!super.equals(o)) {
            return false;
        }
        AbstractWebSocketConnectionConfiguration<?, ?> that = (AbstractWebSocketConnectionConfiguration<?, ?>) o;
        return Objects.equals(connectTimeout, that.connectTimeout) &&
                Objects.equals(maxMessageSize, that.maxMessageSize) &&
                Objects.equals(stickyReconnect, that.stickyReconnect);
    }

    /**
     * <p>Getter for the field <code>connectTimeout</code>.</p>
     *
     * @return a {@link Long} object.
     */
    @Override
    public Long getConnectTimeout() {
        return connectTimeout;
    }

    /**
     * <p>Getter for the field <code>maxMessageSize</code>.</p>
     *
     * @return a {@link Integer} object.
     */
    @Override
    public Integer getMaxMessageSize() {
        return maxMessageSize;
    }

    /** {@inheritDoc} */
    @Override
    public Boolean getStickyReconnect() {
        return stickyReconnect;
    }

    /** {@inheritDoc} */
    @Override
    public int hashCode() {
        // Folds in super.hashCode so that the hash covers exactly the fields equals compares.
        return Objects.hash(super.hashCode(), connectTimeout, maxMessageSize, stickyReconnect);
    }

    /** {@inheritDoc} */
    @Override
    public String toString() {
        // The base fields are private, so they are repeated here through getters before the
        // WebSocket fields. The shared flag is not printed.
        final StringBuilder sb = new StringBuilder(getClass().getSimpleName());
        sb.append("{clientTransport=").append(getClientTransport())
                .append(", url='").append(getURL()).append('\'')
                .append(", maxNetworkDelay=").append(getMaxNetworkDelay())
                .append(", sslTrustAll=").append(isSslTrustAll())
                .append(", connectTimeout=").append(connectTimeout)
                .append(", maxMessageSize=").append(maxMessageSize)
                .append(", stickyReconnect=").append(stickyReconnect)
                .append('}');
        return sb.toString();
    }
}
