/*
 * Mutable value object that describes a game challenge issued by a non-null user, with defaults
 * for any settings left out. Every constructor except the copy constructor chains to the
 * eleven-argument one, which normalizes gameType and color through their setters but stores to,
 * timeConfig and the rating limits as given. Equality uses the id when both sides have one, and
 * otherwise compares most of the fields. Whether the challenge counts as a rematch is derived from
 * whether to is null.
 */
package com.dorvolio.live.client.impl;

import com.dorvolio.live.client.Challenge;
import com.dorvolio.live.client.PieceColor;
import com.dorvolio.live.client.User;
import com.dorvolio.live.util.GameRatingClass;
import com.dorvolio.live.util.GameTimeConfig;
import com.dorvolio.live.util.GameType;

import java.util.Objects;

public class ChallengeImpl implements Challenge {

    /**
     * The null defaults mean "not set". DEFAULT_TO being null makes any challenge built without an
     * addressee report isRematch() as true.
     */
    public static final Long DEFAULT_ID = null;
    public static final String DEFAULT_TO = null;
    public static final GameType DEFAULT_GAME_TYPE = GameType.Chess;
    public static final PieceColor DEFAULT_COLOR = PieceColor.UNDEFINED;
    public static final Boolean DEFAULT_RATED = true;
    public static final Integer DEFAULT_INITIAL_TIME = 50;
    public static final Integer DEFAULT_INCREMENT = 3;
    /**
     * A single GameTimeConfig(50, 3) instance is shared by every challenge built with defaults, so
     * it must not be altered through one challenge.
     */
    public static final GameTimeConfig DEFAULT_TIME_CONFIG = new GameTimeConfig(DEFAULT_INITIAL_TIME, DEFAULT_INCREMENT);
    public static final Integer DEFAULT_MIN_MEMBERSHIP_LEVEL = null;
    public static final Integer DEFAULT_MIN_RATING = null;
    public static final Integer DEFAULT_MAX_RATING = null;
    public static final Long DEFAULT_REMATCH_GAME_ID = null;

    private Long id;
    private User from;
    private String to;
    private GameType gameType;
    private PieceColor color;
    private Boolean rated;
    private GameTimeConfig timeConfig;
    private Integer minMembershipLevel;
    private Integer minRating;
    private Integer maxRating;
    private String by;
    private Long rematchGameId;

    /**
     * Leaves the id and to as null, so isRematch() returns true for this challenge.
     */
    public ChallengeImpl(User from) {
        this(DEFAULT_ID, from);
    }

    public ChallengeImpl(User from, String to) {
        this(DEFAULT_ID, from, to, DEFAULT_GAME_TYPE, DEFAULT_COLOR,
                DEFAULT_RATED, DEFAULT_TIME_CONFIG,
                DEFAULT_MIN_MEMBERSHIP_LEVEL, DEFAULT_MIN_RATING,
                DEFAULT_MAX_RATING, DEFAULT_REMATCH_GAME_ID);
    }


    public ChallengeImpl(Long id, User from) {
        this(id, from, DEFAULT_TO, DEFAULT_GAME_TYPE, DEFAULT_COLOR,
                DEFAULT_RATED, DEFAULT_TIME_CONFIG,
                DEFAULT_MIN_MEMBERSHIP_LEVEL, DEFAULT_MIN_RATING,
                DEFAULT_MAX_RATING, DEFAULT_REMATCH_GAME_ID);
    }

    /**
     * Leaves both the id and rematchGameId as null.
     */
    public ChallengeImpl(User from, String to, GameType gameType,
                         PieceColor color, Boolean rated,
                         GameTimeConfig timeConfig,
                         Integer minMembershipLevel,
                         Integer minRating, Integer maxRating) {
        this(DEFAULT_ID, from, to, gameType, color,
                rated, timeConfig, minMembershipLevel,
                minRating, maxRating, DEFAULT_REMATCH_GAME_ID);
    }

    public ChallengeImpl(Long id, User from, String to, GameType gameType,
                         PieceColor color, Boolean rated,
                         GameTimeConfig timeConfig,
                         Integer minMembershipLevel,
                         Integer minRating, Integer maxRating) {
        this(id, from, to, gameType, color,
                rated, timeConfig, minMembershipLevel,
                minRating, maxRating, DEFAULT_REMATCH_GAME_ID);
    }

    /**
     * @param id                 challenge id
     * @param from               the user issuing the challenge, must not be <code>null</code>
     * @param to                 the addressee of the challenge, may be <code>null</code>
     * @param gameType           the desired game type {@link com.dorvolio.live.util.GameType}, Chess if <code>null</code>
     * @param color              the desired color {@link com.dorvolio.live.client.PieceColor}, UNDEFINED if <code>null</code>
     * @param rated              must the game be of a rated type or not
     * @param timeConfig         the time control of the game
     * @param minMembershipLevel minimal subscription account type
     * @param minRating          reject opponents with rating less than minRating.
     * @param maxRating          reject opponents with rating higher than maxRating.
     * @param rematchGameId      id of the finished game to rematch
     */
    public ChallengeImpl(Long id, User from, String to, GameType gameType,
                         PieceColor color, Boolean rated,
                         GameTimeConfig timeConfig,
                         Integer minMembershipLevel,
                         Integer minRating, Integer maxRating, Long rematchGameId) {
        // to is assigned directly, unlike setTo, so an empty string stays "" here and isRematch()
        // returns false.
        this.id = id;
        // setFrom throws NullPointerException on a null user; setGameType and setColor turn null
        // into Chess and UNDEFINED.
        setFrom(from);
        this.to = to;
        setGameType(gameType);
        setColor(color);
        this.rated = rated;

        this.timeConfig = timeConfig;
        this.minMembershipLevel = minMembershipLevel;

        this.minRating = minRating;
        this.maxRating = maxRating;
        this.rematchGameId = rematchGameId;
    }

    /**
     * Creates Challenge based on existing challenge.
     *
     * @param challenge - existing challenge to copy parameters from
     */
    public ChallengeImpl(Challenge challenge) {
        // Each field is read from the getter that returns it in this class: getDescription gives
        // to, getAutoAccept gives rated, getOpponentRating gives minMembershipLevel, getNote gives
        // by, and getOpponentId gives rematchGameId. Copying a ChallengeImpl therefore reproduces
        // its fields.
        id = challenge.getId();
        from = challenge.getChallenger();
        to = challenge.getDescription();
        gameType = challenge.getGameType();
        color = challenge.getColor();
        rated = challenge.getAutoAccept();
        // Requires a non-null time config on the source, or it throws NullPointerException.
        // Building a new GameTimeConfig keeps the copy from sharing the source's instance.
        timeConfig = new GameTimeConfig(challenge.getTimeConfig().getBaseTime(),
                challenge.getTimeConfig().getTimeIncrement());
        minMembershipLevel = challenge.getOpponentRating();
        minRating = challenge.getMinRating();
        maxRating = challenge.getMaxRating();
        by = challenge.getNote();
        rematchGameId = challenge.getOpponentId();
    }


    @Override
    public Long getId() {
        return id;
    }

    @Override
    public User getChallenger() {
        return from;
    }

    @Override
    public String getDescription() {
        return to;
    }

    @Override
    public GameType getGameType() {
        return gameType;
    }

    @Override
    public PieceColor getColor() {
        return color;
    }

    @Override
    public Boolean getAutoAccept() {
        return rated;
    }

    @Override
    public GameTimeConfig getTimeConfig() {
        return timeConfig;
    }

    @Override
    public Integer getOpponentRating() {
        return minMembershipLevel;
    }

    @Override
    public Integer getMinRating() {
        return minRating;
    }

    @Override
    public Integer getMaxRating() {
        return maxRating;
    }

    /**
     * Derived only from to. For example, new ChallengeImpl(user, "") keeps "" and gives false,
     * while calling setTo("") stores null and gives true.
     */
    @Override
    public boolean isRematch() {
        return to == null;
    }

    @Override
    public GameRatingClass getRatingClass() {
        // A missing time config passes a null time class to the lookup rather than throwing.
        return GameRatingClass.fromTypeAndTimeClass(gameType, timeConfig != null ? timeConfig.getGameTimeClass() : null);
    }

    @Override
    public String getNote() {
        return by;
    }

    /**
     * Reads and writes the same field as rematchGameId, so the opponent id and the rematch game id
     * are one value.
     */
    @Override
    public void setOpponentId(Long opponentId) {
        rematchGameId = opponentId;
    }

    @Override
    public Long getOpponentId() {
        return rematchGameId;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setFrom(User from) {
        this.from = Objects.requireNonNull(from, "The user-initiator (the from property) must not be null");
    }

    public void setGameType(GameType gameType) {
        this.gameType = gameType == null ? GameType.Chess : gameType;
    }

    public void setColor(PieceColor color) {
        this.color = color == null ? PieceColor.UNDEFINED : color;
    }

    /**
     * Turns an empty string into null and leaves other values unchanged; this decides isRematch().
     */
    public void setTo(String to) {
        this.to = to != null && to.length() == 0 ? null : to;
    }

    public void setRated(Boolean rated) {
        this.rated = rated;
    }

    public void setTimeConfig(GameTimeConfig timeConfig) {
        this.timeConfig = timeConfig;
    }

    public void setMinMembershipLevel(Integer minMembershipLevel) {
        this.minMembershipLevel = minMembershipLevel;
    }

    public void setMinRating(Integer rating) {
        this.minRating = rating;
    }

    public void setMaxRating(Integer rating) {
        this.maxRating = rating;
    }

    public void setBy(String by) {
        this.by = by;
    }

    @Override
    public String toString() {
        // The challenger name and text fields are quoted only when non-null, and the isSeek entry
        // shows the value of isRematch().
        return getClass().getSimpleName() + "{" +
                "id=" + id +
                ", from=" + (from != null && from.getName() != null ? '"' + from.getName() + '"' : null) +
                ", to=" + (to != null ? '"' + to + '"' : null) +
                ", gameType=" + gameType +
                ", color=" + color +
                ", rated=" + rated +
                ", gameTimeConfig=" + timeConfig +
                ", minMembershipLevel=" + minMembershipLevel +
                ", minRating=" + minRating +
                ", maxRating=" + maxRating +
                ", isSeek=" + isRematch() +
                ", by=" + (by != null ? '"' + by + '"' : null) +
                ", rematchGameId=" + rematchGameId +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        // If both ids are set, only the ids decide, so two challenges with id 7 are equal whatever
        // their other fields hold. If either id is null, the fields are compared one by one,
        // excluding by. from is compared without a null check.
        ChallengeImpl seek = (ChallengeImpl) o;
        if (id != null && seek.id != null) {
            return id.equals(seek.id);
        }
        if (gameType != null ? !gameType.equals(seek.gameType) : seek.gameType != null) return false;
        if (color != null ? !color.equals(seek.color) : seek.color != null) return false;
        if (!from.equals(seek.from)) return false;
        if (timeConfig != null ? !timeConfig.equals(seek.timeConfig) : seek.timeConfig != null) return false;
        if (minMembershipLevel != null ? !minMembershipLevel.equals(seek.minMembershipLevel) : seek.minMembershipLevel != null)
            return false;
        if (minRating != null ? !minRating.equals(seek.minRating) : seek.minRating != null) return false;
        if (maxRating != null ? !maxRating.equals(seek.maxRating) : seek.maxRating != null) return false;
        if (rated != null ? !rated.equals(seek.rated) : seek.rated != null) return false;
        if (to != null ? !to.equals(seek.to) : seek.to != null) return false;
        if (rematchGameId != null ? !rematchGameId.equals(seek.rematchGameId) : seek.rematchGameId != null) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // A non-null id alone gives the hash. Otherwise the fields are combined with the usual 31
        // multiplier, starting from 0 and excluding by.
        if (id != null) return id.hashCode();
        int result = id != null ? id.hashCode() : 0;
        result = 31 * result + from.hashCode();
        result = 31 * result + (to != null ? to.hashCode() : 0);
        result = 31 * result + (gameType != null ? gameType.hashCode() : 0);
        result = 31 * result + (color != null ? color.hashCode() : 0);
        result = 31 * result + (rated != null ? rated.hashCode() : 0);
        result = 31 * result + (timeConfig != null ? timeConfig.hashCode() : 0);
        result = 31 * result + (minMembershipLevel != null ? minMembershipLevel.hashCode() : 0);
        result = 31 * result + (minRating != null ? minRating.hashCode() : 0);
        result = 31 * result + (maxRating != null ? maxRating.hashCode() : 0);
        result = 31 * result + (rematchGameId != null ? rematchGameId.hashCode() : 0);
        return result;
    }
}
