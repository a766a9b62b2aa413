/*
 * Receives the argument-free success and failure signals that AbstractSubscriptionManager sends to
 * each listener.
 */
package com.dorvolio.live.client.connection;

import com.dorvolio.live.client.ClientListener;

public interface SubscriptionListener extends ClientListener {
    void onSubscriptionFailed();

    void onSubscriptionSucceeded();
}
