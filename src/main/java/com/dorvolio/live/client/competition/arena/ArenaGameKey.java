/*
 * Game key for an arena; the arena id is passed as the competition id, so equality rests on arena
 * and game ids.
 */
package com.dorvolio.live.client.competition.arena;

import com.dorvolio.live.client.competition.CompetitionGameKey;

import java.util.List;

public final class ArenaGameKey extends CompetitionGameKey {
    public ArenaGameKey(Long arenaId, Long gameId, List standings, List results) {
        super(arenaId, gameId, standings, results);
    }
}
