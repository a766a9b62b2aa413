/*
 * WebSocket connection settings that add connect timeout, max message size and sticky reconnect to
 * the base transport, URL and delay. All six fields take part in equals and hashCode. Constructors
 * without normalizeURL normalize the URL through the base class.
 */
package com.dorvolio.live.client;

public class SimpleWebSocketConnectionConfiguration extends SimpleConnectionConfiguration implements WebSocketConnectionConfiguration {
    private final long connectTimeout;
    private final int maxMessageSize;
    private final boolean stickyReconnect;

    public SimpleWebSocketConnectionConfiguration(ClientTransport transport, String url, long maxNetworkDelay, long connectTimeout, int maxMessageSize, boolean stickyReconnect) {
        this(transport, url, true, maxNetworkDelay, connectTimeout, maxMessageSize, stickyReconnect);
    }

    public SimpleWebSocketConnectionConfiguration(ClientTransport transport, String url, boolean normalizeURL, long maxNetworkDelay, long connectTimeout, int maxMessageSize, boolean stickyReconnect) {
        super(transport, url, normalizeURL, maxNetworkDelay);
        this.connectTimeout = connectTimeout;
        this.maxMessageSize = maxMessageSize;
        this.stickyReconnect = stickyReconnect;
    }

    @Override
    public long getConnectTimeout() {
        return connectTimeout;
    }

    @Override
    public boolean isStickyReconnect() {
        return stickyReconnect;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // After the instanceof test, super.equals still requires the exact same class. So a
        // subclass instance never equals this class, and the relation stays symmetric.
        if (!(o instanceof SimpleWebSocketConnectionConfiguration)) return false;
        if (!super.equals(o)) return false;

        SimpleWebSocketConnectionConfiguration that = (SimpleWebSocketConnectionConfiguration) o;

        if (connectTimeout != that.connectTimeout) return false;
        if (maxMessageSize != that.maxMessageSize) return false;
        if (stickyReconnect != that.stickyReconnect) return false;
        return true;
    }

    @Override
    public int getMaxMessageSize() {
        return maxMessageSize;
    }

    @Override
    public int hashCode() {
        // Extends the parent hash with the same multiplier-31 scheme, so equal objects get equal
        // hashes.
        int result = super.hashCode();
        result = 31 * result + (int) (connectTimeout ^ (connectTimeout >>> 32));
        result = 31 * result + maxMessageSize;
        result = 31 * result + (stickyReconnect ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        // Base fields are private in the parent, so they are read back through getters.
        // maxNetworkDelay is printed from getTimeout.
        return new StringBuilder(getClass().getSimpleName())
                .append("{clientTransport=").append(getTransport())
                .append(", url='").append(getURL()).append('\'')
                .append(", maxNetworkDelay=").append(getTimeout())
                .append(", connectTimeout=").append(connectTimeout)
                .append(", maxMessageSize=").append(maxMessageSize)
                .append(", stickyReconnect=").append(stickyReconnect)
                .append('}')
                .toString();
    }
}
