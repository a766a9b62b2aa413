/*
 * Turns decoded CometD message maps and arrays into Tournament, TournamentGame and TournamentInfo
 * objects. parseTournament first lets the inherited doParseCompetitionSetup fill the shared
 * competition fields from the same map. It then copies the tournament-specific keys, setting most
 * of them only when present, so a missing key leaves whatever the Tournament already holds. The
 * list parsers walk Object arrays and hand each element to the single-item parsers, and game
 * parsing reuses parseTournamentStanding for each player. Numbers must arrive as Long and lists as
 * Object[]; any other representation fails with ClassCastException.
 */
package com.dorvolio.live.client.competition.tournament.cometd;

import com.dorvolio.live.client.cometd.CometDLiveChessClient;
import com.dorvolio.live.client.competition.cometd.CompetitionParseUtils;
import com.dorvolio.live.client.competition.tournament.Tournament;
import com.dorvolio.live.client.competition.tournament.TournamentGame;
import com.dorvolio.live.client.competition.tournament.TournamentInfo;
import com.dorvolio.live.common.competition.CompetitionStatus;
import com.dorvolio.live.common.competition.tournament.TournamentType;
import com.dorvolio.live.common.game.GameTimeConfig;
import com.dorvolio.live.tools.Assertions;
import com.dorvolio.live.util.DateTimeUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class TournamentParseUtils extends CompetitionParseUtils {
    /**
     * Returns null when the string is null or blank, when DateTimeUtils.dateTimePattern is null, or
     * when parsing fails. A new SimpleDateFormat is built on every call because instances of that
     * class must not be shared between threads.
     */
    private static Date parseNextRoundStartTime(String nextRoundStartTimeStr) {
        // Only ParseException is caught. A pattern that SimpleDateFormat rejects throws
        // IllegalArgumentException out of this method.
        try {
            String format = DateTimeUtils.dateTimePattern;
            if (nextRoundStartTimeStr != null && !nextRoundStartTimeStr.trim().isEmpty()) {
                if (format != null) {
                    SimpleDateFormat dateFormat = new SimpleDateFormat(format);
                    // DateFormat.parse reads from the start of the string and accepts a match even
                    // when characters follow it.
                    return dateFormat.parse(nextRoundStartTimeStr);
                }
            }
        } catch (ParseException e) {// do nothing
        }
        return null;
    }

    /**
     * A null source, or one that is not a String-keyed map, throws before any field is read. The
     * lcc client is used here only by doParseCompetitionSetup.
     */
    public static Tournament parseTournament(Object source, CometDLiveChessClient lcc) {
        Tournament tournament = new Tournament();
        Map<String, Object> map = (Map<String, Object>) source;

        // Fills the fields shared with other competition kinds before the tournament-specific keys
        // below are read.
        doParseCompetitionSetup(map, lcc, tournament);

        // When fromValue yields null, the guard further down skips setType and leaves the type
        // untouched.
        TournamentType tournamentType = TournamentType.fromValue((String) map.get("tournamenttype"));
        Long rounds = (Long) map.get("rounds");
        Long currentRound = (Long) map.get("currentround");
        String nextRoundStartTimeStr = (String) map.get("nextroundstarttime");
        // Parsed at once; a blank or unparseable value becomes null and is then never set.
        Date nextRoundStartTime = parseNextRoundStartTime(nextRoundStartTimeStr);
        Long nextRoundDelay = (Long) map.get("nextrounddelay");

        String chessGroupName = (String) map.get("chessgroupname");
        String chessGroupUrl = (String) map.get("chessgroupurl");
        String chessGroupAvatar = (String) map.get("chessgroupavatar");

        Long standingsCount = (Long) map.get("standingscount");
        Long gamesCount = (Long) map.get("gamescount");

        Long standingsPageSize = (Long) map.get("standingspagesize");
        Long gamesPageSize = (Long) map.get("gamespagesize");

        Long tieBreak = (Long) map.get("tiebreak");
        String status = (String) map.get("status");
        Map<String, Object> time = (Map<String, Object>) map.get("time");

        // Unlike the optional fields, status is always passed to setStatus, even when fromValue
        // yields null.
        CompetitionStatus tournamentStatus = CompetitionStatus.fromValue(status);
        List<String> playerNames = new ArrayList<>();
        // Here players holds plain name strings, unlike the game message, where each player is a
        // standing map. A missing or empty array still reaches setPlayers as an empty list.
        Object[] playerNamesArray = (Object[]) map.get("players");
        if (playerNamesArray != null && playerNamesArray.length > 0) {
            for (Object o : playerNamesArray) {
                playerNames.add((String) o);
            }
        }

        // Trophy URLs are set only when at least one exists, so a missing or empty array keeps the
        // previous value.
        List<String> trophyUrls = new ArrayList<>();
        Object[] trophyUrlsArray = (Object[]) map.get("trophyurls");
        if (trophyUrlsArray != null && trophyUrlsArray.length > 0) {
            for (Object o : trophyUrlsArray) {
                trophyUrls.add((String) o);
            }
        }

        if (tournamentType != null) {
            tournament.setType(tournamentType);
        }
        if (chessGroupName != null) {
            tournament.setChessGroupName(chessGroupName);
        }
        if (chessGroupUrl != null) {
            tournament.setChessGroupUrl(chessGroupUrl);
        }
        if (chessGroupAvatar != null) {
            tournament.setChessGroupAvatar(chessGroupAvatar);
        }
        // intValue keeps only the low 32 bits: a Long of 4294967297 becomes 1. The same holds for
        // every count below.
        if (rounds != null) {
            tournament.setTotalRounds(rounds.intValue());
        }
        if (currentRound != null) {
            tournament.setCurrentRound(currentRound.intValue());
        }
        if (nextRoundDelay != null) {
            // Passed as a Long, without the narrowing to int used for the counts around it.
            tournament.setNextRoundDelay(nextRoundDelay);
        }
        if (nextRoundStartTime != null) {
            tournament.setNextRoundStartTime(nextRoundStartTime);
        }
        if (standingsCount != null) {
            tournament.setStandingsCount(standingsCount.intValue());
        }
        if (gamesCount != null) {
            tournament.setGamesCount(gamesCount.intValue());
        }
        if (standingsPageSize != null) {
            tournament.setStandingsPageSize(standingsPageSize.intValue());
        }
        if (gamesPageSize != null) {
            tournament.setGamesPageSize(gamesPageSize.intValue());
        }
        if (tieBreak != null) {
            tournament.setTieBreak(tieBreak.intValue());
        }
        if (!trophyUrls.isEmpty()) {
            tournament.setTrophyUrls(trophyUrls);
        }

        tournament.setStatus(tournamentStatus);
        tournament.setPlayers(playerNames);

        // A GameTimeConfig is built only when the time map has both basetime and timeinc. For
        // example, 300 and 2 give new GameTimeConfig(300, 2); if either is missing, the config is
        // not set.
        Long baseTime = null;
        Long timeInc = null;
        if (time != null) {
            baseTime = (Long) time.get("basetime");
            timeInc = (Long) time.get("timeinc");
        }

        if (baseTime != null && timeInc != null) {
            tournament.setGameTimeConfig(new GameTimeConfig(baseTime.intValue(), timeInc.intValue()));
        }

        return tournament;
    }

    /**
     * Both ids are required. The players and results arrays may be missing, and then give empty
     * lists.
     */
    public static TournamentGame parseTournamentGame(Object source) {
        Map<String, Object> map = (Map<String, Object>) source;
        Long tournamentId = (Long) map.get("tournamentid");
        Long gameId = (Long) map.get("gameid");

        // Initial capacity 2; a longer players array simply grows the list.
        List<TournamentInfo> players = new ArrayList<>(2);
        Object[] playersArray = (Object[]) map.get("players");
        if (playersArray != null && playersArray.length > 0) {
            for (Object o : playersArray) {
                // Each player entry is a standing map, parsed the same way as a row of the
                // standings list.
                players.add(parseTournamentStanding(o));
            }
        }

        Object[] resultArray = (Object[]) map.get("results");
        List<String> results = new ArrayList<>();
        if (resultArray != null && resultArray.length > 0) {
            for (Object o : resultArray) {
                results.add((String) o);
            }
        }

        // These checks run after both arrays are parsed, so a malformed players array throws
        // ClassCastException before a missing id is reported.
        Assertions.assertNotNull(tournamentId);
        Assertions.assertNotNull(gameId);

        return new TournamentGame(tournamentId, gameId, players, results);
    }

    /**
     * A null or empty array gives an empty list rather than null; each element must be a game map.
     */
    public static List<TournamentGame> parseTournamentGames(Object source, CometDLiveChessClient lcc) {
        List<TournamentGame> results = new ArrayList<>();
        Object[] array = (Object[]) source;
        if (array != null && array.length > 0) {
            for (Object o : array) {
                TournamentGame tournamentGame = parseTournamentGame(o);
                results.add(tournamentGame);
            }
        }

        return results;
    }

    public static TournamentInfo parseTournamentStanding(Object source) {
        TournamentInfo userStanding = new TournamentInfo();
        // Fills a fresh TournamentInfo through the inherited standing parser, handing it the key
        // name tournamentid.
        doParseCompetitionUserStanding(source, userStanding, "tournamentid");

        return userStanding;
    }

    /**
     * Same shape as parseTournamentGames: null or empty input gives an empty list, and each
     * element is parsed by parseTournamentStanding.
     */
    public static List<TournamentInfo> parseTournamentStandings(Object source) {
        List<TournamentInfo> results = new ArrayList<>();
        Object[] array = (Object[]) source;
        if (array != null && array.length > 0) {
            for (Object o : array) {
                TournamentInfo userStanding = parseTournamentStanding(o);
                results.add(userStanding);
            }
        }

        return results;
    }
}
