package com.dorvolio.live.client;

/**
 * Represents the standing of a particular user in a tournament.
 *
 */
public interface TournamentUserStanding {
    /**
     * Returns the rank of user in tournament.
     *
     * @return The rank of user.
     */
    Long getRank();

    /**
     * The user the tournament standing is representing.
     *
     * @return The user the tournament standing is representing.
     */
    User getUser();

    /**
     * The score user has for the tournament.
     *
     * @return The score user has for the tournament.
     */
    Float getScore();

    /**
     * The points user has for the tournament.
     *
     * @return The points user has for the tournament.
     */
    Float getPoints();

    /**
     * These counts are Integer objects, like the Float score and points, so callers should allow
     * for null.
     */
    Integer getWins();
    Integer getDraws();
    Integer getLosses();
}
