/*
 * Turns CometD message payloads, which arrive as untyped maps with string keys and Object arrays,
 * into team match model objects: competitions, challenges, player standings, games and paired
 * group standings. The inherited doParseCompetitionSetup and doParseCompetitionUserStanding fill
 * the common competition fields first, and this class then adds the team match fields on top. The
 * list parsers walk an array and hand each element to a single-element parser. For example,
 * parseTeamMatchStandingPairs feeds parseTeamMatchStandingPair, which in turn uses
 * parseTeamMatchStanding and parseTeamMatchGameInfo. Every method builds new objects and keeps no
 * state between calls.
 */
package com.dorvolio.live.client.competition.teammatch.cometd;

import com.dorvolio.live.client.chessgroup.ChessGroupInfo;
import com.dorvolio.live.client.chessgroup.cometd.ChessGroupParseUtils;
import com.dorvolio.live.client.cometd.CometDLiveChessClient;
import com.dorvolio.live.client.competition.cometd.CompetitionParseUtils;
import com.dorvolio.live.client.competition.teammatch.TeamMatchChallenge;
import com.dorvolio.live.client.competition.teammatch.TeamMatchCompetition;
import com.dorvolio.live.client.competition.teammatch.TeamMatchGameInfo;
import com.dorvolio.live.client.competition.teammatch.TeamMatchParticipant;
import com.dorvolio.live.client.competition.teammatch.TeamMatchStandings;
import com.dorvolio.live.client.competition.teammatch.TeamMatchUserStanding;
import com.dorvolio.live.common.competition.CompetitionStatus;
import com.dorvolio.live.common.game.GameTimeConfig;
import com.dorvolio.live.tools.Assertions;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Utility class to parse team match competitions.
 */
public class TeamMatchParseUtils extends CompetitionParseUtils {
    /**
     * Fills an existing challenge in place: the common setup comes first, then the challenged
     * group, read from the same map under the "challengedgroup" key. Because it is protected and
     * takes the target object, subclasses can reuse it on TeamMatchChallenge instances they
     * create.
     */
    protected static void doParseTeamMatchChallenge(Map challengeMap, CometDLiveChessClient client, TeamMatchChallenge teamMatchChallenge) {
        doParseCompetitionSetup(challengeMap, client, teamMatchChallenge);

        teamMatchChallenge.setChallengedGroupInfo(ChessGroupParseUtils.parseChessGroupInfo(challengeMap, "challengedgroup"));
    }

    public static TeamMatchCompetition parseTeamMatch(Object competitionNode, CometDLiveChessClient client) {
        TeamMatchCompetition teamMatchCompetition = new TeamMatchCompetition();

        // The node must be a Map; any other type throws ClassCastException here.
        Map competitionMap = (Map) competitionNode;

        doParseCompetitionSetup(competitionMap, client, teamMatchCompetition);

        // The challenged group is parsed from the whole competition map, not from a nested node,
        // with "challengedgroup" passed as the key to read.
        Object challengedChessGroupObject = competitionNode;
        ChessGroupInfo challengedChessGroup = ChessGroupParseUtils.parseChessGroupInfo(challengedChessGroupObject, "challengedgroup");

        // Scores are read as Number, so integer and floating wire values both work before being
        // narrowed to float. Counts and page sizes are cast to Long, so a value of another numeric
        // type throws ClassCastException.
        Number chessgroupscore = (Number) competitionMap.get("chessgroupscore");
        Number challengedgroupscore = (Number) competitionMap.get("challengedgroupscore");
        Long standingscount = (Long) competitionMap.get("standingscount");
        Long gamescount = (Long) competitionMap.get("gamescount");
        Long standingspagesize = (Long) competitionMap.get("standingspagesize");
        Long gamespagesize = (Long) competitionMap.get("gamespagesize");
        String statusStr = (String) competitionMap.get("status");
        Map timeConfigMap = (Map) competitionMap.get("time");
        CompetitionStatus status = CompetitionStatus.fromValue(statusStr);

        //players list
        Object[] playersObj = (Object[]) competitionMap.get("players");
        ArrayList<String> players = new ArrayList<String>();
        // A missing or empty players array leaves an empty list rather than null, so setPlayers
        // always receives a list.
        if (playersObj != null && playersObj.length > 0) {
            for (Object match : playersObj)
                players.add((String) match);
        }

        teamMatchCompetition.setChallengedGroupInfo(challengedChessGroup);

        // Each optional field is applied only when its key is present, so absent keys keep
        // whatever defaults a new TeamMatchCompetition has.
        if (chessgroupscore != null) {
            Float score = chessgroupscore.floatValue();
            // The group returned by getChessGroup must be non-null at this point, otherwise this
            // line throws NullPointerException.
            teamMatchCompetition.getChessGroup().setScore(score);
        }

        if (challengedgroupscore != null) {
            teamMatchCompetition.setChallengedGroupScore(challengedgroupscore.floatValue());
        }

        // intValue keeps only the low 32 bits, so a count of 4294967301 (2^32 + 5) would become 5.
        if (standingscount != null) {
            teamMatchCompetition.setStandingsCount(standingscount.intValue());
        }

        if (gamescount != null) {
            teamMatchCompetition.setGamesCount(gamescount.intValue());
        }

        if (standingspagesize != null) {
            teamMatchCompetition.setStandingsPageSize(standingspagesize.intValue());
        }

        if (gamespagesize != null) {
            teamMatchCompetition.setGamesPageSize(gamespagesize.intValue());
        }

        // Status is set unconditionally, so a missing "status" key passes on whatever
        // CompetitionStatus.fromValue returns for null.
        teamMatchCompetition.setStatus(status);
        teamMatchCompetition.setPlayers(players);

        Long baseTime = null;
        if (timeConfigMap != null)
            baseTime = (Long) timeConfigMap.get("basetime");
        Long timeInc = null;
        if (timeConfigMap != null)
            timeInc = (Long) timeConfigMap.get("timeinc");
        // A time config is built only when both values exist. For example, {basetime: 300,
        // timeinc: 2} gives GameTimeConfig(300, 2), while a map holding only basetime leaves the
        // config unset.
        if (baseTime != null && timeInc != null)
            teamMatchCompetition.setGameTimeConfig(new GameTimeConfig(baseTime.intValue(), timeInc.intValue()));

        return teamMatchCompetition;
    }


    /**
     * Creates an empty challenge and delegates all field reading to doParseTeamMatchChallenge.
     */
    public static TeamMatchChallenge parseTeamMatchChallenge(Object competitionNode, CometDLiveChessClient client) {
        TeamMatchChallenge teamMatchChallenge = new TeamMatchChallenge();
        doParseTeamMatchChallenge((Map) competitionNode, client, teamMatchChallenge);
        return teamMatchChallenge;
    }

    /**
     * Reads one game entry into a TeamMatchUserStanding: the match and game ids, one
     * TeamMatchParticipant per "players" element parsed by parseTeamMatchStanding, and the
     * "results" strings in array order.
     */
    public static TeamMatchUserStanding parseTeamMatchGame(Object gameNode) {

        Map gameMap = (Map) gameNode;

        Long teamMatchId = (Long) gameMap.get("teammatchid");
        Long gameId = (Long) gameMap.get("gameid");
        Object[] playersObj = (Object[]) gameMap.get("players");
        // The capacity of 2 is only an initial size; more players are still added if the array
        // holds more.
        ArrayList<TeamMatchParticipant> participants = new ArrayList<TeamMatchParticipant>(2);
        if (playersObj != null && playersObj.length > 0) {
            for (Object player : playersObj) {
                participants.add(parseTeamMatchStanding(player));
            }
        }

        Object[] resultsObj = (Object[]) gameMap.get("results");
        ArrayList<String> results = new ArrayList<String>();
        if (resultsObj != null && resultsObj.length > 0) {
            for (Object result : resultsObj) {
                results.add((String) result);
            }
        }

        // The id checks run only after both lists are built, so a malformed player or result entry
        // fails before a missing id is reported.
        Assertions.assertNotNull(teamMatchId);
        Assertions.assertNotNull(gameId);
        return new TeamMatchUserStanding(teamMatchId, gameId, participants, results);
    }

    /**
     * Builds parallel lists from one game info map: each "players" element is itself a map, and
     * only its "uid" string is kept. Here "players" is required, while "scores" is optional.
     */
    public static TeamMatchGameInfo parseTeamMatchGameInfo(Object gameInfoNode) {

        Map gameMap = (Map) gameInfoNode;
        Long gameId = (Long) gameMap.get("gameid");
        Object[] playersObj = (Object[]) gameMap.get("players");
        Object[] scoresObj = (Object[]) gameMap.get("scores");

        ArrayList<String> players = new ArrayList<String>(2);
        for (Object playerObj : playersObj) {
            Map playerMap = (Map) playerObj;
            players.add((String) playerMap.get("uid"));
        }

        ArrayList<Double> scores = new ArrayList<Double>(2);
        if (scoresObj != null) {
            for (Object score : scoresObj) {
                // Scores must be Double instances; a missing scores array leaves an empty list.
                scores.add((Double) score);
            }
        }

        return new TeamMatchGameInfo(gameId, players, scores);
    }


    /**
     * Maps each element of the games array through parseTeamMatchGame and keeps array order; null
     * or empty input yields an empty list.
     */
    public static List<TeamMatchUserStanding> parseTeamMatchGames(Object gamesNode, CometDLiveChessClient client) {
        Object[] gamesObj = (Object[]) gamesNode;
        List<TeamMatchUserStanding> result = new ArrayList<TeamMatchUserStanding>();
        if (gamesObj != null && gamesObj.length > 0) {
            for (Object gameObj : gamesObj) {
                result.add(parseTeamMatchGame(gameObj));
            }
        }

        return result;
    }

    public static TeamMatchParticipant parseTeamMatchStanding(Object standingNode) {
        TeamMatchParticipant teamMatchStanding = new TeamMatchParticipant();
        // The common user standing fields are filled by the inherited parser, with "teammatchid"
        // given as the key holding the competition id.
        doParseCompetitionUserStanding(standingNode, teamMatchStanding, "teammatchid");

        Map standingMap = (Map) standingNode;
        // chessgroupid is optional here; when it is absent, null is stored.
        Long chessgroupid = (Long) standingMap.get("chessgroupid");
        teamMatchStanding.setChessGroupId(chessgroupid);
        return teamMatchStanding;
    }

    /**
     * One pair entry holds both groups' standings and the games between them. Either standing is
     * left null when its key is absent, and a missing games array gives an empty list.
     */
    public static TeamMatchStandings parseTeamMatchStandingPair(Object standingNode) {
        TeamMatchStandings teamMatchStandings = new TeamMatchStandings();
        Map standingMap = (Map) standingNode;
        Object chessGroupStandingObj = standingMap.get("chessgroupstanding");
        Object challengedGroupStandingObj = standingMap.get("challengedgroupstanding");
        Object[] gamesObj = (Object[]) standingMap.get("games");

        TeamMatchParticipant chessGroupParticipant =
                (chessGroupStandingObj != null) ? parseTeamMatchStanding(chessGroupStandingObj) : null;
        TeamMatchParticipant challengedGroupParticipant =
                (challengedGroupStandingObj != null) ? parseTeamMatchStanding(challengedGroupStandingObj) : null;
        ArrayList<TeamMatchGameInfo> gamesList = new ArrayList<TeamMatchGameInfo>(2);
        if (gamesObj != null) {
            for (Object gameObj : gamesObj) {
                gamesList.add(parseTeamMatchGameInfo(gameObj));
            }
        }

        teamMatchStandings.setChessGroupStanding(chessGroupParticipant);
        teamMatchStandings.setChallengedGroupStanding(challengedGroupParticipant);
        teamMatchStandings.setGameInfos(gamesList);

        return teamMatchStandings;
    }

    /**
     * Maps each array element through parseTeamMatchStandingPair in order; null or empty input
     * yields an empty list.
     */
    public static List<TeamMatchStandings> parseTeamMatchStandingPairs(Object standingNode) {
        Object[] standingsObj = (Object[]) standingNode;
        List<TeamMatchStandings> result = new ArrayList<TeamMatchStandings>();
        if (standingsObj != null && standingsObj.length > 0) {
            for (Object standingsObjElem : standingsObj) {
                result.add(parseTeamMatchStandingPair(standingsObjElem));
            }
        }

        return result;
    }

    @Deprecated
    public static List<TeamMatchParticipant> parseTeamMatchStandings(Object standingNode) {
        Object[] standingsObj = (Object[]) standingNode;
        List<TeamMatchParticipant> result = new ArrayList<TeamMatchParticipant>();
        if (standingsObj != null && standingsObj.length > 0) {
            for (Object standingsObjElem : standingsObj) {
                result.add(parseTeamMatchStanding(standingsObjElem));
            }
        }

        return result;
    }
}
