package com.dorvolio.live.client.connection.cometd;

import com.dorvolio.live.client.connection.ConnectionConfiguration;

/**
 * <p>CometDConnectionConfiguration interface.</p>
 */
public interface CometDConnectionConfiguration<UCI, CT extends org.cometd.client.transport.ClientTransport>
        extends ConnectionConfiguration {

    /**
     * <p>Getter for the field <code>clientTransport</code>.</p>
     *
     * @return HTTP, HTTPS, WS or WSS
     */
    ClientTransport getClientTransport();

    /**
     * <p>Getter for the field <code>maxNetworkDelay</code>.</p>
     *
     * @return Bayeux maxNetworkDelay
     */
    Long getMaxNetworkDelay();

    /**
     * <p>getURL.</p>
     *
     * @return a {@link String} object.
     */
    String getURL();

    /**
     * <p>Getter for the field <code>underlyingClient</code>.</p>
     *
     * @return Underlying client.
     */
    UnderlyingClient<UCI, CT> getUnderlyingClient();

    /**
     * Whether to use SSL trust manager that allows *all* certificates.
     *
     * @return a boolean.
     */
    boolean isSslTrustAll();
}
