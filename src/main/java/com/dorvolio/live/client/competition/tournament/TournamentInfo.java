/*
 * Tournament-specific subtype of CompetitionParticipant that adds no members.
 */
package com.dorvolio.live.client.competition.tournament;

import com.dorvolio.live.client.competition.CompetitionParticipant;

public final class TournamentInfo extends CompetitionParticipant {
}
