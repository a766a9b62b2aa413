/*
 * Follows a user. onSchedule installs the follow, game and examine-board listeners on the client's
 * system user, and execute sends follow for the username. Both steps are skipped when the client
 * has no system user, so the task then has no effect.
 */
package com.dorvolio.live.client.impl;

import com.dorvolio.live.client.ExamineBoardListener;
import com.dorvolio.live.client.FollowListener;
import com.dorvolio.live.client.GameListener;

class FollowTask extends LiveChessClientImpl.GenericEntityTask<String> {
    final LiveChessClientImpl client;
    final FollowListener followListener;
    final GameListener gameListener;
    final ExamineBoardListener examineBoardListener;
    final String username;

    FollowTask(LiveChessClientImpl client, String taskName, String entity, FollowListener followListener, GameListener gameListener, ExamineBoardListener examineBoardListener, String username) {
        // Makes client the enclosing instance of the inner GenericEntityTask.
        client.super(taskName, entity);
        this.client = client;
        this.followListener = followListener;
        this.gameListener = gameListener;
        this.examineBoardListener = examineBoardListener;
        this.username = username;
    }

    @Override
    public void onSchedule() {
        if (client.systemUser != null) {
            client.systemUser.setFollowListener(followListener);
            client.systemUser.setGameListener(gameListener);
            client.systemUser.setExamineBoardListener(examineBoardListener);
        }
    }

    @Override
    public void execute() {
        // Checked again here because systemUser is a reassignable field of the client, not a value
        // held by this task.
        if (client.systemUser != null) {
            client.systemUser.follow(username);
        }
    }
}
