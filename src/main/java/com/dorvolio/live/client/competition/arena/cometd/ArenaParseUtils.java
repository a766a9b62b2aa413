/*
 * Converts decoded message payloads into client-side Arena, ChallengeArena, ArenaGameKey and
 * ArenaParticipant objects. Payloads are maps with lower-case keys, arrays arrive as Object[] and
 * integers as Long. The inherited helpers fill the shared competition fields first; most
 * arena-specific keys are then applied only when present, so a missing key leaves the object's
 * default. Standing parsing is the building block, since each game carries its players as
 * standings. The list parsers run every array element through the matching single-item parser and
 * return an empty list for a null or empty array. Every cast assumes these payload types, and a
 * value of another type throws ClassCastException.
 */
package com.dorvolio.live.client.competition.arena.cometd;

import com.dorvolio.live.client.chessgroup.cometd.ChessGroupParseUtils;
import com.dorvolio.live.client.cometd.CometDLiveChessClient;
import com.dorvolio.live.client.cometd.handlers.ListConverter;
import com.dorvolio.live.client.competition.arena.Arena;
import com.dorvolio.live.client.competition.arena.ArenaGameKey;
import com.dorvolio.live.client.competition.arena.ArenaParticipant;
import com.dorvolio.live.client.competition.arena.ChallengeArena;
import com.dorvolio.live.client.competition.cometd.CompetitionParseUtils;
import com.dorvolio.live.common.competition.CompetitionStatus;
import com.dorvolio.live.common.competition.arena.ArenaType;
import com.dorvolio.live.common.competition.arena.PairingMethod;
import com.dorvolio.live.common.game.GameTimeConfig;
import com.dorvolio.live.tools.Assertions;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

public class ArenaParseUtils extends CompetitionParseUtils {

	/**
	 * Delegates to toLong and behaves the same way.
	 */
	public static Long toLong2(Object object) {
		return toLong(object);
	}

	/**
	 * Casts rather than converts: null stays null, while an Integer or a String throws
	 * ClassCastException. Numeric payload fields read through here must therefore arrive as Long.
	 */
	public static Long toLong(Object obj) {
		return (Long) obj;
	}

	public static Arena parseArena(Object object, CometDLiveChessClient client) {
		Arena arena = new Arena();
		Map<String, Object> map = (Map<String, Object>) object;
		// The shared competition fields go into the same Arena before any arena-specific key below
		// is applied.
		doParseCompetitionSetup(map, client, arena);
		String uuid = (String) map.get("uuid");
		String arenaTypeStr = (String) map.get("arenatype");
		ArenaType type = ArenaType.fromValue(arenaTypeStr);
		String pairingMethodStr = (String) map.get("pairingmethod");
		PairingMethod pairingMethod = null;
		// Matches case-insensitively against the enum constant names, using Locale.ROOT so that
		// the default locale's case rules cannot change the result. A missing or unknown value
		// leaves pairingMethod null, and the arena keeps its default.
		if (pairingMethodStr != null) {
			for (PairingMethod p : PairingMethod.values()) {
				if (p.name().toLowerCase(Locale.ROOT).equals(pairingMethodStr.toLowerCase(Locale.ROOT))) {
					pairingMethod = p;
					break;
				}
			}
		}
		// These counts arrive as Long and are narrowed with intValue when set. Values above
		// Integer.MAX_VALUE wrap instead of failing.
		Long standingsCount = (Long) map.get("standingscount");
		Long gamesCount = (Long) map.get("gamescount");
		Long standingsPageSize = (Long) map.get("standingspagesize");
		Long gamesPageSize = (Long) map.get("gamespagesize");
		Long maxScoredPlayers = (Long) map.get("maxscoredplayers");
		String status = (String) map.get("status");
		Map<String, Object> timeConfigMap = (Map<String, Object>) map.get("time");

        CompetitionStatus competitionStatus = CompetitionStatus.fromValue(status);
		// A missing or empty players array produces an empty list. That list is always set,
		// whereas empty chess group and trophy lists below are not set at all.
		Object[] p = (Object[]) map.get("players");
		List<String> players = new ArrayList<String>();
		if (p != null && p.length > 0) {
			for (Object o : p) {
				players.add((String) o);
			}
		}

		Object[] cg = (Object[]) map.get("chessgroups");
		List chessGroups = new ArrayList();
		if (cg != null && cg.length > 0) {
			for (Object o : cg) {
				// Each element is parsed as chess group info under the "chessgroup" key.
				chessGroups.add(ChessGroupParseUtils.parseChessGroupInfo(o, "chessgroup"));
			}
		}

		Object[] tu = (Object[]) map.get("trophyurls");
		List<String> trophyUrls = new ArrayList<String>();
		if (tu != null && tu.length > 0) {
			for (Object o : tu) {
				trophyUrls.add((String) o);
			}
		}

		// UUID.fromString throws IllegalArgumentException for a malformed uuid string, which
		// aborts the whole parse.
		if (uuid != null) arena.setUuid(UUID.fromString(uuid));
		if (type != null) arena.setType(type);
		if (pairingMethod != null) arena.setPairingMethod(pairingMethod);
		if (!chessGroups.isEmpty()) arena.setChessGroupInfos(chessGroups);
		if (!trophyUrls.isEmpty()) arena.setTrophyUrls(trophyUrls);
		if (standingsCount != null) arena.setStandingsCount(standingsCount.intValue());
		if (gamesCount != null) arena.setGamesCount(gamesCount.intValue());
		if (standingsPageSize != null) arena.setStandingsPageSize(standingsPageSize.intValue());
		if (gamesPageSize != null) arena.setGamesPageSize(gamesPageSize.intValue());
		if (maxScoredPlayers != null) arena.setMaxScoredPlayers(maxScoredPlayers.intValue());
		// Status and players are set even when the payload lacks them, unlike the guarded fields
		// above.
		arena.setStatus(competitionStatus);
		arena.setPlayers(players);
		// A time config is built only when both values are present. For example, basetime 1800
		// with timeinc 0 gives GameTimeConfig(1800, 0), while basetime without timeinc sets no
		// config.
		Long baseTime = timeConfigMap != null ? toLong(timeConfigMap.get("basetime")) : null;
		Long timeInc = timeConfigMap != null ? toLong(timeConfigMap.get("timeinc")) : null;
		if(baseTime != null && timeInc != null) {
            GameTimeConfig timeConfig = new GameTimeConfig(baseTime.intValue(), timeInc.intValue());
            arena.setGameTimeConfig(timeConfig);
        }
		return arena;
	}

    /**
     * Fills a new ChallengeArena from the payload map, treating it as an untyped Map.
     */
    public static ChallengeArena parseArenaChallenge(Object object, CometDLiveChessClient client) {
        ChallengeArena challenge = new ChallengeArena();
        doParseArenaChallenge((Map) object, client, challenge);
        return challenge;
    }

    /**
     * Shared setup comes first; then arenaid, uuid and maxscoredplayers are applied only when
     * present. The challenged group info is always set from the "challengedgroup" entry of the
     * same map.
     */
    protected static void doParseArenaChallenge(Map map, CometDLiveChessClient client, ChallengeArena challenge) {
        doParseCompetitionSetup(map, client, challenge);
        Long arenaId = (Long) map.get("arenaid");
        String uuid = (String) map.get("uuid");
        Long maxScoredPlayers = (Long) map.get("maxscoredplayers");
        if (arenaId != null)
            challenge.setArenaId(arenaId);
        if (uuid != null)
            challenge.setUuid(UUID.fromString(uuid));
        if (maxScoredPlayers != null)
            challenge.setMaxScoredPlayers(maxScoredPlayers.intValue());
        challenge.setChallengedGroupInfo(ChessGroupParseUtils.parseChessGroupInfo(map, "challengedgroup"));

        // Challenged group ids are parsed but not stored
        new HashSet<>(
                ListConverter.objectToList(map.get("challengedgroupids"),
                        new ArenaParseFunction()));
    }

    /**
     * Each element of players is parsed as a full standing, and results are kept as strings in the
     * order received. The initial capacity of 2 is only a hint, and the list grows if more players
     * are sent.
     */
    public static ArenaGameKey parseArenaGame(Object object) {
		Map<String, Object> map = (Map<String, Object>) object;
		Long arenaId = toLong(map.get("arenaid"));
		Long gameId = toLong(map.get("gameid"));
		Object[] p = (Object[]) map.get("players");
		List<ArenaParticipant> players = new ArrayList<ArenaParticipant>(2);
		if (p != null && p.length > 0) {
			for (Object o : p) {
				players.add(parseArenaStanding(o));
			}
		}

		Object[] res = (Object[]) map.get("results");
		List<String> results = new ArrayList<String>();
		if (res != null && res.length > 0) {
			for (Object o : res) {
				results.add((String) o);
			}
		}

		// Both ids are checked only after the players and results have been parsed, so a payload
		// without an id still runs through those loops first.
		Assertions.assertNotNull(arenaId);
		Assertions.assertNotNull(gameId);

		return new ArenaGameKey(arenaId, gameId, players, results);
	}

	/**
	 * Returns an empty list, never null, when the games array is null or empty.
	 */
	public static List<ArenaGameKey> parseArenaGames(Object object, CometDLiveChessClient client) {
		Object[] g = (Object[]) object;
		List<ArenaGameKey> games = new ArrayList<ArenaGameKey>();
		if (g != null && g.length > 0) {
			for (Object o : g) {
				games.add(parseArenaGame(o));
			}
		}
		return games;
	}

	/**
	 * The shared standing fields are read with "arenaid" as the competition id key. The chess
	 * group id and both streaks are then set even when absent, which leaves them null.
	 */
	public static ArenaParticipant parseArenaStanding(Object object) {
		ArenaParticipant result = new ArenaParticipant();
		doParseCompetitionUserStanding(object, result, "arenaid");
		Map<String, Object> map = (Map<String, Object>) object;
		Long chessGroupId = (Long) map.get("chessgroupid");
		Long currentStreak = (Long) map.get("currentstreak");
		Long longestStreak = (Long) map.get("longeststreak");
		result.setChessGroupId(chessGroupId);
		result.setLongestStreak(longestStreak);
		result.setCurrentStreak(currentStreak);
		return result;
	}

	/**
	 * Returns an empty list, never null, when the standings array is null or empty.
	 */
	public static List<ArenaParticipant> parseArenaStandings(Object object) {
		Object[] standings = (Object[]) object;
		List<ArenaParticipant> list = new ArrayList<ArenaParticipant>();
		if (standings != null && standings.length > 0) {
			for (Object o : standings) {
				list.add(parseArenaStanding(o));
			}
		}
		return list;
	}
}
