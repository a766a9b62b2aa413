/*
 * Defers dropping a tournament subscription together with its chat: execute passes tournamentId to
 * unsubscribeTournamentAndChat, and the call is skipped while systemUser is null.
 */
package com.dorvolio.live.client.impl;

class LiveChessClientImpl$82 extends LiveChessClientImpl.GenericEntityTask<Long> {

    final LiveChessClientImpl client;
    final Long tournamentId;

    LiveChessClientImpl$82(LiveChessClientImpl client, String function, Long dependency, Long tournamentId) {
        client.super(function, dependency);
        this.client = client;
        this.tournamentId = tournamentId;
    }

    @Override
    public void execute() {
        if (client.systemUser != null) {
            client.systemUser.unsubscribeTournamentAndChat(this.tournamentId);
        }
    }
}
