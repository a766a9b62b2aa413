/*
 * Mutable holder for a team match's standings: one standing for the chess group and one for the
 * challenged group plus a raw list of game infos, each set separately and printed by toString.
 */
package com.dorvolio.live.client.competition.teammatch;

import java.util.ArrayList;

import util.ToStringUtils;

public final class TeamMatchStandings {
    private TeamMatchParticipant chessGroupStanding;
    private TeamMatchParticipant challengedGroupStanding;
    private ArrayList gameInfos;

    public void setChallengedGroupStanding(TeamMatchParticipant challengedGroupStanding) {
        this.challengedGroupStanding = challengedGroupStanding;
    }

    public void setChessGroupStanding(TeamMatchParticipant chessGroupStanding) {
        this.chessGroupStanding = chessGroupStanding;
    }

    /**
     * Stores the caller's list itself, not a copy, so later changes to that list show in toString.
     */
    public void setGameInfos(ArrayList gameInfos) {
        this.gameInfos = gameInfos;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // The opening brace and first label go to appendHeader, so the chain starts directly with
        // the chessGroupStanding value.
        ToStringUtils.appendHeader(TeamMatchStandings.class, builder, "{chessGroupStanding=");
        return builder.append(chessGroupStanding)
                .append(", challengedGroupStanding=").append(challengedGroupStanding)
                .append(", gameInfos=").append(gameInfos)
                .append('}')
                .toString();
    }
}
