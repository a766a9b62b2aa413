/*
 * Holds the chosen ClientTransport and the maximum network delay on top of the URL, sslTrustAll
 * and binaryData settings kept by the base class. Its constructors chain down to the fullest one.
 * The shorter forms default sslTrustAll to true and binaryData to false.
 */
package com.dorvolio.live.client.connection.cometd;

import com.dorvolio.live.client.connection.AbstractConnectionConfiguration;

public class SimpleCometDConnectionConfiguration extends AbstractConnectionConfiguration implements CometDConnectionConfiguration {
    private final ClientTransport clientTransport;
    private final long maxNetworkDelay;

    public SimpleCometDConnectionConfiguration(ClientTransport clientTransport, String url, long maxNetworkDelay) {
        this(clientTransport, url, true, maxNetworkDelay);
    }

    public SimpleCometDConnectionConfiguration(ClientTransport clientTransport, String url, boolean sslTrustAll, long maxNetworkDelay) {
        this(clientTransport, url, sslTrustAll, maxNetworkDelay, false);
    }

    public SimpleCometDConnectionConfiguration(ClientTransport clientTransport, String url, boolean sslTrustAll, long maxNetworkDelay, boolean binaryData) {
        super(url, sslTrustAll, binaryData);
        this.clientTransport = clientTransport;
        this.maxNetworkDelay = maxNetworkDelay;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SimpleCometDConnectionConfiguration)) return false;
        if (!super.equals(o)) return false;

        SimpleCometDConnectionConfiguration that = (SimpleCometDConnectionConfiguration) o;

        if (maxNetworkDelay != that.maxNetworkDelay) return false;
        // Transports are compared by reference, not with equals.
        if (clientTransport != that.clientTransport) return false;

        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // clientTransport must be non-null here, or hashCode throws NullPointerException.
        result = 31 * result + clientTransport.hashCode();
        // Folds the 64-bit delay into an int by XORing its high and low halves, the same mixing
        // Long.hashCode uses; for example, 5000 has zero high bits, so it contributes 5000
        // unchanged.
        result = 31 * result + (int) (maxNetworkDelay ^ (maxNetworkDelay >>> 32));
        return result;
    }

    @Override
    public ClientTransport getClientTransport() {
        return clientTransport;
    }

    @Override
    public long getMaxNetworkDelay() {
        return maxNetworkDelay;
    }

    @Override
    public String toString() {
        // getSimpleName reports the runtime class, so a subclass that does not override this
        // method still prints its own name in front of these fields.
        final StringBuilder sb = new StringBuilder(this.getClass().getSimpleName()).append('{');
        sb.append("clientTransport=").append(clientTransport);
        sb.append(", url='").append(getURL()).append('\'');
        sb.append(", maxNetworkDelay=").append(maxNetworkDelay);
        sb.append(", sslTrustAll=").append(isSslTrustAll());
        sb.append('}');
        return sb.toString();
    }
}
