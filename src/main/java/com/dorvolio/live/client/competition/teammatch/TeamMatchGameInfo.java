/*
 * Records one team match game: a game id with player names and scores, where equality and hash
 * code come from the game id alone.
 */
package com.dorvolio.live.client.competition.teammatch;

import com.dorvolio.live.tools.Assertions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import util.ToStringUtils;

public final class TeamMatchGameInfo {
    private final Long gameId;
    private final List<String> playerNames;
    private final List<Double> scores;

    /**
     * equals and hashCode call methods on gameId, so it must be non-null.
     */
    public TeamMatchGameInfo(Long gameId, ArrayList playerNames, ArrayList scores) {
        Assertions.assertNotNull(gameId);

        this.gameId = gameId;
        // unmodifiableList wraps the caller's lists without copying, so changes made through the
        // original ArrayLists still show here; a null list throws NullPointerException.
        this.playerNames = Collections.unmodifiableList(playerNames);
        this.scores = Collections.unmodifiableList(scores);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || TeamMatchGameInfo.class != o.getClass()) {
            return false;
        }

        final TeamMatchGameInfo that = (TeamMatchGameInfo)o;
        // Two infos with the same game id are equal even when their names or scores differ.
        return gameId.equals(that.gameId);
    }

    @Override
    public int hashCode() {
        return gameId.hashCode();
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        ToStringUtils.appendHeader(TeamMatchGameInfo.class, builder, "{gameId=");
        return builder.append(gameId)
                .append(", playerNames=").append(playerNames)
                .append(", scores=").append(scores)
                .append('}')
                .toString();
    }
}
