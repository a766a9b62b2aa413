/*
 * Immutable connection settings made of transport, URL and max network delay, with value equality
 * over all three. The URL can be normalized at construction, and getTimeout reports the max
 * network delay.
 */
package com.dorvolio.live.client;

public class SimpleConnectionConfiguration implements ConnectionConfiguration {
    private final ClientTransport transport;
    private final String url;
    private final long maxNetworkDelay;

    public SimpleConnectionConfiguration(ClientTransport transport, String url, long maxNetworkDelay) {
        // This constructor always normalizes the URL.
        this(transport, url, true, maxNetworkDelay);
    }

    public SimpleConnectionConfiguration(ClientTransport transport, String url, boolean normalizeURL, long maxNetworkDelay) {
        this.transport = transport;
        this.url = normalizeURL ? normalizeUrl(url) : url;
        this.maxNetworkDelay = maxNetworkDelay;
    }

    @Override
    public long getTimeout() {
        return maxNetworkDelay;
    }

    @Override
    public ClientTransport getTransport() {
        return transport;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing getClass means a subclass instance never equals a base instance.
        if (o == null || getClass() != o.getClass()) return false;

        SimpleConnectionConfiguration that = (SimpleConnectionConfiguration) o;

        if (transport != that.transport) return false;
        if (!url.equals(that.url)) return false;
        if (maxNetworkDelay != that.maxNetworkDelay) return false;

        return true;
    }

    /**
     * Example: "https :// host/path" becomes the scheme of parse("https"), then "://", then
     * "host/path". The URL must contain "://", or parts[1] throws ArrayIndexOutOfBoundsException.
     * Text after a second "://" is dropped. The constructor calls this method, so an override runs
     * before subclass fields are set.
     */
    protected String normalizeUrl(String url) {
        String[] parts = url.split("://");
        return ClientTransport.parse(parts[0].trim()).getScheme() + "://" + parts[1].trim();
    }

    @Override
    public String getURL() {
        return url;
    }

    @Override
    public int hashCode() {
        int result = transport.hashCode();
        result = 31 * result + url.hashCode();
        // Folds the 64-bit delay into 32 bits by XOR of its high and low halves.
        result = 31 * result + (int) (maxNetworkDelay ^ (maxNetworkDelay >>> 32));
        return result;
    }

    @Override
    public String toString() {
        return new StringBuilder(getClass().getSimpleName())
                .append("{clientTransport=").append(transport)
                .append(", url='").append(url).append('\'')
                .append(", maxNetworkDelay=").append(maxNetworkDelay)
                .append('}')
                .toString();
    }
}
