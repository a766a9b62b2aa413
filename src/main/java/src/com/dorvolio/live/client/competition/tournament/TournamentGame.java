package com.dorvolio.live.client.competition.tournament;

import com.dorvolio.live.client.competition.CompetitionGameKey;

import java.util.ArrayList;

public final class TournamentGame extends CompetitionGameKey {

	/**
	 * Identifies one game inside a tournament. Both lists pass straight to the base key.
	 */
	public TournamentGame(Long competitionId, Long gameId,
			ArrayList tournamentgameStandings, ArrayList tournamentResults) {
		super(competitionId, gameId, tournamentgameStandings, tournamentResults);
	}
}
