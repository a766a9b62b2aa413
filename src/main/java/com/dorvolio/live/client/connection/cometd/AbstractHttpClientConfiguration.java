/*
 * Holds the two HTTP-client flags, shared and sslTrustAll, for subclasses that supply the
 * remaining HttpClientConfiguration values. The interface defaults for these flags are replaced by
 * whatever the constructor or the setters last set. equals, hashCode and toString are built from
 * exactly these two flags.
 */
package com.dorvolio.live.client.connection.cometd;

import java.util.Objects;

/**
 * <p>AbstractHttpClientConfiguration class.</p>
 */
public abstract class AbstractHttpClientConfiguration implements HttpClientConfiguration {

    private boolean shared;
    private boolean sslTrustAll;

    /**
     * <p>Constructor for AbstractHttpClientConfiguration.</p>
     *
     * @param shared a boolean.
     * @param sslTrustAll a boolean.
     */
    protected AbstractHttpClientConfiguration(boolean shared, boolean sslTrustAll) {
        this.shared = shared;
        this.sslTrustAll = sslTrustAll;
    }

    /** {@inheritDoc} */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Exact class comparison means two different subclasses with the same flags are never
        // equal, although both extend this class.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        AbstractHttpClientConfiguration that = (AbstractHttpClientConfiguration) o;
        return shared == that.shared &&
                sslTrustAll == that.sslTrustAll;
    }

    /** {@inheritDoc} */
    @Override
    public int hashCode() {
        return Objects.hash(shared, sslTrustAll);
    }

    /** {@inheritDoc} */
    @Override
    public boolean isShared() {
        return shared;
    }

    /** {@inheritDoc} */
    @Override
    public boolean isSslTrustAll() {
        return sslTrustAll;
    }

    /**
     * <p>Setter for the field <code>shared</code>.</p>
     *
     * @param shared a boolean.
     */
    public void setShared(boolean shared) {
        // hashCode reads this flag, so change it only while the instance is not a key in a
        // hash-based collection.
        this.shared = shared;
    }

    /**
     * <p>Setter for the field <code>sslTrustAll</code>.</p>
     *
     * @param sslTrustAll a boolean.
     */
    public void setSslTrustAll(boolean sslTrustAll) {
        // Like shared, this flag feeds equals and hashCode, so setting it changes the object's
        // identity for hashing.
        this.sslTrustAll = sslTrustAll;
    }

    /** {@inheritDoc} */
    @Override
    public String toString() {
        return getClass().getSimpleName() + '{' +
                "shared=" + shared +
                ", sslTrustAll=" + sslTrustAll +
                '}';
    }
}
