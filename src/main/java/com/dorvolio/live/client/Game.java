/*
 * A chess game as the client sees it: identity, type, time and rating settings, status, players,
 * moves, results and clocks, plus typed lookups of values by string key. The nested GameStatus
 * enum maps lower-case status strings to constants, and a new game starts at Init. Most values
 * come back as boxed types or lists, so callers should expect null where a value is absent.
 */
package com.dorvolio.live.client;

import com.dorvolio.live.rules.GameResult;
import com.dorvolio.live.util.GameRatingClass;
import com.dorvolio.live.util.GameTimeConfig;
import com.dorvolio.live.util.GameType;

import java.util.List;

/**
 * Represents a chess game and its attributes.
 */
public interface Game {
    public static final int BOARD_COUNT = 2;

    /**
     * Status of a just created <code>Game</code> instance.
     */
    public static final GameStatus INITIAL_STATUS = GameStatus.Init;

    /**
     * Each status carries a lower-case string with underscores, e.g. "in_progress" for InProgress,
     * which differs from the constant's name.
     */
    enum GameStatus {
        Init("init"),
        Starting("starting"),
        InProgress("in_progress"),
        Finished("finished"),
        Inactivated("inactivated");

        private String value;

        GameStatus(String value) {
            this.value = value;
        }

        /**
         * Matches the status string ignoring case, not the constant name: "IN_PROGRESS" gives
         * InProgress, but "InProgress", null or an unknown string gives null.
         */
        public static GameStatus parse(String status) {
            for (GameStatus gameStatus : GameStatus.values()) {
                if (gameStatus.getValue().equalsIgnoreCase(status))
                    return gameStatus;
            }
            return null;
        }

        public String getValue() {
            return value;
        }
    }

    Long getId();

    Long getChatId();

    String getEventName();

    GameType getGameType();

    GameTimeConfig getTimeConfig();

    GameRatingClass getRatingClass();

    List<Integer> getRatings();

    boolean isRated();

    boolean isPrivate();

    boolean isTimed();

    GameStatus getStatus();

    boolean isExamined();

    boolean isFinished();

    boolean isAborted();

    boolean isInProgress();

    Long getStartTime();

    User getInitiator();

    /**
     * The wildcard lets implementations return lists of a User subtype; callers can read players
     * from it but cannot add any.
     */
    List<? extends User> getPlayers();

    /**
     * @param name name of the player
     * @return player with specified name
     */
    User getPlayerByName(String name);

    User getOpponent();

    List<String> getSanMoves();

    List<Long> getMoveTimes();

    /**
     * @param index index of the move
     * @return move at the given index
     */
    String getMoveAt(int index);

    String getResultDescription();

    List<GameResult> getResults();

    GameResult getResult(String color);

    List<Double> getRatingDeltas();

    List<Double> getDoubleValues();

    Integer getMoveCount();

    String getPgn();

    /**
     * Typed lookups by string key for Long, Double and String values; Integer gets its own get and
     * has methods further down, next to the general hasAttribute and hasFlag checks.
     */
    Long getLongAttribute(String key);

    Double getDoubleAttribute(String key);

    String getStringAttribute(String key);

    String getLastMove();

    List<Boolean> getBooleanValues();

    boolean hasFlag(String flag);

    public boolean hasIntegerAttribute(String key);

    boolean hasDoubleAttribute(String key);

    boolean hasStringAttribute(String key);

    boolean hasAttribute(String key);

    public Integer getIntegerAttribute(String key);

    /**
     * Clock data comes in several shapes: Integer remaining times, Long clock times, and separate
     * Integer lists for each colour.
     */
    List<Integer> getRemainingTimes();

    List<Long> getClockTimes();

    List<Integer> getWhiteClockTimes();

    List<Integer> getBlackClockTimes();

    /**
     * Integer, Long and Double values can also be read by key through the Value, Field and
     * Property getters, whose boxed return types allow null.
     */
    Integer getIntegerValue(String key);

    Integer getIntegerField(String key);

    Integer getIntegerProperty(String key);

    Long getLongField(String key);

    Long getLongValue(String key);

    Double getDoubleField(String key);

    List<Long> getTimestamps();

    List<Integer> getMoveNumbers();

    String getFen();

    List<Integer> getWhiteScores();

    List<Integer> getBlackScores();

    /**
     * Colour-specific name and player getters sit beside the general getPlayers list and
     * getOpponent.
     */
    String getBlackName();

    String getWhiteName();

    User getWhitePlayer();

    User getBlackPlayer();
}
