/*
 * Turns decoded JSON payloads into the client's domain objects. The payloads are maps keyed by
 * lowercase strings, holding Long, Double, Boolean, String, nested maps and Object[] arrays. Each
 * parser reads its fields by key, casts them, and narrows Long to Integer or Double to Float where
 * the target type needs it. Nested user maps are delegated to parseUser. Most parsers wrap any
 * cast or null failure in HandlerException, but parseServerStats and parseUserSettings log a
 * warning and return whatever they had filled in. The caller's SystemUserImpl supplies the
 * logged-in username and already-known games; no state is kept between calls.
 */
package com.dorvolio.live.client.impl.handlers;

import com.dorvolio.live.client.ClientTransportType;
import com.dorvolio.live.client.Constants;
import com.dorvolio.live.client.Game;
import com.dorvolio.live.client.LiveChessClient;
import com.dorvolio.live.client.PieceColor;
import com.dorvolio.live.client.PublicEventType;
import com.dorvolio.live.client.TournamentStatus;
import com.dorvolio.live.client.User;
import com.dorvolio.live.client.impl.ChallengeImpl;
import com.dorvolio.live.client.impl.ChatImpl;
import com.dorvolio.live.client.impl.ExamineBoardImpl;
import com.dorvolio.live.client.impl.GameImpl;
import com.dorvolio.live.client.impl.GameState;
import com.dorvolio.live.client.impl.MemoryUsageImpl;
import com.dorvolio.live.client.impl.PublicEventImpl;
import com.dorvolio.live.client.impl.ServerStatsImpl;
import com.dorvolio.live.client.impl.SystemUserImpl;
import com.dorvolio.live.client.impl.TournamentGameImpl;
import com.dorvolio.live.client.impl.TournamentImpl;
import com.dorvolio.live.client.impl.TournamentUserStandingImpl;
import com.dorvolio.live.client.impl.UserImpl;
import com.dorvolio.live.client.impl.UserSettingsImpl;
import com.dorvolio.live.client.impl.util.DateTimeUtils;
import com.dorvolio.live.rules.GameResult;
import com.dorvolio.live.tools.Assert;
import com.dorvolio.live.util.GameRatingClass;
import com.dorvolio.live.util.GameTimeConfig;
import com.dorvolio.live.util.GameType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.jetty.util.ajax.JSON;

/**
 * Implementing Constants is what makes LOGGER usable unqualified in the parsers below. Every
 * member is static and the class is abstract, so it is used without an instance.
 */
public abstract class ParseUtils implements Constants {

    /**
     * Collects all entries whose key starts with "avatar" followed by a suffix, keyed by that suffix.
     */
    private static Map<String, String> extractAvatars(Map<String, Object> map) {
        // The key "avatar" on its own has length 6, so the length check excludes it; parseUser
        // reads that key separately. A key "avatar64" is stored under "64". Each matching value is
        // cast to String, so a non-String value throws ClassCastException, which parseUser wraps.
        Map<String, String> avatars = new HashMap<String, String>();
        for (Object objEntry : map.entrySet()) {
            Map.Entry entry = (Map.Entry) objEntry;
            String key = (String) entry.getKey();
            if (key.startsWith("avatar") && key.length() > 6) {
                avatars.put(key.substring(6), (String) entry.getValue());
            }
        }
        return avatars;
    }

    /**
     * @param systemUser system user data
     * @param data       input data
     * @return returns GameImpl instance
     * @throws  HandlerException
     */
    public static GameImpl getGameById(SystemUserImpl systemUser, Map data) throws HandlerException {
        // The id is cast to Long, the type decoded JSON integers arrive as throughout this class.
        // A value of any other type throws ClassCastException directly, because there is no try
        // block here.
        return systemUser.getGame((Long) data.get("id"));
    }

    /**
     * @param data game data to parse
     * @return map containing parsed game data entries
     * @throws HandlerException in parse error occurred
     */
    public static Map parseGameData(Map data) throws HandlerException {
        Map map;
        // "game" may arrive either as JSON text, which Jetty's JSON.parse decodes, or as an
        // already-decoded map. A missing entry or any other type ends in HandlerException. JSON
        // text that does not decode to an object fails the Map cast instead.
        Object gameInput = data.get("game");
        if (gameInput instanceof String) {
            map = (Map) JSON.parse((String) data.get("game"));
        } else if (gameInput instanceof Map) {
            map = (Map) gameInput;
        } else {
            throw new HandlerException("Unable to parse game data");
        }
        return map;
    }

    /**
     * parse input object into AdminMessage instance
     *
     * @param obj         input data to parse
     * @param messageType type of AdminMessage
     * @return AdminMessage instance
     */
    public static AdminMessage parseAdminMessage(Object obj, LiveChessClient.AdminMessageType messageType) {
        // The whole body is inside the try block, so any bad cast or nested parse failure is
        // rethrown as HandlerException naming the admin message type.
        try {
            Map<String, Object> map = (Map<String, Object>) obj;
            Map<String, Object> userFrom = (Map<String, Object>) map.get("from");
            Map<String, Object> userTo = (Map<String, Object>) map.get("to");
            String reason = (String) map.get("reason");
            String text = (String) map.get("txt");
            Long period = (Long) map.get("period");

            // The sender is optional and becomes null when "from" is absent. The recipient is not
            // optional: a missing "to" makes parseUser fail, and that failure is wrapped a second
            // time here.
            UserImpl from = userFrom != null ? parseUser(userFrom) : null;
            UserImpl to = parseUser(userTo);

            return new AdminMessage(from, to, reason, text, period);
        } catch (Exception e) {
            throw new HandlerException("Unable to parse Admin Message: " + messageType, e);
        }
    }

    /**
     * Parses input object into ChallengeImpl
     *
     * @param obj        input object to parse into ChallengeImpl instance
     * @param systemUser system user data
     * @return ChallengeImpl parsed instance
     */
    public static ChallengeImpl parseChallenge(Object obj, SystemUserImpl systemUser) {
        UserImpl from;
        try {
            Map<String, Object> map = (Map<String, Object>) obj;
            Long id = (Long) map.get("id");
            Map<String, String> mapFrom = (Map<String, String>) map.get("from");
            // "from" is mandatory. A missing sender map causes a NullPointerException here, which
            // ends up as HandlerException.
            String fromUid = mapFrom.get("uid");
            Map<String, String> mapTo = (Map<String, String>) map.get("to");
            String gameType = (String) map.get("gametype");
            Long color = (Long) map.get("color");
            Boolean rated = (Boolean) map.get("rated");

            // Unlike parseGame, this method needs the "time" map to be present. Without it the
            // next line throws, so a challenge is never built without a time entry.
            Map<String, Long> time = (Map<String, Long>) map.get("time");
            Long baseTime = time.get("basetime");
            Long timeInc = time.get("timeinc");

            Long minMl = (Long) map.get("minml");
            Long minRating = (Long) map.get("minrating");
            Long maxRating = (Long) map.get("maxrating");
            Long rematchGid = (Long) map.get("rematchgid");

            // The addressee is kept only as a uid string, and it is null when the payload has no
            // "to" map.
            String to = mapTo != null ? mapTo.get("uid") : null;


            // When the sender's uid equals the logged-in username, the existing systemUser object
            // is reused instead of a new UserImpl being built from the map. The comparison is
            // called on systemUser's name, so a null fromUid simply takes the parsing branch.
            from = !systemUser.getUsername().equals(fromUid) ? parseUser(mapFrom) : systemUser;
            ChallengeImpl challenge = new ChallengeImpl(id, from);
            challenge.setTo(to);
            challenge.setGameType(GameType.parse(gameType));
            // The numeric colour code goes through PieceColor.fromCode. An absent code leaves the
            // colour null rather than picking a default.
            challenge.setColor(color != null ? PieceColor.fromCode(color.intValue()) : null);
            // An absent "rated" flag is treated as unrated.
            challenge.setRated(rated != null ? rated : false);
            // A time config is created when at least one of the two values is present. For
            // example, basetime 300 with no timeinc gives a config with base 300 and a null
            // increment. With both values absent, no config is set at all.
            if (baseTime != null || timeInc != null) {
                GameTimeConfig timeConfig = new GameTimeConfig();
                timeConfig.setBaseTime(baseTime != null ? baseTime.intValue() : null);
                timeConfig.setTimeIncrement(timeInc != null ? timeInc.intValue() : null);
                challenge.setGameTimeConfig(timeConfig);
            }
            // intValue keeps only the low 32 bits of the Long. Values in the int range pass
            // through unchanged, and an absent value stays null.
            challenge.setMinMembershipLevel(minMl != null ? minMl.intValue() : null);
            challenge.setMinRating(minRating != null ? minRating.intValue() : null);
            challenge.setMaxRating(maxRating != null ? maxRating.intValue() : null);
            challenge.setRematchGameId(rematchGid);

            return challenge;
        } catch (Exception e) {
            throw new HandlerException("Unable to parse a Challenge", e);
        }
    }

    /**
     * Parses input object into ChatImpl
     *
     * @param obj        input object to parse into ChatImpl instance
     * @param systemUser system user data
     * @return ChatImpl parsed instance
     */
    public static ChatImpl parseChat(Object obj, SystemUserImpl systemUser) {
        try {
            Map<String, Object> map = (Map<String, Object>) obj;
            String id = (String) map.get("id");
            String name = (String) map.get("name");
            String message = (String) map.get("message");
            Boolean modOnly = (Boolean) map.get("modonly");
            Long minMl = (Long) map.get("minml");
            Boolean moderated = (Boolean) map.get("moderated");
            Boolean monitored = (Boolean) map.get("monitored");

            // The attached game is whatever systemUser returns for the game id that
            // ChatImpl.parseGameId derives from the chat id.
            GameImpl game = systemUser.getGame(ChatImpl.parseGameId(id));

            // minml is narrowed to Integer, or stays null when absent. The other flags are passed
            // through as received Boolean objects, and they may be null.
            ChatImpl chat = new ChatImpl(id, name, message, modOnly, minMl != null ? minMl.intValue() : null, moderated, monitored, systemUser, game, null, null);

            return chat;
        } catch (Exception e) {
            throw new HandlerException("Unable to parse a Room", e);
        }
    }

    /**
     * Parses input object into ExamineBoardImpl
     *
     * @param obj        input object to parse into ExamineBoardImpl instance
     * @param systemUser system user data
     * @return ExamineBoardImpl parsed instance
     */
    public static ExamineBoardImpl parseExamineBoard(Object obj, SystemUserImpl systemUser) {
        try {
            Map<String, Object> map = (Map<String, Object>) obj;

            Long id = (Long) map.get("id");
            String title = (String) map.get("title");
            // The wire keys "private" and "invited" feed the private and invited properties. Every
            // field here is optional except the cast types themselves.
            Boolean priv = (Boolean) map.get("private");
            Boolean presented = (Boolean) map.get("presented");
            Boolean invitational = (Boolean) map.get("invited");
            Long minMl = (Long) map.get("minml");
            String initPos = (String) map.get("initpos");
            String moves = (String) map.get("moves");
            Long ply = (Long) map.get("ply");

            String squares = (String) map.get("squares");
            String arrows = (String) map.get("arrows");
            String pgn = (String) map.get("pgn");
            Boolean rules = (Boolean) map.get("rules");

            Boolean resetAllowed = (Boolean) map.get("resetallowed");
            Boolean flip = (Boolean) map.get("flip");
            Object[] results = (Object[]) map.get("results");
            Long totalMembersCount = (Long) map.get("totalmemberscount");
            Boolean limited = (Boolean) map.get("limited");

            Object ownerObj = map.get("owner");
            // The owner is optional and is parsed only when an "owner" map is present.
            UserImpl owner = ownerObj != null ? parseUser(ownerObj) : null;

            ExamineBoardImpl result = new ExamineBoardImpl(
                    id, title, owner, priv, presented, minMl != null ? minMl.intValue() : null);
            result.setInvited(invitational);
            result.setInitialPosition(initPos);
            result.setMoves(moves);
            result.setPly(ply != null ? ply.intValue() : null);
            result.setSquares(squares);
            result.setArrows(arrows);
            result.setPgn(pgn);
            result.setRules(rules);
            result.setResetAllowed(resetAllowed);
            result.setFlip(flip);
            result.setTotalMembersCount(totalMembersCount);
            result.setLimited(limited);

            // The results list is left unset when the array is absent. Otherwise it has the same
            // length as the array, and each entry is converted with toString. Null entries are
            // kept in place, so ["1-0", null] becomes a list of "1-0" and null.
            if (results != null) {
                List<String> resultsList = new ArrayList<String>(results.length);
                for (Object res : results) {
                    resultsList.add(res != null ? res.toString() : null);
                }

                result.setResults(resultsList);
            }
            return result;
        } catch (Exception e) {
            throw new HandlerException("Unable to parse an ExamineBoard", e);
        }
    }

    /**
     * Parses input object into GameImpl
     *
     * @param obj        input object to parse into GameImpl instance
     * @param systemUser system user data
     * @return GameImpl parsed instance
     */
    public static GameImpl parseGame(Object obj, SystemUserImpl systemUser) {
        try {
            Map<String, Object> map = (Map<String, Object>) obj;
            Long id = (Long) map.get("id");

            String gameType = (String) map.get("gametype");

            // The time map is optional here, unlike in parseChallenge.
            Map<String, Long> time = (Map<String, Long>) map.get("time");

            Boolean rated = (Boolean) map.get("rated");

            Boolean uscl = (Boolean) map.get("uscl");

            Object[] players = (Object[]) map.get("players");
            Object[] results = (Object[]) map.get("results");
            Long gameAge = (Long) map.get("gameage");

            Long tournamentId = (Long) map.get("tournamentid");
            Object[] stallTimeOuts = (Object[]) map.get("stalltimeouts");
            Object[] abandonnedTimeouts = (Object[]) map.get("abandontimeouts");
            Object[] disconnectTimeouts = (Object[]) map.get("disconnecttimeouts");

            GameType type = GameType.parse(gameType);
            GameTimeConfig timeConfig = null;
            // With no time map, the game gets a null config. With a time map missing one key, the
            // game gets a config holding null for that field.
            if (time != null) {
                Long baseTime = (Long) time.get("basetime");
                Long timeInc = (Long) time.get("timeinc");
                timeConfig = new GameTimeConfig(baseTime != null ? baseTime.intValue() : null,
                        timeInc != null ? timeInc.intValue() : null);
            }

            // The players array is optional, and an absent array gives an empty list. The capacity
            // of 2 is only an initial size, so any number of players is accepted.
            List<UserImpl> playerList = new ArrayList<UserImpl>(2);
            if (players != null) {
                for (Object userObj : players) {
                    playerList.add(parseUser(userObj));
                }
            }

            // An absent results array gives null, and so does an empty one (see the isEmpty check
            // below). Callers of this method therefore never receive an empty result list.
            // parseGameState keeps empty lists instead.
            List<GameResult> resultList = results != null ? new ArrayList<GameResult>() : null;
            if (results != null) {
                for (Object result : results) {
                    // Each element is turned into text before GameResult.parse. A null element
                    // passes null to the parser.
                    resultList.add(GameResult.parse(result != null ? result.toString() : null));
                }

                if (resultList.isEmpty()) {
                    resultList = null;
                }
            }

            // The game records the logged-in username from systemUser. Missing rated or uscl flags
            // default to false.
            GameImpl game = new GameImpl(id, systemUser.getUsername(), type, timeConfig,
                    rated != null ? rated : false, uscl != null ? uscl : false, playerList);
            game.setResults(resultList);
            game.setGameAge(gameAge);
            game.setTournamentId(tournamentId);
            // parseTimeouts returns null for an absent array. It also returns null, after logging,
            // for a malformed one, so bad timeout data never stops the game from being built.
            game.setStallTimeouts(parseTimeouts(stallTimeOuts));
            game.setAbandonTimeouts(parseTimeouts(abandonnedTimeouts));
            game.setDisconnectTimeouts(parseTimeouts(disconnectTimeouts));

            return game;
        } catch (Exception e) {
            throw new HandlerException("Unable to parse a Game", e);
        }
    }

    /**
     * Parses input object into GameState
     *
     * @param obj input object to parse into GameState instance
     * @return GameState parsed instance
     * @throws HandlerException if GameState has not been parsed
     */
    public static GameState parseGameState(Object obj) throws HandlerException {
        try {
            Map<String, Object> map = (Map<String, Object>) obj;
            Long id = (Long) map.get("id");

            String status = (String) map.get("status");

            Object[] players = (Object[]) map.get("players");
            Object[] abortable = (Object[]) map.get("abortable");
            Long seq = (Long) map.get("seq");
            String moves = (String) map.get("moves");
            Object[] draws = (Object[]) map.get("draws");
            Object[] clocks = (Object[]) map.get("clocks");

            Object[] results = (Object[]) map.get("results");
            Object[] grudgeMatchScores = (Object[]) map.get("grudgematchscores");
            Long gameAge = (Long) map.get("gameage");
            String abortedByUid = (String) map.get("aborteruid");

            Long tournamentId = (Long) map.get("tournamentid");
            Object[] tournamentScores = (Object[]) map.get("tournamentscores");
            Object[] squares = (Object[]) map.get("squares");


            List<UserImpl> playerList = new ArrayList<UserImpl>(2);
            // An absent or empty players array leaves the list empty. Every other list in the
            // state is built independently of this one, except the abortable and draw lists.
            if (players != null && players.length > 0) {
                for (Object playerObj : players) {
                    playerList.add(parseUser(playerObj));
                }
            }

            List<Boolean> abortableList = new ArrayList<Boolean>(2);
            // Abortable flags are kept only when there is exactly one per player. For example, two
            // players with a single flag leave the list empty. A non-null abortable array requires
            // a non-null players array, because its length is compared with players.length.
            if (abortable != null && abortable.length == players.length) {
                for (Object abortObj : abortable) {
                    abortableList.add((Boolean) abortObj);
                }
            }

            List<Long> clockList = new ArrayList<Long>(2);
            // Only Long entries are kept, and any other entry, including null, is skipped. The
            // clock list can therefore be shorter than the player list: clocks of 120000 and null
            // give a single clock of 120000.
            if (clocks != null && clocks.length > 0) {
                for (Object clockObj : clocks) {
                    if (clockObj instanceof Long) {
                        clockList.add((Long) clockObj);
                    }
                }
            }

            // for each of the two players: whether a draw offer from that player is present
            List<Boolean> drawList = new ArrayList<Boolean>(2);
            // Each draws entry must be a map carrying "uid". For players A and B and draws holding
            // only B, the result is false, true. When draws is non-empty there must be at least
            // two parsed players, or the get call fails and the state is rejected. An absent or
            // empty draws array leaves the list empty, not false, false.
            if (draws != null && draws.length > 0) {
                for (int i = 0; i < 2; i++) {
                    UserImpl player = playerList.get(i);
                    boolean flag = false;
                    for (Object obj2 : draws) {
                        String uid = (String) ((Map<String, String>) obj2).get("uid");
                        if (uid != null && uid.equals(player.getUsername())) {
                            flag = true;
                            break;
                        }
                    }
                    drawList.add(flag);
                }
            }

            // An absent results array gives null, while an empty array gives an empty list. This
            // differs from parseGame, which turns an empty list into null.
            List<GameResult> resultList = results != null ? new ArrayList<GameResult>() : null;
            if (results != null) {
                for (Object result : results) {
                    resultList.add(GameResult.parse(result != null ? result.toString() : null));
                }
            }

            // Each score is cast to Double, so an integral entry decoded as Long throws
            // ClassCastException and the whole state is rejected. Tournament scores follow the
            // same rule.
            List<Double> grudgeMatchScoresList = grudgeMatchScores != null ? new ArrayList<Double>() : null;
            if (grudgeMatchScores != null) {
                for (Object result : grudgeMatchScores) {
                    grudgeMatchScoresList.add((Double) result);
                }
            }

            List<Double> tournamentScoreList = tournamentScores != null ? new ArrayList<Double>() : null;
            if (tournamentScores != null) {
                for (Object result : tournamentScores) {
                    tournamentScoreList.add((Double) result);
                }
            }

            List<Integer> squareList = squares != null ? new ArrayList<Integer>() : null;
            if (squares != null) {
                for (Object s : squares) {
                    // Square entries must be Long values; each is narrowed to int.
                    squareList.add(((Long) s).intValue());
                }
            }

            // The status text goes through Game.GameStatus.parse. A missing sequence number
            // becomes 0, so callers always receive an int sequence.
            GameState state = new GameState(id, tournamentId, Game.GameStatus.parse(status), gameAge, abortedByUid,
                    playerList, abortableList, clockList, drawList, resultList, grudgeMatchScoresList, tournamentScoreList,
                    squareList, seq != null ? seq.intValue() : 0, moves);

            return state;
        } catch (Exception e) {
            throw new HandlerException("Unable to parse a GameState", e);
        }
    }

    /**
     * Parses input object into PublicEventImpl
     *
     * @param obj        input object to parse into PublicEventImpl instance
     * @param systemUser system user data
     * @return PublicEventImpl parsed instance
     */
    public static PublicEventImpl parsePublicEvent(Object obj, SystemUserImpl systemUser) {
        try {
            Map<String, Object> map = (Map<String, Object>) obj;
            String type = (String) map.get("type");
            String id = (String) map.get("id");
            String title = (String) map.get("title");
            Object[] users = (Object[]) map.get("users");
            String status = (String) map.get("status");
            String date = (String) map.get("date");
            String serverTime = (String) map.get("servertime");
            // The users are keyed by username in insertion order. A repeated username replaces the
            // earlier user object but keeps its original position. For example, users A, B, A2
            // (where A2 has A's name) yield A2 and then B.
            Map userMap = new LinkedHashMap<String, UserImpl>();
            if (users != null && users.length > 0) {
                for (Object user : users) {
                    UserImpl u = parseUser(user);
                    userMap.put(u.getUsername(), u);
                }
            }

            //additional content
            Set<String> keys = new HashSet<String>();
            // These keys are consumed as fixed fields. Every other key in the payload is copied
            // into the attributes map below.
            keys.add("type");
            keys.add("id");
            keys.add("title");
            keys.add("users");
            keys.add("status");
            keys.add("servertime");
            keys.add("date");

            Map<String, Object> attributes = new HashMap<String, Object>();

            for (Object o : map.keySet()) {
                String key = o.toString();
                if (!keys.contains(key)) {
                    // An extra key such as "url" lands in attributes under the same name with its
                    // raw value. When no extra keys exist, null is passed instead of an empty map.
                    attributes.put(key, map.get(o));
                }
            }

            // The type text is upper-cased and resolved with PublicEventType.valueOf, so a missing
            // or unknown type throws and is wrapped in HandlerException. The date and servertime
            // fields are passed on as raw strings.
            PublicEventImpl publicEvent = new PublicEventImpl(id, PublicEventType.valueOf(type.toUpperCase()), title,
                    userMap.values(), status, serverTime, date, !attributes.isEmpty() ? attributes : null);
            return publicEvent;
        } catch (Exception e) {
            throw new HandlerException("Unable to parse Public Event", e);
        }
    }

    /**
     * Parses input object into ServerStatsImpl
     *
     * @param obj        input object to parse into ServerStatsImpl instance
     * @param systemUser system user data
     * @return ServerStatsImpl parsed instance
     */
    public static ServerStatsImpl parseServerStats(Object obj, SystemUserImpl systemUser) {
        // The stats object is created before the try block, so a failure partway through returns
        // the fields already set and only logs a warning. A payload without a "stats" map returns
        // a stats object with nothing set.
        ServerStatsImpl stats = new ServerStatsImpl();

        try {
            Map<String, Object> map = (Map<String, Object>) obj;
            Map<String, Object> data = (Map<String, Object>) map.get("stats");
            if (data != null) {
                Long users = (Long) data.get("users");
                Long games = (Long) data.get("games");
                Long seeks = (Long) data.get("seeks");
                Long tournaments = (Long) data.get("tournaments");
                Long dcUsers = (Long) data.get("dcusers");
                Long dcUserProp = (Long) data.get("dcusersprop");
                Long dcGames = (Long) data.get("dcgames");
                Long dcGamesProp = (Long) data.get("dcgamesprop");
                Long muInit = (Long) data.get("muinit");
                Long muUsed = (Long) data.get("muused");
                Long muCommitted = (Long) data.get("mucommitted");
                Long muMax = (Long) data.get("mumax");
                Map usersSplit = (Map) data.get("userssplit");
                Map dcUsersSplit = (Map) data.get("dcuserssplit");
                Map dcSpecCountries = (Map) data.get("dcspeccountries");
                Long minDispatchedActive = (Long) data.get("mindispatchedactive");
                Long avgDispatchedActive = (Long) data.get("avgdispatchedactive");
                Long macDispatchedActive = (Long) data.get("maxdispatchedactive");
                Long dispatchedActiveMax = (Long) data.get("dispatchedactivemax");
                Double dispatchedTimeAvg = (Double) data.get("dispatchedtimeavg");
                Long servletRedirectCount = (Long) data.get("templateservletresponsesendredirectcount");

                // Each counter is optional and is set only when present, narrowed from Long to
                // int.
                if (users != null)
                    stats.setUsers(users.intValue());
                if (games != null)
                    stats.setGames(games.intValue());
                if (seeks != null)
                    stats.setSeeks(seeks.intValue());
                if (tournaments != null)
                    stats.setTournaments(tournaments.intValue());
                if (dcUsers != null)
                    stats.setDisconnectedUsers(dcUsers.intValue());
                if (dcUserProp != null)
                    stats.setDisconnectedUsersProportion(dcUserProp.intValue());
                if (dcGames != null)
                    stats.setDisconnectedGames(dcGames.intValue());
                if (dcGamesProp != null)
                    stats.setDisconnectedGamesProportion(dcGamesProp.intValue());
                if (dcSpecCountries != null)
                    stats.setDisconnectedSpecCountries(dcSpecCountries);
                // Split keys are resolved to ClientTransportType. Keys that resolve to null are
                // dropped, and the values are copied unchanged. This map keeps the source order,
                // while the disconnected split below uses a HashMap with no order. Both splits are
                // always set, possibly empty, whenever the stats map exists.
                Map usersSplitMap = new LinkedHashMap();
                if (usersSplit != null) {
                    for (Object objEntry : usersSplit.entrySet()) {
                        Map.Entry entry = (Map.Entry) objEntry;
                        ClientTransportType t = ClientTransportType.parse((String) entry.getKey());
                        if (t != null) {
                            usersSplitMap.put(t, entry.getValue());
                        }
                    }
                }

                stats.setUsersSplit(usersSplitMap);

                Map dcUsersSplitMap = new HashMap();
                if (dcUsersSplit != null) {
                    for (Object objEntry : dcUsersSplit.entrySet()) {
                        Map.Entry entry = (Map.Entry) objEntry;
                        ClientTransportType t = ClientTransportType.parse((String) entry.getKey());
                        if (t != null) {
                            dcUsersSplitMap.put(t, entry.getValue());
                        }
                    }
                }

                stats.setDisconnectedUsersSplit(dcUsersSplitMap);
                // Memory usage is built only when all four figures are present. A partial set
                // leaves it unset rather than filled with nulls.
                if (muInit != null && muUsed != null && muCommitted != null && muMax != null)
                    stats.setMemoryUsage(new MemoryUsageImpl(muInit, muUsed, muCommitted, muMax));
                if (minDispatchedActive != null)
                    stats.setMinDispatchedActive(minDispatchedActive.intValue());
                if (avgDispatchedActive != null)
                    stats.setAvgDispatchedActive(avgDispatchedActive.intValue());
                if (macDispatchedActive != null)
                    stats.setMaxDispatchedActive(macDispatchedActive.intValue());
                if (dispatchedActiveMax != null)
                    stats.setDispatchedActiveMax(dispatchedActiveMax.intValue());
                if (dispatchedTimeAvg != null)
                    stats.setDispatchedTimeAvg(dispatchedTimeAvg);
                if (servletRedirectCount != null)
                    stats.setServletRedirectCount(servletRedirectCount.intValue());

            }

        } catch (Exception e) {
            // The exception is logged together with the username and never propagates, so callers
            // always get a ServerStatsImpl back.
            LOGGER.warn("Unable to parse ServerStats: username=" + systemUser.getUsername(), e);
        }
        return stats;
    }

    /**
     * Parses input object into TournamentImpl
     *
     * @param obj        input object to parse into TournamentImpl instance
     * @param systemUser system user data
     * @return TournamentImpl parsed instance
     */
    public static TournamentImpl parseTournament(Object obj, SystemUserImpl systemUser) {
        try {
            Map<String, Object> map = (Map<String, Object>) obj;
            Long id = (Long) map.get("id");
            String name = (String) map.get("name");
            Long currentRound = (Long) map.get("currentround");
            Long minMl = (Long) map.get("minml");
            Long minPlayers = (Long) map.get("minplayers");
            Long maxPlayers = (Long) map.get("maxplayers");
            Long minRating = (Long) map.get("minrating");
            Long maxRating = (Long) map.get("maxrating");
            Long rounds = (Long) map.get("rounds");
            Boolean rated = (Boolean) map.get("rated");
            Boolean titled = (Boolean) map.get("titled");
            // The status code is resolved before the other conversions. The Assert.notNull check
            // below then makes a missing or unknown status end the parse.
            TournamentStatus status = TournamentStatus.fromCode((String) map.get("status"));

            String serverTime = (String) map.get("servertime");
            Date serverTimeParsed = null;
            if (serverTime != null)
                serverTimeParsed = DateTimeUtils.parseDate(serverTime, "yyyy.MM.dd HH:mm:ss");

            String startTime = (String) map.get("starttime");
            Date startTimeParsed = null;
            if (startTime != null)
                startTimeParsed = DateTimeUtils.parseDate(startTime, "yyyy.MM.dd HH:mm:ss");

            Object tournamentOwner = map.get("owner");
            UserImpl owner = null;
            if (tournamentOwner != null)
                owner = parseUser(tournamentOwner);

            Object[] tournamentPlayers = (Object[]) map.get("players");
            List<String> playersList = new ArrayList<String>();
            // Tournament players arrive as plain username strings, not as user maps, so parseUser
            // is not used for them.
            if (tournamentPlayers != null && tournamentPlayers.length > 0) {
                for (Object tournamentPlayer : tournamentPlayers) {
                    playersList.add((String) tournamentPlayer);
                }
            }

            Map<String, Long> time = (Map<String, Long>) map.get("time");
            Long baseTime = null;
            if (time != null)
                baseTime = time.get("basetime");

            Long timeInc = null;
            if (time != null)
                timeInc = time.get("timeinc");

            Object[] trophyUrls = (Object[]) map.get("trophyurls");
            List<String> trophyUrlList = new ArrayList<String>();
            if (trophyUrls != null && trophyUrls.length > 0) {
                for (Object trophyUrl : trophyUrls) {
                    trophyUrlList.add((String) trophyUrl);
                }
            }

            TournamentImpl result = new TournamentImpl();
            // Id and status are checked with Assert.notNull before any setter runs. Whatever that
            // check throws is wrapped by the catch below.
            Assert.notNull(id);
            Assert.notNull(status);
            result.setId(id);
            // Optional fields are set only when present, so TournamentImpl keeps its own defaults
            // for anything the payload omits.
            if (name != null)
                result.setName(name);
            if (owner != null)
                result.setOwner(owner);
            result.setStatus(status);
            result.setPlayers(playersList);
            if (serverTimeParsed != null)
                result.setServerTime(serverTimeParsed);
            if (startTimeParsed != null)
                result.setStartTime(startTimeParsed);
            // When a time map exists, a config is built only if both basetime and timeinc are
            // present; otherwise null is set explicitly. A map with only basetime 300 therefore
            // clears the config. parseChallenge handles the same case differently, keeping a
            // config with a null increment.
            if (time != null) {
                GameTimeConfig timeControlConfig = null;
                if (baseTime != null && timeInc != null)
                    timeControlConfig = new GameTimeConfig(baseTime.intValue(), timeInc.intValue());

                result.setGameTimeConfig(timeControlConfig);
            }
            if (currentRound != null)
                result.setCurrentRound(currentRound.intValue());
            if (minMl != null)
                result.setMinMembershipLevel(minMl.intValue());
            if (minPlayers != null)
                result.setMinPlayers(minPlayers.intValue());
            if (maxPlayers != null)
                result.setMaxPlayers(maxPlayers.intValue());
            if (minRating != null)
                result.setMinRating(minRating.intValue());
            if (maxRating != null)
                result.setMaxRating(maxRating.intValue());
            if (rounds != null)
                result.setRounds(rounds.intValue());
            if (titled != null)
                result.setTitled(titled);
            if (rated != null)
                result.setRated(rated);
            // An empty or absent trophy list leaves the property unset rather than setting an
            // empty list.
            if (!trophyUrlList.isEmpty())
                result.setTrophyUrls(trophyUrlList);

            return result;
        } catch (Exception e) {
            throw new HandlerException("Unable to parse a Tournament/FullTournament", e);
        }
    }

    /**
     * Parses input object into TournamentGameImpl
     *
     * @param obj input object to parse into TournamentGameImpl instance
     * @return TournamentGameImpl parsed instance
     */
    public static TournamentGameImpl parseTournamentGame(Object obj) {
        try {
            Map<String, Object> map = (Map<String, Object>) obj;
            Long tournamentId = (Long) map.get("tournamentid");
            Long gameId = (Long) map.get("gameid");
            Object[] players = (Object[]) map.get("players");
            // The raw List holds the parsed standings of each player in the order given. A failing
            // standing aborts the whole game parse.
            List playersList = new ArrayList<TournamentUserStandingImpl>(2);

            if (players != null && players.length > 0) {
                for (Object player : players) {
                    playersList.add(parseTournamentUserStanding(player));
                }
            }

            Object[] results = (Object[]) map.get("results");
            List<String> resultsList = new ArrayList<String>();
            if (results != null && results.length > 0) {
                for (Object result : results) {
                    // Results are cast to String, so non-text entries throw. parseExamineBoard
                    // instead converts each entry with toString.
                    resultsList.add((String) result);
                }
            }

            // The ids are checked only after the players and results are parsed, so a bad player
            // entry is reported before a missing id.
            Assert.notNull(tournamentId);
            Assert.notNull(gameId);
            return new TournamentGameImpl(tournamentId, gameId, playersList, resultsList);
        } catch (Exception e) {
            throw new HandlerException("Unable to parse TournamentGame", e);
        }
    }

    /**
     * Parses input object into List of TournamentGameImpl
     *
     * @param obj        input object to parse into List of TournamentGameImpl instances
     * @param systemUser system user data
     * @return List of TournamentGameImpl parsed instances
     */
    public static List<TournamentGameImpl> parseTournamentGames(Object obj, SystemUserImpl systemUser) {
        try {
            // An absent array gives an empty list. Each element goes through parseTournamentGame,
            // and that method's HandlerException is wrapped again here.
            Object[] objParams = (Object[]) obj;
            List<TournamentGameImpl> tournamentGames = new ArrayList<TournamentGameImpl>();
            if (objParams != null && objParams.length > 0) {
                for (Object objParam : objParams) {
                    tournamentGames.add(parseTournamentGame(objParam));
                }
            }

            return tournamentGames;
        } catch (Exception e) {
            throw new HandlerException("Unable to parse TournamentGames", e);
        }
    }

    /**
     * Parses input object into TournamentUserStandingImpl
     *
     * @param obj input object to parse into TournamentUserStandingImpl instance
     * @return TournamentUserStandingImpl parsed instance
     */
    public static TournamentUserStandingImpl parseTournamentUserStanding(Object obj) {
        try {
            Map<String, Object> map = (Map<String, Object>) obj;
            Long tournamentId = (Long) map.get("tournamentid");
            Long startPlace = (Long) map.get("startplace");
            Long place = (Long) map.get("place");
            // Scores arrive as Double and are narrowed to float; the start place, place and rating
            // are narrowed from Long to int. Each of these stays null when absent.
            Double score = (Double) map.get("score");
            Double opponentScore = (Double) map.get("opponentscore");
            Long rating = (Long) map.get("rating");
            Object objUser = map.get("user");
            UserImpl user = null;
            if (objUser != null)
                user = parseUser(objUser);

            // Only the tournament id is required. The user and the numeric fields may all be null.
            Assert.notNull(tournamentId);
            return new TournamentUserStandingImpl(tournamentId, user, startPlace != null ? startPlace.intValue() : null,
                    place != null ? place.intValue() : null, score != null ? score.floatValue() : null,
                    opponentScore != null ? opponentScore.floatValue() : null,
                    rating != null ? rating.intValue() : null);
        } catch (Exception e) {
            throw new HandlerException("Unable to parse TournamentUserStanding", e);
        }
    }

    /**
     * Parses input object into List of TournamentUserStandingImpl
     *
     * @param obj input object to parse into List of TournamentUserStandingImpl instance
     * @return List of TournamentUserStandingImpl parsed instances
     */
    public static List<TournamentUserStandingImpl> parseTournamentUserStandings(Object obj) {
        try {
            // A null array gives an empty list. A single malformed standing rejects the whole
            // list.
            Object[] objParams = (Object[]) obj;
            List<TournamentUserStandingImpl> result = new ArrayList<TournamentUserStandingImpl>();
            if (objParams != null && objParams.length > 0) {
                for (Object objParam : objParams) {
                    result.add(parseTournamentUserStanding(objParam));
                }
            }
            return result;
        } catch (Exception e) {
            throw new HandlerException("Unable to parse TournamentUserStandings", e);
        }
    }

    /**
     * Parses input object into UserImpl
     *
     * @param obj input object to parse into UserImpl instance
     * @return UserImpl parsed instance
     */
    public static UserImpl parseUser(Object obj) {
        try {
            Map<String, Object> map = (Map<String, Object>) obj;
            String uid = (String) map.get("uid");
            String title = (String) map.get("title");
            String country = (String) map.get("country");

            Long lightning = (Long) map.get("lightning");
            Long blitz = (Long) map.get("blitz");
            Long standard = (Long) map.get("standard");
            Long lightning960 = (Long) map.get("lightning960");
            Long blitz960 = (Long) map.get("blitz960");
            Long standard960 = (Long) map.get("standard960");
            Long bughouse = (Long) map.get("bughouse");

            // The boolean flags stay null when absent. parseUser does not default them to false,
            // unlike the rated flag in parseChallenge.
            Boolean newUser = (Boolean) map.get("new");
            Boolean modUser = (Boolean) map.get("mod");
            Boolean monitorUser = (Boolean) map.get("monitor");
            Boolean computerUser = (Boolean) map.get("computer");
            Boolean usclPlayerUser = (Boolean) map.get("usclplayer");
            Boolean usclModUser = (Boolean) map.get("usclmod");
            Boolean av = (Boolean) map.get("av");
            String avatar = (String) map.get("avatar");
            Long ml = (Long) map.get("ml");
            Long lag = (Long) map.get("lag");
            Long gid = (Long) map.get("gid");
            Long eid = (Long) map.get("eid");
            Object statusObj = map.get("status");
            Boolean presenceChallenge = (Boolean) map.get("pending");

            // The ratings map holds only the classes present in the payload, always in the fixed
            // order Lightning, Blitz, Standard, the three 960 classes, then Bughouse. A user with
            // only a blitz rating maps Blitz to that value.
            Map<GameRatingClass, Integer> ratings = new LinkedHashMap<GameRatingClass, Integer>();
            if (lightning != null) ratings.put(GameRatingClass.Lightning, lightning.intValue());
            if (blitz != null) ratings.put(GameRatingClass.Blitz, blitz.intValue());
            if (standard != null) ratings.put(GameRatingClass.Standard, standard.intValue());
            if (lightning960 != null) ratings.put(GameRatingClass.Lightning960, lightning960.intValue());
            if (blitz960 != null) ratings.put(GameRatingClass.Blitz960, blitz960.intValue());
            if (standard960 != null) ratings.put(GameRatingClass.Standard960, standard960.intValue());
            if (bughouse != null) ratings.put(GameRatingClass.Bughouse, bughouse.intValue());

            // The status must be a String when present, otherwise the cast fails; a missing status
            // passes null to User.Status.fromString.
            User.Status status = User.Status.fromString((String) statusObj);

            // The avatar entries are collected from the same map as a suffix-to-value map. They
            // are passed alongside the single "avatar" value read above.
            Map<String, String> avatars = extractAvatars(map);

            return new UserImpl(uid, title, country, ratings, newUser, modUser, monitorUser, computerUser, usclPlayerUser,
                    usclModUser, av, avatar, ml, lag, gid, eid, status, presenceChallenge, avatars);
        } catch (Exception e) {
            throw new HandlerException("Unable to parse a User", e);
        }
    }

    /**
     * Parses input object into UserSettingsImpl
     *
     * @param obj        input object to parse into UserSettingsImpl instance
     * @param systemUser system user data
     * @return UserSettingsImpl parsed instance
     */
    public static UserSettingsImpl parseUserSettings(Object obj, SystemUserImpl systemUser) {
        // The settings object is created with the username before parsing. Any failure therefore
        // still returns that object, with whatever setters had already run.
        UserSettingsImpl userSettings = new UserSettingsImpl(systemUser.getUsername());

        try {
            Map<String, Object> map = (Map<String, Object>) obj;
            Object[] blocked = (Object[]) map.get("blocked");
            Object[] blocking = (Object[]) map.get("blocking");
            Object[] friends = (Object[]) map.get("friends");
            Object[] pendingfriends = (Object[]) map.get("pendingfriends");
            Long idletimeout = (Long) map.get("idletimeout");
            // The nested "settings" map is required. Without it the next line throws before any
            // setter runs, so the returned object carries only the username.
            Map<String, Object> settings = (Map<String, Object>) map.get("settings");

            String pieces = (String) settings.get("pieces");
            String board = (String) settings.get("board");
            Long size = (Long) settings.get("size");
            Boolean coord = (Boolean) settings.get("coord");
            Boolean outsidecoord = (Boolean) settings.get("outsidecoord");
            Boolean autoqueen = (Boolean) settings.get("autoqueen");
            Boolean sounds = (Boolean) settings.get("sounds");
            String config = (String) settings.get("config");
            Boolean multi = (Boolean) settings.get("multi");

            Boolean hl = (Boolean) settings.get("hl");
            Long challenge = (Long) settings.get("challenge");
            Long chatrequest = (Long) settings.get("chatrequest");
            Boolean pre = (Boolean) settings.get("pre");
            Boolean neverChat = (Boolean) settings.get("neverchat");
            Boolean flip = (Boolean) settings.get("flip");
            Long seekpresetindex = (Long) settings.get("seekpresetindex");
            Long seekbasetime = (Long) settings.get("seekbasetime");
            Long seekincrement = (Long) settings.get("seekincrement");
            Long seekminrating = (Long) settings.get("seekminrating");
            Long seekmaxrating = (Long) settings.get("seekmaxrating");
            Long seekcolor = (Long) settings.get("seekcolor");
            Long seekrated = (Long) settings.get("seekrated");
            Long seekFilterMinTime = (Long) settings.get("seekfiltermintime");
            Long seekFilterMaxTime = (Long) settings.get("seekfiltermaxtime");
            Long seekFilterMinRating = (Long) settings.get("seekfilterminrating");
            Long seekFilterMaxRating = (Long) settings.get("seekfiltermaxrating");
            Boolean seekPremiumOnly = (Boolean) settings.get("seekfilterpremiumonly");
            Boolean seekFilterRatedOnly = (Boolean) settings.get("seekfilterratedonly");
            String seekFilterGameType = (String) settings.get("seekfiltergametype");
            Boolean seekFilterHideComputers = (Boolean) settings.get("seekfilterhidecomputers");
            Boolean seekgraph = (Boolean) settings.get("seekgraph");
            Long layout = (Long) settings.get("layout");
            Long challengeminrating = (Long) settings.get("challengeminrating");
            Long challengemaxrating = (Long) settings.get("challengemaxrating");
            Long challengealert = (Long) settings.get("challengealert");
            Long friendalert = (Long) settings.get("friendalert");
            Long eventannouncement = (Long) settings.get("eventannouncement");
            String layoutconfig = (String) settings.get("layoutconfig");
            String tabsconfig = (String) settings.get("tabsconfig");
            Boolean autototop = (Boolean) settings.get("autotop");

            // Every numeric setting is narrowed from Long to Integer, with null kept for absent
            // keys. The setters below can therefore take the values directly.
            Integer sizeI = size != null ? size.intValue() : null;
            Integer challengeI = challenge != null ? challenge.intValue() : null;
            Integer chatrequestI = chatrequest != null ? chatrequest.intValue() : null;
            Integer seekpresetindexI = seekpresetindex != null ? seekpresetindex.intValue() : null;
            Integer seekbasetimeI = seekbasetime != null ? seekbasetime.intValue() : null;
            Integer seekincrementI = seekincrement != null ? seekincrement.intValue() : null;
            Integer seekminratingI = seekminrating != null ? seekminrating.intValue() : null;
            Integer seekmaxratingI = seekmaxrating != null ? seekmaxrating.intValue() : null;
            Integer seekcolorI = seekcolor != null ? seekcolor.intValue() : null;
            Integer seekratedI = seekrated != null ? seekrated.intValue() : null;
            Integer seekfilterMinTimeI = seekFilterMinTime != null ? seekFilterMinTime.intValue() : null;
            Integer seekFilterMaxTimeI = seekFilterMaxTime != null ? seekFilterMaxTime.intValue() : null;
            Integer seekFilterMinRatingI = seekFilterMinRating != null ? seekFilterMinRating.intValue() : null;
            Integer seekFilterMaxRatingI = seekFilterMaxRating != null ? seekFilterMaxRating.intValue() : null;
            Integer layoutI = layout != null ? layout.intValue() : null;
            Integer challengeminratingI = challengeminrating != null ? challengeminrating.intValue() : null;
            Integer challengemaxratingI = challengemaxrating != null ? challengemaxrating.intValue() : null;
            Integer challengealertI = challengealert != null ? challengealert.intValue() : null;
            Integer friendalertI = friendalert != null ? friendalert.intValue() : null;
            Integer eventannouncementI = eventannouncement != null ? eventannouncement.intValue() : null;


            // This is the first setter in the chain. A missing idletimeout leaves the idle timeout
            // unset. The received value is
            // multiplied by 100, e.g. 30 becomes 3000.
            if (idletimeout != null)
                userSettings.setIdleTimeout(idletimeout * 100);
            userSettings.setPieces(pieces);
            userSettings.setBoard(board);
            userSettings.setBoardSize(sizeI);
            userSettings.setCoordinates(coord);
            userSettings.setOutsideCoordinates(outsidecoord);
            userSettings.setAutoQueen(autoqueen);
            userSettings.setSounds(sounds);
            userSettings.setConfig(config);
            userSettings.setMulti(multi);
            userSettings.setHighlight(hl);
            userSettings.setChallenge(challengeI);
            userSettings.setChatRequest(chatrequestI);
            userSettings.setPremove(pre);
            userSettings.setNeverChat(neverChat);
            userSettings.setFlip(flip);
            userSettings.setSeekPresetIndex(seekpresetindexI);
            userSettings.setSeekBaseTime(seekbasetimeI);
            userSettings.setSeekIncrement(seekincrementI);
            userSettings.setSeekMinRating(seekminratingI);
            userSettings.setSeekMaxRating(seekmaxratingI);
            userSettings.setSeekColor(seekcolorI);
            userSettings.setSeekRated(seekratedI);
            userSettings.setSeekFilterMinTime(seekfilterMinTimeI);
            userSettings.setSeekFilterMaxTime(seekFilterMaxTimeI);
            userSettings.setSeekFilterMinRating(seekFilterMinRatingI);
            userSettings.setSeekFilterMaxRating(seekFilterMaxRatingI);
            userSettings.setSeekFilterPremiumOnly(seekPremiumOnly);
            userSettings.setSeekFilterRatedOnly(seekFilterRatedOnly);
            userSettings.setSeekFilterGameType(seekFilterGameType);
            userSettings.setSeekFilterHideComputers(seekFilterHideComputers);
            userSettings.setSeekGraph(seekgraph);
            userSettings.setLayout(layoutI);
            userSettings.setChallengeMinRating(challengeminratingI);
            userSettings.setChallengeMaxRating(challengemaxratingI);
            userSettings.setChallengeAlert(challengealertI);
            userSettings.setFriendAlert(friendalertI);
            userSettings.setEventAnnouncement(eventannouncementI);
            userSettings.setLayoutConfig(layoutconfig);
            userSettings.setTabsConfig(tabsconfig);
            userSettings.setAutoToTop(autototop);

            // Blocked and blocking users arrive as plain usernames and become name-only UserImpl
            // objects. Friends and pending friends are full user maps passed to parseUser. The
            // lists are filled after all scalar settings, so a bad list entry keeps every scalar
            // already set but skips the lists that follow it.
            if (blocked != null && blocked.length > 0) {
                List<UserImpl> blockedList = new ArrayList<UserImpl>(blocked.length);
                for (Object objBlocked : blocked) {
                    blockedList.add(new UserImpl(objBlocked.toString()));
                }
                userSettings.setBlocked(blockedList);
            }

            if (blocking != null && blocking.length > 0) {
                List<UserImpl> blockingList = new ArrayList<UserImpl>(blocking.length);
                for (Object objBlocked : blocking) {
                    blockingList.add(new UserImpl(objBlocked.toString()));
                }
                userSettings.setBlocking(blockingList);
            }


            if (friends != null && friends.length > 0) {
                List<UserImpl> friendsList = new ArrayList<UserImpl>(friends.length);
                for (Object objFriend : friends) {
                    // A friend entry that parseUser cannot handle aborts this list and the
                    // pending-friends list. The failure is only logged by the catch below.
                    friendsList.add(parseUser(objFriend));
                }
                userSettings.setFriends(friendsList);
            }

            if (pendingfriends != null && pendingfriends.length > 0) {
                List<UserImpl> pendingfriendsList = new ArrayList<UserImpl>(pendingfriends.length);
                for (Object objFriend : pendingfriends) {
                    pendingfriendsList.add(parseUser(objFriend));
                }
                userSettings.setPendingFriends(pendingfriendsList);
            }

        } catch (Exception e) {
            LOGGER.warn("Unable to parse UserSettings: username=" + systemUser.getUsername(), e);
        }
        return userSettings;
    }


    /**
     * Parses input object into list of Integers
     *
     * @param timeouts input object to parse into list of Integers
     * @return list of Integers
     */
    private static List<Integer> parseTimeouts(Object[] timeouts) {
        // An absent array gives null. Each entry must be a Long, and is narrowed to int.
        if (timeouts == null)
            return null;
        try {
            List<Integer> result = new ArrayList<Integer>(timeouts.length);
            for (Object timeout : timeouts) {
                result.add(((Long) timeout).intValue());
            }

            // The returned list is unmodifiable, so GameImpl cannot alter the parsed timeouts
            // through it.
            return Collections.unmodifiableList(result);
        } catch (Exception e) {
            // parseGame is the only caller in this class, which is why the message names it. Any
            // bad entry discards the whole list, returning null instead of a partial result.
            LOGGER.warn("ParseUtils.parseGame: Cannot convert timeouts to list: timeouts=" +
                    Arrays.asList(timeouts), e);
        }
        return null;
    }


    /**
     * Holds the parsed admin message. Its fields are set once in the constructor and only read
     * through getters. The sender may be null, while the recipient is always a parsed user,
     * because parseAdminMessage fails otherwise.
     */
    public static class AdminMessage {
        private UserImpl from;
        private UserImpl to;
        private String reason;
        private String text;
        /**
         * The period is kept as the received Long, or null when absent. It is not converted to any
         * time unit.
         */
        private Long period;

        public AdminMessage(UserImpl from, UserImpl to, String reason, String text, Long period) {
            this.from = from;
            this.to = to;
            this.reason = reason;
            this.text = text;
            this.period = period;
        }

        public Long getPeriod() {
            return period;
        }

        public String getReason() {
            return reason;
        }

        public UserImpl getFrom() {
            return from;
        }

        public UserImpl getTo() {
            return to;
        }

        public String getText() {
            return text;
        }
    }
}
