/*
 * Builds the CometD parts for one CometDLiveChessClient: the Bayeux client with its transports and
 * rotation URLs, plus the general, meta and meta-subscribe message listeners. Each part is a new
 * instance bound to the same client.
 */
package com.dorvolio.live.client.connection.cometd;

import com.dorvolio.live.client.cometd.CometDLiveChessClient;

import java.util.List;

/**
 * The factory class for setting up and constructing BayeuxClient instances with its components:
 * {@link LiveChessMessageListener}, {@link LiveChessMetaChannelListener}, {@link LiveChessMetaSubscribeChannelListener}
 */
public class LiveChessBayeuxClientFactory {
    /**
     * Passed to every object this factory creates.
     */
    private final CometDLiveChessClient client;

    public LiveChessBayeuxClientFactory(CometDLiveChessClient client) {
        this.client = client;
    }

    /**
     * Each call makes a new client with its own TransportUrls rotation state.
     */
    public LiveChessBayeuxClient createBayeuxClient(org.cometd.client.transport.ClientTransport transport,
                                                    org.cometd.client.transport.ClientTransport[] transports,
                                                    String url, List<TransportUrl> transportUrls) {
        return new LiveChessBayeuxClient(transport, transports, url, transportUrls, client);
    }

    public LiveChessMessageListener createMessageListener() {
        return new LiveChessMessageListener(client);
    }

    public LiveChessMetaChannelListener createMetaChannelListener() {
        return new LiveChessMetaChannelListener(client);
    }

    public LiveChessMetaSubscribeChannelListener createMetaSubscribeChannelListener() {
        return new LiveChessMetaSubscribeChannelListener(client);
    }

    public CometDLiveChessClient getClient() {
        return client;
    }
}
