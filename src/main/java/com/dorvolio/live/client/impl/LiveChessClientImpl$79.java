/*
 * Defers unsubscribing from a tournament by id: execute passes tournamentId to
 * unsubscribeTournamentChecked, and the call is skipped while systemUser is null.
 */
package com.dorvolio.live.client.impl;

class LiveChessClientImpl$79 extends LiveChessClientImpl.GenericEntityTask<Long> {

    final LiveChessClientImpl client;
    final Long tournamentId;

    LiveChessClientImpl$79(LiveChessClientImpl client, String function, Long dependency, Long tournamentId) {
        client.super(function, dependency);
        this.client = client;
        this.tournamentId = tournamentId;
    }

    @Override
    public void execute() {
        if (client.systemUser != null) {
            client.systemUser.unsubscribeTournamentChecked(this.tournamentId);
        }
    }
}
