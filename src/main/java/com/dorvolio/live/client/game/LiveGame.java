/*
 * Holds the client-side state of one live game: fixed setup such as id, variant, time control and
 * the two players in white-then-black order, per-player lists reached through getPlayerIndex,
 * clocks through ClockManager, and the moves as one string of two-character encoded moves. Server
 * messages come in through applyUpdate, which replaces only the fields the message carries, while
 * moves the user sends are appended by addSentMove and removed again by undoMove. Move validation
 * is lazy: rules, board and SAN text are built on first need, then kept current by replaying only
 * the encoded moves not yet validated. The lock object guards the move string, the board and the
 * validation state, and getLock hands it out so callers can group reads.
 */
package com.dorvolio.live.client.game;

import com.dorvolio.live.client.AbstractClient;
import com.dorvolio.live.client.Client;
import com.dorvolio.live.client.ClientLogger;
import com.dorvolio.live.client.cometd.CometDLiveChessClient;
import com.dorvolio.live.client.game.cometd.GameParseUtils;
import com.dorvolio.live.client.user.User;
import com.dorvolio.live.common.chat.ChatId;
import com.dorvolio.live.common.chat.ChatType;
import com.dorvolio.live.common.game.GameState;
import com.dorvolio.live.common.game.GameTimeConfig;
import com.dorvolio.live.common.game.GameOption;
import com.dorvolio.live.common.game.GameVariant;
import com.dorvolio.live.tools.Assertions;
import com.dorvolio.live.tools.log.ChessLogger;
import com.dorvolio.live.util.GeneralUtils;
import com.dorvolio.rules.Board;
import com.dorvolio.rules.GameResult2;
import com.dorvolio.rules.GameRules;
import com.dorvolio.rules.Move;
import com.dorvolio.rules.MoveEncoder;
import com.dorvolio.rules.Variant;
import com.dorvolio.rules.bughouse.BughouseBoard;
import com.dorvolio.rules.bughouse.BughouseNotationFormatter;
import com.dorvolio.rules.chess.ChessSanFormatter;
import com.dorvolio.rules.chess960.Chess960SanFormatter;
import com.dorvolio.rules.crazyhouse.CrazyhouseNotationFormatter;
import com.dorvolio.rules.kingofthehill.KingOfTheHillNotation;
import com.dorvolio.rules.threecheck.ThreeCheckSanFormatter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.ConcurrentModificationException;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicReference;

/**
 * This class implements functional of single Chess Live game.
 */
public final class LiveGame implements ClientLogger {

	/** Static logger for the class. */
	public static final ChessLogger LOG = ChessLogger.forClass(LiveGame.class);

	/** Default game state */
	public static final GameState DEFAULT_STATUS = GameState.Init;

	/**
	 * Used for the user info in debug logs and, in getSanMoves, cast to AbstractClient to report
	 * internal errors.
	 */
	private final Client client;

	/** Unique ID associated with the live game. */
	private final Long gameId;

	/** Unique UUID associated with the live game. */
	private final UUID uuid;

	private final Long tournamentId;
	private final Long teamMatchId;
	private final Long arenaId;

	/** Type of the chess game. */
	private final Variant gameType;

	/** Time control of the game. */
	private final GameTimeConfig gameTimeConfig;

	private final GameVariant gameRatingClass;
	private final boolean rated;

	private final boolean pcl;

	/** Chess players (white and black) */
	private final List<User> players;

	/**
	 * Starts as each player's rating for gameRatingClass, read once in the constructor, and is
	 * replaced as a whole by setRatings; index 0 is white and 1 is black.
	 */
	private volatile List<Integer> ratings;

	/** Clock manager */
	private final ClockManager clockManager;

	/** Chat ID for the players of the game */
	private final ChatId playerChat;

	/** Chat ID for the observers of the game */
	private final ChatId observerChat;

	/**
	 * Starting position of the game, or null for the default one.
	 *
	 * @see #isValidMove(String)
	 */
	private volatile String initialPosition;

	/**
	 * Boolean flag determinating whether black is the first the move in the game.
	 */
	private final boolean blackToMove;

	/** Modifiers set for current game */
	private final Set<GameOption> modifiers;
	
	/** True if live show game */
	private volatile boolean liveShowGame;

	/** True if protected game */
	private volatile boolean protectedGame;
	
	/** True if private game */
	private volatile boolean privateGame;
	
	/** True if real name */
	private volatile boolean realName;

	/** Stream ID of the game */
	private volatile String streamId;

	/** Minimal move number to be able to offer / accept draw */
	private volatile Integer drawOffersMinMove;

	/** Chess rules instance */
	private GameRules rules;

	/** The board after the validated moves */
	private Board position;

	/** MoveEncoder instance for current game */
	private MoveEncoder sanGenerator;

	/**
	 * Encoded moves validated so far.
	 */
	private volatile StringBuilder validatedMoves;

	/**
	 * SAN text of the validated moves, each move followed by one space, such as "e4 e5 "; it stays
	 * empty for variants that get no SAN formatter.
	 */
	private volatile StringBuilder sanMoves;

	/** The last sent move */
	private volatile PendingMove lastMove;

	/** Message for the game over */
	private volatile String gameOverMessage;

	/**
	 * Code message for the game update
	 */
	private volatile String codeMessage;
	/** The server's text on how the game ended. */
	private volatile String resultMessage;

	/** The current game age */
	private volatile Long gameAge;

	/** Username of the player who aborted the game */
	private volatile String aborterUsername;

	private volatile User observer;

	/** Flag indicated game visible to the top observer */
	private volatile boolean topObserved;

	private volatile Integer whiteChecks;
	private volatile Integer blackChecks;

	private volatile String whiteHand;
	private volatile String blackHand;

	/**
	 * Per-player lists start as two default values so index 0 (white) and 1 (black) can be read
	 * before any server update arrives; each is swapped for a new unmodifiable list, never edited
	 * in place.
	 */
	private volatile List<Boolean> abortables = GeneralUtils.unmodifiableListFilledBy(Boolean.FALSE, 2);

	private volatile List<Boolean> drawOffers = GeneralUtils.unmodifiableListFilledBy(Boolean.FALSE, 2);

	private volatile List<GameResult2> results = GeneralUtils.unmodifiableListFilledBy(GameResult2.NONE, 2);
	private volatile List<Integer> ratingChanges = GeneralUtils.unmodifiableListFilledBy(0, 2);
	private volatile List<Integer> possibleRatingChanges = GeneralUtils.unmodifiableListFilledBy(0, 2);

	private volatile List<Double> grudgeMatchScores = GeneralUtils.unmodifiableListFilledBy(0.0, 2);
	private volatile List<Double> tournamentScores = GeneralUtils.unmodifiableListFilledBy(0.0, 2);
	private volatile List<Double> teamMatchScores = GeneralUtils.unmodifiableListFilledBy(0.0, 2);

	private volatile List<Long> arenaChessGroupIds = GeneralUtils.unmodifiableListFilledBy(0L, 2);
	private volatile List<Double> arenaScores = GeneralUtils.unmodifiableListFilledBy(0.0, 2);
	private volatile List<Integer> arenaPlaces = GeneralUtils.unmodifiableListFilledBy(0, 2);

	private volatile List<Integer> toggleRates = GeneralUtils.unmodifiableListFilledBy(0, 2);

	private volatile List<Integer> playerRanks = GeneralUtils.unmodifiableListFilledBy(0, 2);
	private volatile List<Integer> arenaStartPlaces = GeneralUtils.unmodifiableListFilledBy(0, 2);
	private volatile List<Integer> arenaStartScores = GeneralUtils.unmodifiableListFilledBy(0, 2);

	private volatile List<Integer> arenaRatings = GeneralUtils.unmodifiableListFilledBy(0, 2);

	/** Reference to game status */
	private final AtomicReference<GameState> gameStatus = new AtomicReference<>(DEFAULT_STATUS);

	/** Reference to encoded moves */
	private final AtomicReference<String> encodedMoves = new AtomicReference<>("");

	/** Lock object used for internal synchronization */
	private final Object lock = new Object();

	/**
	 * While this is false, isValidMove accepts every move without building the board.
	 */
	private volatile boolean moveValidationEnabled = true;

	public LiveGame(CometDLiveChessClient client, Long gameId, UUID uuid,
			Long tournamentId, Long teamMatchId, Long arenaId,
			Variant gameType, GameVariant gameRatingClass, GameTimeConfig gameTimeConfig, boolean rated, boolean pcl,
			List<User> players, String initialPosition, Set<GameOption> modifiers, Integer drawOffersMinMove) {

		// Read before the assertions because ClockManager needs our own username to tell our clock
		// from the opponent's.
		String ourName = client.getUsername();

		Assertions.assertNotNull(ourName);
		Assertions.assertNotNull(gameId);
		Assertions.assertNotNull(gameTimeConfig);
		Assertions.assertNotNull(players);
		Assertions.assertTrue(players.size() == 2);

		this.client = client;
		this.gameId = gameId;
		this.uuid = uuid;

		this.tournamentId = tournamentId;
		this.teamMatchId = teamMatchId;
		this.arenaId = arenaId;

		// A missing variant falls back to standard chess, and the rating class below is derived
		// from that resolved variant.
		this.gameType = gameType != null ? gameType : Variant.Chess;

		this.gameTimeConfig = gameTimeConfig;

		// Without an explicit rating class, one is derived from the variant and the time class of
		// the time control.
		this.gameRatingClass = gameRatingClass != null ? gameRatingClass : GameVariant.fromGameTypeAndTimeClass(this.gameType, gameTimeConfig.getGameTimeClass());
		this.rated = rated;

		this.pcl = pcl;

		this.players = GeneralUtils.unmodifiableList(players, 2);
		ArrayList<Integer> ratings = new ArrayList<>(2);
		// Ratings follow the order of players, so the list keeps white at index 0 and black at
		// index 1.
		for (User player : this.players) {
			ratings.add(player.getRating(this.gameRatingClass));
		}
		this.ratings = GeneralUtils.unmodifiableList(ratings);

		// Sets the start state explicitly, although the AtomicReference already begins with the
		// same value.
		setStatus(DEFAULT_STATUS);
		clockManager = new ClockManager(this, ourName);

		playerChat = new ChatId(ChatType.Player, this.gameId);
		observerChat = new ChatId(ChatType.Observer, this.gameId);

		this.initialPosition = initialPosition;
		String[] array;
		// Reads the side to move from the second space-separated field of the position, for
		// example "rnbqkbnr/... b KQkq - 0 1" gives true; a null position or one with a single
		// field means white moves first. It is computed once here, so a later initialPosition set
		// by applyUpdate leaves it unchanged.
		blackToMove = initialPosition != null
				&& (array = initialPosition.split(" ")).length > 1
				&& "b".equalsIgnoreCase(array[1]);	

		// A null modifier set stays null; otherwise callers get a read-only view of the given set.
		this.modifiers = modifiers != null ? Collections.unmodifiableSet(modifiers) : null;

		this.drawOffersMinMove = drawOffersMinMove;
	}

	/** Not meant to be called. */
	protected LiveGame() {
		// Throwing null raises a NullPointerException, so this constructor can never finish.
		throw null;
	}

	public final Long getGameId() {
		return gameId;
	}

	public final UUID getUuid() {
		return uuid;
	}

	public final Variant getGameType() {
		return gameType;
	}

	public final GameTimeConfig getGameTimeConfig() {
		return gameTimeConfig;
	}

	public final GameVariant getGameRatingClass() {
		return gameRatingClass;
	}

	public final List<User> getPlayers() {
		return players;
	}

	public final User getWhitePlayer() {
		return players.get(0);
	}

	public final User getBlackPlayer() {
		return players.get(1);
	}

	public final String getInitialPosition() {
		return initialPosition;
	}

	public final GameState getStatus() {
		return gameStatus.get();
	}

	public final void setStatus(GameState status) {
		gameStatus.set(status);
	}

	public final void setResults(Collection<GameResult2> results) {
		this.results = GeneralUtils.unmodifiableList(results, 2);
	}

	public final void setRatings(List ratings) {
		this.ratings = GeneralUtils.unmodifiableList(ratings, 2);
	}

	public final void setRatingChanges(List ratingChanges) {
		this.ratingChanges = GeneralUtils.unmodifiableList(ratingChanges, 2);
	}

	public final void setPossibleRatingChanges(List possibleRatingChanges) {
		this.possibleRatingChanges = GeneralUtils.unmodifiableList(possibleRatingChanges, 3);
	}

	public final void setPlayerRanks(List<Integer> playerRanks) {
		this.playerRanks = GeneralUtils.unmodifiableList(playerRanks, 2);
	}

	public final void setArenaStartPlaces(List<Integer> arenaStartPlaces) {
		this.arenaStartPlaces = GeneralUtils.unmodifiableList(arenaStartPlaces, 2);
	}

	public final void setArenaStartScores(List<Integer> arenaStartScores) {
		this.arenaStartScores = GeneralUtils.unmodifiableList(arenaStartScores, 2);
	}

	public final boolean isGameOver() {
		// Any non-null game age also counts as over, whatever the stored state is.
		return gameStatus.get() == GameState.Finished || gameStatus.get() == GameState.Inactivated || gameAge != null;
	}

	public final boolean isPlayer(String username) {
		// getPlayerIndex throws for a name that is neither player, and that exception is swallowed
		// here so unknown names give false.
		try {
			if (getPlayerIndex(username) >= 0) {
				return true;
			}
		} catch (Exception e) {
			// we do nothing here
		}
		return false;
	}

	public final void setLinkedGameId(Long linkedGameId) {
		this.linkedGameId = linkedGameId;
	}

	public final void setLiveShowGame(boolean liveShowGame) {
		this.liveShowGame = liveShowGame;
	}

	public final void setProtectedGame(boolean protectedGame) {
		this.protectedGame = protectedGame;
	}

	public final void setPrivateGame(Boolean privateGame) {
		this.privateGame = Boolean.TRUE.equals(privateGame);
	}

	public final void setRealName(Boolean realName) {
		this.realName = Boolean.TRUE.equals(realName);
	}

	public final void setGameOverMessage(String gameOverMessage) {
		this.gameOverMessage = gameOverMessage;
	}

	public final void setCodeMessage(String codeMessage) {
		this.codeMessage = codeMessage;
	}

	public final void setResultMessage(String resultMessage) {
		this.resultMessage = resultMessage;
	}

	public final void setGameAge(Long gameAge) {
		this.gameAge = gameAge;
	}

	public final boolean hasDrawOffer(String username) {
		return drawOffers.get(getPlayerIndex(username));
	}

	public final ChatId getPlayerChat() {
		return playerChat;
	}

	public final ChatId getObserverChat() {
		return observerChat;
	}

	public final boolean isUserToMove(String username) {
		// White has index 0 and black index 1, and the side to move alternates with the move
		// count, shifted by one when black starts. Example: black starts and one move is made, so
		// (1 + 1) % 2 = 0 and it is white's turn.
		return getPlayerIndex(username) == (getMoveCount() + (blackToMove ? 1 : 0)) % 2;
	}

	public final boolean isValidMove(String move) {
		if (!moveValidationEnabled) {
			return true;
		}

		// Anything longer than two characters is taken as plain notation and converted to the
		// two-character form the move encoder decodes.
		if (move.length() > 2) {
			move = MoveNotation.encode(move);
		}

		synchronized (lock) {
			// Builds the board on first use, or replays moves received since the last check, so
			// the move is tested against the position after every known move. Errors from that
			// replay are not caught here and reach the caller.
			if (!isValidationReady()) {
				initMoveValidation();
			} else {
				updateValidatedMoves(); //already synchronized
			}

			try {
				// Any exception while decoding or checking legality, such as text the encoder
				// cannot read, is turned into false.
				Move decoded = gameType.getMoveEncoder().decode(move, position);
				return rules.isLegal(decoded, position);
			} catch (Exception e) {
				return false;
			}
		}
	}

	protected final boolean isValidationReady() {
		synchronized (lock) {
			return rules != null && position != null && validatedMoves != null;
		}
	}

	/**
	 * Links two boards.
	 *
	 * @param other {@link LiveGame} instance
	 */
	public final void linkBughouseBoards(LiveGame other) {
		// Sets up the partner board under its own lock, then this game's board before linking.
		Board otherPosition;
		// The partner's lock is released before this game's lock is taken, so the two locks are
		// never held together.
		synchronized (other.lock) {
			if (!other.isValidationReady()) {
				other.initMoveValidation();
			}
			otherPosition = other.position;
		}
		synchronized (lock) {
			if (!isValidationReady()) {
				initMoveValidation();
			}

			// Both boards must exist before linking, which is why each side is initialized first
			// if needed.
			BughouseBoard.link(position, otherPosition);
		}
	}

	/**
	 * Removes given move from encodedMoves
	 *
	 * @param encodedMove move to be undone
	 */
	public final void undoMove(String encodedMove) {
		synchronized (lock) {
			String da = encodedMoves.get();
			// Only a move sitting at the very end of the string is removed. Example: moves
			// "aabbcc" and "cc" give lastIndexOf 4, which equals 6 - 2, so the string becomes
			// "aabb"; "bb" gives 2 and nothing changes.
			if (da.lastIndexOf(encodedMove) == da.length() - 2) {
				String newValue = da.substring(0, da.length() - 2);
				// Retries only while the string is still the one read; if it was replaced in the
				// meantime the undo is dropped without error.
				while (!encodedMoves.compareAndSet(da, newValue) && encodedMoves.get() == da) {	}
			}
		}
	}

	/**
	 * Appends the sent move to encodedMoves and remembers it as the last sent move.
	 *
	 * @param sentMove move that was sent
	 */
	public final void addSentMove(PendingMove sentMove) {
		synchronized (lock) {
			String da = encodedMoves.get();
			// The new value is computed once from the string read, so it is stored only if nobody
			// changed the moves since that read.
			String newValue = da + sentMove.getEncodedMove();
			do {
				// The last sent move and the clock update are recorded only after the append
				// succeeded.
				if (encodedMoves.compareAndSet(da, newValue)) {
					this.lastMove = sentMove;
					clockManager.updateOnMoveSent();
					return;
				}
			} while (encodedMoves.get() == da);
			// Reached when the string was replaced between the read and the swap, unlike undoMove,
			// which gives up quietly.
			throw new ConcurrentModificationException("Game moves updated concurrently");
		}
	}

	protected final void initMoveValidation() {
		synchronized (lock) {
			// Rules come from the variant and every later step builds on them, so this has to run
			// first.
			rules = gameType.getGameRules();

			LOG.debug("initMoveValidation: user=" + client.getUserInfo() + ", gameId=" + gameId + ", gameType=" + gameType + "" +
					", whitePlayer=" + getWhitePlayer().getUsername() + ", blackPlayer=" + getBlackPlayer().getUsername() +
					", gameTimeConfig=" + gameTimeConfig + ", initialPosition=" + initialPosition);

			// A given starting position is loaded as is; otherwise the variant's standard start is
			// used.
			position = initialPosition != null ? rules.loadBoard(initialPosition) : rules.createInitialBoard();

			// Fresh builders mean every encoded move is replayed from the start by the call at the
			// end of this method.
			validatedMoves = new StringBuilder();
			sanMoves = new StringBuilder();

			// Odds chess shares the standard chess formatter; any variant not listed gets null,
			// and then no SAN text is produced.
			sanGenerator = gameType == Variant.Chess ? new ChessSanFormatter(position, rules) :
					gameType == Variant.OddsChess ? new ChessSanFormatter(position, rules) :
					gameType == Variant.Chess960 ? new Chess960SanFormatter(position, rules) :
					gameType == Variant.KingOfTheHill ? new KingOfTheHillNotation(position, rules) :
					gameType == Variant.ThreeCheck ? new ThreeCheckSanFormatter(position, rules) :
					gameType == Variant.Crazyhouse ? new CrazyhouseNotationFormatter(position, rules) :
					gameType == Variant.Bughouse ? new BughouseNotationFormatter(position, rules) : null;

			// Replays the full encoded move list onto the new board, so the state is current as
			// soon as this returns.
			updateValidatedMoves();
		}
	}

	protected final void updateValidatedMoves() {
		synchronized (lock) {
			if (!isValidationReady()) {
				return;
			}

			String da = encodedMoves.get();
			// validatedMoves always holds the prefix of encodedMoves already applied to position,
			// so only the longer part is replayed. Example: encoded "aabbcc" with validated "aabb"
			// replays just "cc".
			if (da.length() > validatedMoves.length()) {
				String newMoves = da.substring(validatedMoves.length());

				// Steps two characters at a time; an odd trailing character makes substring throw,
				// which ends up as an IllegalStateException carrying that cause.
				for (int i = 0; i < newMoves.length(); i+=2) {
					String move = null;
					Exception failure = null;
					boolean isOk = false;

					try {
						move = newMoves.substring(i, i + 2);
						Move decoded = gameType.getMoveEncoder().decode(move, position);

						// The SAN text is produced before the move is applied because the
						// formatter reads the board it was built on, which applyMove then changes.
						if (rules.isLegal(decoded, position)) {
							try {
								if (sanGenerator != null && sanMoves != null) {
									sanMoves.append(sanGenerator.encode(decoded)).append(" ");
								}
								// If applyMove throws, the SAN text for that move has already been
								// appended while validatedMoves has not grown.
								rules.applyMove(decoded, position);
								validatedMoves.append(move);
								isOk = true;
							} catch (Exception applyError) {
								// A failure while formatting or applying still sets failure, so the
								// replay stops with the cause attached. Moves replayed before the
								// failing one stay validated.
								isOk = true;
								failure = applyError;
							}
						}
					} catch (Exception e) {
						failure = e;
					}
					// An illegal move leaves isOk false, and any caught exception sets failure;
					// either case stops the replay with an exception that names the game, the move
					// and the full move string.
					if (!isOk || failure != null) {
						String message = "Illegal move: gameId=" + gameId + ", moveCount=" + getMoveCount() + ", move=" + move + ", moves=" + da;
						if (failure != null) {
							throw new IllegalStateException(message, failure);
						} else {
							throw new IllegalStateException(message);
						}
					}
				}
			}
		}
	}

	public final Object getLock() {
		return lock;
	}

	public final String getLastEncodedMove() {
		String movesLocal = encodedMoves.get();
		// Returns null when fewer than two characters, that is no complete move, are stored.
		return movesLocal.length() >= 2 ? movesLocal.substring(movesLocal.length() - 2) : null;
	}

	public final String getEncodedMoves() {
		return encodedMoves.get();
	}

	public final Integer getMoveCount() {
		// Each move takes two characters, so "aabbcc" counts as 3.
		return encodedMoves.get().length() / 2;
	}

	public final ArrayList getMoves() {
		String movesLocal = encodedMoves.get();
		int length = movesLocal.length();
		// Works on one snapshot of the string so a concurrent change cannot split a move.
		ArrayList moves = new ArrayList<>(length / 2);
		// every move is encoded with two characters
		for (int i = 0; i < length; i += 2) {
			moves.add(MoveNotation.decode(movesLocal.substring(i, i + 2)));
		}
		return moves;
	}

	public final String getSanMoves() {
		// Any failure while building or replaying is reported rather than thrown, and the SAN text
		// built so far is still returned.
		try {
			synchronized (lock) {
				if (!isValidationReady()) {
					initMoveValidation();
				} else {
					updateValidatedMoves(); //already synchronized
				}
			}
		} catch (Exception e) {
			String message = LiveGame.class.getSimpleName() + ": sanMoves initialization or update error: gameId=" + gameId;
			// With a client the error goes to its internal error hook; without one it is only
			// logged.
			if (client != null) {
				((AbstractClient) client).notifyOnInternalError(message, e);
			} else {
				LOG.warnWithCause(message, e);
			}
		}

		// Null means validation was never set up.
		return sanMoves != null ? sanMoves.toString() : null;
	}

	public final PendingMove getLastMove() {
		return lastMove;
	}

	public final void adjustClock(String username, long millis) {
		clockManager.adjustClock(username, millis);
	}

	public final void setStreamId(String streamId) {
		this.streamId = streamId;
	}

	public final void setObserver(User observer) {
		this.observer = observer;
	}

	public final void setTopObserved(boolean topObserved) {
		this.topObserved = topObserved;
	}

	public final Long getServerClockValue(String username) {
		// Clock lists share the player order, so a name that is not a player throws through
		// getPlayerIndex.
		return clockManager.getServerClockValues().get(getPlayerIndex(username));
	}

	public final Long getClockValue(String username) {
		return clockManager.getActualClockValues().get(getPlayerIndex(username));
	}

	public final Long getClockValueMs(String username) {
		return clockManager.getActualClockValuesMs().get(getPlayerIndex(username));
	}

	public final Long getLinkedGameId() {
		return linkedGameId;
	}

	private volatile Long linkedGameId;

	public final Integer getRatingChange(String username) {
		return ratingChanges.get(getPlayerIndex(username));
	}

	public final Integer getRatingForPlayer(String username) {
		return ratings.get(getPlayerIndex(username));
	}

	public final String getCodeMessage() {
		return codeMessage;
	}

	public final Integer getPossibleRatingChange(String username) {
		return possibleRatingChanges.get(getPlayerIndex(username));
	}

	public final GameResult2 getResult(String username) {
		return results.get(getPlayerIndex(username));
	}

	protected final int getPlayerIndex(String username) {
		try {
			return GameParseUtils.getPlayerIndex(players, username);
		} catch (IllegalArgumentException e) {
			// Rethrows with the game id appended and the original exception kept as the cause.
			throw new IllegalArgumentException(e.getMessage() + ", gameId=" + gameId, e); // add details to exception
		}
	}

	@Override
	public final boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;

		LiveGame liveGame = (LiveGame) o;

		// Games are equal by id alone, so two instances for the same game compare equal even if
		// their state differs.
		return gameId.equals(liveGame.gameId);
	}

	@Override
	public final int hashCode() {
		return gameId.hashCode();
	}

	public final void applyUpdate(GameDetails details, boolean fullData) {
		// An update for a different game is rejected before any field changes.
		Assertions.assertTrue(gameId.equals(details.gameId));

		// Each field below is replaced only when the message carries it, so partial updates keep
		// earlier values.
		if (details.initialPosition != null) {
			this.initialPosition = details.initialPosition;
		}
		if (details.gameStatus != null) {
			setStatus(details.gameStatus);
		}
		if (details.gameAge != null) {
			this.gameAge = details.gameAge;
		}
		if (details.aborterUsername != null) {
			this.aborterUsername = details.aborterUsername;
		}

		if (details.players != null) {
			// Players are updated in place; the update must list the same number of players with
			// the same usernames in the same order.
			Assertions.assertTrue(players.size() == details.players.size());
			for (int i = 0; i < players.size(); i++) {
				User player = players.get(i);
				User update = details.players.get(i);

				Assertions.assertTrue(player.getUsername().equals(update.getUsername()));
				player.update(update);
			}
		}

		// Unlike the other lists, a message without abortables clears this field to null.
		if (details.abortables != null) {
			this.abortables = GeneralUtils.unmodifiableList(details.abortables, 2);
		} else {
			this.abortables = null;
		}
		if (details.draws != null) {
			this.drawOffers = GeneralUtils.unmodifiableList(details.draws, 2);
		}

		if (details.results != null) {
			setResults(details.results);
		}

		if (details.grudgeMatchScores != null) {
			this.grudgeMatchScores = GeneralUtils.unmodifiableList(details.grudgeMatchScores, 2);
		}

		if (details.tournamentScores != null) {
			this.tournamentScores = GeneralUtils.unmodifiableList(details.tournamentScores, 2);
		}

		if (details.teamMatchScores != null) {
			this.teamMatchScores = GeneralUtils.unmodifiableList(details.teamMatchScores, 2);
		}

		if (details.arenaChessGroupIds != null) {
			this.arenaChessGroupIds = GeneralUtils.unmodifiableList(details.arenaChessGroupIds, 2);
		}
		if (details.arenaScores != null) {
			this.arenaScores = GeneralUtils.unmodifiableList(details.arenaScores, 2);
		}
		if (details.arenaPlaces != null) {
			this.arenaPlaces = GeneralUtils.unmodifiableList(details.arenaPlaces, 2);
		}

		if (details.toggleRates != null) {
			this.toggleRates = GeneralUtils.unmodifiableList(details.toggleRates, 2);
		}

		if (details.stallTimeouts != null) {
			setPlayerRanks(details.stallTimeouts);
		}
		if (details.abandonTimeouts != null) {
			setArenaStartPlaces(details.abandonTimeouts);
		}
		if (details.disconnectTimeouts != null) {
			setArenaStartScores(details.disconnectTimeouts);
		}

		if (details.thinkTimeouts != null) {
			this.arenaRatings = GeneralUtils.unmodifiableList(details.thinkTimeouts, 2);
		}

		// Moves and clocks change under the lock together, so readers holding the lock see both
		// from the same message.
		synchronized (lock) {
			// A moves string is stored only with a known non-negative move count; the stored board
			// is not reset here, so the next validation replays only characters beyond the
			// validated prefix.
			if (details.moveCount != null && details.moveCount >= 0) {
				if (details.moves != null) {
					encodedMoves.set(details.moves);
				}
			}

			if (details.clocks != null) {
				clockManager.updateOnServerMessage(details, fullData);
			}
		}

		if (details.protectedGame != null) {
			this.protectedGame = details.protectedGame;
		}

		if (details.whiteRating != null) {
			this.whiteChecks = details.whiteRating;
		}
		if (details.blackRating != null) {
			this.blackChecks = details.blackRating;
		}

		if (details.resultText != null) {
			this.whiteHand = details.resultText;
		}
		if (details.resultReason != null) {
			this.blackHand = details.resultReason;
		}
	}

	@Override
	public final String toString() {
		StringBuilder sb = new StringBuilder(LiveGame.class.getSimpleName());
		sb.append("{id=").append(gameId)
				.append(", uuid=").append(uuid)

				.append(", linkedGameId=").append(linkedGameId)

				.append(", tournamentId=").append(tournamentId)

				.append(", teamMatchId=").append(teamMatchId)

				.append(", arenaId=").append(arenaId)

				.append(", gameType=").append(gameType)
				.append(", gameTimeConfig=").append(gameTimeConfig)
				.append(", gameRatingClass=").append(gameRatingClass != null ? gameRatingClass.getCode() : null)
				.append(", rated=").append(rated)
				.append(", pcl=").append(pcl)
				.append(", liveShowGame=").append(liveShowGame)
				.append(", protected=").append(protectedGame)
				.append(", private=").append(privateGame)
				.append(", realName=").append(realName)
				.append(", modifiers=").append(modifiers)
				.append(", streamId=").append(streamId)

				.append(", players=").append(User.toShortString(players))

				.append(", initialPosition=").append(initialPosition)
				.append(", drawOffersMinMove=").append(drawOffersMinMove)

				.append(", observer=").append(observer != null ? observer.getUsername() : null)
				.append(", topObserved=").append(topObserved)

				.append(", whiteChecks=").append(whiteChecks)
				.append(", blackChecks=").append(blackChecks)
				.append(", whiteHand=").append(whiteHand)
				.append(", blackHand=").append(blackHand);

		// Everything from here on is read under the lock so the move string, SAN text and
		// validated moves describe the same moment.
		synchronized (lock) {
			sb.append(", gameStatus=").append(gameStatus)
					.append(", isGameOver=").append(isGameOver())

					.append(", gameAge=").append(gameAge)
					.append(", aborterUsername=").append(aborterUsername)

					.append(", gameOverMessage=").append(gameOverMessage)
					.append(", codeMessage=").append(codeMessage).append(", resultMessage=").append(resultMessage)
					.append(", abortables=").append(abortables)
					.append(", clocks=").append(clockManager.getServerClockValues())
					.append(", actualClocks=").append(clockManager.getActualClockValues())
					.append(", actualClocksMs=").append(clockManager.getActualClockValuesMs())

					.append(", drawOffers=").append(drawOffers)
					.append(", results=").append(results)
					.append(", ratings=").append(ratings)
					.append(", ratingChanges=").append(ratingChanges)
					.append(", possibleRatingChanges=").append(possibleRatingChanges)

					.append(", grudgeMatchScores=").append(grudgeMatchScores)
					.append(", tournamentScores=").append(tournamentScores)
					.append(", teamMatchScores=").append(teamMatchScores)

					.append(", arenaChessGroupIds=").append(arenaChessGroupIds)
					.append(", arenaScores=").append(arenaScores)
					.append(", arenaPlaces=").append(arenaPlaces)

					.append(", toggleRates=").append(toggleRates)

					.append(", moveValidationEnabled=").append(moveValidationEnabled)
					.append(", moveCount=").append(getMoveCount())
					.append(", encodedMoves=").append(encodedMoves)
					.append(", movesAsString=");

			// decoded moves separated by spaces
			String movesLocal = encodedMoves.get();
			StringBuilder movesAsString = new StringBuilder();
			// Decodes each two-character pair and separates the results with single spaces.
			for (int i = 0; i < movesLocal.length(); i += 2) {
				movesAsString.append(i != 0 ? " " : "");
				movesAsString.append(MoveNotation.decode(movesLocal.substring(i, i + 2)));
			}

			// getSanMoves may build the board or replay new moves, so printing a game can change
			// its validation state.
			sb.append(movesAsString.toString())
					.append(", sanMoves=").append(getSanMoves())
					.append(", validatedMoves=").append(validatedMoves);
		}

		sb.append("}");
		return sb.toString();
	}
}
