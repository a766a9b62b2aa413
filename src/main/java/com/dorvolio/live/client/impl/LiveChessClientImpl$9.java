/*
 * Sends a challenge with two time periods as a task with a Challenge dependency. Unlike the
 * tournament tasks in this package, it sets the listener inside execute rather than in onSchedule,
 * right before sendChallenge. Both calls are skipped while systemUser is null.
 */
package com.dorvolio.live.client.impl;

import com.dorvolio.live.client.Challenge;
import com.dorvolio.live.client.ChallengeListener;
import com.dorvolio.live.util.Period;

class LiveChessClientImpl$9 extends LiveChessClientImpl.GenericEntityTask<Challenge> {

    final LiveChessClientImpl client;
    final ChallengeListener listener;
    final Challenge challenge;
    final Period firstPeriod;
    final Period secondPeriod;

    LiveChessClientImpl$9(LiveChessClientImpl client, String function, Challenge dependency, ChallengeListener listener,
                          Challenge challenge, Period firstPeriod, Period secondPeriod) {
        client.super(function, dependency);
        this.client = client;
        this.listener = listener;
        this.challenge = challenge;
        this.firstPeriod = firstPeriod;
        this.secondPeriod = secondPeriod;
    }

    @Override
    public void execute() {
        if (client.systemUser != null) {
            // setChallengeListener runs before sendChallenge, so the listener is in place by the
            // time the challenge goes out.
            client.systemUser.setChallengeListener(this.listener);
            client.systemUser.sendChallenge(this.challenge, this.firstPeriod, this.secondPeriod);
        }
    }
}
