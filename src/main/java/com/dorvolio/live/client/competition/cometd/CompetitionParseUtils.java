/*
 * Static helpers that turn decoded message maps into client entities: competition setup fields,
 * participant standings, option sets and page-version maps. Setup parsing reads every field first,
 * asserts that the id is present, and then applies most fields only when their value is non-null,
 * so a partial message leaves the other fields unchanged. The chess group, time config and options
 * follow their own rules. Standings parsing instead sets every field, nulls included. Date parsing
 * and the stream helpers come from ListConverter.
 */
package com.dorvolio.live.client.competition.cometd;

import com.dorvolio.live.client.chessgroup.ChessGroupInfo;
import com.dorvolio.live.client.chessgroup.cometd.ChessGroupParseUtils;
import com.dorvolio.live.client.cometd.CometDLiveChessClient;
import com.dorvolio.live.client.cometd.handlers.ListConverter;
import com.dorvolio.live.client.competition.ClientEntity;
import com.dorvolio.live.client.competition.CompetitionParticipant;
import com.dorvolio.live.client.user.User;
import com.dorvolio.live.client.user.cometd.UserParseUtils;
import com.dorvolio.live.common.competition.CompetitionOption;
import com.dorvolio.live.common.game.GameTimeConfig;
import com.dorvolio.live.tools.Assertions;
import com.dorvolio.rules.Variant;

import java.util.Arrays;
import java.util.Date;
import java.util.EnumSet;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.stream.Collectors;

public class CompetitionParseUtils extends ListConverter {

    /**
     * Integer fields arrive as Long, and they are narrowed with intValue only when applied. A
     * value of another type, such as a Double where a Long is cast, fails with a
     * ClassCastException.
     */
    protected static void doParseCompetitionSetup(Map m, CometDLiveChessClient client, ClientEntity competition) {
        Long id = (Long) m.get("id");
        Boolean official = (Boolean) m.get("official");
        String name = (String) m.get("name");
        String initPos = (String) m.get("initpos");
        Long minMl = (Long) m.get("minml");
        Long minPlayers = (Long) m.get("minplayers");
        Long maxPlayers = (Long) m.get("maxplayers");
        Long minRating = (Long) m.get("minrating");
        Long maxRating = (Long) m.get("maxrating");
        Long minGames = (Long) m.get("mingames");
        Boolean rated = (Boolean) m.get("rated");
        Boolean titled = (Boolean) m.get("titled");
        String gameType = (String) m.get("gametype");
        String imageUrl = (String) m.get("imageurl");
        Boolean verified = (Boolean) m.get("verified");
        String optionsString = (String) m.get("options");

        // Because optionsToSet turns a null or empty string into an empty set, a message without
        // "options" still reaches setOptions below with an empty set.
        Set<CompetitionOption> options = optionsToSet(optionsString);

        String theme = (String) m.get("theme");
        Boolean featured = (Boolean) m.get("featured");
        String description = (String) m.get("description");
        String bgcolor = (String) m.get("bgcolor");
        Long drawOffers = (Long) m.get("drawoffers");

        // The chess group is applied without a null check, unlike most fields here, so it is
        // replaced on every parse.
        ChessGroupInfo chessGroupInfo = ChessGroupParseUtils.parseChessGroupInfo(m, "chessgroup");

        String username = client.getUsername();
        // This location text, the username and each field name are passed to every parseDateTime
        // call below.
        String errorLocation = "ParseCompetitionSetup.class=" + competition.getClass().getSimpleName();

        Date serverTime = ListConverter.parseDateTime((String) m.get("servertime"), username, errorLocation, "servertime");
        Date createTime = ListConverter.parseDateTime((String) m.get("createtime"), username, errorLocation, "createtime");
        Date startTime = ListConverter.parseDateTime((String) m.get("starttime"), username, errorLocation, "starttime");
        Date finishTime = ListConverter.parseDateTime((String) m.get("finishtime"), username, errorLocation, "finishtime");

        Object ownerObject = m.get("owner");
        User owner = null;
        if (ownerObject != null) {
            owner = UserParseUtils.parseUser(ownerObject);
        }

        Map timeMap = (Map) m.get("time");
        Long baseTime = null;
        if (timeMap != null) {
            baseTime = (Long) timeMap.get("basetime");
        }
        Long timeInc = null;
        if (timeMap != null) {
            timeInc = (Long) timeMap.get("timeinc");
        }

        // Checked after all reads but before any setter, so an id-less message changes nothing on
        // the entity.
        Assertions.assertNotNull(id);

        competition.setId(id);
        competition.setChessGroup(chessGroupInfo);
        if (name != null) {
            competition.setName(name);
        }
        if (initPos != null) {
            competition.setInitPos(initPos);
        }
        if (owner != null) {
            competition.setOwner(owner);
        }
        if (official != null) {
            competition.setOfficial(official);
        }
        if (serverTime != null) {
            competition.setServerTime(serverTime);
        }
        if (createTime != null) {
            competition.setCreateTime(createTime);
        }
        if (startTime != null) {
            competition.setStartTime(startTime);
        }
        if (finishTime != null) {
            competition.setFinishTime(finishTime);
        }

        // When "time" is absent the time config is left alone. When it is present but lacks either
        // "basetime" or "timeinc", the config is set to null. For example,
        // {"basetime":300,"timeinc":2} gives GameTimeConfig(300, 2).
        if (timeMap != null) {
           GameTimeConfig timeConfig = null;
            if ((baseTime != null) && (timeInc != null)) {
                timeConfig = new GameTimeConfig(Integer.valueOf(baseTime.intValue()), Integer.valueOf(timeInc.intValue()));
            }
            competition.setTimeConfig(timeConfig);
        }

        if (minMl != null) {
            competition.setMinMl(minMl.intValue());
        }
        if (minPlayers != null) {
            competition.setMinPlayers(minPlayers.intValue());
        }
        if (maxPlayers != null) {
            competition.setMaxPlayers(maxPlayers.intValue());
        }
        if (minRating != null) {
            competition.setMinRating(minRating.intValue());
        }
        if (maxRating != null) {
            competition.setMaxRating(maxRating.intValue());
        }
        if (minGames != null) {
            competition.setMinGames(minGames.intValue());
        }
        if (titled != null) {
            competition.setTitled(titled);
        }
        if (rated != null) {
            competition.setRated(rated);
        }
        if (gameType != null) {
            // The game type code is turned into a Variant by Variant.fromCode.
            competition.setVariant(Variant.fromCode(gameType));
        }
        if (imageUrl != null) {
            competition.setImageUrl(imageUrl);
        }
        if (verified != null) {
            competition.setVerified(verified);
        }
        // This check is always true for a value from optionsToSet, so options are overwritten on
        // every parse and reset to empty when the key is missing.
        if (options != null) {
            competition.setOptions(options);
        }
        if (theme != null) {
            competition.setTheme(theme);
        }
        if (featured != null) {
            competition.setFeatured(featured);
        }
        if (description != null) {
            competition.setDescription(description);
        }
        if (bgcolor != null) {
            competition.setBgColor(bgcolor);
        }
        if (drawOffers != null) {
            competition.setDrawOffers(drawOffers.intValue());
        }
    }

    /**
     * Every participant field is set unconditionally, so a missing key clears the earlier value to
     * null. Long counts and places are narrowed to int and Double scores to float. The competition
     * id key name is chosen by the caller.
     */
    protected static void doParseCompetitionUserStanding(Object userStanding, CompetitionParticipant participant, String competitionIdFieldName) {
        Map m = (Map) userStanding;

        Long competitionId = (Long) m.get(competitionIdFieldName);
        Long startPlace = (Long) m.get("startplace");
        Long place = (Long) m.get("place");
        Long finishedGames = (Long) m.get("games");
        Boolean allGamesPlayed = (Boolean) m.get("allgamesplayed");

        Double score = (Double) m.get("score");
        Double opponentScore = (Double) m.get("opponentscore");
        Long rating = (Long) m.get("rating");

        Object userMap = m.get("user");
        User user = null;
        if (userMap != null) {
            user = UserParseUtils.parseUser(userMap);
        }

        participant.setCompetitionId(competitionId);
        participant.setUser(user);
        participant.setStartPlace(startPlace != null ? startPlace.intValue() : null);
        participant.setPlace(place != null ? place.intValue() : null);
        participant.setFinishedGameCount(finishedGames != null ? finishedGames.intValue() : null);
        participant.setAllGamesPlayed(allGamesPlayed);
        participant.setScore(score != null ? score.floatValue() : null);
        participant.setOpponentScore(opponentScore != null ? opponentScore.floatValue() : null);
        participant.setRating(rating != null ? rating.intValue() : null);
    }

    /**
     * Returns a fresh, mutable, raw-typed empty set of CompetitionOption on each call.
     */
    public static EnumSet emptyOptions() {
        return newEmptyOptions();
    }

    private static EnumSet newEmptyOptions() {
        return EnumSet.noneOf(CompetitionOption.class);
    }

    /**
     * Null stays null and a Number is truncated with intValue, so 2.9 gives 2. Anything else is
     * parsed from its toString, so "3" gives 3, while a non-numeric string throws
     * NumberFormatException.
     */
    private static Integer objectToInt(Object o) {
        if (o == null) {
            return null;
        }
        if (o instanceof Number) {
            return ((Number) o).intValue();
        }
        return Integer.parseInt(o.toString());
    }

    /**
     * Splits on commas and sends each piece through the shown filter and map helpers before
     * collecting into the collection that CompetitionParseSupplier supplies. String.split drops
     * trailing empty pieces, so "a,b," yields two pieces.
     */
    public static Set<CompetitionOption> optionsToSet(String optionsString) {
        if (optionsString != null && !optionsString.isEmpty()) {
            Set<CompetitionOption> options = (Set<CompetitionOption>) Arrays.stream(optionsString.split(","))
                    .filter(new NonNullStringPredicate())
                    .map(new TrimOrCodeLocationFunction(0))
                    .map(new ParseOrClassLoaderLocationFunction(0))
                    .filter(new NonNullCompetitionPredicate())
                    .collect(Collectors.toCollection(new CompetitionParseSupplier()));
            return options;
        }
        // Null and empty input both give a new empty EnumSet rather than null.
        return EnumSet.noneOf(CompetitionOption.class);
    }

    /**
     * Page numbers and versions may arrive as numbers or strings, and both keys and values are
     * converted with objectToInt. The TreeMap sorts by page number, so {"2":5,"1":3} becomes {1=3,
     * 2=5}. The input must be a non-null Map.
     */
    protected static Map<Integer, Integer> parsePageVersions(Object pageVersionsObject) {
        Map m = (Map) pageVersionsObject;
        Map<Integer, Integer> result = new TreeMap<>();
        // If two keys convert to the same page number, such as "1" and 1, the entry seen later in
        // the source map's iteration wins.
        for (Object element : m.entrySet()) {
            Map.Entry<Object, Object> entry = (Map.Entry) element;
            result.put(objectToInt(entry.getKey()), objectToInt(entry.getValue()));
        }
        return result;
    }

}
