/*
 * Connect task whose onSchedule replaces the client's system user with a new SystemUserImpl for
 * the username and copies the client's current settings onto it. Supported features, keep-alive
 * time, reconnect delay and the subscription listener are always applied. Client info, joined
 * names and observed id are applied only when set on the client.
 */
package com.dorvolio.live.client.impl;

import com.dorvolio.live.client.ConnectionListener;
import com.dorvolio.live.client.SubscriptionListener;
import com.dorvolio.live.util.Period;

class ConnectTask extends LiveChessClientImpl.GenericConnectTask {
    final LiveChessClientImpl client;
    final String username;
    final SubscriptionListener subscriptionListener;

    ConnectTask(LiveChessClientImpl client, Period deadline, ConnectionListener connectionListener, String username, SubscriptionListener subscriptionListener) {
        client.super(deadline, connectionListener);
        this.client = client;
        this.username = username;
        this.subscriptionListener = subscriptionListener;
    }

    @Override
    public void onSchedule() {
        // Overwrites any earlier system user on the client, so the other tasks' later calls reach
        // this one.
        client.systemUser = new SystemUserImpl(username);
        // Only appId gates the call; appVersion and clientDevice are passed as they are, even if
        // null.
        if (client.appId != null) {
            client.systemUser.setClientInfo(client.appId, client.appVersion, client.clientDevice);
        }
        client.systemUser.setSupportedFeatures(client.getSupportedFeatures());
        if (client.joinedNames != null) {
            client.systemUser.setJoinedNames(client.joinedNames);
        }
        client.systemUser.setKeepAliveTime(client.keepAliveTime);
        client.systemUser.setReconnectDelay(client.reconnectDelay);
        client.systemUser.setSubscriptionListener(subscriptionListener);
        if (client.observedId != null) {
            client.systemUser.setObservedId(client.observedId);
        }
    }
}
