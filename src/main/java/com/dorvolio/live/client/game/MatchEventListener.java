/*
 * Listener for matchmaking outcomes, a stream id given as text, second-game matches and whether a
 * game start succeeded.
 */
package com.dorvolio.live.client.game;

import com.dorvolio.live.client.ClientListener;

public interface MatchEventListener extends ClientListener {
    void onMatchFailed();
    void onMatchMade();
    void onStreamId(String message);
    void onMatchMadeWithSecondGame();
    void onStartGame();
    void onStartGameFailed();
}
