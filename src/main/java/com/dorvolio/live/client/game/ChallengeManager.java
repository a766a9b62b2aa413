/*
 * Contract for challenges built from a GameSeek: send, cancel, accept and decline. The sending and
 * accepting overloads take extra ChessUtils arguments. Listeners use GameEventListener.
 */
package com.dorvolio.live.client.game;

import com.dorvolio.live.client.ClientComponentManager;
import com.dorvolio.live.util.ChessUtils;

/**
 * Challenge manager
 *
 */
public interface ChallengeManager extends ClientComponentManager<GameEventListener> {

    void acceptChallenge(GameSeek seek);

    void acceptChallenge(GameSeek seek, ChessUtils proposal);

    void cancelChallenge(GameSeek seek);

    void declineChallenge(GameSeek seek);

    void sendChallenge(GameSeek seek);

    void sendChallenge(GameSeek seek, ChessUtils limit, ChessUtils extOptions);
}
