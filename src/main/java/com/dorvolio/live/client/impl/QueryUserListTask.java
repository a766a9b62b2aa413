/*
 * Looks up a user. execute sets the user-info listener on the client's system user and then sends
 * queryUser for the username, or does nothing when there is no system user.
 */
package com.dorvolio.live.client.impl;

import com.dorvolio.live.client.UserInfoListener;

class QueryUserListTask extends LiveChessClientImpl.GenericEntityTask<String> {
    final LiveChessClientImpl client;
    final UserInfoListener userInfoListener;
    final String username;

    QueryUserListTask(LiveChessClientImpl client, String taskName, String entity, UserInfoListener userInfoListener, String username) {
        client.super(taskName, entity);
        this.client = client;
        this.userInfoListener = userInfoListener;
        this.username = username;
    }

    @Override
    public void execute() {
        if (client.systemUser != null) {
            // Set in execute rather than onSchedule, just before the query is sent.
            client.systemUser.setUserInfoListener(userInfoListener);
            client.systemUser.queryUser(username);
        }
    }
}
