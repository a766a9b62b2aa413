/*
 * Implements the live-chess client facade around one current SystemUserImpl, which a connect task
 * creates and replaces. Most requests are wrapped in small named tasks and passed to a
 * ConcurrentTaskExecutor. Inside each task the work is forwarded to the current user or to an
 * entity passed in, such as a Game, Chat, ExamineBoard or Challenge. Listener setters, pings and
 * state queries skip the executor and call the user directly, each after one read of the field.
 * Many tasks dereference systemUser without a null check, so a connect call has to be issued
 * before them. Static state shared by all instances is the lazily built TLS trust managers, a
 * client id counter and the sort-suffix tables used by list subscriptions.
 */
package com.dorvolio.live.client.impl;

import com.dorvolio.live.client.AdminEventListener;
import com.dorvolio.live.client.AnnounceListener;
import com.dorvolio.live.client.BughouseListener;
import com.dorvolio.live.client.Challenge;
import com.dorvolio.live.client.ChallengeListener;
import com.dorvolio.live.client.Chat;
import com.dorvolio.live.client.ChatListener;
import com.dorvolio.live.client.ClientFeature;
import com.dorvolio.live.client.ClientState;
import com.dorvolio.live.client.ConnectionConfiguration;
import com.dorvolio.live.client.ConnectionListener;
import com.dorvolio.live.client.Constants;
import com.dorvolio.live.client.DebugGameListener;
import com.dorvolio.live.client.ExamineBoard;
import com.dorvolio.live.client.ExamineBoardListListener;
import com.dorvolio.live.client.ExamineBoardListener;
import com.dorvolio.live.client.ExamineRole;
import com.dorvolio.live.client.FollowListener;
import com.dorvolio.live.client.FriendStatusListener;
import com.dorvolio.live.client.Game;
import com.dorvolio.live.client.GameListListener;
import com.dorvolio.live.client.GameListener;
import com.dorvolio.live.client.LiveChessClient;
import com.dorvolio.live.client.LiveChessClientException;
import com.dorvolio.live.client.PingListener;
import com.dorvolio.live.client.PublicEventListListener;
import com.dorvolio.live.client.SeekListListener;
import com.dorvolio.live.client.SubscriptionId;
import com.dorvolio.live.client.SubscriptionListener;
import com.dorvolio.live.client.Tournament;
import com.dorvolio.live.client.TournamentListener;
import com.dorvolio.live.client.User;
import com.dorvolio.live.client.UserInfoListener;
import com.dorvolio.live.client.UserListListener;
import com.dorvolio.live.client.UserRoleEnum;
import com.dorvolio.live.client.UserSettings;
import com.dorvolio.live.client.VoiceRole;
import com.dorvolio.live.client.impl.util.AbstractTask;
import com.dorvolio.live.client.impl.util.ConcurrentTaskExecutor;
import com.dorvolio.live.client.impl.util.GitRepositoryState;
import com.dorvolio.live.tools.Assert;
import com.dorvolio.live.util.GameRatingClass;
import com.dorvolio.live.util.GameTimeConfig;
import com.dorvolio.live.util.GameType;
import com.dorvolio.live.util.LogInfo;
import com.dorvolio.live.util.Period;
import com.dorvolio.live.util.TickTimer;

import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicLong;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;

/**
 * One instance gets one client id from the shared counter and holds at most one current user at a
 * time, along with the executor, server address and connection configurations that connect tasks
 * read.
 */
public class LiveChessClientImpl implements LiveChessClient, Constants {

	static {
		// Runs once when the class is loaded, before any instance exists, so the build description
		// is logged once per class loader rather than once per client.
		LogInfo.info(GitRepositoryState.getInstance().getBuildDescription());
	}

	/**
	 * Shared by all instances and built on the first construction that finds it null; if the build
	 * fails before assignment it stays null and the next construction tries again.
	 */
	private static TrustManager[] trustManagers = null;

	/**
	 * Source of per-instance ids; the first client constructed gets 1, the second 2, and so on,
	 * across all threads.
	 */
	private static final AtomicLong idSequence = new AtomicLong();

	/**
	 * Each list's table maps every constant of its enum to a sort suffix string. The OrderByExt
	 * constructor checks that the count matches the enum's constant count, so adding a constant to
	 * UserListOrderBy without adding an association here makes class initialisation fail.
	 */
	protected static final OrderByExt<UserListOrderBy> userListOrderBy = new OrderByExt<UserListOrderBy>(
			new OrderByAssociation<UserListOrderBy>(UserListOrderBy.Username, ""), new OrderByAssociation<UserListOrderBy>(
					UserListOrderBy.BlitzRating, "-b"), new OrderByAssociation<UserListOrderBy>(UserListOrderBy.QuickRating,
					"-q"), new OrderByAssociation<UserListOrderBy>(UserListOrderBy.StandardRating, "-l"));

	/**
	 * Three associations, so SeekListOrderBy must have exactly three constants or loading this
	 * class throws from the static initialiser.
	 */
	protected static final OrderByExt<SeekListOrderBy> seekListOrderBy = new OrderByExt<SeekListOrderBy>(
			new OrderByAssociation<SeekListOrderBy>(SeekListOrderBy.Default, ""), new OrderByAssociation<SeekListOrderBy>(
					SeekListOrderBy.Time, "-t"), new OrderByAssociation<SeekListOrderBy>(SeekListOrderBy.Rating, "-r"));

	protected static final OrderByExt<GameListOrderBy> gameListOrderBy = new OrderByExt<GameListOrderBy>(
			new OrderByAssociation<GameListOrderBy>(GameListOrderBy.Default, ""), new OrderByAssociation<GameListOrderBy>(
					GameListOrderBy.Time, "-t"));

	/**
	 * A single association, which the count check only accepts while ExamineBoardListOrderBy has
	 * exactly one constant; the public event table below follows the same rule.
	 */
	protected static final OrderByExt<ExamineBoardListOrderBy> examineBoardListOrderBy = new OrderByExt<ExamineBoardListOrderBy>(
			new OrderByAssociation<ExamineBoardListOrderBy>(ExamineBoardListOrderBy.Default, ""));

	protected static final OrderByExt<PublicEventListOrderBy> publicEventListOrderBy = new OrderByExt<PublicEventListOrderBy>(
			new OrderByAssociation<PublicEventListOrderBy>(PublicEventListOrderBy.Default, ""));

	/**
	 * Mutable, insertion-ordered set exposed as is by getSupportedFeatures; adding an existing
	 * feature or removing an absent one changes nothing.
	 */
	private final Set<ClientFeature> features = new LinkedHashSet<ClientFeature>();

	/**
	 * Set in the constructor through cancelPendingRequest and read only when a connect task
	 * executes, so a later change is seen by any connect task that has not run yet.
	 */
	private String serverAddress;

	/**
	 * Held as an unmodifiable view of the caller's list; a caller that keeps and edits the
	 * original list still changes what connect tasks see.
	 */
	private List<? extends ConnectionConfiguration> connectionConfigs;

	/**
	 * Written only by joinTournament and read through getObservedId; null until the first such
	 * call.
	 */
	Long observedId;

	/**
	 * Not final: setTaskExecutor swaps it, and each method reads the field when it submits, so
	 * tasks submitted after a swap go to the new executor.
	 */
	private ConcurrentTaskExecutor taskExecutor = new ConcurrentTaskExecutor(LiveChessClientImpl.class.getSimpleName(),
			ConcurrentTaskExecutor.ExecuteMethod.Synchronous);

	/**
	 * Null until the first connect task executes and replaced by each later connect. Methods copy
	 * it into a local before the null check so the check and the call use the same object.
	 */
	SystemUserImpl systemUser;
	/**
	 * Holds the result of the last sendCommands call; null until then.
	 */
	String joinedNames = null;
	// the user left behind by leaving or by an abnormal disconnect with a return delay
	private SystemUserImpl abandonedUser;

	/**
	 * These three are stored by registerUser and are package-visible; nothing in this class reads
	 * them.
	 */
	String appId;
	String appVersion;
	String clientDevice;

	/**
	 * Boxed once at construction from the shared counter, so it never changes for the life of the
	 * instance.
	 */
	final private Long clientId = idSequence.incrementAndGet();

	/**
	 * Both are zero until setTimeout and setPingTimeout store values; neither setter validates its
	 * argument.
	 */
	long keepAliveTime;
	long reconnectDelay;

	/**
	 * The order is: start the tick timer, set up TLS, store the address, then validate and keep
	 * the configurations. A null or empty list fails at the last step, after the shared TLS setup
	 * has already run.
	 */
	public LiveChessClientImpl(String serverAddress, List<? extends ConnectionConfiguration> configs)
			throws LiveChessClientException {
		// Started before anything else in the constructor.
		TickTimer.startTicking();

		// Static and guarded by a null check, so only the first construction in the process does
		// the work when it succeeds.
		initTrustManager();

		// Stores the address in the field, which is all cancelPendingRequest does.
		cancelPendingRequest(serverAddress);
		setConnectionConfigurations(configs);
	}

	/**
	 * Returns whatever subscriptionId holds once execute(task) has returned. The field is assigned
	 * only inside the task's execute, so the id is non-null only if the executor ran the task
	 * before returning.
	 */
	private SubscriptionId submitSubscribeTask(GenericSubscribeTask task) {
		taskExecutor.execute(task);
		return task.subscriptionId;
	}

	/**
	 * The cast runs on the caller's thread before the task is queued, so an id of another
	 * implementation throws ClassCastException right away instead of inside the executor.
	 */
	private void sendUnsubscribe(String taskName, SubscriptionId subscriptionId) {
		// The empty anonymous body exists only because GenericUnsubscribeTask is abstract; all
		// behaviour comes from its execute.
		taskExecutor.execute(new GenericUnsubscribeTask(taskName, (SubscriptionIdImpl) subscriptionId) {
		});
	}

	@Override
	public Long getId() {
		return clientId;
	}

	/**
	 * A failure is logged and never rethrown, so a client can still be built without the custom
	 * TLS setup.
	 */
	private static void initTrustManager() {
		if (null == trustManagers) {
			try {
				// server certificates are verified against the platform's default trust store
				TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
				factory.init((KeyStore) null);
				trustManagers = factory.getTrustManagers();

				// A fresh TLS context seeded with a new SecureRandom is built from the trust
				// managers obtained above.
				SSLContext sc = SSLContext.getInstance("TLS");
				sc.init(null, trustManagers, new SecureRandom());
				// Installs the factory as the process-wide default for HttpsURLConnection, so it
				// applies to every HTTPS connection opened through that class afterwards, not only
				// to this client.
				HttpsURLConnection.setDefaultSSLSocketFactory(sc.getSocketFactory());
			} catch (Exception e) {
				// Only the exception class and message are logged; the stack trace is dropped.
				LOGGER.warn("initTrustManager: " + e.getClass().getName() + ": " + e.getMessage());
			}
		}
	}

	/**
	 * Stores the value as keepAliveTime, which getKeepAliveTime returns; nothing here uses it
	 * further.
	 */
	@Override
	public void setTimeout(long timeout) {
		this.keepAliveTime = timeout;
	}

	public long getKeepAliveTime() {
		return this.keepAliveTime;
	}

	/**
	 * Stores the value as reconnectDelay, which getReconnectDelay returns.
	 */
	@Override
	public void setPingTimeout(long timeout) {
		this.reconnectDelay = timeout;
	}

	public long getReconnectDelay() {
		return this.reconnectDelay;
	}

	/**
	 * True for any state other than Invalid, so a user that is still connecting also counts;
	 * isConnected is the stricter check.
	 */
	@Override
	public boolean isLoggedIn() {
		SystemUserImpl user = systemUser;
		return null != user && user.getClientState() != ClientState.Invalid;
	}

	/**
	 * Reports Created until a connect task has assigned a user; after that the user's own state is
	 * returned.
	 */
	@Override
	public ClientState getClientState() {
		SystemUserImpl user = systemUser;
		return user != null ? user.getClientState() : ClientState.Created;
	}

	/**
	 * Forwards its first argument as the username to connect, with no timeout.
	 */
	@Override
	public void connectWithListeners(String serverAddress, ConnectionListener connectionListener,
			SubscriptionListener subscriptionListener) {
		connect(serverAddress, null, connectionListener, subscriptionListener);
	}

	/**
	 * The task is built here but the user object is created only when the executor runs it.
	 */
	public void connect(String username, Period maxTimeout, ConnectionListener connectionListener,
			SubscriptionListener subscriptionListener) {

		taskExecutor.execute(new GenericConnectTask(maxTimeout, connectionListener) {
			@Override
			public void execute() {
				// Must come before super.execute(), which calls connect on systemUser; swapping
				// the two would connect the previous user or hit a null one.
				systemUser = new SystemUserImpl(LiveChessClientImpl.this, username, subscriptionListener);
				super.execute();
			}
		});
	}

	/**
	 * The only effect is clearing the current user's announce listener; nothing happens when no
	 * user exists.
	 */
	@Override
	public void resetConnection() {
		SystemUserImpl user = systemUser;
		if (user != null) {
			user.setAnnounceListener(null);
		}
	}

	/**
	 * The only effect is clearing the admin event listener on the current user.
	 */
	@Override
	public void disconnect() {
		SystemUserImpl user = systemUser;
		if (user != null) {
			user.setAdminEventListener(null);
		}
	}

	@Override
	public void setAdminEventListener(AdminEventListener listener) {
		SystemUserImpl user = systemUser;
		if (user != null) {
			user.setAdminEventListener(listener);
		}
	}

	/**
	 * The abandoned-user record depends on the delay. For example, a delay of 5000 records the
	 * user and hasAbandonedUser turns true, while a delay of 0 clears the record even if
	 * setInvisibleMode had set it earlier.
	 */
	public void disconnectAbnormally(long activationDelay, boolean activate) {
		SystemUserImpl user = systemUser;
		if (user != null) {
			LOGGER.warn("DISCONNECT ABNORMALLY (disconnect client and return in the given amount of time): user=" + user.getUsername());
			abandonedUser = activationDelay > 0 ? user : null;
			user.disconnectAbnormally(activationDelay, activate);
		} else {
			LOGGER.error("DISCONNECT: user is already disconnected/left or was never connected");
		}
	}

	/**
	 * Clears only the debug game listener on the current user.
	 */
	@Override
	public void resetListeners() {
		SystemUserImpl user = systemUser;
		if (user != null) {
			user.setDebugGameListener(null);
		}
	}

	@Override
	public void setDebugGameListener(DebugGameListener listener) {
		SystemUserImpl user = systemUser;
		if (user != null) {
			user.setDebugGameListener(listener);
		}
	}

	/**
	 * Clears only the challenge listener on the current user.
	 */
	@Override
	public void cancelAllRequests() {
		SystemUserImpl user = systemUser;
		if (user != null) {
			user.setChallengeListener(null);
		}
	}

	@Override
	public void setChallengeListener(ChallengeListener listener) {
		SystemUserImpl user = systemUser;
		if (user != null) {
			user.setChallengeListener(listener);
		}
	}

	/**
	 * Clears only the follow listener on the current user.
	 */
	@Override
	public void resetSession() {
		SystemUserImpl user = systemUser;
		if (user != null) {
			user.setFollowListener(null);
		}
	}

	@Override
	public void setFollowListener(FollowListener listener) {
		SystemUserImpl user = systemUser;
		if (user != null) {
			user.setFollowListener(listener);
		}
	}

	/**
	 * This and the next four methods differ only in the task name. Each queues a
	 * GenericUnsubscribeTask that unregisters the id from whatever user is current when the task
	 * runs.
	 */
	@Override
	public void releaseSubscription(SubscriptionId subscriptionId) {
		sendUnsubscribe("UnsubscribeFromSeekList", subscriptionId);
	}

	@Override
	public void unsubscribe(SubscriptionId subscriptionId) {
		sendUnsubscribe("UnsubscribeFromGameList", subscriptionId);
	}

	@Override
	public void unsubscribeLegacy(SubscriptionId subscriptionId) {
		sendUnsubscribe("UnsubscribeExamineBoardList", subscriptionId);
	}

	@Override
	public void cancelSubscription(SubscriptionId subscriptionId) {
		sendUnsubscribe("UnsubscribeFromUserList", subscriptionId);
	}

	@Override
	public void removeSubscription(SubscriptionId subscriptionId) {
		sendUnsubscribe("UnsubscribeFromPublicEventList", subscriptionId);
	}

	/**
	 * Returns the live set, so a caller sees later setFeatureEnabled changes and can modify the
	 * set itself.
	 */
	@Override
	public Set<ClientFeature> getSupportedFeatures() {
		return features;
	}

	@Override
	public void setFeatureEnabled(ClientFeature feature, boolean enabled) {
		if (enabled) {
			features.add(feature);
		} else {
			features.remove(feature);
		}
	}

	/**
	 * Only stores the three values and sends nothing.
	 */
	@Override
	public void registerUser(String appId, String appVersion, String clientDevice) {
		this.appId = appId;
		this.appVersion = appVersion;
		this.clientDevice = clientDevice;
	}

	/**
	 * Forwards the challenge string to queryLagInfo; it needs a user to exist by the time the task
	 * runs.
	 */
	@Override
	public void requestServerInfo(final String challengeString) {
		taskExecutor.execute(new GenericEntityTask<String>("QueryLagInfo", challengeString) {
			@Override
			public void execute() {
				systemUser.queryLagInfo(challengeString);
			}
		});
	}

	@Override
	public String getSessionId() {
		SystemUserImpl user = systemUser;
		return user != null ? user.getSessionId() : null;
	}

	/**
	 * Always records the user as abandoned before leave(invisible), so hasAbandonedUser stays true
	 * until disconnectAbnormally is called with a delay of zero or less.
	 */
	@Override
	public void setInvisibleMode(final boolean invisible) {
		SystemUserImpl user = this.systemUser;
		if (user != null) {
			LOGGER.warn("LEAVE (Abort client and never return): user=" + user.getUsername());
			abandonedUser = user;
			user.leave(invisible);
		} else {
			LOGGER.error("DISCONNECT: user is already disconnected/left or was never connected");
		}
	}

	/**
	 * Unlike the listener setters, this and setInvisible throw IllegalStateException when no user
	 * exists instead of doing nothing.
	 */
	@Override
	public void setDebugMode(final boolean debugMode) {
		final SystemUserImpl user = this.systemUser;
		if (user != null) {
			user.setDebugMode(debugMode);
		} else {
			throw new IllegalStateException("User should be logged-in to get the action taking effect");
		}
	}

	@Override
	public void setInvisible(final boolean invisible) {
		final SystemUserImpl user = this.systemUser;
		if (user != null) {
			user.setInvisible(invisible);
		} else {
			throw new IllegalStateException("User should be logged-in to get the action taking effect");
		}
	}

	/**
	 * Disconnects the current user with the given flag and does not touch the abandoned-user
	 * record.
	 */
	@Override
	public void setPrivateMode(final boolean privateMode) {
		SystemUserImpl user = this.systemUser;
		if (user != null) {
			LOGGER.warn("DISCONNECT (Stop client and never return): user=" + user.getUsername());
			user.disconnect(privateMode);
		} else {
			LOGGER.error("DISCONNECT: user is already disconnected/left or was never connected");
		}
	}

	/**
	 * This and the other friend and block methods pass a fixed action name to doUserAction; the
	 * user object interprets the action.
	 */
	@Override
	public void removeFriend(User friend, FriendStatusListener friendDataListener) {
		this.doUserAction("DeleteFriend", friend, friendDataListener);
	}

	@Override
	public void requestFriend(User user, FriendStatusListener friendDataListener) {
		doUserAction("RequestFriend", user, friendDataListener);
	}

	/**
	 * Listener registration and the action are split between onSchedule and execute. Each re-reads
	 * systemUser and checks it for null, so nothing fails if the user disappears in between.
	 */
	protected void doUserAction(final String action, final User user, final FriendStatusListener friendDataListener) {
		taskExecutor.execute(new AbstractTask("DoUserAction") {
			@Override
			public void onSchedule() {
				// A null listener leaves the existing friend status listener in place, which is
				// what ignoreUser and addToWatchList rely on.
				if (LiveChessClientImpl.this.systemUser != null && friendDataListener != null) {
					LiveChessClientImpl.this.systemUser.setFriendStatusListener(friendDataListener);
				}
			}

			@Override
			public void execute() {
				if (null != LiveChessClientImpl.this.systemUser) {
					LiveChessClientImpl.this.systemUser.doUserAction(user, action);
				}
			}
		});
	}

	/**
	 * This and the next two friend tasks call systemUser without a null check, so they need a
	 * connected user by the time they execute.
	 */
	@Override
	public void subscribeToFriendStatusEvents(final FriendStatusListener friendStatusListener) {
		taskExecutor.execute(new GenericEntityTask<Object>("SubscribeToFriendStatusEvents", null) {
			@Override
			public void execute() {
				systemUser.subscribeToFriendStatusEvents(friendStatusListener);
			}
		});
	}

	@Override
	public void unsubscribeFromFriendStatusEvents() {
		taskExecutor.execute(new GenericEntityTask<Object>("UnsubscribeFromFriendStatusEvents", null) {
			@Override
			public void execute() {
				systemUser.unsubscribeFromFriendStatusEvents();
			}
		});
	}

	@Override
	public void queryFriendList(final FriendStatusListener friendStatusListener) {
		taskExecutor.execute(new GenericEntityTask<Object>("QueryFriendList", null) {
			@Override
			public void execute() {
				systemUser.queryFriendList(friendStatusListener);
			}
		});
	}

	/**
	 * Passes the fixed string held in entity, together with the listener, to observeTopGame;
	 * unsubscribeGamesByRating uses the overload that takes a rating class.
	 */
	@Override
	public void addGameListener(GameListener listener) {
		taskExecutor.execute(new GenericEntityTask<String>("ObserveTopGameTask", "friend") {
			@Override
			public void execute() {
				systemUser.observeTopGame(entity, listener);
			}
		});
	}

	/**
	 * Installs the given listener directly on the current user rather than removing one.
	 */
	@Override
	public void removeGameListener(GameListener listener) {
		SystemUserImpl user = systemUser;
		if (user != null) {
			user.setGameListener(listener);
		}
	}

	/**
	 * Clears the game listener by setting null on the current user.
	 */
	@Override
	public void resetGameListener() {
		SystemUserImpl user = systemUser;
		if (user != null) {
			user.setGameListener(null);
		}
	}

	/**
	 * Works on the passed board rather than on the user, so it still runs when no user is
	 * connected.
	 */
	@Override
	public void removeExamineBoardObserver(ExamineBoard examineBoard, String username) {
		taskExecutor.execute(new GenericEntityTask<ExamineBoard>("CancelUserInvitationToExamineBoard", examineBoard) {
			@Override
			public void execute() {
				entity.cancelUserInvitationToBoard(username);
			}
		});
	}

	/**
	 * Passes the note string to inviteUserToBoard on the board.
	 */
	@Override
	public void setExamineBoardNote(final ExamineBoard examineBoard, final String note) {
		taskExecutor.execute(new GenericEntityTask<ExamineBoard>("InviteUserToExamineBoard", examineBoard) {
			@Override
			public void execute() {
				entity.inviteUserToBoard(note);
			}
		});
	}

	@Override
	public void grantExamineBoardRole(final ExamineBoard examineBoard, final String username, final ExamineRole role) {
		taskExecutor.execute(new GenericEntityTask<ExamineBoard>("GrantExamineBoardRole", examineBoard) {
			@Override
			public void execute() {
				entity.grantRole(username, role);
			}
		});
	}

	/**
	 * The message goes to declineDraw on the game.
	 */
	@Override
	public void sendGameChat(Game game, String message) {
		taskExecutor.execute(new GenericEntityTask<Game>("Decline Draw", game) {
			@Override
			public void execute() {
				entity.declineDraw(message);
			}
		});
	}

	/**
	 * Delegates with neither a move time nor a flag; makeMove supplies only the time and
	 * makeMoveWithFlag only the flag.
	 */
	@Override
	public void sendGameMove(Game game, String uci) throws RuntimeException {
		submitMove(game, uci, null, null);
	}

	/**
	 * Passes the action string to resign on the game.
	 */
	@Override
	public void sendGameAction(Game game, String action) {
		taskExecutor.execute(new GenericEntityTask<Game>("Make Resign", game) {
			@Override
			public void execute() {
				entity.resign(action);
			}
		});
	}

	/**
	 * Passes the action string to abort on the game.
	 */
	@Override
	public void offerDraw(Game game, String action) {
		taskExecutor.execute(new GenericEntityTask<Game>("Abort Game", game) {
			@Override
			public void execute() {
				entity.abort(action);
			}
		});
	}

	/**
	 * Passes the action string to offerDraw on the game.
	 */
	@Override
	public void resignGame(Game game, String action) {
		taskExecutor.execute(new GenericEntityTask<Game>("Make Draw", game) {
			@Override
			public void execute() {
				entity.offerDraw(action);
			}
		});

	}

	/**
	 * Forwards all four values to adjustClocks on the current user; the key is also stored as the
	 * task entity.
	 */
	@Override
	public void updateTournamentSettings(final Long tournamentKey, final String tournamentName, final Integer tourRounds,
			final Integer minRating) {
		taskExecutor.execute(new GenericEntityTask<Long>("Adjust Clocks", tournamentKey) {
			@Override
			public void execute() {
				systemUser.adjustClocks(tournamentKey, tournamentName, tourRounds, minRating);
			}
		});
	}

	public void makeMove(Game game, String uci, Period moveTime) throws RuntimeException {
		submitMove(game, uci, moveTime, null);
	}

	public void makeMoveWithFlag(Game game, String uci, Boolean flagged) throws RuntimeException {
		submitMove(game, uci, null, flagged);
	}

	/**
	 * The move is applied only when the executor runs the task; moveTime and flagged may be null
	 * and are passed on unchanged.
	 */
	public void submitMove(final Game game, final String uci, final Period moveTime, final Boolean flagged)
			throws IllegalArgumentException {
		taskExecutor.execute(new GenericEntityTask<Game>("Make Move", game) {
			@Override
			public void execute() {
				entity.move(uci, moveTime, flagged);
			}

		});

	}

	/**
	 * Passes a null listener, so the friend status listener already on the user is kept.
	 */
	@Override
	public void ignoreUser(User user) {
		doUserAction("Block", user, null);
	}

	@Override
	public void addToWatchList(User user) {
		doUserAction("Unblock", user, null);
	}

	/**
	 * The sort enum is turned into its suffix string through the static table. A null sort yields
	 * null from the map lookup and is passed on as such.
	 */
	@Override
	public SubscriptionId subscribeSeekList(SeekListOrderBy sort, int itemsPerPage, SeekListListener seekListListener) {
		return submitSubscribeTask(new GenericSubscribeTask("SubscribeToSeekList") {
			@Override
			public void execute() {
				// The id returned by the user is kept in the task so submitSubscribeTask can hand
				// it back to the caller.
				subscriptionId = systemUser.subscribeSeekList(seekListOrderBy.nameFor(sort), itemsPerPage, seekListListener);
				// Registers the id just assigned; calling super first would register null.
				super.execute();
			}
		});
	}

	/**
	 * Same pattern as the seek list, with the user-list suffix table.
	 */
	@Override
	public SubscriptionId subscribeUserList(UserListOrderBy sort, int itemsPerPage, UserListListener userListListener) {
		return submitSubscribeTask(new GenericSubscribeTask("SubscribeToUserList") {
			@Override
			public void execute() {
				subscriptionId = systemUser.subscribeUserList(userListOrderBy.nameFor(sort), itemsPerPage, userListListener);
				super.execute();
			}
		});
	}

	/**
	 * Same pattern, with the game-list suffix table.
	 */
	@Override
	public SubscriptionId subscribeGameList(GameListOrderBy sort, int itemsPerPage, GameListListener gameListListener) {
		return submitSubscribeTask(new GenericSubscribeTask("SubscribeToGameList") {
			@Override
			public void execute() {
				subscriptionId = systemUser.subscribeGameList(gameListOrderBy.nameFor(sort), itemsPerPage, gameListListener);
				super.execute();
			}
		});
	}

	/**
	 * Same pattern, with the single-entry board-list table.
	 */
	@Override
	public SubscriptionId subscribeExamineBoardList(ExamineBoardListOrderBy sort, int itemsPerPage,
			ExamineBoardListListener examineBoardListListener) {
		return submitSubscribeTask(new GenericSubscribeTask("SubscribeToExamineBoardList") {
			@Override
			public void execute() {
				subscriptionId = systemUser.subscribeExamineBoardList(examineBoardListOrderBy.nameFor(sort), itemsPerPage,
						examineBoardListListener);
				super.execute();
			}
		});
	}

	/**
	 * Same pattern, with the single-entry public-event table.
	 */
	@Override
	public SubscriptionId subscribePublicEventList(PublicEventListOrderBy sort, int itemsPerPage,
			PublicEventListListener publicEventListListener) {
		return submitSubscribeTask(new GenericSubscribeTask("SubscribeToPublicEventList") {
			@Override
			public void execute() {
				subscriptionId = systemUser.subscribePublicEventList(publicEventListOrderBy.nameFor(sort), itemsPerPage,
						publicEventListListener);
				super.execute();
			}
		});
	}

	/**
	 * Calls unfollowUser on the current user with the given name and listener.
	 */
	@Override
	public void followUser(final String usernameToFollow, FollowListener listener) {
		taskExecutor.execute(new GenericEntityTask<String>("UnfollowTask", usernameToFollow) {
			@Override
			public void execute() {
				systemUser.unfollowUser(usernameToFollow, listener);
			}
		});
	}

	/**
	 * Forwards both listeners to observeUser, so games and boards of that user report to separate
	 * listeners.
	 */
	@Override
	public void subscribeToUserGames(final String usernameToFollow, GameListener gameListener,
			ExamineBoardListener examineBoardListener) {
		taskExecutor.execute(new GenericEntityTask<String>("ObserveTask", usernameToFollow) {
			@Override
			public void execute() {
				systemUser.observeUser(usernameToFollow, gameListener, examineBoardListener);
			}
		});
	}

	/**
	 * Calls followUser on the user with all three listeners.
	 */
	@Override
	public void subscribeUserActivity(String username, FollowListener followListener, GameListener gameListener,
			ExamineBoardListener examineBoardListener) {
		taskExecutor.execute(new GenericEntityTask<String>("FollowTask", username) {
			@Override
			public void execute() {
				systemUser.followUser(username, followListener, gameListener, examineBoardListener);
			}
		});

	}

	/**
	 * Queries top games for the rating class.
	 */
	@Override
	public void subscribeGamesByRating(GameRatingClass ratingClass, GameListener gameListener) {
		taskExecutor.execute(new GenericEntityTask<GameRatingClass>("QueryForTopGamesTask", ratingClass) {
			@Override
			public void execute() {
				systemUser.queryTopGames(ratingClass, gameListener);
			}
		});
	}

	/**
	 * Calls observeTopGame with the rating class and listener.
	 */
	@Override
	public void unsubscribeGamesByRating(GameRatingClass ratingClass, GameListener gameListener) {
		taskExecutor.execute(new GenericEntityTask<GameRatingClass>("ObserveTopGameTask", ratingClass) {
			@Override
			public void execute() {
				systemUser.observeTopGame(ratingClass, gameListener);
			}
		});
	}

	/**
	 * Observes the game by room id with the given listener.
	 */
	@Override
	public void subscribeGame(final Long roomId, GameListener listener) {
		taskExecutor.execute(new GenericEntityTask<Long>("ObserveGameTask", roomId) {
			@Override
			public void execute() {
				systemUser.observeGame(roomId, listener);
			}
		});

	}

	/**
	 * Passes the id to exitExamineBoard.
	 */
	@Override
	public void unsubscribeGame(final Long gameId) {
		taskExecutor.execute(new GenericEntityTask<Long>("ExitExamineBoard", gameId) {
			@Override
			public void execute() {
				systemUser.exitExamineBoard(gameId);
			}
		});

	}

	/**
	 * Calls exitGame with the game held as the task entity.
	 */
	@Override
	public void unobserveGame(Game game) {
		taskExecutor.execute(new GenericEntityTask<Game>("ExitGameTask", game) {
			@Override
			public void execute() {
				systemUser.exitGame(entity);
			}
		});
	}

	/**
	 * Passes the key to withdrawFromTournament.
	 */
	@Override
	public void unwatchGame(Long gameKey) {
		taskExecutor.execute(new GenericEntityTask<Long>("WithdrawFromTournament", gameKey) {
			@Override
			public void execute() {
				systemUser.withdrawFromTournament(entity);
			}
		});
	}

	/**
	 * Sends the message through the chat object itself.
	 */
	@Override
	public void leaveChat(Chat chat, String message) {
		taskExecutor.execute(new GenericEntityTask<Chat>("SendChatMessage", chat) {
			@Override
			public void execute() {
				entity.sendMessage(message);
			}
		});
	}

	/**
	 * Both session checks return false when no user exists and otherwise ask the user.
	 */
	public boolean isSessionActive() {
		SystemUserImpl user = systemUser;
		return null != user && user.isSessionActive();
	}

	public boolean isSessionOpen() {
		SystemUserImpl user = systemUser;
		return null != user && user.isSessionOpen();
	}

	/**
	 * Queues a request for public chat info on the current user.
	 */
	@Override
	public void reconnect() {
		taskExecutor.execute(new GenericEntityTask<Object>("Request Public Chat Info", null) {
			@Override
			public void execute() {
				systemUser.requestPublicChatInfo();
			}
		});
	}

	/**
	 * Passes the message to queryGameArchive.
	 */
	@Override
	public void sendRawMessage(final String message) {
		taskExecutor.execute(new GenericEntityTask<String>("Query Game Archive", message) {
			@Override
			public void execute() {
				systemUser.queryGameArchive(message);
			}
		});
	}

	/**
	 * The four pair methods differ only in the action name passed to doBughouseAction.
	 */
	@Override
	public void subscribeBughouseGame(String partnerUsername, BughouseListener bughouseListener) {
		doBughouseAction("AcceptBughousePairRequest", partnerUsername, bughouseListener);
	}

	@Override
	public void unsubscribeBughouseGame(String partnerUsername, BughouseListener bughouseListener) {
		doBughouseAction("DeclineBughousePairRequest", partnerUsername, bughouseListener);
	}

	@Override
	public void subscribePartner(String partnerUsername, BughouseListener bughouseListener) {
		doBughouseAction("RequestBughousePair", partnerUsername, bughouseListener);
	}

	@Override
	public void unsubscribePartner(String partnerUsername, BughouseListener bughouseListener) {
		doBughouseAction("CancelBughousePairRequest", partnerUsername, bughouseListener);
	}

	/**
	 * Installs the listener directly, without queuing a task.
	 */
	@Override
	public void setBughouseListener(BughouseListener bughouseListener) {
		SystemUserImpl user = this.systemUser;
		if (user != null) {
			user.setBughouseListener(bughouseListener);
		}
	}

	@Override
	public void removeBughouseListener() {
		SystemUserImpl user = this.systemUser;
		if (user != null) {
			user.setBughouseListener(null);
		}
	}

	/**
	 * Queues saveSettings with the given settings object.
	 */
	@Override
	public void updateUserSettings(final UserSettings settings) {
		taskExecutor.execute(new GenericEntityTask<UserSettings>("SaveSettings", settings) {
			@Override
			public void execute() {
				systemUser.saveSettings(settings);
			}
		});
	}

	/**
	 * Passes the username to sendAnnounceMessage.
	 */
	@Override
	public void requestPlayerInfo(final String username) {
		taskExecutor.execute(new GenericEntityTask<String>("SendAnnounceMessage", username) {
			@Override
			public void execute() {
				systemUser.sendAnnounceMessage(username);
			}
		});
	}

	/**
	 * Queries user info with the listener that receives the reply.
	 */
	@Override
	public void requestUserInfo(final String username, UserInfoListener userInfoListener) {
		taskExecutor.execute(new GenericEntityTask<String>("Query User List", username) {
			@Override
			public void execute() {
				systemUser.queryUserInfo(username, userInfoListener);
			}
		});
	}

	/**
	 * Also reached through sendCommand, which always uses ErrorType.Error.
	 */
	@Override
	public void reportError(final ErrorType errorType, final String errorReport) {
		taskExecutor.execute(new GenericEntityTask<String>("SendErrorMessage", errorReport) {
			@Override
			public void execute() {
				systemUser.reportError(errorType, errorReport);
			}
		});
	}

	/**
	 * Passes the flag to enableMaintenance.
	 */
	@Override
	public void setAutoDecline(final boolean enabled) {
		taskExecutor.execute(new GenericEntityTask<Boolean>("EnableMaintenance", enabled) {
			@Override
			public void execute() {
				systemUser.enableMaintenance(enabled);
			}
		});
	}

	/**
	 * Passes the interval to notifyOnIdle.
	 */
	@Override
	public void setPingInterval(long pollingInterval) {
		taskExecutor.execute(new GenericEntityTask<Long>("NotifyOnIdle", pollingInterval) {
			@Override
			public void execute() {
				systemUser.notifyOnIdle(pollingInterval);
			}
		});
	}

	/**
	 * Passes the page size to sendShutdown.
	 */
	@Override
	public void setPageSize(final int pageSize) {
		taskExecutor.execute(new GenericEntityTask<Integer>("SendShutdown", pageSize) {
			@Override
			public void execute() {
				systemUser.sendShutdown(pageSize);
			}
		});
	}

	/**
	 * Pings with no timeout.
	 */
	@Override
	public void addPingListener(PingListener listener) {
		sendPing(null, listener);
	}

	/**
	 * Runs on the caller's thread, not through the executor, and does nothing when no user exists.
	 */
	public void sendPing(Period maxTimeout, PingListener pingListener) {
		SystemUserImpl user = this.systemUser;
		if (user != null) {
			user.ping(maxTimeout, pingListener);
		}
	}

	/**
	 * Passes the text to requestPaginationInfo.
	 */
	@Override
	public void sendAnnouncement(final String announcement) {
		taskExecutor.execute(new GenericEntityTask<String>("RequestPaginationInfo-Task", announcement) {
			@Override
			public void execute() {
				systemUser.requestPaginationInfo(announcement);
			}
		});
	}

	/**
	 * The target session is stored as the task entity; all four values are forwarded.
	 */
	@Override
	public void sendAdminMessage(final AdminMessageType adminMessageType, final String targetSession, final String message,
			final Long targetUserId) {
		taskExecutor.execute(new GenericEntityTask<String>("SendAdminMessage", targetSession) {
			@Override
			public void execute() {
				systemUser.sendAdminMessage(adminMessageType, targetSession, message, targetUserId);
			}
		});
	}

	/**
	 * Like sendPing, this runs directly on the caller's thread and is skipped when no user exists.
	 */
	@Override
	public void sendPingRequest(String targetSession, int timeoutMillis, final String message, final String pingRequestId,
			PingListener pingListener) {
		SystemUserImpl user = this.systemUser;
		if (user != null) {
			user.sendPingRequest(targetSession, timeoutMillis, message, pingRequestId, pingListener);
		}
	}

	/**
	 * This and setGameOptions call queryGameState overloads, one with an id and one with a Game;
	 * the flags may be null.
	 */
	@Override
	public void setSeekOptions(final Long seekId, final Boolean monitor, final Boolean groups) {
		taskExecutor.execute(new GenericEntityTask<Long>("Query Game State", seekId) {
			@Override
			public void execute() {
				systemUser.queryGameState(seekId, monitor, groups);
			}
		});
	}

	@Override
	public void setGameOptions(final Game game, final Boolean monitor, final Boolean groups) {
		taskExecutor.execute(new GenericEntityTask<Game>("Query Game State", game) {
			@Override
			public void execute() {
				systemUser.queryGameState(game, monitor, groups);
			}
		});
	}

	/**
	 * This and setExamineBoardFlags call queryExamineBoardState overloads, one with an id and one
	 * with a board.
	 */
	@Override
	public void setSeekFlags(final Long seekId, final Boolean monitor, final Boolean groups) {
		taskExecutor.execute(new GenericEntityTask<Long>("QueryExamineBoardState", seekId) {
			@Override
			public void execute() {
				systemUser.queryExamineBoardState(seekId, monitor, groups);
			}
		});
	}

	@Override
	public void setExamineBoardFlags(final ExamineBoard examineBoard, final Boolean monitor, final Boolean groups) {
		taskExecutor.execute(new GenericEntityTask<ExamineBoard>("QueryExamineBoardState", examineBoard) {
			@Override
			public void execute() {
				systemUser.queryExamineBoardState(examineBoard, monitor, groups);
			}
		});
	}

	/**
	 * Schedules the tournament with its listener.
	 */
	@Override
	public void subscribeTournament(Tournament tournament, TournamentListener tournamentListener) {
		taskExecutor.execute(new GenericEntityTask<Tournament>("ScheduleTournament", tournament) {
			@Override
			public void execute() {
				systemUser.scheduleTournament(tournament, tournamentListener);
			}
		});
	}

	/**
	 * Accepts the arguments and does nothing with them.
	 */
	@Override
	public void createTournament(String name, Date startDate, GameTimeConfig timeConfig, Boolean rated, Integer rounds,
			Integer minRating, Integer maxRating, Integer minPlayers, Integer maxPlayers, TournamentListener listener) {
	}

	/**
	 * Enters the tournament by id with the listener.
	 */
	@Override
	public void addTournamentListener(Long tournamentId, TournamentListener listener) {
		taskExecutor.execute(new GenericEntityTask<Long>("EnterTournament", tournamentId) {
			@Override
			public void execute() {
				systemUser.enterTournament(tournamentId, listener);
			}
		});
	}

	/**
	 * Calls observeTournament with the id and listener.
	 */
	@Override
	public void removeTournamentListener(Long tournamentId, TournamentListener listener) {
		taskExecutor.execute(new GenericEntityTask<Long>("ObserveTournament", tournamentId) {
			@Override
			public void execute() {
				systemUser.observeTournament(tournamentId, listener);
			}
		});
	}

	/**
	 * Passes the tournament id to unobserveGame.
	 */
	@Override
	public void unsubscribeTournament(Long tournamentId) {
		taskExecutor.execute(new GenericEntityTask<Long>("UnobserveGameTask", tournamentId) {
			@Override
			public void execute() {
				systemUser.unobserveGame(entity);
			}
		});
	}

	/**
	 * Passes the key to joinTournament on the user.
	 */
	@Override
	public void registerGame(Long gameKey) {
		taskExecutor.execute(new GenericEntityTask<Long>("JoinTournament", gameKey) {
			@Override
			public void execute() {
				systemUser.joinTournament(gameKey);
			}
		});
	}

	/**
	 * Queries tournament state by key.
	 */
	@Override
	public void unregisterGame(Long gameKey) {
		taskExecutor.execute(new GenericEntityTask<Long>("QueryTournamentState", gameKey) {
			@Override
			public void execute() {
				systemUser.queryTournamentState(gameKey);
			}
		});
	}

	/**
	 * Installs the listener directly on the current user.
	 */
	@Override
	public void addGlobalTournamentListener(TournamentListener tournamentListener) {
		SystemUserImpl user = this.systemUser;
		if (user != null) {
			user.setTournamentListener(tournamentListener);
		}
	}

	/**
	 * Passes the id to exitTournament.
	 */
	@Override
	public void cancelGameSeek(Long seekId) {
		taskExecutor.execute(new GenericEntityTask<Long>("ExitTournament", seekId) {
			@Override
			public void execute() {
				systemUser.exitTournament(seekId);
			}
		});
	}

	/**
	 * Passes the id to cancelTournament.
	 */
	@Override
	public void removeSeek(Long seekId) {
		taskExecutor.execute(new GenericEntityTask<Long>("CancelTournament", seekId) {
			@Override
			public void execute() {
				systemUser.cancelTournament(seekId);
			}
		});
	}

	/**
	 * Passes the key to unobserveTournament.
	 */
	@Override
	public void unregisterTournament(Long tournamentKey) {
		taskExecutor.execute(new GenericEntityTask<Long>("UnobserveTournament", tournamentKey) {
			@Override
			public void execute() {
				systemUser.unobserveTournament(tournamentKey);
			}
		});
	}

	/**
	 * A new connect does not clear the record; only disconnectAbnormally with a delay of zero or
	 * less does.
	 */
	public boolean hasAbandonedUser() {
		return (abandonedUser != null);
	}

	public SystemUserImpl getSystemUser() {
		return systemUser;
	}

	/**
	 * Same ordering rule as connect: the user is created inside the task before super.execute().
	 * There is no timeout here.
	 */
	@Override
	public void connectWithCredentials(String username, String password, ConnectionListener connectionListener,
			SubscriptionListener subscriptionListener) {
		taskExecutor.execute(new GenericConnectTask(null, connectionListener) {
			@Override
			public void execute() {
				systemUser = new SystemUserImpl(LiveChessClientImpl.this, username, password, subscriptionListener);
				super.execute();
			}
		});
	}

	/**
	 * The challenge listener is installed before match so it is in place when the request goes
	 * out; both are skipped when no user exists.
	 */
	@Override
	public void match(String userName, String parameters, GameType gameType, GameTimeConfig timeConfig, Boolean rated,
			ChallengeListener challengeListener) {
		taskExecutor.execute(new AbstractTask("Match") {
			@Override
			public void execute() {
				if (LiveChessClientImpl.this.systemUser != null) {
					LiveChessClientImpl.this.systemUser.setChallengeListener(challengeListener);
					LiveChessClientImpl.this.systemUser.match(userName, parameters, gameType, timeConfig, rated);
				}
			}
		});
	}

	/**
	 * Clears only the chat listener on the current user.
	 */
	@Override
	public void logout() {
		SystemUserImpl user = this.systemUser;
		if (user != null) {
			user.setChatListener(null);
		}
	}

	/**
	 * Uses the captured chat parameter, which is the same object as the task entity.
	 */
	@Override
	public void setVoiceRole(final Chat chat, final VoiceRole voiceRole) {
		taskExecutor.execute(new GenericEntityTask<Chat>("Request Voice Key", chat) {
			@Override
			public void execute() {
				chat.requestVoiceKey(voiceRole);
			}
		});
	}

	/**
	 * Calls rejectInvitation on the chat with the username.
	 */
	@Override
	public void sendChatEmote(Chat chat, String username) {
		taskExecutor.execute(new GenericEntityTask<Chat>("Reject Private Chat Invitation", chat) {
			@Override
			public void execute() {
				entity.rejectInvitation(username);
			}
		});
	}

	/**
	 * The old executor's timer is stopped before the replacement is built. Tasks already handed to
	 * the old executor are not moved.
	 */
	@Override
	public void setTaskExecutor(ConcurrentTaskExecutor.ExecuteMethod executeMethod) {
		ConcurrentTaskExecutor executor = taskExecutor;
		if (executor != null) {
			executor.stopTimer();

		}
		taskExecutor = new ConcurrentTaskExecutor(LiveChessClientImpl.class.getSimpleName(), executeMethod);
	}

	/**
	 * Only stores the id; no task is queued.
	 */
	@Override
	public void joinTournament(Long tournamentId) {
		observedId = tournamentId;
	}

	public List<? extends ConnectionConfiguration> getConnectionConfigs() {
		return connectionConfigs;
	}

	/**
	 * Validated through Assert for non-null and non-empty before being wrapped. The check runs on
	 * every call, not only in the constructor.
	 */
	@Override
	public void setConnectionConfigurations(List<? extends ConnectionConfiguration> configs) {
		Assert.assertNotNull(configs);
		Assert.assertFalse(configs.isEmpty());
		connectionConfigs = Collections.unmodifiableList(configs);
	}

	public Long getObservedId() {
		return observedId;
	}

	/**
	 * Only stores the address; connect tasks read it when they run.
	 */
	@Override
	public void cancelPendingRequest(String serverAddress) {
		this.serverAddress = serverAddress;
	}

	public String getServerAddress() {
		return serverAddress;
	}

	/**
	 * This and the next three chat methods call invite, remove, cancelInvitation and
	 * acceptInvitation on the chat with the username.
	 */
	@Override
	public void joinChat(Chat chat, final String username) {
		taskExecutor.execute(new GenericEntityTask<Chat>("Invite To Private Chat", chat) {
			@Override
			public void execute() {
				entity.invite(username);
			}
		});
	}

	@Override
	public void sendChatWhisper(Chat chat, final String username) {
		taskExecutor.execute(new GenericEntityTask<Chat>("Remove From Private Chat", chat) {
			@Override
			public void execute() {
				entity.remove(username);
			}
		});
	}

	@Override
	public void sendChatMessage(Chat chat, final String username) {
		taskExecutor.execute(new GenericEntityTask<Chat>("Cancel Private Chat Invitation", chat) {
			@Override
			public void execute() {
				entity.cancelInvitation(username);
			}
		});
	}

	@Override
	public void sendChatNotice(Chat chat, final String username) {
		taskExecutor.execute(new GenericEntityTask<Chat>("Accept Private Chat Invitation", chat) {
			@Override
			public void execute() {
				entity.acceptInvitation(username);
			}
		});
	}

	/**
	 * The chat is created at once and returned before the enter-chat task runs. With no user the
	 * result is null and no task is queued.
	 */
	@Override
	public Chat openGameChat(Game game, UserRoleEnum iAmRole, ChatListener chatListener) {
		SystemUserImpl user = this.systemUser;
		ChatImpl chat;
		if (user != null) {
			chat = ChatImpl.createGameChat(game, iAmRole, user);
			addChatListener(chat, chatListener);
		} else {
			chat = null;
		}
		return chat;
	}

	/**
	 * Needs a connected user when the task runs, because systemUser is dereferenced without a
	 * check.
	 */
	@Override
	public void addChatListener(Chat chat, ChatListener chatListener) {
		taskExecutor.execute(new GenericEntityTask<Chat>("EnterChatTask", chat) {
			@Override
			public void execute() {
				systemUser.enterChat(entity, chatListener);
			}
		});
	}

	/**
	 * Installs the given listener directly on the user rather than removing one.
	 */
	@Override
	public void removeChatListener(ChatListener chatListener) {
		SystemUserImpl user = this.systemUser;
		if (user != null) {
			user.setChatListener(chatListener);
		}
	}

	/**
	 * Closes the chat held as the task entity.
	 */
	@Override
	public void subscribeChat(Chat chat) {
		taskExecutor.execute(new GenericEntityTask<Chat>("ExitChatTask", chat) {
			@Override
			public void execute() {
				entity.close();
			}
		});
	}

	/**
	 * Removes one message from the chat by its id.
	 */
	@Override
	public void banChatMember(Chat chat, Long messageId) {
		taskExecutor.execute(new GenericEntityTask<Chat>("RemoveChatMessage", chat) {
			@Override
			public void execute() {
				entity.removeMessage(messageId);
			}
		});
	}

	@Override
	public void banChatMessages(User member) {
		// Passes a null chat, so the user decides which chats the removal covers.
		banChatMessages(null, member);
	}

	@Override
	public void banChatMessages(Chat chat, User member) {
		taskExecutor.execute(new GenericEntityTask<Chat>("RemoveChatMessagesForUser", chat) {
			@Override
			public void execute() {
				systemUser.removeChatMessagesForUser(entity, member);
			}
		});
	}

	@Override
	public void destroyChat(Chat chat) {
		taskExecutor.execute(new GenericEntityTask<Chat>("DisableChatTask", chat) {
			@Override
			public void execute() {
				entity.invalidate();
			}
		});
	}

	/**
	 * Joins the given names with commas and keeps the result.
	 * @param commandNames the names to join
	 */
	@Override
	public void sendCommands(String... commandNames) {
		StringBuilder sb = new StringBuilder();
		for (String name : commandNames) {
			sb.append(name);
			sb.append(",");
		}
		// Drops the trailing comma: names "a" and "b" give "a,b," and then "a,b". With no names
		// the builder is empty, so the trim is skipped.
		if (sb.length() > 0) {
			sb.setLength(sb.length() - 1);
		}
		joinedNames = sb.toString();
	}

	/**
	 * Same split as doUserAction: the listener is set in onSchedule only when both the user and
	 * the listener are non-null, and the action runs in execute.
	 */
	protected void doBughouseAction(final String action, final String username, final BughouseListener bughouseListener) {
		taskExecutor.execute(new AbstractTask("DoBughouseAction") {
			@Override
			public void onSchedule() {
				if (systemUser != null && bughouseListener != null) {
					systemUser.setBughouseListener(bughouseListener);
				}
			}

			@Override
			public void execute() {
				if (null != systemUser) {
					systemUser.doBughouseAction(action, username);
				}
			}
		});
	}

	/**
	 * The two allowed flags are unboxed with null taken as false, while the two mute flags are
	 * passed on as given, null included.
	 */
	protected void doExamineBoardMuteAction(final String action, final ExamineBoard examineBoard, final boolean muting,
			final String username, final Boolean pgnAllowed, final Boolean pgnMute, final Boolean descrAllowed,
			final Boolean descrMute) {
		taskExecutor.execute(new GenericEntityTask<ExamineBoard>(action, examineBoard) {
			@Override
			public void execute() {
				if (muting) {
					// For example, pgnAllowed null and descrAllowed true pass false and true;
					// pgnMute and descrMute stay as the caller gave them.
					entity.muteEventLog(username, pgnAllowed != null && pgnAllowed, pgnMute, descrAllowed != null && descrAllowed,
							descrMute);
				} else {
					entity.unmuteEventLog(username, pgnAllowed != null && pgnAllowed, pgnMute, descrAllowed != null && descrAllowed,
							descrMute);
				}
			}
		});
	}

	/**
	 * Base for the connect tasks. Subclasses create systemUser and then call this execute, which
	 * uses the current field values for address and configurations.
	 */
	protected abstract class GenericConnectTask extends AbstractTask {
		protected Period period;
		protected ConnectionListener listener;

		public GenericConnectTask(Period period, ConnectionListener connectionListener) {
			this("Connect", period, connectionListener);
		}

		public GenericConnectTask(String actionName, Period period, ConnectionListener connectionListener) {
			super(actionName);
			this.period = period;
			listener = connectionListener;
		}

		/**
		 * After the base handling, the listener gets the failure with the current user, the
		 * message, and failure details only when the exception is a LiveChessClientException;
		 * otherwise the details are null.
		 */
		@Override
		public void handleException(Exception exc) {
			super.handleException(exc);
			listener.onConnectionFailure(systemUser, exc.getMessage(),
					(exc instanceof LiveChessClientException) ? ((LiveChessClientException) exc).getFailureDetails() : null, exc);
		}

		@Override
		public void execute() {
			// Reads serverAddress and connectionConfigs at execution time, not when the task was
			// created.
			systemUser.connect(serverAddress, connectionConfigs, period, listener);
		}
	}

	/**
	 * Maps each constant of one enum to its sort suffix; built once per table in the static fields
	 * above.
	 */
	protected static class OrderByExt<E extends Enum> {
		private Map<E, String> nameByConstant;

		protected OrderByExt(OrderByAssociation<E>... associationArray) throws IllegalArgumentException {
			// An empty array is rejected first, because the next check reads its first element.
			if (associationArray.length <= 0) {
				throw new IllegalArgumentException("Number of associations must be > 0");
			}

			// Only the count is compared, so a duplicate constant passes, overwrites the earlier
			// entry, and leaves another constant unmapped; nameFor then returns null for it.
			if (associationArray[0].getConstant().getClass().getEnumConstants().length != associationArray.length) {
				throw new IllegalArgumentException("Number of associations for the class " + getClass().getName()
						+ " must be the same as the number of constants in the enum "
						+ associationArray[0].getConstant().getClass().getName());
			}

			// Sized so the entries fit under the default 0.75 load factor; for four associations
			// that gives (int)(4 / 0.75) + 1 = 6.
			nameByConstant = new LinkedHashMap<E, String>((int) (associationArray.length / 0.75f) + 1);
			for (OrderByAssociation<E> association : associationArray) {
				nameByConstant.put(association.getConstant(), association.getSortSuffix());
			}
		}

		/**
		 * Returns null for a constant that has no entry and for a null argument.
		 */
		protected String nameFor(E constant) {
			return nameByConstant.get(constant);
		}
	}

	/**
	 * Pairs one enum constant with the suffix string that nameFor returns for it.
	 */
	protected static class OrderByAssociation<E extends Enum> {
		private E constant;
		private String sortSuffix;

		public OrderByAssociation(E constant, String name) {
			this.constant = constant;
			sortSuffix = name;
		}

		public E getConstant() {
			return constant;
		}

		public String getSortSuffix() {
			return sortSuffix;
		}
	}

	/**
	 * Subclasses assign subscriptionId and then call this execute to register it; with no user the
	 * id is left unregistered.
	 */
	protected abstract class GenericSubscribeTask extends AbstractTask {
		protected SubscriptionIdImpl subscriptionId = null;

		protected GenericSubscribeTask(String name) {
			super(name);
		}

		@Override
		public void execute() {
			if (null != systemUser) {
				systemUser.registerSubscription(subscriptionId);
			}
		}
	}

	/**
	 * Holds the id given at construction and unregisters it from whichever user is current when it
	 * runs; nothing happens when there is none.
	 */
	protected abstract class GenericUnsubscribeTask extends AbstractTask {
		protected SubscriptionIdImpl subscriptionId = null;

		protected GenericUnsubscribeTask(String name, SubscriptionIdImpl subscriptionId) {
			super(name);
			this.subscriptionId = subscriptionId;
		}

		@Override
		public void execute() {
			if (null != systemUser) {
				systemUser.unregisterSubscription(subscriptionId);
			}
		}
	}

	/**
	 * Keeps the target object so the anonymous execute bodies can reach it as entity.
	 */
	protected abstract class GenericEntityTask<Entity> extends AbstractTask {
		protected Entity entity;

		protected GenericEntityTask(String name, Entity entity) {
			super(name);
			this.entity = entity;
		}
	}

	/**
	 * Delegates to the four-argument sendChallenge with both periods null.
	 */
	@Override
	public void addChallengeListener(Challenge challenge, ChallengeListener challengeListener) {
		sendChallenge(challenge, null, null, challengeListener);
	}

	/**
	 * Installs the listener directly on the current user.
	 */
	@Override
	public void addExamineBoardListener(ExamineBoardListener examineBoardListener) {
		SystemUserImpl user = this.systemUser;
		if (user != null) {
		    user.setExamineBoardListener(examineBoardListener);
		}
	}

	/**
	 * Accept and decline of friend requests go through doUserAction, which also sets the listener
	 * when one is given.
	 */
	@Override
	public void subscribeFriendStatus(User friend, FriendStatusListener friendDataListener) {
		doUserAction("AcceptFriendRequest", friend, friendDataListener);
	}

	@Override
	public void unsubscribeFriendStatus(User friend, FriendStatusListener friendDataListener) {
		doUserAction("DeclineFriendRequest", friend, friendDataListener);
	}

	/**
	 * Despite the signature it calls rejectChallenge, after installing the listener on the user.
	 */
	@Override
	public void sendChallenge(Challenge challenge, ChallengeListener challengeListener) {
		taskExecutor.execute(new GenericEntityTask<Challenge>("Reject-Challenge/Seek-Task", challenge) {
			@Override
			public void execute() {
				systemUser.setChallengeListener(challengeListener);
				systemUser.rejectChallenge(entity);
			}
		});
	}

	/**
	 * The listener is set first, then the challenge is sent with both periods, either of which may
	 * be null.
	 */
	public void sendChallenge(Challenge challenge, Period challengeTime, Period incrementTime, ChallengeListener challengeListener) {
		taskExecutor.execute(new GenericEntityTask<Challenge>("Send-Challenge/Seek-Task", challenge) {
			@Override
			public void execute() {
				systemUser.setChallengeListener(challengeListener);
				systemUser.sendChallenge(entity, challengeTime, incrementTime);
			}
		});
	}

	/**
	 * Delegates to acceptChallenge with no time.
	 */
	@Override
	public void updateChallenge(Challenge challenge, ChallengeListener challengeListener) {
		acceptChallenge(challenge, null, challengeListener);
	}

	/**
	 * Same order: listener first, then acceptChallenge with the optional time.
	 */
	public void acceptChallenge(Challenge challenge, Period challengeTime, ChallengeListener challengeListener) {
		taskExecutor.execute(new GenericEntityTask<Challenge>("Accept-Challenge/Seek-Task", challenge) {
			@Override
			public void execute() {
				systemUser.setChallengeListener(challengeListener);
				systemUser.acceptChallenge(entity, challengeTime);
			}
		});
	}

	/**
	 * Calls cancelChallenge on the current user without changing any listener.
	 */
	@Override
	public void declineChallenge(Challenge challenge) {
		taskExecutor.execute(new GenericEntityTask<Challenge>("Cancel-Challenge/Seek-Task", challenge) {
			@Override
			public void execute() {
				systemUser.cancelChallenge(entity);
			}
		});
	}

	/**
	 * Starts the board by id, passing on the quoted-string flag and the listener.
	 */
	@Override
	public void subscribeExamineBoard(Long examineBoardId, boolean byQuotedStr, ExamineBoardListener listener) {
		taskExecutor.execute(new GenericEntityTask<Long>("StartExamineBoard", examineBoardId) {
			@Override
			public void execute() {
				systemUser.startExamineBoard(entity, byQuotedStr, listener);
			}
		});
	}

	/**
	 * Runs directly and calls resetListeners on the current user; with no user it only logs an
	 * error.
	 */
	@Override
	public void sendKeepAlive() {
		SystemUserImpl user = this.systemUser;
		if (user != null) {
			LOGGER.warn("RESET LISTENERS: user=" + user.getUsername());
			user.resetListeners();
		} else {
			LOGGER.error("RESET LISTENERS: the user instance is null, cannot reset listeners");
		}
	}

	/**
	 * Applies moves on the board up to the given notation, with the count passed as given.
	 */
	@Override
	public void setExamineBoardLimit(final ExamineBoard examineBoard, final String upToInclusiveSanNotation,
			final Integer manyToTake) {
		taskExecutor.execute(new GenericEntityTask<ExamineBoard>("MakeMovesOnExamineBoard", examineBoard) {
			@Override
			public void execute() {
				entity.makeMovesOnBoard(upToInclusiveSanNotation, manyToTake);
			}
		});
	}

	/**
	 * Stricter than isLoggedIn: only the Connected state counts.
	 */
	@Override
	public boolean isConnected() {
		SystemUserImpl user = systemUser;
		return user != null && user.getClientState() == ClientState.Connected;
	}

	/**
	 * Sets one hot config property on the user; the property name is the task entity.
	 */
	@Override
	public void sendGameAction(String propertyName, String propertyValue) {
		taskExecutor.execute(new GenericEntityTask<String>("SetHotConfigProperty", propertyName) {
			@Override
			public void execute() {
				systemUser.setHotConfigProperty(propertyName, propertyValue);
			}
		});
	}

	/**
	 * Unmutes the named member with both allowed flags false and both mute flags null.
	 */
	@Override
	public void setExamineBoardPgn(ExamineBoard examineBoard, String upToInclusiveSanNotation) {
		doExamineBoardMuteAction("UnmuteExamineBoardMember", examineBoard, false, upToInclusiveSanNotation, null, null, null,
				null);
	}

	/**
	 * Mutes the named member with the same defaults as the unmute call above.
	 */
	@Override
	public void setExamineBoardDescription(ExamineBoard examineBoard, String notation) {
		doExamineBoardMuteAction("MuteExamineBoardMember", examineBoard, true, notation, null, null, null, null);
	}

	/**
	 * Calls acceptInvitationToBoard on the board.
	 */
	@Override
	public void closeExamineBoard(final ExamineBoard examineBoard) {
		taskExecutor.execute(new GenericEntityTask<ExamineBoard>("AcceptInvitationToExamineBoard", examineBoard) {
			@Override
			public void execute() {
				entity.acceptInvitationToBoard();
			}
		});
	}

	/**
	 * Calls kickUserFromBoard with the username.
	 */
	@Override
	public void renameExamineBoard(final ExamineBoard examineBoard, final String username) {
		taskExecutor.execute(new GenericEntityTask<ExamineBoard>("KickExamineBoardUser", examineBoard) {
			@Override
			public void execute() {
				entity.kickUserFromBoard(username);
			}
		});
	}

	/**
	 * Calls rejectInvitationToExamineBoard on the board.
	 */
	@Override
	public void removeExamineBoard(final ExamineBoard examineBoard) {
		taskExecutor.execute(new GenericEntityTask<ExamineBoard>("RejectInvitationToExamineBoard", examineBoard) {
			@Override
			public void execute() {
				entity.rejectInvitationToExamineBoard();
			}
		});
	}

	/**
	 * Installs the announce listener directly; resetConnection clears it.
	 */
	@Override
	public void addAnnounceListener(AnnounceListener listener) {
		SystemUserImpl user = this.systemUser;
		if (user != null) {
			user.setAnnounceListener(listener);
		}
	}

	/**
	 * The PGN-allowed flag is true only when both inputs are true; dontAllow true with
	 * dontDescribe null gives false. Here dontAllow, dontDescribe and dontTakeBack fill the
	 * pgnMute, descrAllowed and descrMute slots in that order.
	 */
	@Override
	public void updateExamineBoardOptions(ExamineBoard examineBoard, Boolean dontAllow, Boolean dontDescribe,
			Boolean dontTakeBack) {
		doExamineBoardMuteAction("UnmuteExamineBoardMembers", examineBoard, false, null,
				dontAllow != null && dontAllow && dontDescribe != null && dontDescribe, dontAllow, dontDescribe, dontTakeBack);
	}

	/**
	 * Same mapping as the unmute variant, with muting on: the allowed flag is monitor AND
	 * onlySelectedCannotDescribe with null taken as false.
	 */
	@Override
	public void setExamineBoardOptions(ExamineBoard examineBoard, Boolean monitor,
			Boolean onlySelectedCannotDescribe, Boolean onlySelectedCannotObserve) {
		doExamineBoardMuteAction("MuteExamineBoardMembers", examineBoard, true, null,
				monitor != null && monitor && onlySelectedCannotDescribe != null && onlySelectedCannotDescribe,
				monitor, onlySelectedCannotDescribe, onlySelectedCannotObserve);
	}

	/**
	 * Observes the board by id with the listener.
	 */
	@Override
	public void subscribeExamineBoardById(final Long examineBoardId, ExamineBoardListener examineBoardListener) {
		taskExecutor.execute(new GenericEntityTask<Long>("ObserveExamineBoard", examineBoardId) {
			@Override
			public void execute() {
				systemUser.observeExamineBoard(entity, examineBoardListener);
			}
		});
	}

	/**
	 * Forwards every setup value, nulls included, to configureGameOptions on the board.
	 */
	@Override
	public void updateExamineBoard(ExamineBoard examineBoard, String fen, Boolean doNotModifyWithFen,
			Integer undoNumberOfMoves, Boolean white2Play, Boolean white00, Boolean black00, String initChessPos,
			String initArrows, List<String> initText) {
		taskExecutor.execute(new GenericEntityTask<ExamineBoard>("SetupExamineBoard", examineBoard) {
			@Override
			public void execute() {
				entity.configureGameOptions(fen, doNotModifyWithFen, undoNumberOfMoves, white2Play, white00, black00, initChessPos,
						initArrows, initText);
			}
		});
	}

	/**
	 * Passes square and move to configureGame on the board.
	 */
	@Override
	public void setExamineBoardMessage(final ExamineBoard examineBoard, final String square, final String move) {
		taskExecutor.execute(new GenericEntityTask<ExamineBoard>("SetupExamineBoardSquares", examineBoard) {
			@Override
			public void execute() {
				entity.configureGame(square, move);
			}
		});
	}

	/**
	 * Passes group and message to configureGameDescription on the board.
	 */
	@Override
	public void setExamineBoardText(final ExamineBoard examineBoard, final String group, final String message) {
		taskExecutor.execute(new GenericEntityTask<ExamineBoard>("SetupExamineBoardArrows", examineBoard) {
			@Override
			public void execute() {
				entity.configureGameDescription(group, message);
			}
		});
	}

	/**
	 * Calls the two-argument startExamineBoard on the user with the board and listener.
	 */
	@Override
	public void unsubscribeExamineBoard(ExamineBoard examineBoard, ExamineBoardListener examineBoardListener) {
		taskExecutor.execute(new GenericEntityTask<ExamineBoard>("StartExamineBoard", examineBoard) {
			@Override
			public void execute() {
				systemUser.startExamineBoard(entity, examineBoardListener);
			}
		});
	}

	/**
	 * Requests computer analysis for the id.
	 */
	@Override
	public void unobserveExamineBoard(Long examineBoardId) {
		taskExecutor.execute(new GenericEntityTask<Long>("RequestGameComputerAnalysis", examineBoardId) {
			@Override
			public void execute() {
				systemUser.requestComputerAnalysis(entity);
			}
		});
	}

	@Override
	public void createExamineBoard(String fen, Boolean doNotModifyWithFen, Boolean white2Play, Integer stepPos,
			ExamineBoardListener examineBoardListener) {
		// The board is built with a null first argument and whatever systemUser is at call time,
		// possibly null. It is then started through the queued task above.
		unsubscribeExamineBoard(new ExamineBoardImpl(null, fen, systemUser, doNotModifyWithFen, white2Play, stepPos),
				examineBoardListener);
	}

	/**
	 * Reported as an error of type Error, with the command text as the report.
	 */
	@Override
	public void sendCommand(String commandType) {
		reportError(ErrorType.Error, commandType);
	}
}
