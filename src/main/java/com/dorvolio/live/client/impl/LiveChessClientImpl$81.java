/*
 * Unsubscribes from a tournament by id in two hooks: onSchedule installs the supplied
 * TournamentListener, and execute calls unsubscribeTournamentById with the stored id. A listener
 * is therefore set even for this removal request, and both hooks are skipped while systemUser is
 * null.
 */
package com.dorvolio.live.client.impl;

import com.dorvolio.live.client.TournamentListener;

class LiveChessClientImpl$81 extends LiveChessClientImpl.GenericEntityTask<Long> {

    final LiveChessClientImpl client;
    final TournamentListener listener;
    final Long tournamentId;

    LiveChessClientImpl$81(LiveChessClientImpl client, String function, Long dependency, TournamentListener listener,
                           Long tournamentId) {
        client.super(function, dependency);
        this.client = client;
        this.listener = listener;
        this.tournamentId = tournamentId;
    }

    @Override
    public void onSchedule() {
        if (client.systemUser != null) {
            client.systemUser.setTournamentListener(this.listener);
        }
    }

    @Override
    public void execute() {
        if (client.systemUser != null) {
            client.systemUser.unsubscribeTournamentById(this.tournamentId);
        }
    }
}
