/*
 * Tournament game type with no state of its own; all four constructor values go straight to
 * CompetitionGameKey.
 */
package com.dorvolio.live.client.competition.tournament;

import com.dorvolio.live.client.competition.CompetitionGameKey;

import java.util.List;

public final class TournamentGame extends CompetitionGameKey {

	public TournamentGame(Long competitionId, Long gameId,
			List tournamentgameStandings, List tournamentResults) {
		super(competitionId, gameId, tournamentgameStandings, tournamentResults);
	}
}
