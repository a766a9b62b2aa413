/*
 * Accepts a challenge for the client's system user with the given clock settings, and does nothing
 * if the client has no system user.
 */
package com.dorvolio.live.client.impl;

import com.dorvolio.live.client.Challenge;
import com.dorvolio.live.client.ChallengeListener;
import com.dorvolio.live.util.Period;

class AcceptChallengeTask extends LiveChessClientImpl.GenericEntityTask<Challenge> {
    final LiveChessClientImpl client;
    final ChallengeListener challengeListener;
    final Challenge challenge;
    final Period clockSettings;

    AcceptChallengeTask(LiveChessClientImpl client, String taskName, Challenge entity, ChallengeListener challengeListener, Challenge challenge, Period clockSettings) {
        // The inner task base takes client as its enclosing instance.
        client.super(taskName, entity);
        this.client = client;
        this.challengeListener = challengeListener;
        this.challenge = challenge;
        this.clockSettings = clockSettings;
    }

    @Override
    public void execute() {
        if (client.systemUser != null) {
            // The listener is set first, so it is already registered on the system user when
            // acceptChallenge runs.
            client.systemUser.setChallengeListener(challengeListener);
            client.systemUser.acceptChallenge(challenge, clockSettings);
        }
    }
}
