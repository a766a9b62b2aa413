package com.dorvolio.live.client;

import java.util.List;

/**
 * A game played in a tournament.
 *
 */
public interface TournamentGame {
    /**
     * The round number and game id are Long objects, so callers should allow for null.
     */
    Long getRoundNumber();
    List<String> getPlayerNames();
    List<TournamentUserStanding> getPlayerStandings();
    Long getGameId();
}
