/*
 * Unfollows a user. onSchedule sets the follow listener on the client's system user, and execute
 * sends unfollow for the username. Without a system user, neither step runs.
 */
package com.dorvolio.live.client.impl;

import com.dorvolio.live.client.FollowListener;

class UnfollowTask extends LiveChessClientImpl.GenericEntityTask<String> {
    final LiveChessClientImpl client;
    final FollowListener followListener;
    final String username;

    UnfollowTask(LiveChessClientImpl client, String taskName, String entity, FollowListener followListener, String username) {
        // Makes client the enclosing instance of the inner task base.
        client.super(taskName, entity);
        this.client = client;
        this.followListener = followListener;
        this.username = username;
    }

    @Override
    public void onSchedule() {
        if (client.systemUser != null) {
            // Only the follow listener is set here; the game and examine-board listeners are left
            // as they are.
            client.systemUser.setFollowListener(followListener);
        }
    }

    @Override
    public void execute() {
        if (client.systemUser != null) {
            client.systemUser.unfollow(username);
        }
    }
}
