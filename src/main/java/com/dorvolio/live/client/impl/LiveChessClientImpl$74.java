/*
 * Schedules a tournament using two hooks: onSchedule installs the tournament listener on the
 * system user, and execute sends the stored tournament to scheduleTournament. Each hook checks
 * systemUser on its own, so a user that is null in one hook and present in the other leaves only
 * one of the steps done.
 */
package com.dorvolio.live.client.impl;

import com.dorvolio.live.client.Tournament;
import com.dorvolio.live.client.TournamentListener;

class LiveChessClientImpl$74 extends LiveChessClientImpl.GenericEntityTask<Tournament> {

    final LiveChessClientImpl client;
    final TournamentListener listener;
    final Tournament tournament;

    LiveChessClientImpl$74(LiveChessClientImpl client, String function, Tournament dependency, TournamentListener listener,
                           Tournament tournament) {
        client.super(function, dependency);
        this.client = client;
        this.listener = listener;
        this.tournament = tournament;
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
            client.systemUser.scheduleTournament(this.tournament);
        }
    }
}
