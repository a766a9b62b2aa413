/*
 * Base for seek list managers that tracks the ids of hidden seeks in a concurrent set. Additions
 * and full replacements are ignored for guest users, while removal and clearing apply to every
 * user. Subclasses supply updateGameSeekSubscriptions, which the game manager calls when a new
 * played game appears.
 */
package com.dorvolio.live.client.game;

import com.dorvolio.live.client.AbstractClientComponentManager;
import com.dorvolio.live.client.Client;

import java.util.Collection;
import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Abstract public seek list manager
 *
 */
public abstract class AbstractPublicSeekListManager extends AbstractClientComponentManager<GameObserver> implements
        PublicSeekListManager {

    /**
     * A set view over a ConcurrentHashMap, so it is thread-safe and rejects null ids.
     */
    private final Set<Long> hiddenSeekIds = Collections.newSetFromMap(new ConcurrentHashMap<Long, Boolean>());

    public AbstractPublicSeekListManager(Client client) {
        super(client);
    }

    @Override
    public void clearData() {
        hiddenSeekIds.clear();
    }

    public void notifyHiddenSeekAdded(Long seekId) {
        // Guest users never accumulate hidden seek ids.
        if (!getClient().getUser().isGuest()) {
            hiddenSeekIds.add(seekId);
        }
    }

    /**
     * Replaces the set rather than merging into it: ids missing from seekIds are dropped.
     */
    public void notifyHiddenSeekListReceived(Collection<Long> seekIds) {
        if (!getClient().getUser().isGuest()) {
            hiddenSeekIds.clear();
            hiddenSeekIds.addAll(seekIds);
        }
    }

    /**
     * Returns true only if the id was present; applies to guests as well.
     */
    public boolean notifyHiddenSeekRemoved(Long seekId) {
        return hiddenSeekIds.remove(seekId);
    }

    public abstract void updateGameSeekSubscriptions();
}
