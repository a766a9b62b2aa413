/*
 * Commands for team matches on top of the generic competition manager: challenges are sent, then
 * cancelled, declined or accepted by challenge id, and matches are joined, withdrawn from,
 * observed, entered, exited or cancelled by match id. Users are added or removed by login and
 * uluId, and state queries take start and end place maps.
 */
package com.dorvolio.live.client.competition.teammatch;

import com.dorvolio.live.client.competition.CompetitionManager;

import java.util.Map;

public interface TeamMatchManager extends
        CompetitionManager<TeamMatchCompetition, TeamMatchUserStanding, TeamMatchListener> {

    void sendTeamMatchChallenge(TeamMatchChallenge challenge);

    void cancelTeamMatchChallenge(Long challengeId);

    void declineTeamMatchChallenge(Long challengeId);

    void acceptTeamMatchChallenge(Long challengeId);

    void queryUserTeamMatchList();

    void joinTeamMatch(Long teamMatchId, Long chessGroupId);

    void withdrawFromTeamMatch(Long teamMatchId);

    void observeTeamMatch(Long teamMatchId);

    void unobserveTeamMatch(Long teamMatchId);

    void enterTeamMatch(Long teamMatchId);

    void exitTeamMatch(Long teamMatchId);

    void cancelTeamMatch(Long teamMatchId);

    void addTeamMatchUser(Long tournamentId, String login, Long uluId);

    void removeTeamMatchUser(Long tournamentId, String login, Long uluId);

    void queryTeamMatchState(Long teamMatchId, Map<Integer, Integer> startPlaces, Map<Integer, Integer> endPlaces);
}
