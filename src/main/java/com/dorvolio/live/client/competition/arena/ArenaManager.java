/*
 * Declares the arena operations a client can invoke: scheduling and cancelling arenas, entering,
 * exiting and observing, adding and removing users, requesting games, handling arena challenges
 * and querying state, on top of the competition lookup. Every method returns void, so none hands
 * back a result directly.
 */
package com.dorvolio.live.client.competition.arena;

import com.dorvolio.live.client.competition.CompetitionManager;
import com.dorvolio.live.common.competition.arena.ArenaType;
import com.dorvolio.live.common.game.GameTimeConfig;

import java.util.Date;
import java.util.Map;

public interface ArenaManager extends CompetitionManager<Arena, ArenaGameKey, ArenaListener> {
    void acceptArenaChallenge(Long arenaId);

    void addArenaUser(Long arenaId, String username);

    void cancelArena(Long arenaId);

    void cancelArenaChallenge(Long arenaId);

    void cancelArenaGameRequest(Long arenaId);

    void cancelArenas(String reason, Date cancelDateTime);

    void declineArenaChallenge(Long arenaId);

    void enterArena(Long arenaId);

    void exitArena(Long arenaId);

    void observeArena(Long arenaId);

    /**
     * Takes version maps of the same shape Competition keeps in standingsPageVersions and
     * gamesPageVersions.
     */
    void queryArenaState(Long arenaId, Map<Integer, Integer> standingsPageVersions, Map<Integer, Integer> gamesPageVersions);

    void queryUserArenaList();

    void removeArenaUser(Long arenaId, String username);

    void requestArenaGame(Long arenaId);

    /**
     * Overload of the request above that also names a target id.
     */
    void requestArenaGame(Long arenaId, Long targetId);

    /**
     * Parameters are positional, and the Integer ones run minNumberOfPlayers, maxNumberOfPlayers,
     * lowestEligibleRating, highestEligibleRating, chessGroupSize, so callers must keep exactly
     * that order.
     */
    void scheduleArena(String arenaName, ArenaType type, Boolean rated, Date startDateTime, Date finishDateTime, GameTimeConfig timeConfig, Boolean openRegistrationFlag, Integer minNumberOfPlayers, Integer maxNumberOfPlayers, Integer lowestEligibleRating, Integer highestEligibleRating, Integer chessGroupSize, Long founderId, String description, Date registrationEndDate, String password, Boolean invitationFlag, String startFen, String uuid);

    /**
     * Schedules from an existing Arena object instead of separate values.
     */
    void scheduleArena(Arena arena, String format, Date date);

    void sendArenaChallenge(ChallengeArena arena);

    void unobserveArena(Long arenaId);
}
