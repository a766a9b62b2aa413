/*
 * Declares no methods of its own, so all behaviour is inherited; it only hands the function name
 * and subscription id to its base class.
 */
package com.dorvolio.live.client.impl;

class LiveChessClientImpl$84 extends LiveChessClientImpl.GenericUnsubscribeTask {

    final LiveChessClientImpl client;

    LiveChessClientImpl$84(LiveChessClientImpl client, String function, SubscriptionIdImpl subscriptionId) {
        client.super(function, subscriptionId);
        this.client = client;
    }
}
