/*
 * Credential-based connect task: onSchedule builds a new SystemUserImpl from username and password
 * and stores it as the client's system user. It then copies supported features, keep-alive time,
 * reconnect delay and the subscription listener. Client info, joined names and observed id are
 * copied only when the client has them.
 */
package com.dorvolio.live.client.impl;

import com.dorvolio.live.client.ConnectionListener;
import com.dorvolio.live.client.SubscriptionListener;
import com.dorvolio.live.util.Period;

class ConnectWithCredentialsTask extends LiveChessClientImpl.GenericConnectTask {
    final LiveChessClientImpl client;
    final String username;
    final String password;
    final SubscriptionListener subscriptionListener;

    ConnectWithCredentialsTask(LiveChessClientImpl client, Period deadline, ConnectionListener connectionListener, String username, String password, SubscriptionListener subscriptionListener) {
        client.super(deadline, connectionListener);
        this.client = client;
        this.username = username;
        this.password = password;
        this.subscriptionListener = subscriptionListener;
    }

    @Override
    public void onSchedule() {
        // Replaces any previous system user on the client, so the other tasks will call this
        // instance.
        client.systemUser = new SystemUserImpl(username, password);
        // appId alone decides the call; appVersion and clientDevice go through even if null.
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
