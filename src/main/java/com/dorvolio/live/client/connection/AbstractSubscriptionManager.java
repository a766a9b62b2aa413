/*
 * Passes subscription outcomes to every registered SubscriptionListener by calling the matching
 * no-argument callback. Listeners receive no arguments, so they learn only that some subscription
 * succeeded or failed.
 */
package com.dorvolio.live.client.connection;

import com.dorvolio.live.client.AbstractClientComponentManager;
import com.dorvolio.live.client.Client;

import java.util.Map;

public abstract class AbstractSubscriptionManager extends AbstractClientComponentManager<SubscriptionListener> implements SubscriptionManager {
    public AbstractSubscriptionManager(Client client) {
        super(client);
    }

    public void notifyOnSubscriptionFailure(PageableEntry entry, Map<String, Object> reason) {
        for (SubscriptionListener listener : getListeners()) {
            listener.onSubscriptionFailed();
        }
    }

    public void notifyOnSuccessfulSubscription(PageableEntry entry) {
        for (SubscriptionListener listener : getListeners()) {
            listener.onSubscriptionSucceeded();
        }
    }
}
