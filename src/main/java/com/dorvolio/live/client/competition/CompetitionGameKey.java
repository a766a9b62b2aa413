/*
 * Key for one game within a competition: equals and hashCode use only the competition id and game
 * id, while the standings and results lists are carried for display in toString. All four fields
 * are final and set once by the constructor.
 */
package com.dorvolio.live.client.competition;

import java.util.List;

public abstract class CompetitionGameKey {
    private final Long competitionId;
    private final Long gameId;
    private final List standings;
    private final List results;

    protected CompetitionGameKey(Long competitionId, Long gameId, List standings, List results) {
        this.competitionId = competitionId;
        this.gameId = gameId;
        this.standings = standings;
        this.results = results;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Comparing getClass means keys of different subclasses never match, even with equal ids.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }

        CompetitionGameKey that = (CompetitionGameKey) obj;

        // Both ids must be non-null; a null gameId or competitionId throws NullPointerException
        // here and in hashCode.
        if (!gameId.equals(that.gameId)) {
            return false;
        }
        return competitionId.equals(that.competitionId);
    }

    @Override
    public final int hashCode() {
        // Combines the same two ids that equals compares, using 31 as the multiplier, so equal
        // keys get equal hash codes.
        int result = competitionId.hashCode();
        result = 31 * result + gameId.hashCode();
        return result;
    }

    @Override
    public final String toString() {
        return getClass().getSimpleName() + '{' +
                "competitionId" + '=' + competitionId + ", " +
                "gameId" + '=' + gameId + ", " +
                "standings" + '=' + standings + ", " +
                "results" + '=' + results +
                '}';
    }
}
