/*
 * Arena listener adding argument-free callbacks for arena events on top of every general
 * competition callback, all of which an implementer must provide.
 */
package com.dorvolio.live.client.competition.arena;

import com.dorvolio.live.client.competition.CompetitionListener;

public interface ArenaListener extends CompetitionListener<Arena, ArenaGameKey> {
    void onArenaStarted();
    void onArenaFinished();
    void onArenaCancelled();
    void onArenaReset();
    void onArenaUpdated();
    void onArenaJoined();
    void onArenaLeft();
    void onArenaPlayerRemoved();
    void onArenaWithdrawn();
    void onArenaUserAdded();
}
