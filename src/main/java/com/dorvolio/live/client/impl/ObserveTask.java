/*
 * Observes a target. onSchedule installs the game and examine-board listeners on the client's
 * system user, and execute passes the target string to observe. With no system user, both methods
 * do nothing.
 */
package com.dorvolio.live.client.impl;

import com.dorvolio.live.client.ExamineBoardListener;
import com.dorvolio.live.client.GameListener;

class ObserveTask extends LiveChessClientImpl.GenericEntityTask<String> {
    final LiveChessClientImpl client;
    final GameListener gameListener;
    final ExamineBoardListener examineBoardListener;
    final String target;

    ObserveTask(LiveChessClientImpl client, String taskName, String entity, GameListener gameListener, ExamineBoardListener examineBoardListener, String target) {
        // Binds the inner task base to client as its enclosing instance.
        client.super(taskName, entity);
        this.client = client;
        this.gameListener = gameListener;
        this.examineBoardListener = examineBoardListener;
        this.target = target;
    }

    @Override
    public void onSchedule() {
        if (client.systemUser != null) {
            client.systemUser.setGameListener(gameListener);
            client.systemUser.setExamineBoardListener(examineBoardListener);
        }
    }

    @Override
    public void execute() {
        if (client.systemUser != null) {
            // The target is sent as given; the entity passed to the base is not used here.
            client.systemUser.observe(target);
        }
    }
}
