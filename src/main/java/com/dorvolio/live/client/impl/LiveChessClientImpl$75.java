/*
 * Defers cancelling a tournament by id: execute passes tournamentId to cancelTournament, and the
 * call is skipped while systemUser is null.
 */
package com.dorvolio.live.client.impl;

class LiveChessClientImpl$75 extends LiveChessClientImpl.GenericEntityTask<Long> {

    final LiveChessClientImpl client;
    final Long tournamentId;

    LiveChessClientImpl$75(LiveChessClientImpl client, String function, Long dependency, Long tournamentId) {
        client.super(function, dependency);
        this.client = client;
        this.tournamentId = tournamentId;
    }

    @Override
    public void execute() {
        if (client.systemUser != null) {
            client.systemUser.cancelTournament(this.tournamentId);
        }
    }
}
