/*
 * Cancels a challenge through the client's system user; when there is none, the request is
 * dropped.
 */
package com.dorvolio.live.client.impl;

import com.dorvolio.live.client.Challenge;

class CancelChallengeTask extends LiveChessClientImpl.GenericEntityTask<Challenge> {
    final LiveChessClientImpl client;
    final Challenge challenge;

    CancelChallengeTask(LiveChessClientImpl client, String taskName, Challenge entity, Challenge challenge) {
        client.super(taskName, entity);
        this.client = client;
        this.challenge = challenge;
    }

    @Override
    public void execute() {
        // With a null system user, execute returns without error.
        if (client.systemUser != null) {
            client.systemUser.cancelChallenge(challenge);
        }
    }
}
