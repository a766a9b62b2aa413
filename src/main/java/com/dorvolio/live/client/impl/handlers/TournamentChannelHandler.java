/*
 * Keeps the logged-in user's view of tournaments current from tournament channel events. A
 * FullTournament event parses the tournament with its standings and games and registers it with
 * the SystemUserImpl; a later TournamentState event parses the same kinds of data and copies it
 * into the registered tournament when one with that id exists, so listeners keep receiving the
 * stored object. Game and bye events are parsed and forwarded to the tournament listener without
 * touching stored state.
 */
package com.dorvolio.live.client.impl.handlers;

import com.dorvolio.live.client.impl.SystemUserImpl;
import com.dorvolio.live.client.impl.TournamentGameImpl;
import com.dorvolio.live.client.impl.TournamentImpl;
import com.dorvolio.live.client.impl.TournamentUserStandingImpl;
import com.dorvolio.live.tools.Assert;

import java.util.List;
import java.util.Map;

public class TournamentChannelHandler extends GenericMultiEventChannelHandler {

	protected static final String TOURNAMENT_BYE = "TournamentBye";
	protected static final String FULL_TOURNAMENT = "FullTournament";
	protected static final String TOURNAMENT_STATE = "TournamentState";
	protected static final String TOURNAMENT_GAME = "TournamentGame";

	@Override
	protected Map<String, EventHandler> createEventHandlers() {
		Map<String, EventHandler> handlers = super.createEventHandlers();
		handlers.put(FULL_TOURNAMENT, new FullTournamentEventHandler());
		handlers.put(TOURNAMENT_STATE, new TournamentStateEventHandler());
		handlers.put(TOURNAMENT_GAME, new TournamentGameEventHandler());
		handlers.put(TOURNAMENT_BYE, new TournamentByeEventHandler());
		return handlers;
	}

	protected class TournamentByeEventHandler extends GenericEventHandler {
        @Override
        protected void doHandle(String channel, SystemUserImpl systemUser, Map data, String eventName) throws Exception {
            final Map tournamentMap = (Map) data.get("tournament");

			// Both values come from the nested "tournament" map; a null id or round fails an
			// assert before any listener is called.
			Long tournamentId = (Long)tournamentMap.get("id");
            Long currentRound = (Long)tournamentMap.get("currentround");

			Assert.assertNotNull(tournamentId);
			Assert.assertNotNull(currentRound);
			if (systemUser.getTournamentListener() != null) {
	            // (int)(long) first unboxes the Long and then narrows it to int, so a round of 3L
	            // becomes 3.
	            systemUser.getTournamentListener().onTournamentBye(tournamentId, (int)(long)currentRound);
            }
        }
    }

	protected class TournamentGameEventHandler extends GenericEventHandler {
        @Override
        protected void doHandle(String channel, SystemUserImpl systemUser, Map data, String eventName) throws Exception {
            // The game is parsed even when no tournament listener is set.
            TournamentGameImpl tournamentGame = ParseUtils.parseTournamentGame(data.get("game"));

			if (systemUser.getTournamentListener() != null) {
				systemUser.getTournamentListener().onTournamentGameReceived(tournamentGame);
            }
        }
    }

	protected class TournamentStateEventHandler extends GenericEventHandler {
        @Override
        protected void doHandle(String channel, SystemUserImpl systemUser, Map data, String eventName) throws Exception {
            TournamentImpl tournament = ParseUtils.parseTournament(data.get("tournament"), systemUser);

            List<TournamentUserStandingImpl> standings = ParseUtils.parseTournamentUserStandings(data.get("standings"));
            List<TournamentGameImpl> tournamentGames = ParseUtils.parseTournamentGames(data.get("games"), systemUser);

			// Standings and games are attached to the newly parsed tournament before any merge, so
			// copyFrom receives the complete new state.
			tournament.setStandings(standings);
            tournament.setGames(tournamentGames);

			// Merge into the already known tournament, if any
			TournamentImpl t = systemUser.getTournament(tournament.getId());
            // For a known id the stored instance takes the new values and replaces the local
            // variable, so the listener gets the registered object; an unknown id is not
            // registered by this handler, and the freshly parsed object is passed on instead.
            if (t != null) {
                t.copyFrom(tournament);
                tournament = t;
            }

			if (systemUser.getTournamentListener() != null) {
	            systemUser.getTournamentListener().onTournamentStateReceived(tournament);
            }
        }
    }

	protected class FullTournamentEventHandler extends GenericEventHandler {
        @Override
        protected void doHandle(String channel, SystemUserImpl systemUser, Map data, String eventName) throws Exception {
            TournamentImpl tournament = ParseUtils.parseTournament(data.get("tournament"), systemUser);

			List<TournamentUserStandingImpl> standings = ParseUtils.parseTournamentUserStandings(data.get("standings"));
            List<TournamentGameImpl> tournamentGames = ParseUtils.parseTournamentGames(data.get("games"), systemUser);

			tournament.setStandings(standings);
            tournament.setGames(tournamentGames);

			// The tournament is registered before the listener is called, and this happens whether
			// or not a listener is set.
			systemUser.addTournament(tournament);

			if (systemUser.getTournamentListener() != null) {
	            systemUser.getTournamentListener().onFullTournamentReceived(tournament);
            }
        }
    }
}
