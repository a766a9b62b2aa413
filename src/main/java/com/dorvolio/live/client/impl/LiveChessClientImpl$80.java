/*
 * Defers a state query for one tournament: execute passes tournamentId to queryTournamentState,
 * and the call is skipped while the client's systemUser is null.
 */
package com.dorvolio.live.client.impl;

class LiveChessClientImpl$80 extends LiveChessClientImpl.GenericEntityTask<Long> {

    final LiveChessClientImpl client;
    final Long tournamentId;

    LiveChessClientImpl$80(LiveChessClientImpl client, String function, Long dependency, Long tournamentId) {
        client.super(function, dependency);
        this.client = client;
        this.tournamentId = tournamentId;
    }

    @Override
    public void execute() {
        if (client.systemUser != null) {
            client.systemUser.queryTournamentState(this.tournamentId);
        }
    }
}
