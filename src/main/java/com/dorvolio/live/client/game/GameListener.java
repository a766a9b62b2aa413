/*
 * Callbacks for events on a game board and for bughouse pairing. The board events are clock, draw
 * offer, abort, finish, start, move and resign. Each step of a pair request has its own callback.
 */
package com.dorvolio.live.client.game;

import com.dorvolio.live.client.ClientListener;

/**
 * Game listener
 *
 */
public interface GameListener extends ClientListener {

    void onClockUpdated();

    void onDrawOffered();

    void onGameAborted();

    void onGameFinished();

    void onGameStarted();

    void onMoveReceived();

    void onResignReceived();

    void onBughousePair();

    void onBughousePairCancel();

    void onBughousePairCreate();

    void onBughousePairRequest();

    void onBughousePairRequestAccept();

    void onBughousePairRequestCancel();

    void onBughousePairRequestDecline();
}
