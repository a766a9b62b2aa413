/*
 * Defers a mute change on an examined board: one primitive flag and a username are sent together
 * with four boxed Booleans covering the current user's mute and chat mute and the opponent's mute
 * and chat mute. Execute forwards all seven values in constructor order to examineMute, and the
 * call is skipped while systemUser is null.
 */
package com.dorvolio.live.client.impl;

import com.dorvolio.live.client.ExamineBoard;

class LiveChessClientImpl$87
        extends LiveChessClientImpl.GenericEntityTask<ExamineBoard> {

    final LiveChessClientImpl client;
    final ExamineBoard board;
    final boolean muted;
    final String username;
    final Boolean newCurrentUserMute;
    final Boolean newCurrentUserChatMute;
    final Boolean newOpponentMute;
    final Boolean newOpponentsChatMute;

    LiveChessClientImpl$87(LiveChessClientImpl client, String function,
                           ExamineBoard dependency, ExamineBoard board, boolean muted, String username,
                           Boolean newCurrentUserMute, Boolean newCurrentUserChatMute,
                           Boolean newOpponentMute, Boolean newOpponentsChatMute) {
        client.super(function, dependency);
        this.client = client;
        this.board = board;
        this.muted = muted;
        this.username = username;
        this.newCurrentUserMute = newCurrentUserMute;
        this.newCurrentUserChatMute = newCurrentUserChatMute;
        this.newOpponentMute = newOpponentMute;
        this.newOpponentsChatMute = newOpponentsChatMute;
    }

    @Override
    public void execute() {
        if (client.systemUser != null) {
            // The four Boolean arguments are passed unchanged, so a null one reaches examineMute
            // as null; muted is primitive and is always true or false.
            client.systemUser.examineMute(this.board, this.muted, this.username, this.newCurrentUserMute,
                    this.newCurrentUserChatMute, this.newOpponentMute, this.newOpponentsChatMute);
        }
    }
}
