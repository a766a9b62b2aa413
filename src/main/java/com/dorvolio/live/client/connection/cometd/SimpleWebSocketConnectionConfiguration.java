/*
 * CometD connection configuration for WebSocket transports. It adds a connect timeout, a maximum
 * message size and a sticky-reconnect flag to the parent's transport, URL, delay and SSL settings.
 * The shorter constructor defaults sslTrustAll to true. equals and hashCode extend the parent's
 * versions with the three new fields, and toString lists them after the parent's fields.
 */
package com.dorvolio.live.client.connection.cometd;

public class SimpleWebSocketConnectionConfiguration extends SimpleCometDConnectionConfiguration implements WebSocketConnectionConfiguration {
    private final long connectTimeout;
    private final int maxMessageSize;
    private final boolean stickyReconnect;

    public SimpleWebSocketConnectionConfiguration(ClientTransport clientTransport, String url, long maxNetworkDelay,
                                                  long connectTimeout, int maxMessageSize, boolean stickyReconnect, boolean binaryData) {
        this(clientTransport, url, true, maxNetworkDelay, connectTimeout, maxMessageSize, stickyReconnect, binaryData);
    }

    public SimpleWebSocketConnectionConfiguration(ClientTransport clientTransport, String url, boolean sslTrustAll, long maxNetworkDelay,
                                                  long connectTimeout, int maxMessageSize, boolean stickyReconnect, boolean binaryData) {
        super(clientTransport, url, sslTrustAll, maxNetworkDelay, binaryData);
        this.connectTimeout = connectTimeout;
        this.maxMessageSize = maxMessageSize;
        this.stickyReconnect = stickyReconnect;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // An instance of the plain parent class fails this instanceof test. The parent check then
        // requires transport, delay and base-class fields to match before the WebSocket fields are
        // compared.
        if (!(o instanceof SimpleWebSocketConnectionConfiguration)) return false;
        if (!super.equals(o)) return false;

        SimpleWebSocketConnectionConfiguration that = (SimpleWebSocketConnectionConfiguration) o;

        if (connectTimeout != that.connectTimeout) return false;
        if (maxMessageSize != that.maxMessageSize) return false;
        if (stickyReconnect != that.stickyReconnect) return false;

        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Uses the same 64-bit folding as the parent's delay hash. The boolean adds 1 or 0, so two
        // configurations that differ only in stickyReconnect get hashes one apart.
        result = 31 * result + (int) (connectTimeout ^ (connectTimeout >>> 32));
        result = 31 * result + maxMessageSize;
        result = 31 * result + (stickyReconnect ? 1 : 0);
        return result;
    }

    @Override
    public long getConnectTimeout() {
        return connectTimeout;
    }

    @Override
    public int getMaxMessageSize() {
        return maxMessageSize;
    }

    @Override
    public boolean getStickyReconnect() {
        return stickyReconnect;
    }

    @Override
    public String toString() {
        // Written out in full instead of reusing the parent's text, and it reads the parent's
        // fields through their getters.
        final StringBuilder sb = new StringBuilder(this.getClass().getSimpleName()).append('{');
        sb.append("clientTransport=").append(getClientTransport());
        sb.append(", url='").append(getURL()).append('\'');
        sb.append(", maxNetworkDelay=").append(getMaxNetworkDelay());
        sb.append(", sslTrustAll=").append(isSslTrustAll());
        sb.append(", connectTimeout=").append(connectTimeout);
        sb.append(", maxMessageSize=").append(maxMessageSize);
        sb.append(", stickyReconnect=").append(stickyReconnect);
        sb.append('}');
        return sb.toString();
    }
}
