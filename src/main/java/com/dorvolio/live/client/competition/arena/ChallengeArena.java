/*
 * Arena used as a challenge, carrying an arena id and a ChessGroupInfo for the challenged group.
 * That group info object is created once and never replaced: setChallengedGroupInfo copies id,
 * name, url and avatar into it, so no caller's object is held. copyFrom merges arena fields first
 * and then these two only when the source is also a ChallengeArena.
 */
package com.dorvolio.live.client.competition.arena;

import com.dorvolio.live.client.chessgroup.ChessGroupInfo;

public final class ChallengeArena extends Arena {
    private Long arenaId;
    private final ChessGroupInfo challengedGroupInfo = new ChessGroupInfo();

    @Override
    public final void copyFrom(Arena other) {
        super.copyFrom(other);
        // A plain Arena source updates only the inherited fields; arenaId and the group info keep
        // their values.
        if (other instanceof ChallengeArena) {
            Long oArenaId = ((ChallengeArena) other).arenaId;
            if (oArenaId != null) {
                arenaId = oArenaId;
            }
            ChessGroupInfo oChallengedGroupInfo = ((ChallengeArena) other).challengedGroupInfo;
            // Always non-null for a ChallengeArena because the field is created with the object,
            // so every merge copies all four group values over this one's, nulls included.
            if (oChallengedGroupInfo != null) {
                setChallengedGroupInfo(oChallengedGroupInfo);
            }
        }
    }

    public final Long getArenaId() {
        return arenaId;
    }

    public final Long getChallengedGroupId() {
        return challengedGroupInfo.getId();
    }

    public final void setArenaId(Long arenaId) {
        this.arenaId = arenaId;
    }

    public final void setChallengedGroupInfo(ChessGroupInfo chessGroupInfo) {
        // A null argument clears all four values instead of throwing.
        Long id = chessGroupInfo != null ? chessGroupInfo.getId() : null;
        challengedGroupInfo.setId(id);
        challengedGroupInfo.setName(chessGroupInfo != null ? chessGroupInfo.getName() : null);
        challengedGroupInfo.setUrl(chessGroupInfo != null ? chessGroupInfo.getUrl() : null);
        challengedGroupInfo.setAvatar(chessGroupInfo != null ? chessGroupInfo.getAvatar() : null);
    }

    @Override
    protected final void appendFieldsTo(StringBuilder sb) {
        super.appendFieldsTo(sb);
        sb.append(", ");

        sb.append("arenaId");
        sb.append('=');
        sb.append(arenaId);
        sb.append(", ");

        sb.append("challengedGroupInfo");
        sb.append('=');
        sb.append(challengedGroupInfo);
    }
}
