package com.dorvolio.live.client;

import com.dorvolio.live.util.GameRatingClass;
import com.dorvolio.live.util.GameTimeConfig;
import com.dorvolio.live.util.GameType;

/**
 * Read view of a challenge. The opponent id is the only value here that has a setter.
 */
public interface Challenge {
    Long getId();

    String getDescription();

    GameType getGameType();

    GameTimeConfig getTimeConfig();

    GameRatingClass getRatingClass();

    /**
     * The rating bounds are boxed Integers, so unboxing a null bound throws NullPointerException.
     */
    Integer getMinRating();

    Integer getMaxRating();

    /**
     * @return challenger
     */
    User getChallenger();

    /**
     * @return opponent id or null
     */
    Long getOpponentId();

    /**
     * @return challenge note or null
     */
    String getNote();

    /**
     * @return auto accept flag
     */
    Boolean getAutoAccept();

    boolean isRematch();

    PieceColor getColor();

    Integer getOpponentRating();

    void setOpponentId(Long opponentId);
}
