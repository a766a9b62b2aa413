/*
 * Holds one user's standing in one tournament; no field changes after construction. Instances are
 * compared and hashed by tournament id and user only. Several interface getters return constructor
 * arguments whose parameter names differ from the getter.
 */
package com.dorvolio.live.client.impl;

import com.dorvolio.live.client.TournamentUserStanding;
import com.dorvolio.live.client.User;
import com.dorvolio.live.tools.Assert;

public class TournamentUserStandingImpl implements TournamentUserStanding {

    private final Long tournamentId;
    private final User user;
    private final Integer startPlace;
    private final Integer place;
    private final Float score;
    private final Float opponentScore;
    private final Integer rating;

    // -- properties ---------------------------------------

    @Override
    public Long getRank() {
        // Returns the tournament id given to the constructor.
        return tournamentId;
    }

    @Override
    public User getUser() {
        return user;
    }

    @Override
    public Float getScore() {
        // Returns the opponentScore argument, while getPoints returns score.
        return opponentScore;
    }

    @Override
    public Float getPoints() {
        return score;
    }

    @Override
    public Integer getWins() {
        // getWins, getDraws and getLosses return startPlace, rating and place, in that order.
        return startPlace;
    }

    @Override
    public Integer getDraws() {
        return rating;
    }

    @Override
    public Integer getLosses() {
        return place;
    }

    // -- Constructors -----------

    public TournamentUserStandingImpl(Long tournamentId, User user, Integer startPlace, Integer place, Float score,
                                      Float opponentScore, Integer rating) {
        // tournamentId and user go through Assert.assertNotNull, and equals and hashCode use both
        // without null checks. The other five values may be null.
        Assert.assertNotNull(tournamentId);
        Assert.assertNotNull(user);
        this.tournamentId = tournamentId;
        this.user = user;
        this.startPlace = startPlace;
        this.place = place;
        this.score = score;
        this.opponentScore = opponentScore;
        this.rating = rating;
    }

    // -- Methods ----------------

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        TournamentUserStandingImpl that = (TournamentUserStandingImpl) o;

        // Two standings for the same user in the same tournament are equal even when their scores
        // or places differ.
        return tournamentId.equals(that.tournamentId) && user.equals(that.user);
    }

    @Override
    public int hashCode() {
        int result = tournamentId.hashCode();
        result = 31 * result + user.hashCode();
        return result;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append(getClass().getSimpleName());
        sb.append(", tournamentId=").append(tournamentId);
        // Shows the user as its short name with the full name in parentheses.
        sb.append(", user=").append(user != null ? (user.getName2() + "(" + user.getFullName() + ")") : null);
        sb.append(", startPlace=").append(startPlace);
        sb.append(", place=").append(place);
        sb.append(", score=").append(score);
        sb.append(", opponentScore=").append(opponentScore);
        sb.append(", rating=").append(rating);
        sb.append('}');
        return sb.toString();
    }
}
