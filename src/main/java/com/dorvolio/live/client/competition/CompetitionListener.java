/*
 * Listener contract for competition lifecycle events, parameterised by competition and game key
 * types. Every event callback takes no arguments, so a listener is told which kind of event
 * happened but not which competition or data it concerns.
 */
package com.dorvolio.live.client.competition;

import com.dorvolio.live.client.ClientListener;

public interface CompetitionListener<C extends Competition, CG extends CompetitionGameKey> extends ClientListener {
    boolean isRunning();
    void onCompetitionStarted();
    void onCompetitionPaused();
    void onCompetitionResumed();
    void onCompetitionQueued();
    void onCompetitionReset();
    void onCompetitionStopped();
    void onCompetitionCreated();
    void onCompetitionDeleted();
    void onCompetitionUpdated();
    void onCompetitionJoined();
    void onCompetitionLeft();
    void onCompetitionCancelled();
    void onCompetitionFinalized();
    void onCompetitionScheduled();
    void onJoinedCompetition();
    void onCompetitionWithdrawn();
    void onCompetitionUserAdded();
    void onCompetitionUserRemoved();
}
