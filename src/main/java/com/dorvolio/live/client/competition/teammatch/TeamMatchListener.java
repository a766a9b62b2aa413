/*
 * Callbacks for team match events, typed over TeamMatchCompetition and TeamMatchUserStanding
 * through CompetitionListener; none of the twelve methods takes arguments, so no event carries
 * data with it.
 */
package com.dorvolio.live.client.competition.teammatch;

import com.dorvolio.live.client.competition.CompetitionListener;

public interface TeamMatchListener
        extends CompetitionListener<TeamMatchCompetition, TeamMatchUserStanding> {

    void onTeamMatchStarted();

    void onTeamMatchFinished();

    void onGameStarted();

    void onGameFinished();

    void onUserJoined();

    void onUserLeft();

    void onChallengeUpdated();

    void onGameReset();

    void onTeamMatchEnded();

    void onTeamMatchReceived();

    void onTeamMatchStateChanged();

    void onTeamMatchUpdated();
}
