/*
 * A team match competition holding the challenged chess group in one ChessGroupInfo instance,
 * created with the object and updated in place. copyFrom merges another match by running the base
 * copy and then copying its group field by field, and appendFieldsTo adds the group to the base
 * text.
 */
package com.dorvolio.live.client.competition.teammatch;

import com.dorvolio.live.client.chessgroup.ChessGroupInfo;
import com.dorvolio.live.client.competition.Competition;
import com.dorvolio.live.client.competition.CompetitionParticipant;

public final class TeamMatchCompetition
        extends Competition<TeamMatchCompetition, TeamMatchStandings> {

    private final ChessGroupInfo challengedGroup = new ChessGroupInfo();

    @Override
    public CompetitionParticipant getUserStanding() {
        // The cast throws ClassCastException unless the base standing is a TeamMatchParticipant or
        // null; the declared return type stays CompetitionParticipant.
        return (TeamMatchParticipant)super.getUserStanding();
    }

    @Override
    public void copyFrom(TeamMatchCompetition teamMatch) {
        // Its challengedGroup is always non-null, so the challenged group is always overwritten.
        super.copyFrom(teamMatch);
        ChessGroupInfo challengedGroup = teamMatch.challengedGroup;
        if (challengedGroup != null) {
            setChallengedGroupInfo(challengedGroup);
        }
    }

    /**
     * Copies id, name, score, url and avatar into the held group instead of keeping the argument;
     * a null argument sets all five to null.
     */
    public void setChallengedGroupInfo(ChessGroupInfo challengedGroup) {
        Long id = (challengedGroup != null ? challengedGroup.getId() : null);
        this.challengedGroup.setId(id);
        this.challengedGroup.setName(challengedGroup != null ? challengedGroup.getName() : null);
        this.challengedGroup.setScore(challengedGroup != null ? challengedGroup.getScore() : null);
        this.challengedGroup.setUrl(challengedGroup != null ? challengedGroup.getUrl() : null);
        this.challengedGroup.setAvatar(challengedGroup != null ? challengedGroup.getAvatar() : null);
    }

    /**
     * Changes only the score, leaving the group's other fields as they are.
     */
    public void setChallengedGroupScore(Float challengedGroupScore) {
        this.challengedGroup.setScore(challengedGroupScore);
    }

    @Override
    protected void appendFieldsTo(StringBuilder s) {
        super.appendFieldsTo(s);

        s.append(", ");
        s.append("challengedGroupInfo");
        s.append('=');
        s.append(challengedGroup);
    }
}
