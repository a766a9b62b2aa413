/*
 * Mutable record of one user's standing in a competition: place, start place, score,
 * opponentScore, rating and game progress are set and read through final accessors. Identity is
 * the pair of competition id and user, so two records with the same user and competition but
 * different scores are equal. toString renders every field and adds the user's auth key only when
 * the user is an AuthenticatedUser.
 */
package com.dorvolio.live.client.competition;

import com.dorvolio.live.client.user.AuthenticatedUser;
import com.dorvolio.live.client.user.User;

public abstract class CompetitionParticipant {
    private Long competitionId;
    private User user;
    private Integer startPlace;
    private Integer place;
    /**
     * All stats are wrapper types and stay null until a setter supplies them.
     */
    private Integer finishedGameCount;
    private Boolean allGamesPlayed;
    private Float score;
    private Float opponentScore;
    private Integer rating;

    public final Boolean getAllGamesPlayed() {
        return allGamesPlayed;
    }

    public final Long getCompetitionId() {
        return competitionId;
    }

    public final Integer getFinishedGameCount() {
        return finishedGameCount;
    }

    public final Float getOpponentScore() {
        return opponentScore;
    }

    public final Integer getPlace() {
        return place;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Exact class match, so participants of different subclasses never equal each other.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }

        CompetitionParticipant that = (CompetitionParticipant) obj;

        // competitionId and user must both be set before equals or hashCode runs, or a
        // NullPointerException follows; changing either while the object is a hash set element or
        // map key leaves it under the wrong hash.
        if (!competitionId.equals(that.competitionId)) {
            return false;
        }
        return user.equals(that.user);
    }

    public final Integer getRating() {
        return rating;
    }

    public final Float getScore() {
        return score;
    }

    public final Integer getStartPlace() {
        return startPlace;
    }

    @Override
    public final int hashCode() {
        // Combines the same two fields that equals compares, with 31 as the multiplier.
        int result = competitionId.hashCode();
        result = 31 * result + user.hashCode();
        return result;
    }

    public final User getUser() {
        return user;
    }

    public final void setAllGamesPlayed(Boolean allGamesPlayed) {
        this.allGamesPlayed = allGamesPlayed;
    }

    public final void setCompetitionId(Long competitionId) {
        this.competitionId = competitionId;
    }

    public final void setFinishedGameCount(Integer finishedGameCount) {
        this.finishedGameCount = finishedGameCount;
    }

    public final void setOpponentScore(Float opponentScore) {
        this.opponentScore = opponentScore;
    }

    public final void setPlace(Integer place) {
        this.place = place;
    }

    public final void setRating(Integer rating) {
        this.rating = rating;
    }

    public final void setScore(Float score) {
        this.score = score;
    }

    public final void setStartPlace(Integer startPlace) {
        this.startPlace = startPlace;
    }

    /**
     * Setting the user changes equality and the hash code.
     */
    public final void setUser(User user) {
        this.user = user;
    }

    @Override
    public String toString() {
        // Only an AuthenticatedUser contributes an auth key, wrapped in parentheses; for other
        // users the field prints null. user must be non-null because getUsername is called
        // unconditionally.
        String authKey = user instanceof AuthenticatedUser ? "(" + ((AuthenticatedUser) user).getAuthKey() + ")" : null;
        return getClass().getSimpleName() + '{' +
                "competitionId" + '=' + competitionId + ", " +
                "username" + '=' + user.getUsername() + ", " +
                "authKey" + '=' + authKey + ", " +
                "startPlace" + '=' + startPlace + ", " +
                "place" + '=' + place + ", " +
                "finishedGameCount" + '=' + finishedGameCount + ", " +
                "allGamesPlayed" + '=' + allGamesPlayed + ", " +
                "score" + '=' + score + ", " +
                "opponentScore" + '=' + opponentScore + ", " +
                "rating" + '=' + rating +
                '}';
    }
}
