/*
 * Binds subscription managers to SubscriptionListener through the generic ClientComponentManager
 * contract; it adds no methods of its own.
 */
package com.dorvolio.live.client.connection;

import com.dorvolio.live.client.ClientComponentManager;

public interface SubscriptionManager extends ClientComponentManager<SubscriptionListener> {
}
