/*
 * Rejects a challenge for the client's system user, first registering the challenge listener; with
 * no system user, nothing happens.
 */
package com.dorvolio.live.client.impl;

import com.dorvolio.live.client.Challenge;
import com.dorvolio.live.client.ChallengeListener;

class RejectChallengeTask extends LiveChessClientImpl.GenericEntityTask<Challenge> {
    final LiveChessClientImpl client;
    final ChallengeListener challengeListener;
    final Challenge challenge;

    RejectChallengeTask(LiveChessClientImpl client, String taskName, Challenge entity, ChallengeListener challengeListener, Challenge challenge) {
        // Makes client the enclosing instance of GenericEntityTask.
        client.super(taskName, entity);
        this.client = client;
        this.challengeListener = challengeListener;
        this.challenge = challenge;
    }

    @Override
    public void execute() {
        if (client.systemUser != null) {
            // Ordered before rejectChallenge so the listener is in place on the system user when
            // the reject is issued.
            client.systemUser.setChallengeListener(challengeListener);
            client.systemUser.rejectChallenge(challenge);
        }
    }
}
