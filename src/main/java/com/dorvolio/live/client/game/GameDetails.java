/*
 * Immutable snapshot of one game's state: its ids, variant, status, per-game timeouts and scores,
 * moves and ratings, all set once in the constructor. Only gameId is asserted there, so every
 * other field may be null. equals and hashCode compare a subset of the fields, and toString prints
 * most of them for logging. Because the list fields are public final but hold whatever lists the
 * caller passed, keeping a snapshot unchanged depends on callers not changing those lists
 * afterwards.
 */
package com.dorvolio.live.client.game;

import com.dorvolio.live.client.user.User;
import com.dorvolio.live.common.game.GameState;
import com.dorvolio.live.tools.Assertions;
import com.dorvolio.rules.GameResult2;
import com.dorvolio.rules.Variant;
import java.util.List;

public final class GameDetails {
    /**
     * The only field the constructor asserts; equals and hashCode call methods on it with no null
     * check, so they rely on that assertion.
     */
    public final Long gameId;
    public final Variant gameType;
    public final GameState gameStatus;
    public final Long gameAge;
    public final String aborterUsername;
    /**
     * Not compared in equals and not hashed; toString prints it through User.toShortString instead
     * of the list's own toString.
     */
    public final List<User> players;
    public final List<Boolean> abortables;
    public final List<Long> clocks;
    public final List<Boolean> draws;
    public final List<GameResult2> results;
    public final List<Double> grudgeMatchScores;
    public final List<Double> tournamentScores;
    public final List<Double> teamMatchScores;
    public final List<Long> arenaChessGroupIds;
    public final List<Double> arenaScores;
    public final List<Integer> arenaPlaces;
    public final List<Integer> toggleRates;
    public final List<Integer> stallTimeouts;
    public final List<Integer> abandonTimeouts;
    public final List<Integer> disconnectTimeouts;
    public final List<Integer> thinkTimeouts;
    public final String initialPosition;
    public final Integer moveCount;
    public final String moves;
    public final Boolean protectedGame;
    /**
     * whiteRating, blackRating, resultText and resultReason are neither compared in equals, hashed
     * nor printed by toString.
     */
    public final Integer whiteRating;
    public final Integer blackRating;
    public final String resultText;
    public final String resultReason;
    public final Long tournamentId;
    public final Long arenaId;
    public final Long teamMatchId;

    /**
     * The parameter order differs from the field order: tournamentId, teamMatchId and arenaId come
     * right after gameId. Callers must match this order, because most neighbouring parameters
     * share a type and a swap would still compile.
     */
    public GameDetails(Long gameId, Long tournamentId, Long teamMatchId, Long arenaId, Variant gameType,
                          GameState gameStatus, Long gameAge, String aborterUsername,
                          List<User> players, List<Boolean> abortables, List<Long> clocks, List<Boolean> draws,
                          List<GameResult2> results, List<Double> grudgeMatchScores, List<Double> tournamentScores,
                          List<Double> teamMatchScores, List<Long> arenaChessGroupIds, List<Double> arenaScores, List<Integer> arenaPlaces,
                          List<Integer> toggleRates, List<Integer> stallTimeouts, List<Integer> abandonTimeouts,
                          List<Integer> disconnectTimeouts, List<Integer> thinkTimeouts,
                          String initialPosition, Integer moveCount, String moves, Boolean protectedGame,
                          Integer whiteRating, Integer blackRating, String resultText, String resultReason) {
        Assertions.assertNotNull(gameId);
        this.gameId = gameId;
        this.tournamentId = tournamentId;
        this.teamMatchId = teamMatchId;
        this.arenaId = arenaId;
        this.gameType = gameType;
        this.gameStatus = gameStatus;
        this.gameAge = gameAge;
        this.aborterUsername = aborterUsername;
        // Lists are stored by reference, so a later change to a caller's list shows through this
        // object.
        this.players = players;
        this.abortables = abortables;
        this.clocks = clocks;
        this.draws = draws;
        this.results = results;
        this.grudgeMatchScores = grudgeMatchScores;
        this.tournamentScores = tournamentScores;
        this.teamMatchScores = teamMatchScores;
        this.arenaChessGroupIds = arenaChessGroupIds;
        this.arenaScores = arenaScores;
        this.arenaPlaces = arenaPlaces;
        this.toggleRates = toggleRates;
        this.stallTimeouts = stallTimeouts;
        this.abandonTimeouts = abandonTimeouts;
        this.disconnectTimeouts = disconnectTimeouts;
        this.thinkTimeouts = thinkTimeouts;
        this.initialPosition = initialPosition;
        this.moveCount = moveCount;
        this.moves = moves;
        this.protectedGame = protectedGame;
        this.whiteRating = whiteRating;
        this.blackRating = blackRating;
        this.resultText = resultText;
        this.resultReason = resultReason;
    }

    /**
     * Two details are equal when gameId and every compared field match, with two nulls counting as
     * equal. players, the ratings, resultText and resultReason are skipped, so objects that differ
     * only there compare equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof GameDetails)) return false;

        GameDetails that = (GameDetails) o;

        if (!gameId.equals(that.gameId)) return false;
        if (tournamentId != null ? !tournamentId.equals(that.tournamentId) : that.tournamentId != null) return false;
        if (teamMatchId != null ? !teamMatchId.equals(that.teamMatchId) : that.teamMatchId != null) return false;
        if (arenaId != null ? !arenaId.equals(that.arenaId) : that.arenaId != null) return false;
        if (gameType != null ? !gameType.equals(that.gameType) : that.gameType != null) return false;
        // gameStatus is compared by identity, not with equals.
        if (gameStatus != that.gameStatus) return false;
        if (gameAge != null ? !gameAge.equals(that.gameAge) : that.gameAge != null) return false;
        if (aborterUsername != null ? !aborterUsername.equals(that.aborterUsername) : that.aborterUsername != null)
            return false;
        if (abortables != null ? !abortables.equals(that.abortables) : that.abortables != null) return false;
        if (clocks != null ? !clocks.equals(that.clocks) : that.clocks != null) return false;
        if (draws != null ? !draws.equals(that.draws) : that.draws != null) return false;
        if (results != null ? !results.equals(that.results) : that.results != null) return false;
        if (grudgeMatchScores != null ? !grudgeMatchScores.equals(that.grudgeMatchScores) : that.grudgeMatchScores != null)
            return false;
        if (tournamentScores != null ? !tournamentScores.equals(that.tournamentScores) : that.tournamentScores != null)
            return false;
        if (teamMatchScores != null ? !teamMatchScores.equals(that.teamMatchScores) : that.teamMatchScores != null)
            return false;
        if (arenaChessGroupIds != null ? !arenaChessGroupIds.equals(that.arenaChessGroupIds) : that.arenaChessGroupIds != null)
            return false;
        if (arenaScores != null ? !arenaScores.equals(that.arenaScores) : that.arenaScores != null)
            return false;
        if (arenaPlaces != null ? !arenaPlaces.equals(that.arenaPlaces) : that.arenaPlaces != null)
            return false;
        if (toggleRates != null ? !toggleRates.equals(that.toggleRates) : that.toggleRates != null)
            return false;
        if (stallTimeouts != null ? !stallTimeouts.equals(that.stallTimeouts) : that.stallTimeouts != null)
            return false;
        if (abandonTimeouts != null ? !abandonTimeouts.equals(that.abandonTimeouts) : that.abandonTimeouts != null)
            return false;
        if (disconnectTimeouts != null ? !disconnectTimeouts.equals(that.disconnectTimeouts) : that.disconnectTimeouts != null)
            return false;
        if (thinkTimeouts != null ? !thinkTimeouts.equals(that.thinkTimeouts) : that.thinkTimeouts != null) return false;
        if (initialPosition != null ? !initialPosition.equals(that.initialPosition) : that.initialPosition != null)
            return false;
        if (moveCount != null ? !moveCount.equals(that.moveCount) : that.moveCount != null) return false;
        if (moves != null ? !moves.equals(that.moves) : that.moves != null) return false;
        if (protectedGame != null ? !protectedGame.equals(that.protectedGame) : that.protectedGame != null) return false;
        // Reaching here means every compared field matched.
        return true;
    }

    /**
     * Hashes only gameId, the three ids, gameType, gameStatus, initialPosition, moveCount and
     * moves. All of these are also compared in equals, so equal objects get equal hashes.
     */
    @Override
    public int hashCode() {
        // Each later step multiplies by 31 and adds the field's hash, or 0 for null. With every
        // other hashed field null, the result is gameId's hash multiplied by 31 eight times,
        // wrapping on int overflow.
        int result = gameId.hashCode();
        result = 31 * result + (tournamentId != null ? tournamentId.hashCode() : 0);
        result = 31 * result + (teamMatchId != null ? teamMatchId.hashCode() : 0);
        result = 31 * result + (arenaId != null ? arenaId.hashCode() : 0);
        result = 31 * result + (gameType != null ? gameType.hashCode() : 0);
        result = 31 * result + (gameStatus != null ? gameStatus.hashCode() : 0);
        result = 31 * result + (initialPosition != null ? initialPosition.hashCode() : 0);
        result = 31 * result + (moveCount != null ? moveCount.hashCode() : 0);
        result = 31 * result + (moves != null ? moves.hashCode() : 0);
        return result;
    }

    /**
     * Prints protectedGame under the key "protected" and leaves out the ratings, resultText and
     * resultReason.
     */
    @Override
    public String toString() {
        return GameDetails.class.getSimpleName() + '{' +
                "gameId=" + gameId +
                ", tournamentId=" + tournamentId +
                ", teamMatchId=" + teamMatchId +
                ", arenaId=" + arenaId +
                ", gameType=" + gameType +
                ", gameStatus=" + gameStatus +
                ", gameAge=" + gameAge +
                ", aborterUsername=" + aborterUsername +
                ", players=" + User.toShortString(players) +
                ", abortables=" + abortables +
                ", clocks=" + clocks +
                ", draws=" + draws +
                ", results=" + results +
                ", grudgeMatchScores=" + grudgeMatchScores +
                ", tournamentScores=" + tournamentScores +
                ", teamMatchScores=" + teamMatchScores +
                ", arenaChessGroupIds=" + arenaChessGroupIds +
                ", arenaScores=" + arenaScores +
                ", arenaPlaces=" + arenaPlaces +
                ", toggleRates=" + toggleRates +
                ", stallTimeouts=" + stallTimeouts +
                ", abandonTimeouts=" + abandonTimeouts +
                ", disconnectTimeouts=" + disconnectTimeouts +
                ", thinkTimeouts=" + thinkTimeouts +
                ", initialPosition=" + initialPosition +
                ", moveCount=" + moveCount +
                ", moves=" + moves +
                ", protected=" + protectedGame +
                '}';
    }
}
