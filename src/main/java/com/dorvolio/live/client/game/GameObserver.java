/*
 * Listener for a game's clock updates and its start and finish.
 */
package com.dorvolio.live.client.game;

import com.dorvolio.live.client.ClientListener;

public interface GameObserver extends ClientListener {
    void onClockUpdate();

    void onStart();
    void onFinish();
}
