/*
 * Holds a connection URL and an SSL trust-all flag as a fixed value, and can normalise the URL's
 * scheme through ClientTransport at construction. equals and hashCode use both fields. equals also
 * requires the exact same runtime class, so two different subclasses with equal values never
 * compare equal.
 */
package com.dorvolio.live.client.connection;

import com.dorvolio.live.client.connection.cometd.ClientTransport;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;

public abstract class AbstractConnectionConfiguration implements ConnectionConfiguration {
    private final String url;
    private final boolean sslTrustAll;

    protected AbstractConnectionConfiguration(@NotNull String connectionUrl) {
        // The one-argument form normalises the URL and leaves sslTrustAll false.
        this(connectionUrl, true);
    }

    protected AbstractConnectionConfiguration(@NotNull String connectionUrl, boolean fixUrl) {
        this(connectionUrl, fixUrl, false);
    }

    protected AbstractConnectionConfiguration(@NotNull String url, boolean fixUrl, boolean sslTrustAll) {
        // Normalisation happens once, here, so getURL, equals and hashCode all see the same fixed
        // form.
        this.url = fixUrl ? fixURL(url) : url;
        this.sslTrustAll = sslTrustAll;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null || getClass() != obj.getClass())
            return false;
        AbstractConnectionConfiguration that = (AbstractConnectionConfiguration) obj;
        return sslTrustAll == that.sslTrustAll && url.equals(that.url);
    }

    protected String fixURL(String url) {
        // The URL must contain '://', or reading splitURL[1] throws
        // ArrayIndexOutOfBoundsException. For " ws :// host/path", the trimmed scheme "ws" is
        // looked up and replaced by that transport's default prefix, and " host/path" is trimmed.
        String[] splitURL = url.split("://");
        ClientTransport clientTransport = ClientTransport.fromString(splitURL[0].trim());
        return clientTransport.getDefaultUrlPrefix() + "://" + splitURL[1].trim();
    }

    public String getURL() {
        return url;
    }

    @Override
    public int hashCode() {
        return Objects.hash(url, sslTrustAll);
    }

    public boolean isSslTrustAll() {
        return sslTrustAll;
    }

    @Override
    public String toString() {
        return new StringBuilder(getClass().getSimpleName()).append("{url=").append(url).append(", sslTrustAll=").append(sslTrustAll).append('}').toString();
    }
}
