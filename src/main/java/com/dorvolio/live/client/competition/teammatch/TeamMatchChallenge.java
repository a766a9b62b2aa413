/*
 * A client entity for a team match challenge that keeps the challenged group's details in its own
 * ChessGroupInfo instance, created with the object and never replaced, and adds that group to the
 * text built by appendFieldsTo.
 */
package com.dorvolio.live.client.competition.teammatch;

import com.dorvolio.live.client.chessgroup.ChessGroupInfo;
import com.dorvolio.live.client.competition.ClientEntity;

public final class TeamMatchChallenge
        extends ClientEntity<TeamMatchChallenge> {

    private final ChessGroupInfo challengedGroup = new ChessGroupInfo();

    @Override
    protected void appendFieldsTo(StringBuilder s) {
        super.appendFieldsTo(s);

        s.append(", ");
        s.append("challengedGroupInfo");
        s.append('=');
        s.append(challengedGroup);
    }

    public Long getChallengedGroupId() {
        return challengedGroup.getId();
    }

    /**
     * Copies id, name, url and avatar field by field into the held instance instead of keeping the
     * argument; a null argument sets all four to null.
     */
    public void setChallengedGroupInfo(ChessGroupInfo challengedGroup) {
        Long id = (challengedGroup != null ? challengedGroup.getId() : null);
        this.challengedGroup.setId(id);
        this.challengedGroup.setName(challengedGroup != null ? challengedGroup.getName() : null);
        this.challengedGroup.setUrl(challengedGroup != null ? challengedGroup.getUrl() : null);
        this.challengedGroup.setAvatar(challengedGroup != null ? challengedGroup.getAvatar() : null);
    }
}
