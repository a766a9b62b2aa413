/*
 * Competition listener typed for tournaments and their games, adding a finish operation.
 */
package com.dorvolio.live.client.competition.tournament;

import com.dorvolio.live.client.competition.CompetitionListener;

public interface TournamentRound extends CompetitionListener<Tournament, TournamentGame> {

	void finish();
}
