/*
 * Keeps the client-side state of one two-player game. Per-player values sit in two-element lists
 * indexed by player position: 0 for the first (white) player and 1 for the second. The game also
 * holds an encoded move string with a move counter and a clock manager. Server snapshots come in
 * through applyStateUpdate, which overwrites only the fields a snapshot carries, while appendMove
 * adds one move at a time. Move legality is checked lazily under moveLock: a chess rule set and
 * position are built on first use, then brought level with the encoded moves by
 * replayPendingMoves, which also builds SAN text.
 */
package com.dorvolio.live.client.impl;

import com.dorvolio.live.client.Constants;
import com.dorvolio.live.client.Game;
import com.dorvolio.live.client.User;
import com.dorvolio.live.rules.GameMove;
import com.dorvolio.live.rules.GameResult;
import com.dorvolio.live.rules.GameRules;
import com.dorvolio.live.rules.GameSetup;
import com.dorvolio.live.rules.MoveNotationGenerator;
import com.dorvolio.live.rules.chess.ChessRules;
import com.dorvolio.live.rules.chess.StandardAlgebraicNotationGenerator;
import com.dorvolio.live.rules.chess.StandardChessMoveEncoder;
import com.dorvolio.live.tools.Assert;
import com.dorvolio.live.util.GameRatingClass;
import com.dorvolio.live.util.GameTimeConfig;
import com.dorvolio.live.util.GameType;
import com.dorvolio.live.util.Notation;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.ConcurrentModificationException;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

public class GameImpl implements Game, Constants {
    private final Long gameId;
    private final GameType gameType;
    private final GameTimeConfig gameTimeConfig;
    private final boolean rated;
    private final boolean usclGame;

    /**
     * Always exactly two entries once constructed; the constructor rejects any other count and
     * nothing adds or removes afterwards, so index 0 and 1 are the only valid player indexes.
     */
    private final List<UserImpl> players = new ArrayList<>(2);
    /**
     * Each per-player list below is guarded by its own monitor and kept at size two by its setter,
     * which replaces any input that does not have exactly two elements with defaults.
     */
    private final List<Boolean> abortables = new ArrayList<>(2);
    private final List<Boolean> drawOffers = new ArrayList<>(2);
    private final List<GameResult> results = new ArrayList<>(Arrays.asList(GameResult.NONE,
            GameResult.NONE));
    private final List<Integer> ratings = new ArrayList<>(2);
    private final List<Integer> ratingChanges = new ArrayList<>(2);
    private final List<Integer> possibleRatingChanges = new ArrayList<>(2);
    private final List<Double> grudgeMatchScores = new ArrayList<>(2);
    private final List<Double> tournamentScores = new ArrayList<>(2);
    private final List<Integer> toggleRates = new ArrayList<>(2);
    /**
     * Number of moves in encodedMoves; it drives getTurnIndex and hasStringAttribute, so it must
     * move in step with encodedMoves.
     */
    private final AtomicInteger moveCount = new AtomicInteger();
    /**
     * Concatenated moves, two characters per move, as getMoveAt, getLastMove and
     * replayPendingMoves slice it in steps of two; for example, three moves give a six-character
     * string.
     */
    private final AtomicReference<String> encodedMoves = new AtomicReference<>("");
    /**
     * Guards rules, setup, acceptedMoves, sanMoves and moveNotationGenerator, which together form
     * the lazily built validation state.
     */
    private final Object moveLock = new Object();
    private final ClockManager clockManager;

    private final AtomicReference<Game.GameStatus> gameStatus =
            new AtomicReference<>(Game.INITIAL_STATUS);
    private Long tournamentId;
    private Long gameAge;
    private String aborterUsername;
    private String gameOverMessage;
    private String codeMessage;
    private List<Integer> intermediateRatings;
    private List<Integer> gameScores;
    private List<Integer> moveScores;
    private boolean moveValidationEnabled = true;

    private GameRules rules;
    private GameSetup setup;
    /**
     * Prefix of encodedMoves that has already been applied to setup; its length tells
     * replayPendingMoves where new moves begin.
     */
    private StringBuilder acceptedMoves;
    private MoveNotationGenerator moveNotationGenerator;
    /**
     * Space-terminated SAN text for each move in acceptedMoves, built during replay.
     */
    private StringBuilder sanMoves;
    private User observer;
    private boolean topObserved;

    public GameImpl(Long gameId, String clockConfig, GameType gameType,
                    GameTimeConfig gameTimeConfig, boolean rated, boolean usclGame, List<UserImpl> players) {
        this(gameId, clockConfig, gameType, gameTimeConfig, rated, usclGame,
                players, Game.INITIAL_STATUS);
    }

    public GameImpl(Long gameId, String clockConfig, GameType gameType,
                    GameTimeConfig gameTimeConfig, boolean rated, boolean usclGame, List<UserImpl> players, GameStatus gameStatus) {
        // The id is required because equals and hashCode use it without a null check.
        Assert.assertNotNull(gameId);
        Assert.assertNotNull(players);
        Assert.assertTrue(players.size() == 2);
        this.gameId = gameId;
        this.gameType = gameType != null ? gameType : GameType.Chess;
        this.gameTimeConfig = gameTimeConfig;
        this.rated = rated;
        this.usclGame = usclGame;

        // Delegating to this constructor with Game.INITIAL_STATUS gives the same starting status
        // as the field initializer.
        setGameStatus(gameStatus);
        // Players must be copied in before resetRatings(null) runs below, because that call reads
        // both players' ratings from positions 0 and 1.
        for (UserImpl player : players) {
            this.players.add(player);
        }
        // The clock manager receives this instance and the raw clock configuration.
        clockManager = new ClockManager(this, clockConfig);

        // Passing null makes each setter install its two-element default, such as [false, false]
        // or [0, 0]; resetRatings instead reads the players' current ratings.
        setAbortables(null);
        setDrawOffers(null);
        setResults(null);
        resetRatings(null);
        setRatings(null);
        setPossibleRatingChanges(null);
        setGrudgeMatchScores(null);
        setTournamentScores(null);
        setToggleRates(null);
    }

    // return possible rating change for the player
    @Override
    public Integer getIntegerAttribute(final String name) {
        // getPlayerIndex throws IllegalArgumentException for a name that is not one of the two
        // players, so this never returns a value for a spectator.
        synchronized (possibleRatingChanges) {
            return possibleRatingChanges.get(getPlayerIndex(name));
        }
    }

    public void setAbortables(final Collection<Boolean> vector) {
        synchronized (abortables) {
            this.abortables.clear();
            // Input of the wrong size is not rejected: a one- or three-element collection is
            // replaced by [false, false].
            if (vector == null || vector.size() != 2) {
                this.abortables.addAll(Arrays.asList(false, false));
            } else {
                this.abortables.addAll(vector);
            }
        }
    }

    @Override
    public boolean isRated() {
        // True only when getTurnIndex is 0, that is after an odd number of moves; with zero moves
        // the index is -1 and this is false.
        return getTurnIndex() == 0;
    }

    public void setAborterUsername(final String aborterUsername) {
        this.aborterUsername = aborterUsername;
    }

    @Override
    public List<Integer> getWhiteClockTimes() {
        List<Integer> ratingChanges;
        synchronized (this.possibleRatingChanges) {
            // unmodifiableList wraps rather than copies, so callers see later setter changes to
            // the possible rating changes list through the returned view.
            ratingChanges = Collections.unmodifiableList(this.possibleRatingChanges);
        }
        return ratingChanges;
    }

    public void setCodeMessage(final String codeMessage) {
        this.codeMessage = codeMessage;
    }

    @Override
    public List<Integer> getBlackClockTimes() {
        // Returns the list last passed to setMoveScores as is, or null if none was set.
        return moveScores;
    }

    public void setMoveScores(final List<Integer> moveScores) {
        this.moveScores = moveScores;
    }

    @Override
    public Game.GameStatus getStatus() {
        return gameStatus.get();
    }

    public void setDrawOffers(final Collection<Boolean> drawOffered) {
        synchronized (this.drawOffers) {
            this.drawOffers.clear();
            if (drawOffered == null || drawOffered.size() != 2) {
                this.drawOffers.addAll(Arrays.asList(false, false));
            } else {
                this.drawOffers.addAll(drawOffered);
            }
        }
    }

    @Override
    public String getPgn() {
        // Returns the stored game-over message, which is null until setGameOverMessage is called.
        return gameOverMessage;
    }

    public void setGameAge(final Long gameAge) {
        this.gameAge = gameAge;
    }

    @Override
    public String getStringAttribute(final String separator) {
        // Decodes the whole encoded move string and joins the moves with the given separator.
        return Notation.decodeJoined(encodedMoves.get(), separator);
    }

    public void setGameOverMessage(final String gameOverMessage) {
        this.gameOverMessage = gameOverMessage;
    }

    @Override
    public User getWhitePlayer() {
        // Returns the user set through setObserver, or null.
        return observer;
    }

    public void setGameStatus(final Game.GameStatus gameStatus) {
        this.gameStatus.set(gameStatus);
    }

    @Override
    public boolean isPrivate() {
        return topObserved;
    }

    public void setGrudgeMatchScores(final Collection<Double> ratingChanges) {
        synchronized (grudgeMatchScores) {
            this.grudgeMatchScores.clear();
            if (ratingChanges == null || ratingChanges.size() != 2) {
                this.grudgeMatchScores.addAll(Arrays.asList(0.0, 0.0));
            } else {
                this.grudgeMatchScores.addAll(ratingChanges);
            }
        }
    }

    @Override
    public Double getDoubleAttribute(final String name) {
        synchronized (grudgeMatchScores) {
            // Gives the grudge match score at the named player's index; a non-player name throws.
            return grudgeMatchScores.get(getPlayerIndex(name));
        }
    }

    public void setMoveValidationEnabled(final boolean moveValidationEnabled) {
        this.moveValidationEnabled = moveValidationEnabled;
    }

    @Override
    public boolean isExamined() {
        // True once the status is Finished or Inactivated, or as soon as any game age has been
        // recorded, whatever the status.
        return gameStatus.get() == GameStatus.Finished || gameStatus.get() == GameStatus.Inactivated || gameAge != null;
    }

    public void setObserver(final User observer) {
        this.observer = observer;
    }

    public void setPossibleRatingChanges(final Collection<Integer> ratingChanges) {
        synchronized (possibleRatingChanges) {
            this.possibleRatingChanges.clear();
            if (ratingChanges == null || ratingChanges.size() != 2) {
                this.possibleRatingChanges.addAll(Arrays.asList(0, 0));
            } else {
                this.possibleRatingChanges.addAll(ratingChanges);
            }
        }
    }

    // return rating change for the player
    @Override
    public Integer getIntegerValue(final String name) {
        synchronized (ratingChanges) {
            return ratingChanges.get(getPlayerIndex(name));
        }
    }

    public void setRatings(final Collection<Integer> ratingChanges) {
        synchronized (this.ratingChanges) {
            this.ratingChanges.clear();
            if (ratingChanges == null || ratingChanges.size() != 2) {
                this.ratingChanges.addAll(Arrays.asList(0, 0));
            } else {
                this.ratingChanges.addAll(ratingChanges);
            }
        }
    }

    // return toggle rate for the player
    @Override
    public Integer getIntegerField(final String name) {
        synchronized (toggleRates) {
            return toggleRates.get(getPlayerIndex(name));
        }
    }

    /**
     * Unlike the other setters, the fallback is not zeros but each player's rating for this game's
     * rating class, so players must already be populated.
     */
    public void resetRatings(final Collection<Integer> ratings) {
        synchronized (this.ratings) {
            // A null collection or one whose size is not two takes the player-derived branch; for
            // example, a single rating is ignored in favour of both players' stored ratings.
            if (ratings == null || ratings.size() != 2) {
                // take ratings from players
                GameRatingClass gameRatingClass = getRatingClass();
                UserImpl whitePlayer = getWhitePlayerImpl();
                UserImpl blackPlayer = getBlackPlayerImpl();
                Integer whiteRating = whitePlayer.getRating(gameRatingClass);
                Integer blackRating = blackPlayer.getRating(gameRatingClass);
                // The list is cleared only after both ratings are read, so a failure while reading
                // leaves the previous ratings in place.
                this.ratings.clear();
                this.ratings.addAll(Arrays.asList(whiteRating, blackRating));
            } else {
                this.ratings.clear();
                this.ratings.addAll(ratings);
            }
        }
    }

    @Override
    public List<Boolean> getBooleanValues() {
        List<Boolean> drawOffers;
        synchronized (this.drawOffers) {
            drawOffers = Collections.unmodifiableList(this.drawOffers);
        }
        return drawOffers;
    }

    public void setResults(final Collection<GameResult> results) {
        synchronized (this.results) {
            this.results.clear();
            if (results == null || results.size() != 2) {
                this.results.addAll(Arrays.asList(GameResult.NONE, GameResult.NONE));
            } else {
                this.results.addAll(results);
            }
        }
    }

    @Override
    public Integer getIntegerProperty(final String name) {
        synchronized (ratings) {
            return ratings.get(getPlayerIndex(name));
        }
    }

    @Override
    public boolean isFinished() {
        // Reports the usclGame flag passed to the constructor.
        return usclGame;
    }

    public void setIntermediateRatings(final List<Integer> intermediateRatings) {
        this.intermediateRatings = intermediateRatings;
    }

    public void setToggleRates(final Collection<Integer> rateToggles) {
        synchronized (toggleRates) {
            toggleRates.clear();
            if (rateToggles == null || rateToggles.size() != 2) {
                toggleRates.addAll(Arrays.asList(0, 0));
            } else {
                toggleRates.addAll(rateToggles);
            }
        }
    }

    @Override
    public List<Integer> getWhiteScores() {
        List<Integer> ratingChanges;
        synchronized (this.ratingChanges) {
            ratingChanges = Collections.unmodifiableList(this.ratingChanges);
        }
        return ratingChanges;
    }

    public void setTopObserved(final boolean privateGame) {
        this.topObserved = privateGame;
    }

    @Override
    public List<Integer> getBlackScores() {
        // Returns the list last passed to setGameScores, or null.
        return gameScores;
    }

    public void setTournamentId(final Long tournamentId) {
        this.tournamentId = tournamentId;
    }

    @Override
    public Integer getMoveCount() {
        return moveCount.get();
    }

    public void setTournamentScores(final Collection<Double> ratingChanges) {
        synchronized (tournamentScores) {
            this.tournamentScores.clear();
            if (ratingChanges == null || ratingChanges.size() != 2) {
                this.tournamentScores.addAll(Arrays.asList(0.0, 0.0));
            } else {
                this.tournamentScores.addAll(ratingChanges);
            }
        }
    }

    public void applyState(final GameState state, final boolean isClockRunningSystem) {
        // Same as applyStateUpdate without a system user, so no received or outdated markers are
        // recorded.
        applyStateUpdate(null, state, isClockRunningSystem);
    }

    @Override
    public List<Long> getMoveTimes() {
        return clockManager.getBaseTimes();
    }

    @Override
    public String getFen() {
        return encodedMoves.get();
    }

    public void applyStateUpdate(final SystemUserImpl systemUser, final GameState gameState,
                                 final boolean isClockRunningSystem) {
		// A snapshot for another game is rejected before anything is touched.
		Assert.assertTrue(gameId.equals(gameState.gameId));
		if (systemUser != null) {
            systemUser.markGameStateReceived(gameId);
            final Integer moveCount = gameState.moveCount;
            // Moves count as up to date when the snapshot's move count is at least the local one;
            // a null count marks them outdated.
            if (moveCount != null && moveCount >= this.moveCount.get()) {
                systemUser.markMovesUpToDate(gameId);
            } else {
                systemUser.markMovesOutdated(gameId);
            }
            final List<GameResult> results = gameState.results;
            if (results == null || results.isEmpty()) {
                systemUser.markResultsMissing(gameId);
            } else {
                systemUser.markResultsReceived(gameId);
            }
        }
        // Each optional field below is applied only when the snapshot carries it, so a null leaves
        // the local value unchanged rather than clearing it.
        final Long tournamentId = gameState.tournamentId;
        if (tournamentId != null) {
            setTournamentId(tournamentId);
        }
        final GameStatus gameStatus = gameState.gameStatus;
        if (gameStatus != null) {
            this.setGameStatus(gameStatus);
        }
        final Long gameAge = gameState.gameAge;
        if (gameAge != null) {
            this.setGameAge(gameAge);
        }
        final String aborterUsername = gameState.aborterUsername;
        if (aborterUsername != null) {
            this.setAborterUsername(aborterUsername);
        }
        if (gameState.players != null) {
            // Players are matched by position and username, which must agree with the local list,
            // before their details are copied in.
            Assert.assertTrue(players.size() == gameState.players.size());
            for (int i = 0; i < players.size(); i++) {
                final UserImpl user = players.get(i);
                final UserImpl gameStateUser = gameState.players.get(i);
                Assert.assertTrue(user.getUsername().equals(gameStateUser.getUsername()));
                user.copyFrom(gameStateUser);
            }
        }
        final List<Boolean> abortables = gameState.abortables;
        if (abortables != null) {
            this.setAbortables(abortables);
        }
        final List<Boolean> drawOffers = gameState.drawOffers;
        if (drawOffers != null) {
            this.setDrawOffers(drawOffers);
        }
        final List<GameResult> results = gameState.results;
        // An empty results list is treated like a missing one and does not reset local results to
        // NONE.
        if (results != null && !results.isEmpty()) {
            this.setResults(gameState.results);
        }
        final List<Double> grudgeMatchScores = gameState.grudgeMatchScores;
        if (grudgeMatchScores != null) {
            this.setGrudgeMatchScores(grudgeMatchScores);
        }
        final List<Double> tournamentScores = gameState.tournamentScores;
        if (tournamentScores != null) {
            this.setTournamentScores(tournamentScores);
        }
        final List<Integer> toggleRates = gameState.toggleRates;
        if (toggleRates != null) {
            this.setToggleRates(toggleRates);
        }
        // Snapshot taken before comparing, so the compareAndSet below replaces the moves only if
        // no appendMove ran in between; otherwise the snapshot's moves and count are both dropped.
        final String currentFen = encodedMoves.get();
        final Integer moveCount = gameState.moveCount;
        // A negative or missing move count skips the move update entirely, even if the snapshot
        // carries encoded moves.
        if (moveCount != null && moveCount >= 0) {
            final String newFen = gameState.encodedMoves;
            if (newFen != null && !newFen.equals(currentFen)) {
                if (encodedMoves.compareAndSet(currentFen, gameState.encodedMoves)) {
                    this.moveCount.set(gameState.moveCount);
                }
            }
        }
        // Clock data goes to the clock manager last, after status and move count are already
        // updated.
        if (gameState.clocks != null) {
            clockManager.applyGameState(gameState, isClockRunningSystem);
        }
    }

    @Override
    public Long getLongAttribute(final String name) {
        // Picks the named player's entry from the clock manager's remaining times list.
        return getTimestamps().get(getPlayerIndex(name));
    }

    @Override
    public Long getStartTime() {
        return tournamentId;
    }

    @Override
    public boolean hasFlag(final String name) {
        synchronized (drawOffers) {
            // Unboxes the named player's draw-offer flag; the setters keep the entries non-null
            // only when given non-null elements.
            return drawOffers.get(getPlayerIndex(name));
        }
    }

    @Override
    public List<GameResult> getResults() {
        List<GameResult> results;
        synchronized (this.results) {
            results = Collections.unmodifiableList(this.results);
        }
        return results;
    }

    @Override
    public boolean isAborted() {
        // True only after an even, non-zero number of moves, when getTurnIndex is 1.
        return getTurnIndex() == 1;
    }

    @Override
    public boolean isTimed() {
        // Reports the rated flag passed to the constructor.
        return rated;
    }

    @Override
    public List<Integer> getMoveNumbers() {
        List<Integer> rateToggles;
        synchronized (toggleRates) {
            rateToggles = Collections.unmodifiableList(toggleRates);
        }
        return rateToggles;
    }

    @Override
    public List<UserImpl> getPlayers() {
        return Collections.unmodifiableList(players);
    }

    @Override
    public boolean isValidMove(final String move) {
        boolean result = true;
        if (isInProgress()) {
            String m = move;
            // Strings longer than two characters are encoded first, while two-character input is
            // taken as already encoded; for example, a three-character move goes through
            // Notation.encode.
            if (m.length() > 2) {
                m = Notation.encode(m);
            }
            synchronized (moveLock) {
                // The position must reflect every stored move before the candidate is checked.
                // Exceptions from initialisation or replay are outside the try below, so an
                // illegal stored move makes this method throw instead of returning false.
                if (!isValidatorReady()) {
                    initMoveValidation();
                } else {
                    replayPendingMoves();
                }
                // Any decoding or rule failure for the candidate counts as an invalid move.
                try {
                    final GameMove decodedMove = StandardChessMoveEncoder.decodeMove(m, setup);
                    result = rules.isValidMove(decodedMove, setup);
                } catch (final Exception e) {
                    result = false;
                }
            }
        }
        return result;
    }

    @Override
    public String getEventName() {
        // A shorter summary than toString; appending the atomic fields prints their current
        // values.
        return new StringBuilder(this.getClass().getSimpleName()).append('{')
                .append("id=").append(gameId)
                .append(", gameType=").append(gameType)
                .append(", gameTimeClass=").append(gameTimeConfig != null ? gameTimeConfig.getGameTimeClass() : null)
                .append(", rated=").append(rated)
                .append(", gameStatus=").append(gameStatus)
                .append(", isGameOver=").append(isExamined())
                .append(", players=").append(UserImpl.joinUsers(getPlayers()))
                .append(", clocks=").append(getMoveTimes())
                .append(", actualClocks=").append(getTimestamps())
                .append(", drawOffers=").append(getBooleanValues())
                .append(", results=").append(getResults())
                .append(", ratings=").append(getRatings())
                .append(", ratingChanges=").append(getWhiteScores())
                .append(", moveCount=").append(moveCount)
                .append(", encodedMoves=").append(encodedMoves)
                .append('}').toString();
    }

    @Override
    public boolean hasDoubleAttribute(final String name) {
        synchronized (abortables) {
            // Returns the named player's abortable flag from the abortables list.
            return abortables.get(getPlayerIndex(name));
        }
    }

    @Override
    public boolean equals(final Object other) {
        if (this == other) {
            return true;
        }
        // Exact class comparison means a subclass instance never equals a GameImpl with the same
        // id.
        if (other == null || getClass() != other.getClass()) {
            return false;
        }

        final GameImpl game = (GameImpl) other;
        return gameId.equals(game.gameId);
    }

    @Override
    public List<String> getSanMoves() {
        return Notation.decodeList(encodedMoves.get());
    }

    @Override
    public boolean hasAttribute(final String name) {
        // getPlayerIndex never returns a negative value, so this is true for any player name and
        // false only through the caught exception.
        try {
            return getPlayerIndex(name) >= 0;
        } catch (Exception e) {
        }
        return false;
    }

    @Override
    public boolean hasStringAttribute(final String name) {
        // Compares the player's index with the move count's parity. With 0 moves the first player
        // matches; after 1 move the second one does.
        return getPlayerIndex(name) == moveCount.get() % 2;
    }

    @Override
    public Long getId() {
        return gameId;
    }

    @Override
    public String getLastMove() {
        final String moves = encodedMoves.get();
        final int length = moves.length();
        // With fewer than two characters there is no complete move, and null is returned.
        return length >= 2 ? Notation.decode(moves.substring(length - 2, length)) : null;
    }

    @Override
    public GameTimeConfig getTimeConfig() {
        return gameTimeConfig;
    }

    @Override
    public List<Integer> getRemainingTimes() {
        return intermediateRatings;
    }

    @Override
    public int hashCode() {
        return gameId.hashCode();
    }

    @Override
    public GameType getGameType() {
        return gameType;
    }

    @Override
    public Long getLongValue(final String name) {
        // Picks the named player's entry from the clock manager's base times.
        return getMoveTimes().get(getPlayerIndex(name));
    }

    @Override
    public GameRatingClass getRatingClass() {
        final GameType gameType = this.gameType;
        final GameTimeConfig gameTimeConfig = this.gameTimeConfig;
        // A missing time config passes a null time class to the rating class lookup.
        return GameRatingClass.fromTypeAndTimeClass(gameType, (gameTimeConfig != null) ? gameTimeConfig.getGameTimeClass() : null);
    }

    @Override
    public List<Integer> getRatings() {
        List<Integer> ratings;
        synchronized (this.ratings) {
            ratings = Collections.unmodifiableList(this.ratings);
        }
        return ratings;
    }

    @Override
    public List<Double> getRatingChanges() {
        List<Double> grudgeMatchScores;
        synchronized (this.grudgeMatchScores) {
            grudgeMatchScores = Collections.unmodifiableList(this.grudgeMatchScores);
        }
        return grudgeMatchScores;
    }

    @Override
    public String getMoveAt(final int index) {
        final String moves = encodedMoves.get();
        // Bounds check on the encoded string. With three moves (length 6), index 2 passes because
        // 4 > 4 is false, and index 3 throws; with no moves, index 0 throws because 0 > -2.
        if (index < 0 || index * 2 > moves.length() - 2) {
            throw new IllegalArgumentException("Illegal index: " + index);
        }
        return Notation.decode(moves.substring(index * 2, index * 2 + 2));
    }

    @Override
    public User getPlayerByName(final String name) {
        // Returns the other player: the first player's name yields the second player and vice
        // versa; unknown names throw before any lookup.
        return players.get(getPlayerIndex(name) == 0 ? 1 : 0);
    }

    @Override
    public Long getLongField(final String name) {
        return getClockTimes().get(getPlayerIndex(name));
    }

    public void updateClock(final String username, final long clock) {
        // Delegates to the clock manager by username, without checking here that the name belongs
        // to a player.
        clockManager.setTimeForPlayer(username, clock);
    }

    @Override
    public String getResultDescription() {
        return codeMessage;
    }

    public List<Boolean> getAbortables() {
        List<Boolean> abortables;
        synchronized (this.abortables) {
            abortables = Collections.unmodifiableList(this.abortables);
        }
        return abortables;
    }

    @Override
    public List<Long> getClockTimes() {
        return clockManager.getRemainingMillis();
    }

    @Override
    public UserImpl getBlackPlayerImpl() {
        return players.get(1);
    }

    @Override
    public List<Double> getRatingDeltas() {
        List<Double> tournamentScores;
        synchronized (this.tournamentScores) {
            tournamentScores = Collections.unmodifiableList(this.tournamentScores);
        }
        return tournamentScores;
    }

    public String describeClockManager() {
        return clockManager.toString();
    }

    @Override
    public UserImpl getOpponent() {
        // Index -1 before any move gives null. After an odd count it returns the first player;
        // after an even count, the second.
        int turn = getTurnIndex();
        return turn >= 0 ? players.get(turn) : null;
    }

    @Override
    public List<Long> getTimestamps() {
        return clockManager.getRemainingTimes();
    }

    // -1 before the first move, otherwise 0 after an odd and 1 after an even number of moves
    protected int getTurnIndex() {
        // Read once so both the sign test and the parity test use the same value even if another
        // thread appends a move.
        final int moveCount = this.moveCount.get();
        return moveCount > 0 ? moveCount % 2 != 0 ? 0 : 1 : -1;
    }

    @Override
    public Double getDoubleField(final String name) {
        synchronized (tournamentScores) {
            return tournamentScores.get(getPlayerIndex(name));
        }
    }

    /**
     * Linear search over the two players by exact username match. It throws rather than returning
     * -1, so callers can index the per-player lists directly.
     */
    protected int getPlayerIndex(final String name) {
        int result = -1;
        for (int i = 0; i < players.size(); i++) {
            if (players.get(i).getUsername().equals(name)) {
                result = i;
                break;
            }
        }
        if (result == -1) {
            throw new IllegalArgumentException("Not a player: " + "gameId=" + gameId + ", checkedUsername=" + name);
        }
        return result;
    }

    @Override
    public String toString() {
        // Calling getExpectedSanMoves here can build the validation state as a side effect, and
        // exceptions from the other getters propagate.
        return new StringBuilder(this.getClass().getSimpleName()).append('{')
                .append("id=").append(gameId)
                .append(", tournamentId=").append(tournamentId)
                .append(", gameType=").append(gameType)
                .append(", gameTimeConfig=").append(gameTimeConfig)
                .append(", rated=").append(rated)
                .append(", usclGame=").append(usclGame)
                .append(", gameStatus=").append(gameStatus)
                .append(", isGameOver=").append(isExamined())
                .append(", gameAge=").append(gameAge)
                .append(", aborterUsername=").append(aborterUsername)
                .append(", gameOverMessage=").append(gameOverMessage)
                .append(", codeMessage=").append(codeMessage)
                .append(", players=").append(UserImpl.joinUsers(getPlayers()))
                .append(", abortables=").append(getAbortables())
                .append(", clocks=").append(getMoveTimes())
                .append(", actualClocks=").append(getTimestamps())
                .append(", actualClocksMs=").append(getClockTimes())
                .append(", drawOffers=").append(getBooleanValues())
                .append(", results=").append(getResults())
                .append(", ratings=").append(getRatings())
                .append(", ratingChanges=").append(getWhiteScores())
                .append(", possibleRatingChanges=").append(getWhiteClockTimes())
                .append(", grudgeMatchScores=").append(getRatingChanges())
                .append(", tournamentScores=").append(getRatingDeltas())
                .append(", toggleRates=").append(getMoveNumbers())
                .append(", moveValidationEnabled=").append(moveValidationEnabled)
                .append(", moveCount=").append(moveCount)
                .append(", encodedMoves=").append(encodedMoves)
                .append(", movesAsString=").append(getStringAttribute(" "))
                .append(", sanMoves=").append(getExpectedSanMoves())
                .append(", acceptedMoves=").append(acceptedMoves)
                .append(", observer=").append(observer != null ? observer.getUsername() : null)
                .append(", topObserved=").append(topObserved)
                .append('}').toString();
    }

    @Override
    public GameResult getResult(final String name) {
        synchronized (results) {
            // Returns the named player's result from the results list; a non-player name throws.
            return results.get(getPlayerIndex(name));
        }
    }

    @Override
    public UserImpl getWhitePlayerImpl() {
        return players.get(0);
    }

    @Override
    public String getExpectedSanMoves() {
        // Exceptions from building or replaying are discarded, so this returns whatever SAN text
        // has been built so far instead of failing.
        try {
            synchronized (moveLock) {
                if (!isValidatorReady()) {
                    initMoveValidation();
                } else {
                    replayPendingMoves();
                }
            }
        } catch (Exception e) {
        }

        return sanMoves.toString();
    }

    protected void initMoveValidation() {
        synchronized (moveLock) {
            // All validation state is rebuilt from the rule set's starting position, and the
            // builders start empty, so the replay below applies every stored move from the
            // beginning.
            rules = ChessRules.getInstance();
            setup = rules.getSetup();
            acceptedMoves = new StringBuilder();
            sanMoves = new StringBuilder();
            // The generator shares the same setup object, so it sees the position exactly as
            // replay advances it.
            moveNotationGenerator = new StandardAlgebraicNotationGenerator(setup, ChessRules.getInstance());
            replayPendingMoves();
        }
    }

    @Override
    public String getWhiteName() {
        return aborterUsername;
    }

    protected boolean isValidatorReady() {
        boolean ready;
        synchronized (moveLock) {
            // moveNotationGenerator and sanMoves are not checked, because initMoveValidation
            // assigns them in the same locked block as these three.
            ready = rules != null && setup != null && acceptedMoves != null;
        }
        return ready;
    }

    @Override
    public boolean isInProgress() {
        // Reports only the moveValidationEnabled flag, not the game status.
        return moveValidationEnabled;
    }

    public void appendMove(final String encodedMove) {
        final String moves = encodedMoves.get();
        // If another thread changed the moves between the read and the swap, this throws and
        // leaves moveCount and the clocks untouched.
        if (!encodedMoves.compareAndSet(moves, moves + encodedMove)) {
            throw new ConcurrentModificationException("Game moves updated concurrently");
        }
        // Incremented only after the moves string is swapped; the new move itself is not validated
        // here but on the next replay.
        moveCount.incrementAndGet();
        clockManager.updateRunningState();
    }

    protected void replayPendingMoves() {
        synchronized (moveLock) {
            // Nothing is done until initMoveValidation has run. Java monitors are reentrant, so
            // the nested moveLock blocks entered from isValidMove and initMoveValidation do not
            // deadlock.
            if (isValidatorReady()) {
                final String moves = encodedMoves.get();
                if (moves.length() > acceptedMoves.length()) {
                    // acceptedMoves is a prefix of the stored moves, so the new ones are the
                    // remaining suffix. For example, stored "aabbcc" with accepted "aabb" leaves
                    // "cc".
                    final String newMoves = moves.substring(acceptedMoves.length());
                    int i = 0;
                    while (i < newMoves.length()) {
                        boolean validMove = false;
                        String move = null;
                        Exception error = null;
                        try {
                            // An odd trailing character makes this substring throw, which is
                            // reported below as an illegal move.
                            move = newMoves.substring(i, i + 2);
                            final GameMove decodedMove = StandardChessMoveEncoder.decodeMove(move, setup);

                            validMove = rules.isValidMove(decodedMove, setup);
                            if (validMove) {
                                try {
                                    // SAN is generated before applyMove because the notation
                                    // describes the move from the position it is played in.
                                    sanMoves.append(moveNotationGenerator.generate(decodedMove)).append(' ');

                                    rules.applyMove(decodedMove, setup);
                                    // Recorded only after the move is applied, so a failure keeps
                                    // acceptedMoves at the last applied move, although the SAN for
                                    // the failed move may already be appended.
                                    acceptedMoves.append(move);
                                } catch (final Exception e) {
                                    error = e;
                                }
                            }
                        } catch (final Exception e) {
                            error = e;
                        }
                        // Moves already applied in this pass stay applied. The failing move is not
                        // accepted, so every later call retries it and throws again.
                        if (!validMove || error != null) {
                            final String errorMessage = "Illegal move: " + "gameId=" + gameId
                                    + ", moveCount=" + moveCount + ", move=" + move + ", moves=" + moves;
                            if (error != null) {
                                throw new IllegalStateException(errorMessage, error);
                            } else {
                                throw new IllegalStateException(errorMessage);
                            }
                        }
                        i += 2;
                    }
                }
            }
        }
    }

    @Override
    public Long getTournamentId() {
        // Returns the stored game age, which is null until a game age is set.
        return gameAge;
    }

    public void setGameScores(final List<Integer> gameScores) {
        // Stored as passed, without copying; getBlackScores returns this same list.
        this.gameScores = gameScores;
    }
}
