/*
 * Contract for bughouse partner pairing: request, accept, decline and cancel a pair request, and
 * create or cancel a pair. Listeners use GameListener.
 */
package com.dorvolio.live.client.game;

import com.dorvolio.live.client.ClientComponentManager;

/**
 * Bughouse manager
 *
 */
public interface BughouseManager extends ClientComponentManager<GameListener> {

    void acceptBughousePairRequest(String message);

    void cancelBughousePair(String message);

    void cancelBughousePairRequest(String message);

    void createBughousePair(String partner, String message);

    void declineBughousePairRequest(String message);

    void requestBughousePair(String message);
}
