/*
 * Arena competition that adds a UUID, arena type, pairing method, chess group info lists and a cap
 * on scored players to the shared competition state. copyFrom first runs the base merge and then
 * overlays each arena field that other has set, sharing these lists rather than copying them.
 * getChessGroupIds derives the group id list from chessGroupInfos on every call.
 */
package com.dorvolio.live.client.competition.arena;

import com.dorvolio.live.client.competition.Competition;
import com.dorvolio.live.client.competition.CompetitionParticipant;
import com.dorvolio.live.common.competition.arena.ArenaType;
import com.dorvolio.live.common.competition.arena.PairingMethod;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.stream.Collectors;

public class Arena extends Competition<Arena, ArenaParticipant> {
    private UUID uuid;
    private ArenaType type;
    private PairingMethod pairingMethod;
    /**
     * Elements are read as ChessGroupInfo, since getChessGroupIds maps them with
     * ChessGroupIdFunction.
     */
    private List chessGroupInfos;
    private Integer maxScoredPlayers;
    /**
     * Merged by copyFrom but not written by appendFieldsTo, so it never appears in the string
     * form.
     */
    private ArrayList groupInfos;

    public final void setChessGroupInfos(List chessGroupInfos) {
        this.chessGroupInfos = chessGroupInfos;
    }

    public final void setMaxScoredPlayers(Integer maxScoredPlayers) {
        this.maxScoredPlayers = maxScoredPlayers;
    }

    public final void setPairingMethod(PairingMethod pairingMethod) {
        this.pairingMethod = pairingMethod;
    }

    public final void setGroupInfos(ArrayList groupInfos) {
        this.groupInfos = groupInfos;
    }

    public final void setType(ArenaType type) {
        this.type = type;
    }

    public final void setUuid(UUID uuid) {
        this.uuid = uuid;
    }

    @Override
    public void copyFrom(Arena other) {
        // Base fields merge before arena fields; both steps treat null as keep the current value.
        super.copyFrom(other);
        UUID oUuid = other.uuid;
        if (oUuid != null) {
            uuid = oUuid;
        }
        ArenaType oType = other.type;
        if (oType != null) {
            type = oType;
        }
        PairingMethod oPairingMethod = other.pairingMethod;
        if (oPairingMethod != null) {
            pairingMethod = oPairingMethod;
        }
        // Lists here are assigned by reference, unlike the base standings and games, so both
        // arenas then share them.
        ArrayList oGroupInfos = other.groupInfos;
        if (oGroupInfos != null) {
            groupInfos = oGroupInfos;
        }
        List oChessGroupInfos = other.chessGroupInfos;
        if (oChessGroupInfos != null) {
            chessGroupInfos = oChessGroupInfos;
        }
        Integer oMaxScoredPlayers = other.maxScoredPlayers;
        if (oMaxScoredPlayers != null) {
            maxScoredPlayers = oMaxScoredPlayers;
        }
    }

    @Override
    protected void appendFieldsTo(StringBuilder sb) {
        super.appendFieldsTo(sb);
        // Separator between base and arena fields; the last arena field gets none after it, so a
        // subclass must add its own leading separator.
        sb.append(", ");

        sb.append("uuid");
        sb.append('=');
        sb.append(uuid);
        sb.append(", ");

        sb.append("type");
        sb.append('=');
        sb.append(type);
        sb.append(", ");

        sb.append("pairingMethod");
        sb.append('=');
        sb.append(pairingMethod);
        sb.append(", ");

        sb.append("chessGroupInfos");
        sb.append('=');
        sb.append(chessGroupInfos);
        sb.append(", ");

        sb.append("maxScoredPlayers");
        sb.append('=');
        sb.append(maxScoredPlayers);
    }

    @Override
    public final CompetitionParticipant getUserStanding() {
        // Casts the stored participant to ArenaParticipant; any other participant type set through
        // setUserStanding fails here with ClassCastException.
        return (ArenaParticipant) super.getUserStanding();
    }

    public final List<Long> getChessGroupIds() {
        // Returns null, not an empty list, when no infos are set; otherwise a new list of ids in
        // the same order, e.g. infos for groups 4 and 9 give [4, 9]. A null element makes the
        // mapping throw.
        return chessGroupInfos == null
                ? null
                : (List<Long>) chessGroupInfos.stream().map(new ChessGroupIdFunction()).collect(Collectors.toList());
    }

    public final Integer getMaxScoredPlayers() {
        return maxScoredPlayers;
    }

    public final PairingMethod getPairingMethod() {
        return pairingMethod;
    }

    public final ArenaType getType() {
        return type;
    }

    public final UUID getUuid() {
        return uuid;
    }
}
