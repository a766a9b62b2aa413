/*
 * Turns the loosely typed maps and arrays carried by CometD messages into client game objects:
 * challenges become GameSeek, game descriptions become LiveGame, and state snapshots become
 * GameDetails. Each parser reads fields by key and casts them directly, so a value of an
 * unexpected type throws ClassCastException. Optional fields become null or a fixed default.
 * Position strings go through checkAndFixInitPos, which completes a FEN that lacks its move
 * counters. parseGames runs parseGame over an array, and parseModifiers picks an element mapper
 * depending on whether it gets a List or an array. All members are static, and the only shared
 * state is the constants.
 */
package com.dorvolio.live.client.game.cometd;

import com.dorvolio.live.client.cometd.CometDLiveChessClient;
import com.dorvolio.live.client.cometd.handlers.ListConverter;
import com.dorvolio.live.client.game.GameDetails;
import com.dorvolio.live.client.game.GameManager;
import com.dorvolio.live.client.game.GameSeek;
import com.dorvolio.live.client.game.LiveGame;
import com.dorvolio.live.client.game.PlayerColor;
import com.dorvolio.live.client.user.User;
import com.dorvolio.live.client.user.cometd.UserParseUtils;
import com.dorvolio.live.common.game.GameOption;
import com.dorvolio.live.common.game.GameState;
import com.dorvolio.live.common.game.GameTimeConfig;
import com.dorvolio.live.common.game.GameVariant;
import com.dorvolio.live.util.GeneralUtils;
import com.dorvolio.rules.GameResult2;
import com.dorvolio.rules.Variant;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.EnumSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public class GameParseUtils extends ListConverter {

	/**
	 * Default halfmove clock 0 and fullmove number 1, with the leading space that separates them
	 * from the preceding FEN field.
	 */
	protected static final String FEN_MISSED_SUFFIX = " 0 1";
	/**
	 * Eight ranks of piece letters and digits joined by slashes, then side to move, castling
	 * rights or '-', en passant square on rank 3 or 6 or '-', then two digit groups; since \d*
	 * also accepts an empty group, the counters only need their separating spaces.
	 */
	protected static final Pattern FEN_PATTERN_FULL = Pattern.compile("((([prnbqkPRNBQK12345678]*/){7})([prnbqkPRNBQK12345678]*)) (w|b) ((K?Q?k?q?)|\\-) (([abcdefgh][36])|\\-) (\\d*) (\\d*)");
	/**
	 * Same as the full pattern without the two counter fields, so it recognises a FEN that stops
	 * right after the en passant field.
	 */
	protected static final Pattern FEN_PATTERN_MISSED_SUFFIX = Pattern.compile("((([prnbqkPRNBQK12345678]*/){7})([prnbqkPRNBQK12345678]*)) (w|b) ((K?Q?k?q?)|\\-) (([abcdefgh][36])|\\-)");

	/**
	 * Returns null for null input; otherwise starts from GeneralUtils.listFilledBy(Boolean.FALSE,
	 * 2) and overwrites slot i with the i-th input flag. For example, input [true] sets slot 0 and
	 * leaves slot 1 as filled. Each entry must be a Boolean, and the input may have no more
	 * entries than the filled list has slots.
	 */
	public static List<Boolean> abortablesToList(Object[] abortables) {
		if (abortables == null) return null;

		List<Boolean> result = GeneralUtils.listFilledBy(Boolean.FALSE, 2);
		for (int i = 0; i < abortables.length; i++) {
			result.set(i, (Boolean) abortables[i]);
		}
		return result;
	}

	/**
	 * Example: "8/8/8/8/8/8/8/K6k w - -" matches only the short pattern and becomes
	 * "8/8/8/8/8/8/8/K6k w - - 0 1". A complete FEN, a blank string or any non-FEN text passes
	 * through unchanged. Null returns null.
	 */
	protected static String checkAndFixInitPos(String initPos) {
		if (initPos == null) {
			return null;
		}
		String trimmedPos = initPos.trim();
		String result;
		if (!trimmedPos.isEmpty() && !FEN_PATTERN_FULL.matcher(trimmedPos).matches() && FEN_PATTERN_MISSED_SUFFIX.matcher(trimmedPos).matches()) {
			// The FEN lacks the halfmove and fullmove counters, so append default ones.
            result = trimmedPos + " 0 1";
		} else {
			// Only the completed case is trimmed; every other input is returned exactly as
			// received, surrounding whitespace included.
			result = initPos;
		}

		return result;
	}

	/**
	 * Returns null for null input. Otherwise each entry is a map whose "uid" names a player
	 * offering a draw, and that player's slot is set to TRUE. Entries without a uid are skipped. A
	 * uid that is not among the players makes getPlayerIndex throw, so players must be non-null
	 * whenever any entry carries a uid.
	 */
	public static List<Boolean> drawsToList(Object[] draws, List<User> players) {
		if (draws == null) return null;

		List<Boolean> result = GeneralUtils.listFilledBy(Boolean.FALSE, 2);
		String username;
		int playerIndex;
		for (Object entity : draws) {
			username = (String) ((Map<String, Object>) entity).get("uid");
			if (username != null) {
				playerIndex = getPlayerIndex(players, username);
				result.set(playerIndex, Boolean.TRUE);
			}
		}

		return result;
	}

	/**
	 * Converts the value with toString and resolves the code through GameOption.fromCode, so a
	 * null value throws NullPointerException.
	 */
	public static GameOption parseModifier(Object value) {
		return parseModifierOption(value);
	}

	/**
	 * Looks up an already known game by the message's "id". The result is null when the client has
	 * no GameManager component or the manager returns nothing for that id.
	 */
	public static LiveGame extractGame(CometDLiveChessClient client, Map<String, Object> data) {
		Long gameId = (Long) data.get("id");

		LiveGame result = null;
		GameManager gameManager = client.getComponentManager(GameManager.class);
		if (gameManager != null) {
			result = gameManager.getGameById(gameId);
		}

		return result;
	}

	/**
	 * Unwraps the nested "game" object. A missing entry throws NullPointerException and a non-map
	 * entry throws IllegalArgumentException, so callers get a Map or an exception, never null.
	 */
	public static Map<String, Object> extractGameMap(Map<String, Object> data) {
		Object gameData = data.get("game");
		if (gameData == null) {
			throw new NullPointerException("Game data is null");
		} else if (!(gameData instanceof Map)) {
			throw new IllegalArgumentException("Unexpected type of game data: " + gameData.getClass().getName());
		}

		return (Map<String, Object>) gameData;
	}

	/**
	 * Position of the first player whose username equals the given one, by case-sensitive
	 * comparison and in the collection's iteration order. For example, players [alice, bob] with
	 * "bob" gives 1. With no match it throws rather than returning -1.
	 */
	public static int getPlayerIndex(Collection<User> players, String username) {
		int i = 0;
		for (User player : players) {
			if (player.getUsername().equals(username)) {
				return i;
			}
			i++;
		}

		throw new IllegalArgumentException("Not a player: players=" + players + ", username=" + username);
	}

	private static GameOption parseModifierOption(Object value) {
		return GameOption.fromCode(value.toString());
	}

	/**
	 * Builds a GameSeek with the class defaults and then overwrites each field from the message.
	 * "from" and "time" must be present because they are dereferenced directly, while "to" may be
	 * absent. rated defaults to false, offline is true only for an explicit TRUE, and the initial
	 * position is normalised by checkAndFixInitPos.
	 */
	public static GameSeek parseChallenge(Object data, CometDLiveChessClient client) {
		Map<String, Object> dataObjectMap = (Map<String, Object>) data;

		Long id = (Long) dataObjectMap.get("id");
		Map<String, Object> fromMap = (Map<String, Object>) dataObjectMap.get("from");
		String fromMapUsername = (String) fromMap.get("uid");
		Map<String, Object> toMap = (Map<String, Object>) dataObjectMap.get("to");
		String gameType = (String) dataObjectMap.get("gametype");
		String initPosition = (String) dataObjectMap.get("initpos");
		Long color = (Long) dataObjectMap.get("color");
		Boolean rated = (Boolean) dataObjectMap.get("rated");
		Map<String, Object> timeMap = (Map<String, Object>) dataObjectMap.get("time");
		Long baseTime = (Long) timeMap.get("basetime");
		Long timeInc = (Long) timeMap.get("timeinc");
		Long minML = (Long) dataObjectMap.get("minml");
		Long minRating = (Long) dataObjectMap.get("minrating");
		Long maxRating = (Long) dataObjectMap.get("maxrating");
		Long rematchGid = (Long) dataObjectMap.get("rematchgid");
		String uuid = (String) dataObjectMap.get("uuid");
		Boolean offline = (Boolean) dataObjectMap.get("offline");
		Set<GameOption> modifiers = parseModifiers(dataObjectMap.get("modifiers"));

		String toMapUsername = toMap != null ? (String) toMap.get("uid") : null;

		User user = client.getUser();
		// When the sender is the logged-in user, the client's own User object is kept instead of
		// parsing a new one from the "from" map.
		if (!user.getUsername().equals(fromMapUsername)) {
			user = UserParseUtils.parseUser(fromMap);
		}

		GameSeek challenge = new GameSeek(
				id,
				uuid == null ? null : UUID.fromString(uuid),
				user,
				null,
				GameSeek.DEFAULT_GAME_TYPE,
				GameSeek.DEFAULT_COLOR,
				GameSeek.DEFAULT_RATED,
				GameSeek.DEFAULT_TIME_CONFIG,
				null);
		challenge.setTo(toMapUsername);
		challenge.setGameType(Variant.fromCode(gameType));
		challenge.setInitialPosition(checkAndFixInitPos(initPosition));
		// The numeric color is an index into PlayerColor.values(). For example, 0 selects the
		// first constant, and an index outside the array throws ArrayIndexOutOfBoundsException.
		PlayerColor playerColor = color != null ? PlayerColor.values()[color.intValue()] : null;
		challenge.setColor(playerColor);
		challenge.setRated(rated != null && rated);
		// The default time config is replaced only if at least one part is present. Basetime
		// alone, for example, yields GameTimeConfig(base, null), and neither part keeps
		// GameSeek.DEFAULT_TIME_CONFIG. Long values are narrowed with intValue.
		if (baseTime != null || timeInc != null) {
			challenge.setGameTimeConfig(new GameTimeConfig(
				baseTime != null ? baseTime.intValue() : null,
				timeInc != null ? timeInc.intValue() : null));
		}
		challenge.setMinMembershipLevel(minML != null ? minML.intValue() : null);
		challenge.setMinRating(minRating != null ? minRating.intValue() : null);
		challenge.setMaxRating(maxRating != null ? maxRating.intValue() : null);
		challenge.setRematchGameId(rematchGid);
		challenge.setOffline(Boolean.TRUE.equals(offline));
		challenge.setModifiers(modifiers);

		return challenge;
	}

    /**
     * Builds a LiveGame from a game description. The four flags rated, pcl, liveshow and protected
     * fall back to false, drawoffers may be null, and the player and result lists are null unless
     * their arrays have exactly two entries.
     */
    public static LiveGame parseGame(Object data, CometDLiveChessClient client) {
        Map<String, Object> gameDataMap = (Map<String, Object>) data;

        Long id = (Long) gameDataMap.get("id");
        String uuid = (String) gameDataMap.get("uuid");
        String gameType = (String) gameDataMap.get("gametype");
        Map<String, Object> timeMap = (Map<String, Object>) gameDataMap.get("time");
        Boolean rated = (Boolean) gameDataMap.get("rated");
        Boolean pclFlag = (Boolean) gameDataMap.get("pcl");
        Boolean liveShowGame = (Boolean) gameDataMap.get("liveshow");
        Boolean isProtected = (Boolean) gameDataMap.get("protected");
        String streamId = (String) gameDataMap.get("streamid");
        Object[] players = (Object[]) gameDataMap.get("players");
        Object[] results = (Object[]) gameDataMap.get("results");
        Long gameAge = (Long) gameDataMap.get("gameage");
        Long tournamentId = (Long) gameDataMap.get("tournamentid");
        Long teamMatchId = (Long) gameDataMap.get("teammatchid");
        Long arenaId = (Long) gameDataMap.get("arenaid");
        Object[] stallTimeouts = (Object[]) gameDataMap.get("stalltimeouts");
        Object[] abandonTimeouts = (Object[]) gameDataMap.get("abandontimeouts");
        Object[] disconnectTimeouts = (Object[]) gameDataMap.get("disconnecttimeouts");
        String initPosition = (String) gameDataMap.get("initpos");
        String moveTimeStamps = (String) gameDataMap.get("movetimestamps");
        Long linkedGameId = (Long) gameDataMap.get("linkedgameid");
        Boolean privateGame = (Boolean) gameDataMap.get("private");
		Boolean realName = (Boolean) gameDataMap.get("realname");
        Long drawOffers = (Long) gameDataMap.get("drawoffers");
        Set<GameOption> modifiers = parseModifiers(gameDataMap.get("modifiers"));
        String ratingTypeFromString = (String) gameDataMap.get("ratingtype");
        GameVariant ratingType = GameVariant.fromCodeIgnoreCase(ratingTypeFromString);

        Variant variant = Variant.fromCode(gameType);
        GameTimeConfig timeConfig = timeToGameTimeConfig(timeMap);
        boolean ratedGame = rated != null ? rated : false;
        boolean pcl = pclFlag != null ? pclFlag : false;
        boolean liveShow = liveShowGame != null ? liveShowGame : false;
        boolean protectedGame = isProtected != null ? isProtected : false;
        List<User> playerList = playersToList(players);
        List<GameResult2> resultList = resultsToList(results);
        List<Integer> playerRanks = ListConverter.intsToList(stallTimeouts);
        List<Integer> arenaStartPlaces = ListConverter.intsToList(abandonTimeouts);
        List<Integer> arenaStartScores = ListConverter.intsToList(disconnectTimeouts);

        LiveGame game = new LiveGame(
            client,
            id,
            uuid == null ? null : UUID.fromString(uuid),
            tournamentId,
            teamMatchId,
            arenaId,
            variant,
            ratingType,
            timeConfig,
            ratedGame,
            pcl,
            playerList,
            checkAndFixInitPos(initPosition),
            modifiers,
            drawOffers != null ? drawOffers.intValue() : null);

        game.setGameAge(gameAge);
        game.setLiveShowGame(liveShow);
        game.setProtectedGame(protectedGame);
        game.setStreamId(streamId);
        game.setLinkedGameId(linkedGameId);
	    // These two values are passed through as possibly null Boolean objects, unlike the flags
	    // above that default to false.
	    game.setPrivateGame(privateGame);
	    game.setRealName(realName);

        // Optional lists are applied only when present, so a message without them leaves whatever
        // LiveGame already holds.
        if (resultList != null) {
            game.setResults(resultList);
        }
        if (playerRanks != null) {
            game.setPlayerRanks(playerRanks);
        }
        if (arenaStartPlaces != null) {
            game.setArenaStartPlaces(arenaStartPlaces);
        }
        if (arenaStartScores != null) {
            game.setArenaStartScores(arenaStartScores);
        }

        return game;
    }

	/**
	 * Builds a GameDetails snapshot from a state message. A missing "seq" becomes 0, missing check
	 * counts stay null, and every array field is converted to a typed list or null.
	 */
	public static GameDetails parseGameState(Object object) {
		Map<String, Object> gameState = (Map<String, Object>) object;

		Long gameId = (Long) gameState.get("id");
		Long tournamentId = (Long) gameState.get("tournamentid");
		Long teamMatchId = (Long) gameState.get("teammatchid");
		Long arenaId = (Long) gameState.get("arenaid");
		String gameTypeCode = (String) gameState.get("gametype");
		String statusCode = (String) gameState.get("status");
        Boolean isProtected = (Boolean) gameState.get("protected");
        Object[] players = (Object[]) gameState.get("players");
		Object[] abortable = (Object[]) gameState.get("abortable");
		Long sequence = (Long) gameState.get("seq");
		String moves = (String) gameState.get("moves");
		Object[] draws = (Object[]) gameState.get("draws");
		Object[] clocks = (Object[]) gameState.get("clocks");
		Object[] results = (Object[]) gameState.get("results");
		Object[] grudgeMatchScores = (Object[]) gameState.get("grudgematchscores");
		Long gameAge = (Long) gameState.get("gameage");
		String abortedByUid = (String) gameState.get("aborteruid");
		Object[] tournamentScores = (Object[]) gameState.get("tournamentscores");
		Object[] teamMatchScores = (Object[]) gameState.get("teammatchscores");
		Object[] arenaChessGroupIds = (Object[]) gameState.get("arenachessgroupids");
		Object[] arenaScores = (Object[]) gameState.get("arenascores");
		Object[] arenaPlaces = (Object[]) gameState.get("arenaplaces");
		Object[] squares = (Object[]) gameState.get("squares");
	    String initialPosition = (String) gameState.get("initpos");
		Object[] stallTimeouts = (Object[]) gameState.get("stalltimeouts");
		Object[] abandonTimeouts = (Object[]) gameState.get("abandontimeouts");
		Object[] disconnectTimeouts = (Object[]) gameState.get("disconnecttimeouts");
	    Object[] thinkTimeouts = (Object[]) gameState.get("thinktimeouts");
		Long whiteChecks = (Long) gameState.get("whitechecks");
		Long blackChecks = (Long) gameState.get("blackchecks");
		String whiteHand = (String) gameState.get("whitehand");
		String blackHand = (String) gameState.get("blackhand");

		Variant gameType = Variant.fromCode(gameTypeCode);
		GameState status = GameState.fromCode(statusCode);
        // A missing sequence number is treated as 0 rather than null.
        int sequenceNumber = sequence != null ? sequence.intValue() : 0;
		Integer whiteCheckCount = whiteChecks != null ? whiteChecks.intValue() : null;
		Integer blackCheckCount = blackChecks != null ? blackChecks.intValue() : null;

	    List<User> playerList = playersToList(players);
		List<Boolean> abortableList = abortablesToList(abortable);
        List<Long> clockList =  ListConverter.longsToList(clocks);
		// Must run after playersToList, because draw slots are located by each player's index in
		// playerList.
		List<Boolean> drawList = drawsToList(draws, playerList);
		List<GameResult2> resultList = resultsToList(results);
		List<Double> grudgeMatchScoreList = ListConverter.doublesToList(grudgeMatchScores);
		List<Double> tournamentScoreList = ListConverter.doublesToList(tournamentScores);
		List<Double> teamMatchScoreList = ListConverter.doublesToList(teamMatchScores);
		List<Long> arenaChessGroupIdList = ListConverter.longsToList(arenaChessGroupIds);
		List<Double> arenaScoreList = ListConverter.doublesToList(arenaScores);
		List<Integer> arenaPlaceList = ListConverter.intsToList(arenaPlaces);
		List<Integer> squareList = ListConverter.intsToList(squares);
		List<Integer> stallTimeoutList = ListConverter.intsToList(stallTimeouts);
		List<Integer> abandonTimeoutList = ListConverter.intsToList(abandonTimeouts);
		List<Integer> disconnectTimeoutList = ListConverter.intsToList(disconnectTimeouts);
		List<Integer> thinkTimeoutList = ListConverter.intsToList(thinkTimeouts);
		initialPosition = checkAndFixInitPos(initialPosition);

        return new GameDetails(
	        gameId, tournamentId, teamMatchId, arenaId, gameType, status, gameAge,
                abortedByUid, playerList, abortableList, clockList, drawList, resultList,
                grudgeMatchScoreList, tournamentScoreList, teamMatchScoreList,
                arenaChessGroupIdList, arenaScoreList, arenaPlaceList, squareList,
                stallTimeoutList, abandonTimeoutList, disconnectTimeoutList, thinkTimeoutList,
                initialPosition, sequenceNumber, moves, isProtected, whiteCheckCount, blackCheckCount,
                whiteHand, blackHand);
	}

	/**
	 * Returns null when "games" is missing or is not an array. Otherwise it parses each entry in
	 * order and marks the game whose id equals "topgameid" as top observed; for example, topgameid
	 * 42 flags only the game with id 42.
	 */
	public static List<LiveGame> parseGames(Map<String, Object> data, CometDLiveChessClient client) {
		Object gamesObject = data.get("games");
		Long topGameId = (Long) data.get("topgameid");

		if (gamesObject != null && gamesObject.getClass().isArray()) {
			Object[] gamesDataList = (Object[]) gamesObject;
			List<LiveGame> result = new ArrayList<LiveGame>(gamesDataList.length);
			for (Object gameData : gamesDataList) {
				LiveGame game = GameParseUtils.parseGame(gameData, client);
				result.add(game);
				if (topGameId != null && topGameId.equals(game.getGameId())) {
					game.setTopObserved(true);
				}
			}
			return result;
		} else {
			return null;
		}
	}

	/**
	 * Parses the {@code modifiers} parameter.
	 *
	 * @param value Object Modifiers object.
	 * @return Set&lt;GameOption&gt; Modifiers, or {@code null} if {@code value} is {@code null}.
	 * @throws IllegalArgumentException if the {@code value} can't be parsed from either of supported forms:<br>
	 * <ul>
	 * <li>a {@link List} with codes represented as {@link String} values.</li>
	 * <li>an Object[] array with codes represented as {@link String} values.</li>
	 * </ul>
	 */
	public static Set<GameOption> parseModifiers(Object value) {
		if (value == null) {
			return null;
		}
		try {
			// List input is mapped with ModifierParseFunction, which casts each element to String.
			// Anything else is cast to Object[] and each element goes through toString, so other
			// value types fail that cast.
			Stream<GameOption> modifiersStream = (value instanceof List) ?
					((List<Object>) value).stream().map(new ModifierParseFunction()) :
					Arrays.stream(((Object[]) value))
						.map(new ObjectModifierParseFunction());
			// An empty list or array yields an empty set. Duplicate codes collapse into one entry.
			Set<GameOption> result = EnumSet.noneOf(GameOption.class);
			// The stream is lazy, so a bad code only fails here during collect, which keeps it
			// inside the try. Collecting into an EnumSet yields the options in enum order whatever
			// the input order.
			result.addAll(modifiersStream.collect(Collectors.toList()));
			return result;
		} catch (Exception e) {
			// Every failure, including casts and unknown codes, is rethrown as
			// IllegalArgumentException with the input's class, its contents and the supported
			// options, and the original exception is kept as the cause.
			throw new IllegalArgumentException("Illegal or unsupported modifiers: modifiers.class=" +
					value.getClass() +
					", modifiers=" +
					(value instanceof Object[] ? Arrays.asList((Object[]) value) : value) +
					", supportedModifiers=" + Arrays.asList(GameOption.values()), e);
		}
	}

	/**
	 * Accepts only exactly two entries and returns null for any other length or for null. Order is
	 * kept, so index 0 and index 1 match what getPlayerIndex reports.
	 */
	public static List<User> playersToList(Object[] players) {
		if (players == null || players.length != 2) return null;

		List<User> result = new ArrayList<User>(2);
		for (Object player : players) {
			result.add(UserParseUtils.parseUser(player));
		}

		return result;
	}

	/**
	 * Requires exactly two entries, like playersToList. A null entry becomes GameResult2.NONE and
	 * any other entry is parsed from its toString.
	 */
	public static List<GameResult2> resultsToList(Object[] results) {
		if (results == null || results.length != 2) return null;

		List<GameResult2> result = new ArrayList<GameResult2>(2);
		for (Object resultString : results) {
			GameResult2 singleResult = resultString != null ?
					GameResult2.fromString(resultString.toString()) :
					GameResult2.NONE;
			result.add(singleResult);
		}

		return result;
	}

	/**
	 * A null map gives null. Otherwise each of basetime and timeinc may be null on its own, and
	 * present values are narrowed from Long with intValue.
	 */
	public static GameTimeConfig timeToGameTimeConfig(Map<String, Object> time) {
		if (time != null) {
			Long baseTime = (Long) time.get("basetime");
			Long timeInc = (Long) time.get("timeinc");

			return new GameTimeConfig(
					baseTime != null ? baseTime.intValue() : null,
					timeInc != null ? timeInc.intValue() : null);
		} else {
			return null;
		}
	}
}
