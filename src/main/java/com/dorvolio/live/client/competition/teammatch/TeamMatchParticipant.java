/*
 * A competition participant that also records a chess group id and prints every standing field in
 * toString.
 */
package com.dorvolio.live.client.competition.teammatch;

import com.dorvolio.live.client.competition.CompetitionParticipant;
import com.dorvolio.live.client.user.AuthenticatedUser;
import com.dorvolio.live.client.user.User;

public final class TeamMatchParticipant
        extends CompetitionParticipant {

    private Long chessGroupId;

    public void setChessGroupId(Long chessGroupId) {
        this.chessGroupId = chessGroupId;
    }

    @Override
    public String toString() {
        // user must be non-null here, or the getUsername call below throws NullPointerException.
        User user = getUser();
        // The auth key in parentheses is added only for an AuthenticatedUser, and other users show
        // just the username. Example: a user named ann with key K prints as user=ann(K).
        String authKey = (user instanceof AuthenticatedUser) ? "(" + ((AuthenticatedUser) user).getAuthKey() + ")" : "";
        return TeamMatchParticipant.class.getSimpleName() +
                "{" +
                "teamMatchId=" + getCompetitionId() +
                ", chessGroupId=" + chessGroupId +
                ", user=" + user.getUsername() + authKey +
                ", startPlace=" + getStartPlace() +
                ", place=" + getPlace() +
                ", finishedGameCount=" + getFinishedGameCount() +
                ", allGamesPlayed=" + getAllGamesPlayed() +
                ", score=" + getScore() +
                ", opponentScore=" + getOpponentScore() +
                ", rating=" + getRating() +
                "}";
    }
}
