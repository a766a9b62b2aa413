/*
 * A listener registry bound to one Client and typed by the listener interface it notifies.
 */
package com.dorvolio.live.client;

import java.util.Collection;

public interface ClientComponentManager<CCL extends ClientListener> {

    void addListener(CCL listener);

    Client getClient();

    Collection<CCL> getListeners();

    void removeListener(CCL listener);

    void resetListeners();
}
