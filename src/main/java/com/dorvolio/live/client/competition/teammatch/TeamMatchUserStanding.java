/*
 * A team match user standing that is a CompetitionGameKey, built from a competition id, a game id,
 * influencing competition ids and entries passed unchanged to the base constructor.
 */
package com.dorvolio.live.client.competition.teammatch;

import com.dorvolio.live.client.competition.CompetitionGameKey;

import java.util.ArrayList;

public final class TeamMatchUserStanding extends CompetitionGameKey {
    public TeamMatchUserStanding(Long competitionId, Long gameId,
                                 ArrayList influencingCompetitionIds, ArrayList entries) {
        super(competitionId, gameId, influencingCompetitionIds, entries);
    }
}
