/*
 * Holds a tournament id and a game id, plus optional standings and a list of strings. Instances
 * are compared and hashed by the two ids only, and no field changes after construction.
 */
package com.dorvolio.live.client.impl;

import com.dorvolio.live.client.TournamentGame;
import com.dorvolio.live.client.TournamentUserStanding;
import com.dorvolio.live.tools.Assert;

import java.util.ArrayList;
import java.util.List;

public class TournamentGameImpl implements TournamentGame {

    private final Long tournamentId;
    private final Long gameId;
    private final List<? extends TournamentUserStanding> standings;
    private final List<String> results;


    // -- properties ---------------------------------------

    @Override
    public Long getRoundNumber() {
        // Returns the tournament id passed to the constructor.
        return tournamentId;
    }

    @Override
    public List<String> getPlayerNames() {
        // Returns the results list as stored, not a copy. It is null when the two-argument
        // constructor was used.
        return results;
    }

    @Override
    public List<TournamentUserStanding> getPlayerStandings() {
        // Returns a new list on each call, so caller changes do not reach this object. The list
        // is empty when standings is null, as the two-argument constructor leaves it.
        if (standings == null) {
            return new ArrayList<TournamentUserStanding>();
        }
        return new ArrayList<TournamentUserStanding>(standings);
    }    

    // -- Constructors -----------

    public TournamentGameImpl(Long tournamentId, Long gameId) {
        // Leaves standings and results null, so getPlayerStandings gives an empty list and
        // getPlayerNames gives null.
        this(tournamentId, gameId, null, null);
    }

    public TournamentGameImpl(Long tournamentId, Long gameId, List<? extends TournamentUserStanding> standings,
                              List<String> results) {
        // Both ids go through Assert.assertNotNull before being stored. equals, hashCode and
        // getRoundNumber use them without null checks.
        Assert.assertNotNull(tournamentId);
        Assert.assertNotNull(gameId);

        this.tournamentId = tournamentId;
        this.gameId = gameId;
        this.standings = standings;
        this.results = results;
    }

    // -- Methods ----------------

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        TournamentGameImpl that = (TournamentGameImpl) o;

        // Standings and results are ignored, so two objects with the same ids but different
        // standings are equal.
        return gameId.equals(that.gameId) && tournamentId.equals(that.tournamentId);
    }

    @Override
    public Long getGameId() {
        return gameId;
    }

    @Override
    public int hashCode() {
        // Uses the same two ids as equals, so equal objects hash alike.
        int result = tournamentId.hashCode();
        result = 31 * result + gameId.hashCode();
        return result;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append(getClass().getSimpleName());
        sb.append("{tournamentId=").append(tournamentId);
        sb.append(", gameId=").append(gameId);
        sb.append(", standings=").append(standings);
        sb.append(", results=").append(results);
        sb.append('}');
        return sb.toString();
    }
}
