/*
 * Pairs a transport descriptor, whose CometD id selects the live transport, with its URL; both
 * fields are final.
 */
package com.dorvolio.live.client.connection.cometd;

public class TransportUrl {
    private final ClientTransport transport;
    private final String url;

    public TransportUrl(ClientTransport transport, String url) {
        this.transport = transport;
        this.url = url;
    }

    public ClientTransport getTransport() {
        return transport;
    }

    public String getUrl() {
        return url;
    }
}
