/*
 * Carries one snapshot of a game's state as public final fields: identifiers, status, age, who
 * aborted, several per-player lists, the move count and the moves as a single string. The
 * constructor insists only on a non-null gameId and stores each list reference exactly as passed,
 * so changes made later through those lists show through this object. Equality is value-based over
 * the fields, and the hash uses a subset of the fields that equality also checks, so equal states
 * always hash alike.
 */
package com.dorvolio.live.client.impl;

import com.dorvolio.live.client.Game;
import com.dorvolio.live.rules.GameResult;
import com.dorvolio.live.tools.Assert;

import java.util.List;

public class GameState {
    public final Long gameId;
    public final Long tournamentId;
    public final Game.GameStatus gameStatus;
    public final Long gameAge;
    public final String aborterUsername;
    public final List<UserImpl> players;
    public final List<Boolean> abortables;
    public final List<Long> clocks;
    public final List<Boolean> draws;
    public final List<GameResult> results;
    public final List<Double> grudgeMatchScores;
    public final List<Double> tournamentScores;
    public final List<Integer> toggleRates;
    public final Integer moveCount;
    public final String moves;

    public GameState(Long gameId, Long tournamentId, Game.GameStatus gameStatus, Long gameAge, String aborterUsername, List<UserImpl> players,
                     List<Boolean> abortables, List<Long> clocks, List<Boolean> draws, List<GameResult> results, List<Double> grudgeMatchScores,
                     List<Double> tournamentScores, List<Integer> toggleRates, Integer moveCount, String moves) {
        // gameId is the one field that must be present, because equals and hashCode dereference it
        // with no null check; this guard keeps those calls from throwing NullPointerException.
        Assert.assertNotNull(gameId);

        this.gameId = gameId;
        this.tournamentId = tournamentId;
        this.gameStatus = gameStatus;
        this.gameAge = gameAge;
        this.aborterUsername = aborterUsername;
        this.players = players;
        this.abortables = abortables;
        this.clocks = clocks;
        this.draws = draws;
        this.results = results;
        this.grudgeMatchScores = grudgeMatchScores;
        this.tournamentScores = tournamentScores;
        this.toggleRates = toggleRates;
        this.moveCount = moveCount;
        this.moves = moves;
    }

    public boolean equals(Object val) {
        if (this == val) return true;
        if (!(val instanceof GameState)) return false;

        GameState that = (GameState) val;

        if (!gameId.equals(that.gameId)) return false;
        // Each nullable field uses the same test: two nulls count as equal, null against non-null
        // as different, and otherwise equals decides. For example, tournamentId null on both sides
        // passes, while null against 7 returns false.
        if (tournamentId != null ? !tournamentId.equals(that.tournamentId) : that.tournamentId != null) return false;
        if (gameStatus != that.gameStatus) return false;
        if (gameAge != null ? !gameAge.equals(that.gameAge) : that.gameAge != null) return false;
        if (aborterUsername != null ? !aborterUsername.equals(that.aborterUsername) : that.aborterUsername != null) return false;
        // List.equals needs the same size and pairwise equal elements in the same order, so the
        // same per-player values listed in a different order make the states unequal.
        if (abortables != null ? !abortables.equals(that.abortables) : that.abortables != null) return false;
        if (clocks != null ? !clocks.equals(that.clocks) : that.clocks != null) return false;
        if (draws != null ? !draws.equals(that.draws) : that.draws != null) return false;
        if (results != null ? !results.equals(that.results) : that.results != null) return false;
        if (grudgeMatchScores != null ? !grudgeMatchScores.equals(that.grudgeMatchScores) : that.grudgeMatchScores != null) return false;
        if (tournamentScores != null ? !tournamentScores.equals(that.tournamentScores) : that.tournamentScores != null) return false;
        if (toggleRates != null ? !toggleRates.equals(that.toggleRates) : that.toggleRates != null) return false;
        if (moveCount != null ? !moveCount.equals(that.moveCount) : that.moveCount != null) return false;
        return moves != null ? moves.equals(that.moves) : that.moves == null;
    }

    public int hashCode() {
        // This is a base-31 polynomial over gameId, tournamentId, gameStatus, moveCount and moves,
        // with 0 for each null. For example, gameId 5 with the other four null gives 5 * 31^4 =
        // 4617605.
        int result = gameId.hashCode();
        result = 31 * result + (tournamentId != null ? tournamentId.hashCode() : 0);
        result = 31 * result + (gameStatus != null ? gameStatus.hashCode() : 0);
        result = 31 * result + (moveCount != null ? moveCount.hashCode() : 0);
        result = 31 * result + (moves != null ? moves.hashCode() : 0);
        return result;
    }

    public String toString() {
        final StringBuilder sb = new StringBuilder(getClass().getSimpleName());
        sb.append("{gameId=").append(gameId);
        sb.append(", tournamentId=").append(tournamentId);
        sb.append(", gameStatus=").append(gameStatus);
        sb.append(", gameAge=").append(gameAge);
        sb.append(", aborterUsername=").append(aborterUsername);
        // Players go through UserImpl.joinUsers instead of the list's own toString.
        sb.append(", players=").append(UserImpl.joinUsers(players));
        sb.append(", abortables=").append(abortables);
        sb.append(", clocks=").append(clocks);
        sb.append(", draws=").append(draws);
        sb.append(", results=").append(results);
        sb.append(", grudgeMatchScores=").append(grudgeMatchScores);
        sb.append(", tournamentScores=").append(tournamentScores);
        sb.append(", toggleRates=").append(toggleRates);
        sb.append(", moveCount=").append(moveCount);
        sb.append(", moves=").append(moves);
        sb.append('}');
        return sb.toString();
    }
}
