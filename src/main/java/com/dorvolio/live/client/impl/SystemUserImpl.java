/*
 * Keeps the client-side state of one logged-in user of a live chess server and turns each user
 * action into a map-shaped service message published through a CometD Bayeux client. connect
 * either handshakes at once with a stored authentication key, or first fetches that key from an
 * authentication URL. initBayeuxClient builds the transports, extensions and service-channel list
 * before the handshake. Callbacks such as handleConnected, handleReconnect, handleHandshakeFailure
 * and handleConnectionError move clientState and notify the ConnectionListener. Played and
 * observed games, chats, examine boards, tournaments and the subscriptions map are shared state:
 * the seek-channel logic reads them, and the logout, leave and reconnect paths clear them. Moves,
 * timeouts and game-state queries are registered per game id and resent on a shared timer until
 * their task is cancelled.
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
import com.dorvolio.live.client.ClientTransport;
import com.dorvolio.live.client.ConnectionConfiguration;
import com.dorvolio.live.client.ConnectionListener;
import com.dorvolio.live.client.Constants;
import com.dorvolio.live.client.DebugGameListener;
import com.dorvolio.live.client.ExamineBoard;
import com.dorvolio.live.client.ExamineBoardListListener;
import com.dorvolio.live.client.ExamineBoardListener;
import com.dorvolio.live.client.ExamineRole;
import com.dorvolio.live.client.FailureDetails;
import com.dorvolio.live.client.FollowListener;
import com.dorvolio.live.client.FriendStatusListener;
import com.dorvolio.live.client.Game;
import com.dorvolio.live.client.GameListListener;
import com.dorvolio.live.client.GameListener;
import com.dorvolio.live.client.HttpConnectionConfiguration;
import com.dorvolio.live.client.LiveChessClient;
import com.dorvolio.live.client.LiveChessClientException;
import com.dorvolio.live.client.PingListener;
import com.dorvolio.live.client.PublicEventListListener;
import com.dorvolio.live.client.SeekListListener;
import com.dorvolio.live.client.SubscriptionListener;
import com.dorvolio.live.client.Tournament;
import com.dorvolio.live.client.TournamentListener;
import com.dorvolio.live.client.User;
import com.dorvolio.live.client.UserInfoListener;
import com.dorvolio.live.client.UserListListener;
import com.dorvolio.live.client.UserRoleEnum;
import com.dorvolio.live.client.UserSettings;
import com.dorvolio.live.client.VoiceRole;
import com.dorvolio.live.client.WebSocketConnectionConfiguration;
import com.dorvolio.live.client.impl.lags.ChallengeLag;
import com.dorvolio.live.client.impl.lags.ChallengeRsvpLag;
import com.dorvolio.live.client.impl.lags.ConnectionLag;
import com.dorvolio.live.client.impl.lags.GameStartLag;
import com.dorvolio.live.client.impl.lags.MoveLag;
import com.dorvolio.live.client.impl.lags.PingLag;
import com.dorvolio.live.client.impl.util.DateTimeUtils;
import com.dorvolio.live.rules.GameResult;
import com.dorvolio.live.tools.Assert;
import com.dorvolio.live.util.GameRatingClass;
import com.dorvolio.live.util.GameTimeConfig;
import com.dorvolio.live.util.GameType;
import com.dorvolio.live.util.LogDebug;
import com.dorvolio.live.util.LogInfo;
import com.dorvolio.live.util.Notation;
import com.dorvolio.live.util.Period;
import com.dorvolio.live.util.Utils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.net.URL;
import java.net.URLEncoder;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Formatter;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Random;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.atomic.AtomicReference;

import org.apache.log4j.Category;
import org.cometd.bayeux.Message;
import org.cometd.bayeux.client.ClientSession;
import org.cometd.client.ext.AckExtension;
import org.cometd.client.ext.TimesyncClientExtension;
import org.cometd.client.transport.HttpClientTransport;
import org.cometd.client.transport.LongPollingTransport;
import org.cometd.common.AbstractClientSession;
import org.cometd.websocket.client.WebSocketTransport;
import org.eclipse.jetty.client.Address;
import org.eclipse.jetty.client.HttpClient;
import org.eclipse.jetty.client.HttpExchange;
import org.eclipse.jetty.util.thread.QueuedThreadPool;
import org.eclipse.jetty.websocket.WebSocketClientFactory;

/**
 * Logged-in user of the live chess client: handles the connection, the channel subscriptions
 * and the service messages sent to the server.
 */
public class SystemUserImpl extends UserImpl {

    /* Cometd Implementation constants */
    public static final int MAX_POOL_THREADS = 1024;
    public static final int MAX_MESSAGE_SIZE = 1024 * 1024;

    public static final boolean DEBUG_MODE = false;
    public static final Integer DEFAULT_MAX_RATING = null;
    public static final Integer DEFAULT_MIN_RATING = null;
    public static final Integer DEFAULT_PERIOD_VALUE = null;
    /**
     * Subscribe message for the AdminServices channel. handleConnected passes it to
     * subscribeChannelWithParams, and registerSubscription then publishes it to that channel right
     * after subscribing. The map is static, so every user instance sends the same single join
     * entry.
     */
    public static final Map<String, Object> ADMIN_SERVICE_PARAMS = new HashMap<String, Object>();

    static {
        ADMIN_SERVICE_PARAMS.put("join", Boolean.TRUE);
    }

    /*
     * Constants
     */
    protected enum BughousePairAction {
        RequestBughousePair, CancelBughousePairRequest, AcceptBughousePairRequest, DeclineBughousePairRequest
    }

    /**
     * Seek and Fastseek fix the seek channel type no matter what the user is doing. Auto lets
     * updateSeekSubscriptions pick Seeks while the user has at least one played game, and
     * FastSeeks while there are none.
     */
    public enum SeekChannelSubscriptionType {
        Seek, Fastseek, Auto;
    }

    /**
     * The constant's name is sent verbatim as the tid value by sendGameEnd, so renaming a constant
     * changes the message the server receives.
     */
    protected enum GameEndType {
        Abort, Resign, Draw;
    }

    protected static final String CLIENT_NAME_KEY = "clientname";
    protected static final String CLIENT_ID_KEY = "clientid";
    protected static final String MULTIPLE_GAMES_KEY = "multiplegames";
    protected static final String EXAMINE_BOARD_KEY = "examineboard";
    protected static final String PROTOCOL_VERSION_KEY = "protocolversion";
    protected static final String AVATARS_KEY = "avatars";
    protected static final String DEFAULT_GAME_ID = "0";
    /**
     * Template for the features sent with the handshake. Each instance copies it into
     * handshakeFeatures, and only that copy is changed later, by setClientName, setClientFeatures
     * and setAvatars.
     */
    protected static final Map<String, Object> DEFAULT_CLIENT_FEATURES = new HashMap<String, Object>();
    /**
     * Default client name built from the class timestamp formatted as yyyyMMddHHmm. It stays in
     * the handshake only until setClientName overwrites the clientname entry.
     */
    protected static final String CLIENT_NAME = "Unknown Java Client - " +
            DateTimeUtils.formatDate(Utils.getClassTimestamp(SystemUserImpl.class), "yyyyMMddHHmm");
    protected static final Boolean FALSE_VALUE = Boolean.FALSE;
    /**
     * Both names refer to the same Boolean.FALSE. FALSE_FLAG seeds the multiplegames and
     * examineboard features; FALSE_VALUE is passed as the full-game and full-board argument when
     * handleReconnect re-queries games and boards.
     */
    protected static final Boolean FALSE_FLAG = FALSE_VALUE;

    static {
        DEFAULT_CLIENT_FEATURES.put(CLIENT_NAME_KEY, CLIENT_NAME);
        DEFAULT_CLIENT_FEATURES.put(MULTIPLE_GAMES_KEY, FALSE_FLAG);
        DEFAULT_CLIENT_FEATURES.put(EXAMINE_BOARD_KEY, FALSE_FLAG);
        DEFAULT_CLIENT_FEATURES.put(PROTOCOL_VERSION_KEY, Constants.PROTOCOL_VERSION);
    }

    /*
     * Constants
     */
    protected static final List<String> DEFAULT_SERVICE_CHANNELS = new LinkedList<String>();

    static {
        // The default list holds only the user-services path. Each instance copies it into
        // serviceChannels, and initServiceChannels later rebuilds that list from the client
        // features before the handshake sends it.
        DEFAULT_SERVICE_CHANNELS.add(ChannelDefinition.UserServices.getPath());
    }

    /**
     * Used by startMonitoring both as the initial delay and as the period, so the first report is
     * logged one minute after scheduling and then once a minute.
     */
    private static final long MONITORING_PERIOD_MS = 60 * 1000; // 1 min
    /**
     * Delay before the first run and the interval between runs of a move, timeout or
     * QueryGameState resending task. A move sent at t=0 has its task run at 3 s, 6 s, 9 s and so
     * on while the task stays scheduled.
     */
    private static final long RESEND_PERIOD_MS = 3000; // 3 sec
    private static final Random RANDOM = new Random();

    /**
     * The timers are static and run on daemon threads (second constructor argument true), so every
     * user instance shares them and they never keep the JVM alive. Each java.util.Timer runs its
     * tasks one after another on a single thread, so a slow task delays the others on the same
     * timer.
     */
    private static final Timer MONITORING_TIMER = new Timer(SystemUserImpl.class.getSimpleName() + ".MONITORING_TIMER",
            true);
    private static final Timer RECONNECTION_TIMER = new Timer(SystemUserImpl.class.getSimpleName() +
            ".RECONNECTION_TIMER", true);
    private static final Timer MESSAGE_RESENDING_TIMER = new Timer(SystemUserImpl.class.getSimpleName() +
            ".MESSAGE_RESENDING_TIMER", true);
    /**
     * Process-wide thread pool and WebSocket factory, created lazily and installed with
     * compareAndSet so that concurrent users end up sharing one instance. See
     * ensureSharedThreadPool and ensureWebSocketFactory.
     */
    private static final AtomicReference<QueuedThreadPool> sharedThreadPool =
            new AtomicReference<QueuedThreadPool>();
    private static final AtomicReference<WebSocketClientFactory> sharedWebSocketFactory =
            new AtomicReference<WebSocketClientFactory>();
    private static final Timer SHARED_BAYEUX_TIMER = new Timer("SharedBayeuxClientTimer", true);

    /**
     * The per-user maps below are keyed by id and created lazily on first add, which is why every
     * reader checks them for null. Whether playedGames is empty decides which seek channel type
     * updateSeekSubscriptions and subscribeChannel use.
     */
    private ConcurrentMap<Long, GameImpl> playedGames;
    /**
     * Cleared by handleConnected on a first connection, by handleReconnect after re-querying
     * played games, and by clearAllState.
     */
    private ConcurrentMap<Long, GameState> gameStates;
    private ConcurrentMap<Long, GameImpl> observedGames;
    private ConcurrentMap<String, Chat> enteredChats;
    private ConcurrentMap<Long, ExamineBoardImpl> examineBoards;
    private ConcurrentMap<Long, TournamentImpl> tournaments;
    /**
     * Time of the last ping in milliseconds. Zero means that no ping is outstanding, and
     * recordPingLag resets it to zero after reporting, so each ping is reported at most once.
     */
    private long pingStartTime;
    /**
     * When set, ClientFeaturesExtension adds it to the handshake as "g" followed by the number.
     */
    private Long chatRoomId;
    private UserSettingsImpl settings;
    /**
     * Stored by connect and read only by initBayeuxClient. The first entry that yields a transport
     * becomes the primary one.
     */
    private List<? extends ConnectionConfiguration> connectionConfigurations;
    /**
     * Passed to BayeuxClientImpl only when initBayeuxClient creates the client, so a later change
     * has no effect on an existing client.
     */
    private long maxNetworkDelay;
    private long reconnectDelay;
    /**
     * Volatile because sendUserServiceMessage and similar methods read these fields from other
     * threads without locking. bayeuxClient is null before initBayeuxClient and again after logout
     * or leave. Methods that dereference it directly, such as startBatch, subscribeToChannel and
     * getId, throw NullPointerException in that window.
     */
    private volatile HttpClient httpClient;
    private volatile BayeuxClientImpl bayeuxClient;

    /**
     * Listeners.
     */
    private ConnectionListener connectionListener;
    private SubscriptionListener subscriptionListener;
    private UserListListener userListListener;
    private SeekListListener seekListListener;
    private GameListListener gameListListener;
    private ChallengeListener challengeListener;
    private GameListener gameListener;
    private DebugGameListener debugGameListener;
    private BughouseListener bughouseListener;
    private ChatListener chatListener;
    private AdminEventListener adminEventListener;
    private AnnounceListener announceListener;
    private FriendStatusListener friendStatusListener;
    private ExamineBoardListener examineBoardListener;
    private ExamineBoardListListener examineBoardListListener;
    private TournamentListener tournamentListener;
    private PublicEventListListener publicEventListListener;
    private FollowListener followListener;
    private PingListener pingListener;
    private UserInfoListener userInfoListener;
    /**
     * Created lazily by addChallenge or setChallenges and cleared on logout and leave.
     */
    private ConcurrentMap<Long, Challenge> challenges;
    /**
     * Insertion-ordered and not synchronised. getClientFeatures hands out this live set, and
     * initServiceChannels, resubscribeServiceChannels and handleConnected consult it to decide
     * which channels to join.
     */
    private final Set<ClientFeature> clientFeatures = new LinkedHashSet<ClientFeature>();
    /**
     * Copied from DEFAULT_CLIENT_FEATURES per instance and sent by reference in each handshake, so
     * edits made before the handshake go out with it.
     */
    private final Map<String, Object> handshakeFeatures = new HashMap<String, Object>(DEFAULT_CLIENT_FEATURES);
    /**
     * Sent by reference in the handshake message. initServiceChannels clears and refills it.
     */
    private final List<String> serviceChannels = new LinkedList<String>(DEFAULT_SERVICE_CHANNELS);
    /**
     * handleReconnect, resubscribeIfNotConnected and reconnect compare ordinals against LoggingIn
     * and Disconnected, so their behaviour depends on the declaration order of ClientState.
     */
    private ClientState clientState = ClientState.Created;
    /**
     * When false, sendUserServiceMessage and sendSubscriptionMessage drop outgoing messages
     * without any error.
     */
    private boolean messagePublishingEnabled = true;
    /**
     * Keyed by full channel id. Entries are added before the server subscription is requested and
     * removed before the unsubscription is requested, so the map reflects what this client asked
     * for, not what the server confirmed.
     */
    private final ConcurrentMap<String, SubscriptionIdImpl> subscriptions =
            new ConcurrentHashMap<String, SubscriptionIdImpl>();
    private SeekChannelSubscriptionType seekChannelSubscriptionType = SeekChannelSubscriptionType.Auto;
    private boolean reconnectEnabled = true;
    private boolean messageResendingEnabled = true;
    // Channel Id -> Channel Resubscription Task
    private final AtomicReference<LinkedHashMap<String, ChannelResubscriptionTask>> channelResubscriptionTasks =
            new AtomicReference<LinkedHashMap<String, ChannelResubscriptionTask>>();
    // Game Id -> Move Resending Task
    private final AtomicReference<ConcurrentMap<Long, MoveMessageResendingTask>> moveResendingTasks =
            new AtomicReference<ConcurrentMap<Long, MoveMessageResendingTask>>();
    // Game Id -> Timeout Resending Task
    private final AtomicReference<ConcurrentMap<Long, TimeoutMessageResendingTask>> timeoutResendingTasks =
            new AtomicReference<ConcurrentMap<Long, TimeoutMessageResendingTask>>();
    // Game Id -> QueryGameState Resending Task
    private final AtomicReference<ConcurrentMap<Long, QueryGameStateMessageResendingTask>> queryGameStateResendingTasks =
            new AtomicReference<ConcurrentMap<Long, QueryGameStateMessageResendingTask>>();
    // Lags
    private final AtomicReference<ConnectionLag> connectionLag = new AtomicReference<ConnectionLag>();
    /**
     * Each lag holder is replaced, never changed in place. sendChallenge, acceptChallenge, ping,
     * makeMove and connect install a new object when a period is given and null otherwise.
     */
    private final AtomicReference<ChallengeLag> challengeLag = new AtomicReference<ChallengeLag>();
    private final AtomicReference<ChallengeRsvpLag> challengeRsvpLag = new AtomicReference<ChallengeRsvpLag>();
    private final AtomicReference<GameStartLag> gameStartLag = new AtomicReference<GameStartLag>();
    private final AtomicReference<MoveLag> moveLag = new AtomicReference<MoveLag>();
    private final AtomicReference<PingLag> pingLag = new AtomicReference<PingLag>();
    // Authentication Key
    private String authKey;
    // Password used for the login by authentication URL
    private String password;

    /**
     * Constructor for the login by username and password.
     *
     * @param userName User's name
     * @param password User's password
     */
    public SystemUserImpl(String userName, String password) throws NullPointerException, IllegalArgumentException {
        // The constructor leaves authKey null, so connect takes the doLogin route that fetches the
        // key from the authentication URL.
        super(userName);
        Objects.requireNonNull(password, "Password must not be null");
        this.password = password;
    }

    /**
     * Sleeps for the given delay, logging before and after.
     */
    protected static void sleepForDebug(long delay) {
        if (delay > 0) {
            LogInfo.info("Debug sleep: " + delay + " ms...");
            Utils.sleepMillis(delay);
            LogInfo.info("Debug sleep: " + delay + " ms - done.");
        }
    }

    /**
     * Reads each lazily created map into a local once, so the null check and the loop see the same
     * reference even if another thread creates the map in between.
     */
    private String monitoringReport() {
        ConcurrentMap<Long, GameImpl> pGames = playedGames;
        ConcurrentMap<Long, GameImpl> oGames = observedGames;
        ConcurrentMap<String, Chat> eChats = enteredChats;
        StringBuilder buff = new StringBuilder("User Monitoring: ");
        buff.append("username=").append(getName2());

        buff.append("\n  PlayedGames.size=").append(pGames != null ? pGames.size() : null);
        if (pGames != null) {
            for (GameImpl game : pGames.values()) {
                buff.append("\n    gameId=").append(game.getId())
                        .append(", isGameOver=").append(game.isExamined());
            }
        }

        buff.append("\n  observedGames.size=").append(oGames != null ? oGames.size() : null);
        if (oGames != null) {
            for (GameImpl game : oGames.values()) {
                buff.append("\n    gameId=").append(game.getId())
                        .append(", isGameOver=").append(game.isExamined());
            }
        }

        buff.append("\n  enteredChats.size=").append(eChats != null ? eChats.size() : null);
        if (eChats != null) {
            for (Chat chat : eChats.values()) {
                buff.append("\n    chatId=").append(chat.getId())
                        .append(", gameId=").append(chat.getGame() != null ? chat.getGame().getId() : null);
            }
        }
        return buff.toString();
    }

    /**
     * Start monitoring Timer Task
     */
    private void startMonitoring() {
        // Each call schedules one more periodic task on the shared daemon timer. Calling it twice
        // for the same user logs the report twice a minute.
        MONITORING_TIMER.schedule(new TimerTask() {
            @Override
            public void run() {
                LogInfo.info(monitoringReport());
            }
        }, MONITORING_PERIOD_MS, MONITORING_PERIOD_MS);
    }

    /**
     * Subscribe/Unsubscribe to/(from) Seek/Fastseek channels.
     */
    @SuppressWarnings("ConstantConditions")
    private void updateSeekSubscriptions() {
        // All subscribe and unsubscribe calls below are grouped in one Bayeux batch.
        try {
            bayeuxClient.startBatch();

            // oldSeekDef is the seek channel type to leave and newSeekDef the one to join. Seek
            // and Fastseek fix the pair here. In Auto mode the pair depends on hasPlayedGames:
            // with at least one game the user moves from FastSeeks to Seeks, and with none from
            // Seeks to FastSeeks.
            ChannelDefinition oldSeekDef = null;
            ChannelDefinition newSeekDef = null;
            {   // Logic for the Seek/Fastseek
                // No matter whether user plays games or not - update current subscription
                if (seekChannelSubscriptionType == SeekChannelSubscriptionType.Seek) {
                    oldSeekDef = ChannelDefinition.FastSeeks;
                    newSeekDef = ChannelDefinition.Seeks;
                } else if (seekChannelSubscriptionType == SeekChannelSubscriptionType.Fastseek) {
                    oldSeekDef = ChannelDefinition.Seeks;
                    newSeekDef = ChannelDefinition.FastSeeks;
                }
            }
            // addPlayedGame calls this method whenever a new game id is added, so this branch also
            // subscribes the channel of any played game not yet in the subscriptions map.
            if (hasPlayedGames()) {

                if (seekChannelSubscriptionType == SeekChannelSubscriptionType.Auto) {
                    // Auto mode
                    oldSeekDef = ChannelDefinition.FastSeeks;
                    newSeekDef = ChannelDefinition.Seeks;

                }
                // Subscribe to Game channels
                List<Game> tmpGames = new ArrayList<Game>(playedGames.values());
                // Iterates over a copy of the values so that concurrent additions to playedGames
                // do not affect the loop. The containsKey check keeps an existing game
                // subscription from being registered twice.
                for (Game g : tmpGames) {
                    String subscriptionId = g.getId().toString();
                    SubscriptionIdImpl gs = createStringSubscription(ChannelDefinition.Games, null,
                            subscriptionId);
                    if (!subscriptions.containsKey(gs.getFullId())) {
                        subscribeChannel(gs);
                    }
                }
            } else {
                // User doesn't play games
                if (seekChannelSubscriptionType == SeekChannelSubscriptionType.Auto) {
                    oldSeekDef = ChannelDefinition.Seeks;
                    newSeekDef = ChannelDefinition.FastSeeks;
                }
            }

            // Performing subscriptions
            Set<SubscriptionIdImpl> oldSeekSubscriptions = getSubscriptionsByDefinition(oldSeekDef);
            // Each subscription of the old type is moved: it is removed locally and at the server,
            // then re-registered under the new definition with the same subchannel, number, id,
            // client id and subscribe message. For example, a FastSeeks subscription on subchannel
            // X becomes a Seeks subscription on X. When nothing of the old type is subscribed,
            // nothing is added. registerSubscription is called directly, so the Seeks/FastSeeks
            // rewriting in subscribeChannel is bypassed.
            for (SubscriptionIdImpl gs : oldSeekSubscriptions) {
                // Remove the old subscription keeping parameters
                unsubscribeChannel(gs);
                // Subscribe to the same numbered channel of the new type
                SubscriptionIdImpl newGs = new SubscriptionIdImpl(newSeekDef, gs.getSubchannelId(),
                        gs.getSubscriptionNumber(), gs.getId(), gs.getBayeuxClientId(), gs.getSubscribeMessage());
                registerSubscription(newGs);
            }
        } finally {
            // endBatch sits in finally so that the batch is closed even when a subscription call
            // throws.
            bayeuxClient.endBatch();
        }
    }

    /**
     * Authentication key extractor from the login response.
     *
     * @param loginResponse Full response from the SERVER
     * @return Authentication key
     * @throws LiveChessClientException
     *          in case of parsing or server errors.
     */
    public static String parseLoginResponse(final String loginResponse) {
        // Convenience entry point for a response that is already a single string. It accepts the
        // same formats as parseLoginBuffer.
        return parseLoginBuffer(new StringBuilder(loginResponse));
    }

    protected static String parseLoginBuffer(StringBuilder buff) throws LiveChessClientException {
        // An error response must start with "Error+". The text after that six-character prefix
        // becomes the exception message: "Error+Bad password" yields "Login error: Bad password".
        // This exception is thrown before the try block, so it keeps PASSWORD_FAILED instead of
        // being rewrapped as UNKNOWN.
        int errorIndex = buff.indexOf("Error+");
        if (errorIndex == 0) {
            LiveChessClientException ex = new LiveChessClientException(
                    "Login error: " + buff.substring(errorIndex + 6));
            ex.setFailureDetails(FailureDetails.PASSWORD_FAILED);
            throw ex;
        }
        try {
            // A success response must start with "Success+". After that prefix, the key is
            // whatever follows the third colon, up to the next colon.
            int idx = buff.indexOf("Success+");
            if (idx != 0) {
                throw new ParseException("Expected token not found", 0);
            }
            // Skip to the third ':' separator
            int i;
            // Each pass moves idx to the next colon. For "Success+u:v:w:KEY:x" the loop ends with
            // idx on the colon before KEY. With only two colons the third search returns -1, the
            // loop breaks with i equal to 2, and the ParseException below is thrown.
            for (i = 0; i < 3; i++) {
                idx = buff.indexOf(":", idx + 1);
                if (idx < 0) {
                    break;
                }
            }

            if (i != 3) {
                throw new ParseException("Expected token not found", idx);
            }

            // Extract the key
            String key = buff.substring(idx + 1);
            // Cuts the remainder at its next colon, so "KEY:x" becomes "KEY". With no further
            // colon the whole remainder is returned as the key.
            if ((idx = key.indexOf(":")) > 0) {
                key = key.substring(0, idx);
            }
            return key;
        } catch (Exception e) {
            LiveChessClientException ex = new LiveChessClientException("Login error, unable to parse response: ", e);
            ex.setFailureDetails(FailureDetails.UNKNOWN);
            throw ex;
        }
    }

    /**
     * Shared WebSocketFactory.
     * <p/>
     * Initializes the shared Thread Pool as well, if it is absent.
     */
    protected static boolean ensureWebSocketFactory() {
        // A factory is built only when none is installed yet. If two threads race, only the thread
        // whose compareAndSet wins starts its factory; the other one's unstarted factory is
        // dropped. When start fails, the reference is reset to null so a later call can try again,
        // and false tells initBayeuxClient to skip the WebSocket configuration.
        AtomicReference<WebSocketClientFactory> clRef = sharedWebSocketFactory;
        if (clRef.get() == null) {
            AtomicReference<QueuedThreadPool> tpRef = sharedThreadPool;
            QueuedThreadPool tp = tpRef.get();
            if (tp == null) {
                ensureSharedThreadPool();
                tp = tpRef.get();
            }

            WebSocketClientFactory wsfy = new WebSocketClientFactory(tp);
            if (clRef.compareAndSet(null, wsfy)) {
                try {
                    clRef.get().start();
                } catch (Exception e) {
                    sharedWebSocketFactory.compareAndSet(wsfy, null);
                    Constants.LOGGER.error("WebSocketClientFactory Initialization Error", e);
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Shared Thread Pool init for the case, when it is absent, but WebSocket is used
     */
    protected static void ensureSharedThreadPool() {
        AtomicReference<QueuedThreadPool> tpRef;
        // Loops until some thread has installed a pool. Only the thread whose compareAndSet
        // succeeds renames the pool and sets its 1000 ms maximum stop time. A losing thread's new
        // pool is discarded, and the loop condition then sees the installed one.
        while ((tpRef = sharedThreadPool).get() == null) {
            QueuedThreadPool qtp = new QueuedThreadPool(MAX_POOL_THREADS);
            if (tpRef.compareAndSet(null, qtp)) {
                qtp = tpRef.get();
                qtp.setName(qtp.getName() + "-SHARED_WS_THREAD_POOL");
                qtp.setMaxStopTimeMs(1000);
                break;
            }
        }
    }

    /**
     * Checks that the challenge is offered by the current user
     *
     * @param challenge Challenge for the validation
     * @throws IllegalArgumentException if Challenge.Offerer and the current user don't match
     */
    private void validateChallengeUser(Challenge challenge) throws IllegalArgumentException {
        // Compares getName2 values with equals, so the challenger and its name must be non-null or
        // a NullPointerException is thrown before the IllegalArgumentException check.
        if (!challenge.getChallenger().getName2().equals(getName2())) {
            throw new IllegalArgumentException(
                    "Challenge username conflict: current logged-in user is: " +
                            getName2() + ", conflicted is: " + challenge.getChallenger().getName2());
        }
    }

    public ChallengeLag getChallengeLag() {
        return challengeLag.get();
    }

    /**
     * The map is created on first use. A board with an id already present replaces the stored one.
     */
    public void addExamineBoard(ExamineBoardImpl examineBoard) {
        if (examineBoards == null) {
            examineBoards = new ConcurrentHashMap<Long, ExamineBoardImpl>();
        }
        examineBoards.put(examineBoard.getId(), examineBoard);
    }

    /**
     * Like the other request builders, it fills a fresh map and hands it to sendUserServiceMessage
     * on the UserServices channel. That method drops the message silently when there is no Bayeux
     * client or publishing is disabled.
     */
    public void requestComputerAnalysis(Long gameId) {
        Map<String, Object> semsg = new HashMap<String, Object>();
        semsg.put("sid", "gserv");
        semsg.put("tid", "RequestComputerAnalysis");
        semsg.put("gid", gameId);
        sendUserServiceMessage(ChannelDefinition.UserServices, semsg);
    }

    public void setUserListListener(UserListListener userListListener) {
        this.userListListener = userListListener;
    }

    public void disableChat(final Chat chat) {
        Map<String, Object> cmsg = new HashMap<String, Object>();
        cmsg.put("sid", "cserv");
        cmsg.put("tid", "DisableChat");
        cmsg.put("id", chat.getId());

        sendUserServiceMessage(ChannelDefinition.UserServices, cmsg);
    }

    public ChallengeRsvpLag getChallengeRsvpLag() {
        return challengeRsvpLag.get();
    }

    /**
     * exitExamineBoard removes the same id from the map again and also unsubscribes both the board
     * channel and the board's chat room.
     */
    public void removeExamineBoard(ExamineBoardImpl examineBoard) {
        if (examineBoards != null) {
            examineBoards.remove(examineBoard.getId());
        }
        exitExamineBoard(examineBoard.getId());
    }

    /**
     * A null startsWith is still put into the map, so the key is sent with a null value.
     */
    public void requestPaginationInfo(String startsWith) {
        Map<String, Object> umsg = new HashMap<String, Object>();
        umsg.put("sid", "userv");
        umsg.put("tid", "RequestPaginationInfo");
        umsg.put("startswith", startsWith);

        sendUserServiceMessage(ChannelDefinition.UserServices, umsg);
    }

    /**
     * Only arguments that are non-null are added, each under the key written beside it. The
     * results list is copied into a new ArrayList, so later changes to the caller's list do not
     * alter the queued message.
     */
    public void examineAction(ExamineBoard examineBoard, String title,
                              Boolean privy,
                              Integer minml,
                              Boolean rules,
                              Boolean resetallowed,
                              Boolean flip,
                              String initpos,
                              String moves,
                              List<String> results) {
        Objects.requireNonNull(examineBoard, "Examine Board is null");
        Map<String, Object> emsg = new HashMap<String, Object>();
        emsg.put("sid", "eserv");
        emsg.put("tid", "ExamineAction");

        emsg.put("id", examineBoard.getId());
        if (title != null) {
            emsg.put("title", title);
        }
        if (privy != null) {
            emsg.put("presented", privy);
        }
        if (minml != null) {
            emsg.put("minml", minml);
        }
        if (rules != null) {
            emsg.put("rules", rules);
        }
        if (resetallowed != null) {
            emsg.put("resetallowed", resetallowed);
        }
        if (flip != null) {
            emsg.put("flip", flip);
        }
        if (initpos != null) {
            emsg.put("initpos", initpos);
        }
        if (moves != null) {
            emsg.put("pgn", moves);
        }
        if (results != null) {
            List<String> lst = new ArrayList<String>();
            for (String res : results) {
                lst.add(res);
            }
            emsg.put("results", lst);
        }
        sendUserServiceMessage(ChannelDefinition.UserServices, emsg);
    }

    /**
     * Only a positive delay is accepted; zero or a negative value throws before anything is
     * logged. Listeners are cleared before the client is marked, so no listener of this user hears
     * about events that follow.
     */
    public void handleAbnormalDisconnection(long reconnectIn, boolean clearListeners) throws IllegalArgumentException {
        if (reconnectIn <= 0) {
            throw new IllegalArgumentException("ReconnectIn can must be greater than 0");
        }
        Constants.LOGGER.warn("Abnormal disconnection: user=" + getName2() + ", reconnectIn=" + reconnectIn);

        if (clearListeners) {
            clearListeners();
        }

        bayeuxClient.markAbnormalDisconnection(reconnectIn);
    }

    public PingLag getPingLag() {
        return pingLag.get();
    }

    public void observeExamineBoard(ExamineBoard examineBoard) {
        // Joins the board's channel only and does not add the board to examineBoards.
        subscribeExamineBoard(examineBoard.getId());
    }

    public void queryPublicRoomInfo() {
        Map<String, Object> cmsg = new HashMap<String, Object>();
        cmsg.put("sid", "cserv");
        cmsg.put("tid", "QueryPublicRoomInfo");

        sendUserServiceMessage(ChannelDefinition.UserServices, cmsg);
    }

    /**
     * Either string may be null, in which case its key is left out. With both null only the id is
     * sent.
     */
    public void examineArrowsAction(ExamineBoard examineBoard, String addarrows, String removearrows) {
        Objects.requireNonNull(examineBoard, "Examine Board is null");
        Map<String, Object> emsg = new HashMap<String, Object>();
        emsg.put("sid", "eserv");
        emsg.put("tid", "ExamineAction");

        emsg.put("id", examineBoard.getId());
        if (addarrows != null) {
            emsg.put("arrowsadd", addarrows);
        }
        if (removearrows != null) {
            emsg.put("arrowsremove", removearrows);
        }
        sendUserServiceMessage(ChannelDefinition.UserServices, emsg);
    }

    /**
     * Sends simplified a game related request
     *
     * @param requestType Concrete request type
     * @param username    Request recipient
     */
    protected void sendGameRequest(String requestType, String username) {
        // Takes the request type first and the recipient second. sendUserRequest takes the same
        // two strings in the opposite order, so calls to the two must not be swapped.
        Map<String, Object> smsg = new HashMap<String, Object>();
        smsg.put("sid", "gserv");
        smsg.put("tid", requestType);
        smsg.put("from", getName2());
        smsg.put("to", username);
        sendUserServiceMessage(ChannelDefinition.UserServices, smsg);
    }

    public GameStartLag getGameStartLag() {
        return gameStartLag.get();
    }

    /**
     * putIfAbsent keeps the first challenge stored for an id; a later one with the same id is
     * ignored.
     */
    public void addChallenge(Challenge challenge) {
        if (challenges == null) {
            challenges = new ConcurrentHashMap<Long, Challenge>();
        }
        challenges.putIfAbsent(challenge.getId(), challenge);
    }

    /**
     * Both arguments are checked first, so nothing is sent for a null chat or role. The role
     * travels as its getCode value.
     */
    public void requestVoiceKey(final Chat chat, final VoiceRole role) {
        Objects.requireNonNull(chat, "Chat is null");
        Objects.requireNonNull(role, "VoiceRole is null");
        Map<String, Object> cmsg = new HashMap<String, Object>();
        cmsg.put("sid", "cserv");
        cmsg.put("tid", "RequestVoiceKey");
        cmsg.put("id", chat.getId());
        cmsg.put("role", role.getCode());
        sendUserServiceMessage(ChannelDefinition.UserServices, cmsg);
    }

    /**
     * Either string may be null and is then left out; the message carries the board id in every
     * case.
     */
    public void examineSquaresAction(ExamineBoard examineBoard, String addsquares, String removesquares) {
        Objects.requireNonNull(examineBoard, "Examine Board is null");
        Map<String, Object> emsg = new HashMap<String, Object>();
        emsg.put("sid", "eserv");
        emsg.put("tid", "ExamineAction");

        emsg.put("id", examineBoard.getId());
        if (addsquares != null) {
            emsg.put("squaresadd", addsquares);
        }
        if (removesquares != null) {
            emsg.put("squaresremove", removesquares);
        }
        sendUserServiceMessage(ChannelDefinition.UserServices, emsg);
    }

    /**
     * Common method for cancelling Message Resending Tasks.
     *
     * @param tasks  Concrete Tasks Set
     * @param gameId Id of the Game, which will be dismissed
     * @return Already cancelled Task
     */
    protected MessageResendingTask cancelMessageResendingTask(
            ConcurrentMap<Long, ? extends MessageResendingTask> tasks, Long gameId) {
        // Removing before cancelling means that of two concurrent callers for the same game, only
        // one gets the task back. It is returned so that callers can report it to the debug
        // listener.
        MessageResendingTask cancelTask = null;
        if (tasks != null) {
            cancelTask = tasks.remove(gameId);
        }

        if (cancelTask != null) {
            cancelTask.cancel();
        }
        return cancelTask;
    }

    @SuppressWarnings("unchecked")
    public MoveLag getMoveLag() {
        return moveLag.get();
    }

    @SuppressWarnings("unchecked")
    public void setChallenges(Map<Long, Challenge> challenges) {
        if (!isTrusted()) {
            if (this.challenges == null) {
                this.challenges = new ConcurrentHashMap<Long, Challenge>();
            } else {
                this.challenges.clear();
            }

            this.challenges.putAll(challenges);
        }
    }

    /**
     * Clear eventListeners
     */
    public void clearListeners() {
        // Callers in this class check each listener for null before notifying it, so events after
        // this call are simply not delivered.
        connectionListener = null;
        subscriptionListener = null;
        userListListener = null;
        seekListListener = null;
        gameListListener = null;
        challengeListener = null;
        gameListener = null;
        debugGameListener = null;
        bughouseListener = null;
        chatListener = null;
        adminEventListener = null;
        announceListener = null;
        friendStatusListener = null;
        examineBoardListener = null;
        examineBoardListListener = null;
        tournamentListener = null;
        publicEventListListener = null;
        followListener = null;
        pingListener = null;
    }

    /**
     * Creates a new Examine Board.
     *
     * @param examineBoard Examine Board data.
     */
    public void createExamineBoard(ExamineBoard examineBoard) {
        // A null or empty title is rejected before any message is built. Each other property is
        // added only when it is non-null.
        if (examineBoard.getTitle() == null || examineBoard.getTitle().length() == 0) {
            throw new IllegalArgumentException("Cannot create untitled Examine Board");
        }

        Map<String, Object> emsg = new HashMap<String, Object>();
        emsg.put("sid", "eserv");
        emsg.put("tid", "Examine");
        emsg.put("title", examineBoard.getTitle());
        if (examineBoard.isRated() != null) {
            emsg.put("private", examineBoard.isRated());
        }
        if (examineBoard.isSaved() != null) {
            emsg.put("presented", examineBoard.isSaved());
        }
        if (examineBoard.getMaxMembers() != null) {
            emsg.put("minml", examineBoard.getMaxMembers());
        }
        if (examineBoard.getDescription() != null) {
            emsg.put("initpos", examineBoard.getDescription());
        }
        if (examineBoard.getFen() != null) {
            emsg.put("moves", examineBoard.getFen());
        }
        if (examineBoard.getNumber() != null) {
            emsg.put("ply", examineBoard.getNumber());
        }
        if (examineBoard.getPgn() != null) {
            emsg.put("squaresadd", examineBoard.getPgn());
        }
        if (examineBoard.getStatus() != null) {
            emsg.put("arrowsadd", examineBoard.getStatus());
        }
        if (examineBoard.isFavourite() != null) {
            emsg.put("rules", examineBoard.isFavourite());
        }
        if (examineBoard.isPublic() != null) {
            emsg.put("resetallowed", examineBoard.isPublic());
        }
        if (examineBoard.isAnnotated() != null) {
            emsg.put("flip", examineBoard.isAnnotated());
        }
        sendUserServiceMessage(ChannelDefinition.UserServices, emsg);
    }

    /**
     * Cancels all Message Resending Tasks for the chosen Task set.
     *
     * @param tasks Concrete Tasks Set
     */
    protected void cancelResendingTasks(ConcurrentMap<Long, ? extends MessageResendingTask> tasks) {
        // Cancels every task before clearing the map, so no cancelled task stays reachable by game
        // id. A null map is ignored.
        if (tasks != null) {
            for (MessageResendingTask task : tasks.values()) {
                task.cancel();
            }
            tasks.clear();
        }
    }

    public long getMaxNetworkDelay() {
        return maxNetworkDelay;
    }

    public Challenge removeChallenge(Long challengeId) {
        return challenges != null ? challenges.remove(challengeId) : null;
    }

    /**
     * Make subscriptions (proper for the first connection case also).
     */
    public void resubscribeServiceChannels(final boolean loginPhase) {
        // Pending resubscription tasks are dropped first so they cannot re-add channels after the
        // fresh subscriptions. Clearing the subscriptions map only resets local bookkeeping; no
        // unsubscribe messages are sent. With loginPhase true, as from resubscribeIfNotConnected,
        // only the Chats and Announces channels can be subscribed. The Admins and Pings channels
        // are added only outside the login phase, when the role checks and features allow it.
        LogDebug.debug("SUI-CON RA: (Re)subscribing service channels: user=" + getName2());
        // First remove old Resubscription tasks
        clearResubscriptionTasks();

        // Perform new subscription
        synchronized (this) {
            // Subscribe
            try {
                subscriptions.clear();
                bayeuxClient.startBatch();

                if (clientFeatures.contains(ClientFeature.PublicChats) ||
                        clientFeatures.contains(ClientFeature.GroupChats)) {
                    subscribeIntegerChannel(ChannelDefinition.Chats, null, null);
                }
                if (clientFeatures.contains(ClientFeature.AnnounceService)) {
                    subscribeIntegerChannel(ChannelDefinition.Announces, null, null);
                }

                // adminsOnly
                if (!loginPhase && (isAdmin() || isGuest()) && clientFeatures.contains(ClientFeature.AdminService)) {
                    subscribeIntegerChannel(ChannelDefinition.Admins, null, null);
                }

                // trustedOnly
                if (!loginPhase && isTrusted() && clientFeatures.contains(ClientFeature.PingService)) {
                    subscribeIntegerChannel(ChannelDefinition.Pings, null, null);
                }
            } finally {
                bayeuxClient.endBatch();
            }
        }
    }

    /**
     * archive chooses between the two request types: true sends ExamineArchiveGame and false sends
     * ExamineGame.
     */
    public void examineGame(Long gameId, boolean archive) {
        Objects.requireNonNull(gameId, "gameId must not be null");

        Map<String, Object> emsg = new HashMap<String, Object>();
        emsg.put("sid", "eserv");
        emsg.put("tid", archive ? "ExamineArchiveGame" : "ExamineGame");
        emsg.put("gid", gameId);
        sendUserServiceMessage(ChannelDefinition.UserServices, emsg);
    }

    /**
     * Sends simplified a user related request
     *
     * @param requestType Concrete request type
     * @param username    Request recipient
     */
    protected void sendUserRequest(String username, String requestType) {
        // Recipient first and request type second, the reverse of sendGameRequest. follow,
        // unfollow and observe pass the username first.
        Map<String, Object> smsg = new HashMap<String, Object>();
        smsg.put("sid", "userv");
        smsg.put("tid", requestType);
        smsg.put("from", getName2());
        smsg.put("to", username);
        sendUserServiceMessage(ChannelDefinition.UserServices, smsg);
    }

    /**
     * Adds Game to those currently being observed.
     *
     * @param observedGame Just entered Observed Game object
     */
    public void addObservedGame(GameImpl observedGame) {
        // Replaces any observed game already stored under the same id.
        if (observedGames == null) {
            observedGames = new ConcurrentHashMap<Long, GameImpl>();
        }
        observedGames.put(observedGame.getId(), observedGame);
    }

    /**
     * Pending channel resubscriptions
     */
    public void runPendingResubscriptions() {
        // Copies and empties the task map while holding its lock, then runs the tasks outside the
        // lock. A task that adds a resubscription during the run puts it into the emptied map,
        // where it waits for the next call.
        final LinkedHashMap<String, ChannelResubscriptionTask> tasks = channelResubscriptionTasks.get();
        if (tasks != null) {
            Collection<ChannelResubscriptionTask> _tasks;
            synchronized (tasks) {
                _tasks = new LinkedHashMap<String, ChannelResubscriptionTask>(tasks).values();
                tasks.clear();
            }
            for (ChannelResubscriptionTask task : _tasks) {
                task.run();
            }
        }
    }

    /**
     * Login handshake.
     **/
    protected void loginWithHandshake() throws LiveChessClientException {
        // The state is set to LoggingIn before the client is built, and the whole sequence holds
        // this object's monitor. A LiveChessClientException passes through unchanged. Anything
        // else, such as the IllegalStateException or NullPointerException thrown by
        // initBayeuxClient for bad configurations, is wrapped in one.
        try {
            // Handshake is being initiated
            synchronized (this) {
                setClientState(ClientState.LoggingIn);
                // Initialize BAYEUX client
                initBayeuxClient();

                // Handshake
                bayeuxClient.handshake();
            }
        } catch (LiveChessClientException ex) {
            throw ex;
        } catch (Exception e) {
            LiveChessClientException ex = new LiveChessClientException("User login error: " + e.getMessage(), e);
            throw ex;
        }
    }

    /**
     * Reads CometD's private _channels map by reflection to list the channel ids this session
     * tracks. Any failure, including a null bayeuxClient, is logged and yields the entries
     * collected so far, usually none.
     */
    public List<String> getMonitoredChannels() {
        List<String> res = new LinkedList<String>();
        try {
            Field channelsField = AbstractClientSession.class.getDeclaredField("_channels");
            channelsField.setAccessible(true);
            ConcurrentHashMap<?, ?> channels = (ConcurrentHashMap<?, ?>) channelsField.get(bayeuxClient);
            for (Object channel : channels.keySet()) {
                res.add(channel != null ? channel.toString() : null);
            }
        } catch (Exception e) {
            Constants.LOGGER.error("Unable to read monitored channels info", e);
        }
        return res;
    }

    @SuppressWarnings({"unchecked"})
    public void handleReconnect() {
        // Run pending resubscriptions
        runPendingResubscriptions();

        // A state at or after LoggingIn counts as an established session. Only the Disconnected
        // state triggers recovery: the state becomes Connected, played and observed games and
        // examine boards are re-queried without the full-data section, and onConnectionRestored
        // fires. A null state or one before LoggingIn is moved to LoggingIn.
        ClientState oldClientState = getClientState();
        if (oldClientState != null && oldClientState.ordinal() >= ClientState.LoggingIn.ordinal()) {
            if (oldClientState == ClientState.Disconnected) {
                setClientState(ClientState.Connected);
                // Query for game states
                if (playedGames != null && !playedGames.isEmpty()) {
                    // Played games are re-queried before the cached GameStates are cleared, so
                    // replies to these queries start from an empty gameStates map. Each query also
                    // registers a resending task when resending is enabled.
                    queryGameStates(new ArrayList<GameImpl>(playedGames.values()),
                            FALSE_VALUE, Boolean.TRUE);
                }
                // Delete old GameStates
                if (gameStates != null) {
                    gameStates.clear();
                }
                // Query for observedGames
                if (observedGames != null && !observedGames.isEmpty()) {
                    queryGameStates(new ArrayList<GameImpl>(observedGames.values()),
                            FALSE_VALUE, Boolean.TRUE);
                }
                // Query for ExamineBoards
                if (examineBoards != null && !examineBoards.isEmpty()) {
                    queryExamineBoards(examineBoards.values(), FALSE_VALUE, Boolean.TRUE);
                }

                if (connectionListener != null) {
                    connectionListener.onConnectionRestored(this);
                }
            }
        } else {
            setClientState(ClientState.LoggingIn);
        }
    }

    /**
     * Runs the registered move resend for the game at once on the caller's thread. The task is
     * neither removed nor rescheduled, so it keeps running on the timer.
     */
    public void runMoveResendingTask(Long gameId) {
        runResendingTask(moveResendingTasks.get(), gameId);
    }

    /**
     * Subscribes to service related channels with the given parameters
     *
     * @param definition         Type of related channel
     * @param subchannelId       Part of Service Channel name.
     *                           Can be null for integer channels.
     * @param subscriptionNumber Last part of Service Channel name,
     *                           identifying a particular instance. Can be null for integer channels
     */
    public void subscribeIntegerChannel(final ChannelDefinition definition, final String subchannelId,
                                        final Integer subscriptionNumber) {
        // The Integer number goes into the numeric slot of the subscription id and no subscribe
        // message is attached.
        subscribeChannel(createIntegerSubscription(definition, subchannelId, subscriptionNumber));
    }

    /**
     * Login by the authentication URL, followed by the handshake
     *
     * @param authUrl User login authentication URL
     * @throws LiveChessClientException
     */
    protected void doLogin(String authUrl) throws LiveChessClientException {
        // Reads the whole response, parses the key, then handshakes. On every failure path the
        // Bayeux client is aborted if one was created, and the error is rethrown. I/O errors carry
        // AUTH_URL_FAILED, LiveChessClientExceptions keep their own details, and all other
        // failures carry UNKNOWN.
        String urlString = null;
        try {
            // authUrl is a Formatter template that takes the username and then the password, both
            // UTF-8 URL-encoded. A password of "a b&c" is inserted as "a+b%26c".
            StringBuilder buff = new StringBuilder();
            // Formatting URL String
            urlString = new Formatter().format(authUrl, URLEncoder.encode(getName2(), "UTF-8"), URLEncoder.encode(password, "UTF-8")).toString();
            URL url = new URL(urlString);
            BufferedReader in = new BufferedReader(new InputStreamReader(url.openStream()));
            try {

            String line;
            // Lines are appended without separators, so a response split over several lines is
            // parsed as one string.
            while ((line = in.readLine()) != null) {
                buff.append(line);
            }
            } finally {
                in.close();
            }

            // authKey must be set before loginWithHandshake, because initBayeuxClient uses it as
            // the PHPSESSID cookie value.
            authKey = parseLoginBuffer(buff);
            // Now make handshake
            loginWithHandshake();
        } catch (IOException e) {
            LiveChessClientException ex = new LiveChessClientException("User login error: " + e.getMessage(), e);
            ex.setFailureDetails(FailureDetails.AUTH_URL_FAILED);
            Constants.LOGGER.warn("SUI-CON: doLogin(String authUrl): IOException: authUrl=" +
                    authUrl, e);
            if (bayeuxClient != null) {
                try {
                    bayeuxClient.abort();
                } catch (Exception e2) {
                    Constants.LOGGER.warn("SUI-CON: doLogin(String authUrl): " +
                            "BayeuxClient stopping error: authUrl=" + authUrl, e2);
                }
            }

            throw ex;
        } catch (LiveChessClientException e) {
            Constants.LOGGER.warn("SUI-CON: doLogin(String authUrl): LiveChessClientException: authUrl=" + authUrl,
                    e);
            if (bayeuxClient != null) {
                try {
                    bayeuxClient.abort();
                } catch (Exception e2) {
                    Constants.LOGGER.warn("SUI-CON: doLogin(String authUrl): " +
                            "BayeuxClient stopping error: authUrl=" + authUrl, e2);
                }
            }

            throw e;
        } catch (Exception e) {
            Constants.LOGGER.warn("SUI-CON: doLogin(String authUrl): " + e.getClass().getName() + ": authUrl=" +
                    authUrl, e);
            LiveChessClientException ex = new LiveChessClientException("User login error: " + e.getMessage(), e);
            ex.setFailureDetails(FailureDetails.UNKNOWN);
            if (bayeuxClient != null) {
                try {
                    bayeuxClient.abort();
                } catch (Exception e2) {
                    Constants.LOGGER.warn("SUI-CON: doLogin(String authUrl): " +
                            "BayeuxClient stopping error: authUrl=" + authUrl, e2);
                }
            }

            throw ex;
        }
    }

    /**
     * Return an observed game by Id
     *
     * @param observedGameId Observed Game's Id
     * @return Found Game or null
     */
    public GameImpl getObservedGame(Long observedGameId) {
        if (observedGameId != null && observedGames != null) {
            return observedGames.get(observedGameId);
        }
        return null;
    }

    public void handleConnectionError(Throwable t) {
        ClientState previousClientState = getClientState();

        // Moving to Disconnected is what later lets handleReconnect re-query games and fire
        // onConnectionRestored.
        setClientState(ClientState.Disconnected);

        if (connectionListener != null) {
            connectionListener.onConnectionLost(this, "Connection/login error for the user: username=" + getName2() +
                    ", authKey=" + getFullName(), t);
        }
    }

    public void runQueryGameStateResendingTask(Long gameId) {
        runResendingTask(queryGameStateResendingTasks.get(), gameId);
    }

    /**
     * Subscribe to the Channel using given parameters.
     *
     * @param definition         type of channel, to which we want to subscribe
     * @param subchannelId       Part of Service Channel name. can be null for integer channels.
     * @param subscriptionNumber Last part of our Games channel name, identifying
     *                           a particular game. Can be null for integer channels
     * @param subscribeMessage   Subscription message to be sent with the channel request
     */
    public void subscribeChannelWithParams(final ChannelDefinition definition,
                                           final String subchannelId,
                                           final Integer subscriptionNumber,
                                           final Map<String, Object> subscribeMessage) {
        // The subscribe message is stored in the subscription id and published to the same channel
        // right after the subscription is requested.
        subscribeChannel(createSubscriptionWithParams(
                definition, subchannelId, subscriptionNumber, subscribeMessage));
    }

    /**
     * Sends simplified a chat related request
     *
     * @param chat        Chat
     * @param whom        Request recipient
     * @param requestType Request kind, not sent to the server
     * @param message     Service type of the request
     * @param needChatId  Whether the chat and its Id are required
     * @param flag        Request flag. Can be null
     */
    protected void sendChatRequest(final Chat chat, final String whom, final String requestType, final String message,
                                   boolean needChatId, Boolean flag) {
        // whom is always required, while the chat and its id are checked only when needChatId is
        // true. inviteChat passes false, so it may send without an id. requestType is never sent.
        // A non-null flag travels as rsvp: acceptChat passes TRUE and rejectChat FALSE.
        Objects.requireNonNull(whom, "whom is null");
        if (needChatId) {
            Objects.requireNonNull(chat, "chat is null");
            Objects.requireNonNull(chat.getId(), "chatId is null");
        }

        chat: {
            Map<String, Object> cmsg = new HashMap<String, Object>();
            cmsg.put("sid", "cserv");
            cmsg.put("tid", message);
            cmsg.put("from", getName2());
            cmsg.put("to", whom);
            if (chat != null && chat.getId() != null) {
                cmsg.put("id", chat.getId());
            }
            if (flag != null) {
                cmsg.put("rsvp", flag);
            }
            sendUserServiceMessage(ChannelDefinition.UserServices, cmsg);
        }
    }

    /**
     * @return Observed Games count
     */
    @SuppressWarnings({"unchecked"})
    public int getObservedGamesCount() {
        return observedGames != null ? observedGames.size() : 0;
    }

    /**
     * Notify the listeners on new connection
     */
    public void handleConnected(UserSettingsImpl settings, ServerStatsImpl serverStats) {
        // On a change into Connected, the admin and ping channels are subscribed in one batch,
        // cached GameStates are cleared and onConnectionEstablished fires. When the state was
        // already Connected, only onConnectionReestablished fires and nothing is subscribed.
        ClientState previousClientState = getClientState();
        ClientState currentClientState = ClientState.Connected;

        setClientState(currentClientState);
        if (previousClientState != currentClientState) {
            bayeuxClient.startBatch();
            // adminsOnly
            if ((isAdmin() || isGuest()) && clientFeatures.contains(ClientFeature.AdminService)) {
                // The AdminServices subscription carries ADMIN_SERVICE_PARAMS, which
                // registerSubscription publishes to the channel immediately after subscribing.
                subscribeChannelWithParams(ChannelDefinition.AdminServices, null, null,
                        ADMIN_SERVICE_PARAMS);

                subscribeIntegerChannel(ChannelDefinition.Admins, null, null);
            }

            // trustedOnly
            if (isTrusted() && clientFeatures.contains(ClientFeature.PingService)) {
                subscribeIntegerChannel(ChannelDefinition.Pings, null, null);
            }
            bayeuxClient.endBatch();

            // Delete the old GameStates, if exists
            if (gameStates != null) {
                gameStates.clear();
            }

            if (connectionListener != null) {
                connectionListener.onConnectionEstablished(this, settings, serverStats);
            }
        } else {
            if (connectionListener != null) {
                connectionListener.onConnectionReestablished(this, settings, serverStats);
            }
        }
    }

    /**
     * Runs the pending Timeout resending task of the game
     */
    public void unsubscribeTimeoutTask(Long gameId) {
        // Runs the registered Timeout resending task for the game at once on the caller's thread.
        // The task stays in the map and on the timer.
        runResendingTask(timeoutResendingTasks.get(), gameId);
    }

    /**
     * Subscribe to the Service-related Channel using given parameters.
     *
     * @param definition         type of channel to which we want to subscribe
     * @param subchannelId       Part of Service Channel name. can be null for integer channels.
     * @param subscriptionNumber Last part of our Games channel name, identifying
     *                           a particular game. Can be null for integer channels
     */
    public void subscribeStringChannel(final ChannelDefinition definition, final String subchannelId,
                                       final String subscriptionNumber) {
        subscribeChannel(
                createStringSubscription(definition, subchannelId, subscriptionNumber));
    }

    /**
     * Common method for running resending tasks
     *
     * @param tasks  Concrete Tasks Set
     * @param gameId Id of the Game, which will be dismissed
     */
    protected void runResendingTask(ConcurrentMap<Long, ? extends MessageResendingTask> tasks, Long gameId) {
        // A null map or an unknown game id does nothing. The task's run method is called directly,
        // so it runs on the caller's thread and not on the timer's.
        MessageResendingTask task = null;
        if (tasks != null) {
            task = tasks.get(gameId);
        }

        if (task != null) {
            task.run();
        }
    }

    /**
     * Returns the Game played by this User active.
     *
     * @param playedGameId ID of the playedGame
     * @return chosen Game, or null if this User doesn't play it
     */
    public GameImpl getPlayedGame(Long playedGameId) {
        if (playedGameId != null && playedGames != null) {
            return playedGames.get(playedGameId);
        }
        return null;
    }

    /**
     * A state at or before LoggingIn is treated as still logging in, so only the channels allowed
     * during login are resubscribed.
     */
    public void resubscribeIfNotConnected() {
        ClientState clientState = getClientState();
        if (clientState.ordinal() <= ClientState.LoggingIn.ordinal()) {
            resubscribeServiceChannels(true);
        }
    }

    /**
     * Save the UserSettings object.
     *
     * @param settings Object to be saved.
     */
    @SuppressWarnings({"unchecked"})
    public void saveSettings(final UserSettings settings) {
        // The settings travel as a nested map under the settings key. Each getter's value goes
        // under the key beside it, null values included.
        Map<String, Object> umsg = new HashMap<String, Object>();
        umsg.put("sid", "userv");
        umsg.put("tid", "SaveSettings");

        Map<String, Object> smsg = new HashMap<String, Object>();
        umsg.put("settings", smsg);

        smsg.put("pieces", settings.getThemeName());
        smsg.put("board", settings.getBoardColor());
        smsg.put("size", settings.getClockWarning());
        smsg.put("flip", settings.isAutoQueen());
        smsg.put("coord", settings.isAutoAccept());
        smsg.put("outsidecoord", settings.isShowCoordinates());
        smsg.put("hl", settings.isAllowChallenges());
        smsg.put("pre", settings.isShowRatings());
        smsg.put("multi", settings.isShowNotifications());
        smsg.put("challenge", settings.getPieceSet());
        smsg.put("chatrequest", settings.getSoundSet());
        smsg.put("autoqueen", settings.isShowChat());
        smsg.put("sounds", settings.isAutoFlag());
        smsg.put("config", settings.getTimeFormat());
        smsg.put("neverchat", settings.isAutoSave());
        smsg.put("seekpresetindex", settings.getFontSize());
        smsg.put("seekbasetime", settings.getVolume());
        smsg.put("seekincrement", settings.getAutoSaveInterval());
        smsg.put("seekminrating", settings.getBlockedCount());
        smsg.put("seekmaxrating", settings.getDisplayRows());
        smsg.put("seekcolor", settings.getMaxChatLines());
        smsg.put("seekrated", settings.getRefreshInterval());
        smsg.put("seekfiltermintime", settings.getSquareSize());
        smsg.put("seekfiltermaxtime", settings.getNotificationLevel());
        smsg.put("seekfilterminrating", settings.getPrivacyLevel());
        smsg.put("seekfiltermaxrating", settings.getFriendCount());
        smsg.put("seekfilterpremiumonly", settings.isAllowSpectators());
        smsg.put("seekfilterratedonly", settings.isConfirmMoves());
        smsg.put("seekfiltergametype", settings.getDateFormat());
        smsg.put("seekfilterhidecomputers", settings.isShowMoveList());
        smsg.put("seekgraph", settings.isShowClock());
        smsg.put("layout", settings.getLayout());
        smsg.put("challengeminrating", settings.getAnimationSpeed());
        smsg.put("challengemaxrating", settings.getSeekRange());
        smsg.put("challengealert", settings.getTimezoneOffset());
        smsg.put("friendalert", settings.getBoardStyle());
        smsg.put("eventannouncement", settings.getPremoveDelay());
        smsg.put("layoutconfig", settings.getPieceTheme());
        smsg.put("tabsconfig", settings.getLanguage());
        smsg.put("autotop", settings.isShowLegalMoves());

        sendUserServiceMessage(ChannelDefinition.UserServices, umsg);
    }

    /**
     * Subscribe to the Service-related Channel using given parameters.
     *
     * @param definition         type of channel to which we want to subscribe
     * @param subchannelId       Part of Service Channel name. can be null for integer channels.
     * @param subscriptionNumber Last part of our Games channel name, identifying
     *                           a particular game. Can be null for integer channels
     * @param subscribeMessage   Subscription message to be sent with the channel request
     */
    public void subscribeChannelWithMapAndId(final ChannelDefinition definition,
                                             final String subchannelId,
                                             final String subscriptionNumber,
                                             final Map<String, Object> subscribeMessage) {
        subscribeChannel(
                createSubscriptionWithMap(definition, subchannelId, subscriptionNumber, subscribeMessage));
    }

    /**
     * Records the subscription locally before asking the server, and then publishes its subscribe
     * message, if any, to the same channel. There is no duplicate check here; subscribeChannelById
     * and updateSeekSubscriptions check the map before calling it.
     */
    protected void registerSubscription(final SubscriptionIdImpl subscriptionId) {
        final String fullId = subscriptionId.getFullId();
        subscriptions.put(fullId, subscriptionId);
        bayeuxClient.subscribeToChannel(fullId);

        Map<String, Object> subMessage = subscriptionId.getSubscribeMessage();
        if (subMessage != null) {
            sendSubscriptionMessage(subscriptionId, subMessage);
        }
    }

    /**
     * @return Played Games count
     */
    @SuppressWarnings({"unchecked"})
    public int getPlayedGamesCount() {
        return playedGames != null ? playedGames.size() : 0;
    }

    /**
     * Notify the listeners on failed handshake
     */
    public void handleHandshakeFailure(FailureDetails failureDetails, Throwable ex) {
        // A non-null failureDetails makes the state Invalid, aborts the client, notifies the
        // listener and finally clears all listeners. The listener is told before it is cleared.
        // With null details the state, client and listeners are all kept, and only the listener is
        // notified.
        ClientState previousClientState = getClientState();
        ClientState currentClientState =
                failureDetails != null ? ClientState.Invalid : previousClientState;
        setClientState(currentClientState);

        if (currentClientState == ClientState.Invalid) {
            try {
                bayeuxClient.abort();
            } catch (Exception ignore) {
                Constants.LOGGER.warn("SUI-CON: notifyOnHandshakeFailed: BayeuxClient stopping error: username=" +
                        getName2() + ", authKey=" + getFullName() + ", oldState=" + previousClientState +
                        ", newState=" + currentClientState + ", failureDetails=" + failureDetails);
            }
        }

        if (connectionListener != null) {
            connectionListener.onConnectionFailure(this, "Connection/login error for the user: username=" +
                    getName2() + ", authKey=" + getFullName(), failureDetails, ex);
        }

        if (currentClientState == ClientState.Invalid) {
            // Clear all the user's listeners, if login failed
            clearListeners();
        }
    }

    /**
     * Schedule the tournament.
     *
     * @param tournament Parameters of the scheduled tournament.
     */
    @SuppressWarnings({"unchecked"})
    public void scheduleTournament(final Tournament tournament) {
        // Required tournament fields are checked with Assert before any message is built. The
        // start time is formatted with the pattern yyyy.MM.dd HH:mm:ss; the optional fields are
        // added only when non-null.
        Assert.assertNotNull(tournament.getTitle());
        Assert.assertFalse(tournament.getTitle().length() == 0);
        Assert.assertNotNull(tournament.getStartTime());
        Assert.assertNotNull(tournament.getTimeConfig());
        Assert.assertNotNull(tournament.getTimeConfig().getBaseTime());
        Assert.assertNotNull(tournament.getTimeConfig().getTimeIncrement());
        Assert.assertNotNull(tournament.getMinPlayers());
        Assert.assertNotNull(tournament.getParticipantLimit());
        Assert.assertNotNull(tournament.getRoundCount());
        Assert.assertNotNull(tournament.isPrivate());

        final Map<String, Object> tmsg = new HashMap<String, Object>();
        tmsg.put("sid", "tserv");
        tmsg.put("tid", "ScheduleTournament");
        tmsg.put("name", tournament.getTitle());
        tmsg.put("starttime", DateTimeUtils.formatDate(tournament.getStartTime(), "yyyy.MM.dd HH:mm:ss"));
        tmsg.put("basetime", tournament.getTimeConfig().getBaseTime());
        tmsg.put("timeinc", tournament.getTimeConfig().getTimeIncrement());
        tmsg.put("minml", tournament.getMinPlayers());
        tmsg.put("maxplayers", tournament.getParticipantLimit());
        tmsg.put("rounds", tournament.getRoundCount());
        tmsg.put("rated", tournament.isPrivate());
        if (tournament.isRated() != null) {
            tmsg.put("titled", tournament.isRated());
        }
        if (tournament.getMinRating() != null) {
            tmsg.put("minplayers", tournament.getMinRating());
        }
        if (tournament.getMaxPlayers() != null) {
            tmsg.put("minrating", tournament.getMaxPlayers());
        }
        if (tournament.getRoundDuration() != null) {
            tmsg.put("maxrating", tournament.getRoundDuration());
        }

        sendUserServiceMessage(ChannelDefinition.UserServices, tmsg);

    }

    /**
     * Subscribe to the Channel
     *
     * @param subscriptionId Channel subscription Identifier
     */
    public void subscribeChannel(SubscriptionIdImpl subscriptionId) {
        // Check Seek || FastSeek
        if (subscriptionId.getDefinition() == ChannelDefinition.Users) {
            // A Users request adds the four Users subchannels "", "-b", "-q" and "-l", each only
            // if not yet subscribed, and then still registers the requested subscription itself. A
            // FastSeeks request while games are played is turned into Seeks, and a Seeks request
            // without games into FastSeeks, whatever seekChannelSubscriptionType is set to.
            subscribeChannelById(ChannelDefinition.Users, "");
            subscribeChannelById(ChannelDefinition.Users, "-b");
            subscribeChannelById(ChannelDefinition.Users, "-q");
            subscribeChannelById(ChannelDefinition.Users, "-l");
        } else if (subscriptionId.getDefinition() == ChannelDefinition.FastSeeks && hasPlayedGames()) {
            subscriptionId = new SubscriptionIdImpl(ChannelDefinition.Seeks, subscriptionId.getSubchannelId(),
                    subscriptionId.getSubscriptionNumber(), subscriptionId.getId(), subscriptionId.getBayeuxClientId(),
                    subscriptionId.getSubscribeMessage());
        } else if (subscriptionId.getDefinition() == ChannelDefinition.Seeks && !hasPlayedGames()) {
            subscriptionId = new SubscriptionIdImpl(ChannelDefinition.FastSeeks, subscriptionId.getSubchannelId(),
                    subscriptionId.getSubscriptionNumber(), subscriptionId.getId(), subscriptionId.getBayeuxClientId(),
                    subscriptionId.getSubscribeMessage());
        }
        registerSubscription(subscriptionId);
    }

    /**
     * Subscribe to the ExamineBoard(Id) Channel
     *
     * @param examineBoardId Id of the ExamineBoard which will be observed
     */
    protected void subscribeExamineBoard(Long examineBoardId) {
        // The board id, as a string, is the channel's identifier part.
        subscribeStringChannel(ChannelDefinition.ExamineBoards, null, examineBoardId.toString());
    }

    public GameState getGameState(Long gameId) {
        return gameStates != null ? gameStates.get(gameId) : null;
    }

    /**
     * Sets the idle timeout period.
     *
     * @param param Time period, sent divided by 100
     */
    protected void setIdleTimeout(long param) {
        // The value sent is param divided by 100 with integer division: 60000 becomes 600, 150
        // becomes 1 and 99 becomes 0.
        Map<String, Object> umsg = new HashMap<String, Object>();
        umsg.put("sid", "userv");
        umsg.put("tid", "Idle");
        umsg.put("idletimeout", param / 100);

        sendUserServiceMessage(ChannelDefinition.UserServices, umsg);
    }

    public void sendAdminMessage(final LiveChessClient.AdminMessageType messageType,
                                 final String userNames,
                                 final String mesage,
                                 final Long duration) {
        // The admin message type's toString value is the tid. A null duration is sent as a null
        // period.
        final Map<String, Object> amsg = new HashMap<String, Object>();
        amsg.put("sid", "mserv");
        amsg.put("tid", messageType.toString());
        amsg.put("to", userNames);
        amsg.put("txt", mesage);
        amsg.put("period", duration);

        sendUserServiceMessage(ChannelDefinition.UserServices, amsg);
    }

    protected void initServiceChannels() {
        // Rebuilds the channel list from the client features and subscribes each channel on the
        // client. ClientFeaturesExtension then sends the list with the handshake. It needs
        // bayeuxClient to be assigned already, which initBayeuxClient does before calling it. With
        // only PublicChats enabled, the list becomes the user-services and chat-services paths.
        serviceChannels.clear();

        // User services channel, always present
        serviceChannels.add(ChannelDefinition.UserServices.getPath());
        bayeuxClient.subscribeToChannel(ChannelDefinition.UserServices.getPath());

        // Tournament services channel
        if (clientFeatures.contains(ClientFeature.Tournaments)) {
            serviceChannels.add(ChannelDefinition.TournamentServices.getPath());
            bayeuxClient.subscribeToChannel(ChannelDefinition.TournamentServices.getPath());
        }
        // Game services channel
        if (clientFeatures.contains(ClientFeature.GenericGameSupport) ||
                clientFeatures.contains(ClientFeature.MultiGames) ||
                clientFeatures.contains(ClientFeature.GameObserve)) {
            serviceChannels.add(ChannelDefinition.GameServices.getPath());
            bayeuxClient.subscribeToChannel(ChannelDefinition.GameServices.getPath());
        }
        // Chat services channel
        if (clientFeatures.contains(ClientFeature.GenericChatSupport) ||
                clientFeatures.contains(ClientFeature.PublicChats) ||
                clientFeatures.contains(ClientFeature.GroupChats) ||
                clientFeatures.contains(ClientFeature.PrivateChats)) {
            serviceChannels.add(ChannelDefinition.ChatServices.getPath());
            bayeuxClient.subscribeToChannel(ChannelDefinition.ChatServices.getPath());
        }
        // Examine services channel
        if (clientFeatures.contains(ClientFeature.ExamineBoards)) {
            serviceChannels.add(ChannelDefinition.ExamineServices.getPath());
            bayeuxClient.subscribeToChannel(ChannelDefinition.ExamineServices.getPath());
        }
        // Admin services channel
        if (clientFeatures.contains(ClientFeature.AdminService)) {
            serviceChannels.add(ChannelDefinition.AdminServices.getPath());
            bayeuxClient.subscribeToChannel(ChannelDefinition.AdminServices.getPath());
        }
    }

    /**
     * Subscribe to the Tournament Channel
     *
     * @param tournamentId Id of the Tournament to be subscribed
     */
    protected void subscribeTournament(final Long tournamentId) {
        // The tournament id, as a string, is the channel's identifier part.
        subscribeStringChannel(ChannelDefinition.Tournaments, null,
                tournamentId.toString());
    }

    public PublicEventListListener getPublicEventListListener() {
        return publicEventListListener;
    }

    /**
     * logout(false) keeps the listeners, so the connection listener registered before the call can
     * still be told about the protocol mismatch afterwards.
     */
    public void handleObsoleteProtocol(String serverValue) {
        logout(false);
        if (connectionListener != null) {
            connectionListener.onObsoleteProtocolVersion(this, serverValue,
                    Constants.PROTOCOL_VERSION);
        }
    }

    public void sendAnnounce(String txt) {
        // Rejected with UnsupportedOperationException unless isAdmin() returns true; nothing is
        // sent in that case.
        if (!isAdmin()) {
            throw new UnsupportedOperationException("The Announce operation is supported for " +
                    "moderators only. User " + getName2() + " is not a moderator");
        }
        Map<String, Object> amsg = new HashMap<String, Object>();
        amsg.put("sid", "aserv");
        amsg.put("tid", "Announce");
        amsg.put("txt", txt);

        sendUserServiceMessage(ChannelDefinition.UserServices, amsg);
    }

    public void subscribeToFriendStatuses() {
        Map<String, Object> fmsg = new HashMap<String, Object>();
        fmsg.put("sid", "userv");
        fmsg.put("tid", "SubscribeToFriendStatuses");
        LogDebug.debug("SubscribeToFriendStatuses: username=" + getName2() + ", msg=" + fmsg);
        sendUserServiceMessage(ChannelDefinition.UserServices, fmsg);
    }

    /**
     * @param examineBoardId Id of the ExamineBoard which will be unobserved
     */
    protected void unsubscribeExamineBoard(Long examineBoardId) {
        // Leaves both the board channel and the board's chat room channel. The chat is not removed
        // from enteredChats here.
        unsubscribeChannel(createStringSubscription(ChannelDefinition.ExamineBoards, null,
                examineBoardId.toString()));
        String chatId = ChatImpl.examineRoomId(examineBoardId);
        unsubscribeChannel(createStringSubscription(ChannelDefinition.Chats, null, chatId));
    }

    public SeekChannelSubscriptionType getSeekChannelSubscriptionType() {
        return seekChannelSubscriptionType;
    }

    public void notifyOtherClientEntered() {
        if (connectionListener != null) {
            connectionListener.onOtherClientEntered(this);
        }
    }

    public void sendChallenge(Challenge challenge, Period lagPeriod, Period gameStartLagPeriod) {
        // The challenge is validated before anything is built, so a challenge from another user
        // throws without sending. "to" is added only when the description is present. Both lag
        // objects replace any previous ones before the message is published. The start-lag user
        // set is a HashSet, so equal names collapse into one entry.
        validateChallengeUser(challenge);
        Map<String, Object> msg = new HashMap<String, Object>();
        msg.put("sid", "gserv");
        msg.put("tid", "Challenge");
        msg.put("from", challenge.getChallenger().getName2());
        if (challenge.getDescription() != null) {
            msg.put("to", challenge.getDescription());
        }
        msg.put("gametype", challenge.getGameType().getCode());
        msg.put("basetime", challenge.getTimeConfig().getBaseTime());
        msg.put("timeinc", challenge.getTimeConfig().getTimeIncrement());
        msg.put("type", challenge.getTimeConfig().getGameTimeClass());
        msg.put("minml", challenge.getOpponentRating());
        msg.put("minrating", challenge.getMinRating());
        msg.put("maxrating", challenge.getMaxRating());
        msg.put("color", challenge.getColor() != null ? challenge.getColor().getCode() : null);
        msg.put("rated", challenge.getAutoAccept());
        msg.put("rematchgid", challenge.getOpponentId());

        // Set up challengeLag
        if (lagPeriod != null) {
            challengeLag.set(new ChallengeLag(challenge.getChallenger().getName2(),
                    challenge.getTimeConfig().getBaseTime(), challenge.getTimeConfig().getTimeIncrement(),
                    lagPeriod));
        } else {
            challengeLag.set(null);
        }

        // Set up gameStartLag
        if (gameStartLagPeriod != null) {
            Set<String> startLagUsers = new HashSet<String>();
            startLagUsers.add(getName2());
            if (challenge.getChallenger() != null) {
                startLagUsers.add(challenge.getChallenger().getName2());
            }
            if (challenge.getNote() != null) {
                startLagUsers.add(challenge.getNote());
            }
            if (challenge.getDescription() != null) {
                startLagUsers.add(challenge.getDescription());
            }
            gameStartLag.set(new GameStartLag(startLagUsers, gameStartLagPeriod));
        } else {
            gameStartLag.set(null);
        }

        sendUserServiceMessage(ChannelDefinition.UserServices, msg);
    }

    /**
     * Subscribes to the channel of the given definition and subchannel ID, unless already subscribed.
     *
     * @param definition  Subscription Channel type
     * @param subchannelId Subchannel Id
     */
    public void subscribeChannelById(final ChannelDefinition definition, final String subchannelId) {
        // Uses bayeuxClient.getId() directly, so it needs a Bayeux client to exist. An already
        // subscribed full id is skipped, which makes repeated calls harmless.
        final SubscriptionIdImpl userSubId = new SubscriptionIdImpl(definition, subchannelId,
                null, null, bayeuxClient.getId(), null);
        if (!subscriptions.containsKey(userSubId.getFullId())) {
            registerSubscription(userSubId);
        }
    }

    public SeekListListener getSeekListListener() {
        return seekListListener;
    }

    public void handlePublishFailure(Throwable t) {
        ClientState clientState = getClientState();

        setClientState(clientState);

        // Only notifies the connection listener, if one is set; nothing is resent from here.
        if (connectionListener != null) {
            connectionListener.onPublishFailed(this, t);
        }
    }

    /**
     * The chat id and the text are the only request-specific fields.
     */
    public void sendChatMessage(final Chat chat, final String text) {
        Map<String, Object> cmsg = new HashMap<String, Object>();
        cmsg.put("sid", "cserv");
        cmsg.put("tid", "Chat");
        cmsg.put("id", chat.getId());
        cmsg.put("txt", text);

        sendUserServiceMessage(ChannelDefinition.UserServices, cmsg);
    }

    public void unfollow(String username) {
        sendUserRequest(username, "Unfollow");
    }

    /**
     * Unsubscribe from the Tournament (Id) Channel
     */
    protected void unsubscribeTournament(Long tournamentId) {
        unsubscribeChannel(createStringSubscription(ChannelDefinition.Tournaments, null,
                tournamentId.toString()));
    }

    public UserSettingsImpl getSettings() {
        return settings;
    }

    /**
     * Login after handshake.
     */
    public void reconnect() {
        // Only a state at or after Disconnected is handled. All local game, chat and board state
        // is reset, the state becomes Connected, and the service channels are resubscribed outside
        // the login phase, so the admin and ping channels can be included.
        ClientState clientState = getClientState();
        if (clientState.ordinal() >= ClientState.Disconnected.ordinal()) {
            clearAllState();
            setClientState(ClientState.Connected);
            resubscribeServiceChannels(false);
        }
    }

    public void reportClientError(String errortype, String error) {
        Map<String, Object> umsg = new HashMap<String, Object>();
        umsg.put("sid", "userv");
        umsg.put("tid", "ClientError");
        umsg.put("errortype", errortype);
        umsg.put("error", error);

        sendUserServiceMessage(ChannelDefinition.UserServices, umsg);
    }

    /**
     * Unsubscribe from the Game-related Channel, using given channel.
     *
     * @param gameId Id of the Game to be unsubscribed
     */
    public void unsubscribeGame(Long gameId) {
        // Leaves the game channel and both of the game's chat rooms, and removes the game from
        // observedGames and the chats from enteredChats. It does not touch playedGames; removeGame
        // does that for played games.
        unsubscribeChannel(createStringSubscription(ChannelDefinition.Games, null,
                gameId.toString()));

        if (observedGames != null) {
            // Also it is needed to remove the game from the observedGames
            observedGames.remove(gameId);
        }

        // Unsubscribing chats for the game
        final String pRoomId = ChatImpl.playerOrObserverRoomId(gameId, UserRoleEnum.Player);
        final String oRoomId = ChatImpl.playerOrObserverRoomId(gameId, UserRoleEnum.Observer);
        unsubscribeChannel(createStringSubscription(ChannelDefinition.Chats, null, pRoomId));
        unsubscribeChannel(createStringSubscription(ChannelDefinition.Chats, null, oRoomId));
        // Deleting chats from this.User
        if (enteredChats != null) {
            removeChat(pRoomId);
            removeChat(oRoomId);
        }
    }

    /**
     * Sends simplified a user related request
     *
     * @param user        Request recipient
     * @param requestType Concrete request type
     */
    protected void sendUserRequestTo(User user, String requestType) {
        // Takes a User object and sends its getName2 value as the recipient.
        Map<String, Object> smsg = new HashMap<String, Object>();
        smsg.put("sid", "userv");
        smsg.put("tid", requestType);
        smsg.put("from", getName2());
        smsg.put("to", user.getName2());
        sendUserServiceMessage(ChannelDefinition.UserServices, smsg);
    }

    public ClientState getClientState() {
        return clientState;
    }

    public void noOp() {
        // Do nothing
    }

    public void examineMute(ExamineBoard examineBoard, boolean mute, String uid,
                            Boolean all,
                            Boolean allStudents,
                            Boolean allObservers,
                            Boolean allSpectators) {
        // Only the board is required. The optional flags are added when non-null, each under the
        // key beside it.
        Objects.requireNonNull(examineBoard, "Examine Board is null");

        Map<String, Object> emsg = new HashMap<String, Object>();
        emsg.put("sid", "eserv");
        emsg.put("tid", "ExamineMute");

        emsg.put("id", examineBoard.getId());
        emsg.put("mute", mute);
        if (uid != null) {
            emsg.put("uid", uid);
        }
        if (all != null) {
            emsg.put("all", all);
        }
        if (allStudents != null) {
            emsg.put("allstudents", allStudents);
        }
        if (allObservers != null) {
            emsg.put("allobservers", allObservers);
        }
        if (allSpectators != null) {
            emsg.put("allbasics", allSpectators);
        }

        sendUserServiceMessage(ChannelDefinition.UserServices, emsg);
    }

    /**
     * Unsubscribe from the Tournament (Id) Channel and its chat
     */
    @SuppressWarnings({"unchecked"})
    public void unsubscribeTournamentAndChat(final Long tournamentId) {
        // Leaves the tournament channel and its chat room, and drops that chat from enteredChats.
        Assert.assertNotNull(tournamentId);

        unsubscribeChannel(createStringSubscription(ChannelDefinition.Tournaments, null,
                tournamentId.toString()));
        String roomId = ChatImpl.tournamentRoomId(tournamentId);
        unsubscribeChannel(createStringSubscription(ChannelDefinition.Chats, null, roomId));

        // Deleting associated Chat
        removeChat(roomId);
    }

    public void setMaintenance(boolean on) {
        // Rejected with UnsupportedOperationException unless isGuest() returns true; nothing is
        // sent in that case.
        if (!isGuest()) {
            throw new UnsupportedOperationException("The Maintenance operation is supported for " +
                    "staff users only. User " + getName2() + " is not a staff member");
        }

        Map<String, Object> smsg = new HashMap<String, Object>();
        smsg.put("sid", "mserv");
        smsg.put("tid", "Maintenance");
        smsg.put("on", on);

        sendUserServiceMessage(ChannelDefinition.UserServices, smsg);
    }

    public int getSubscriptionCount() {
        return subscriptions.size();
    }

    /**
     * Adds Game to those played by this User.
     *
     * @param playedGame Just entered game object
     */
    public void addPlayedGame(GameImpl playedGame) {
        // Only a game id that was not yet stored triggers updateSeekSubscriptions. Adding the
        // first game in Auto mode moves the user's seek subscriptions from FastSeeks to Seeks and
        // subscribes the game channel. Re-adding a known id only replaces the stored object.
        if (playedGames == null) {
            playedGames = new ConcurrentHashMap<Long, GameImpl>();
        }
        if (playedGames.put(playedGame.getId(), playedGame) == null) {
            updateSeekSubscriptions();
        }
    }

    protected void sendGameEnd(GameImpl game, String move, GameEndType type,
                               Boolean boolParam) {
        Map<String, Object> gmsg = new HashMap<String, Object>();
        gmsg.put("sid", "gserv");
        gmsg.put("tid", type.toString());
        gmsg.put("gid", game.getId());
        if (move != null && move.length() > 0) {
            gmsg.put("message", move);
        }
        if (boolParam != null) {
            gmsg.put("decline", boolParam);
        }

        sendUserServiceMessage(ChannelDefinition.UserServices, gmsg);
    }

    /**
     * Unsubscribe from the Channel, using its
     * {@link com.dorvolio.live.client.impl.SubscriptionIdImpl}
     *
     * @param subscriptionId Channel subscription Identifier
     */
    public void unsubscribeChannel(SubscriptionIdImpl subscriptionId) {
        // Removing an id that was never subscribed still sends the unsubscribe request to the
        // client.
        String fullId = subscriptionId.getFullId();
        subscriptions.remove(fullId);
        bayeuxClient.unsubscribeFromChannel(fullId);
    }

    /**
     * Subscribe to the Chat channel
     *
     * @param chat Chat to be subscribed
     */
    public void subscribeChat(Chat chat) {
        // The chat is added to enteredChats only after the subscription call returns without
        // throwing.
        subscribeChannel(
                createStringSubscription(
                        ChannelDefinition.Chats, null, chat.getId()));
        addChat(chat);
    }

    public SubscriptionIdImpl getSubscription(String channelId) {
        return subscriptions.get(channelId);
    }

    /**
     * Adds a Tournament entered by this User.
     *
     * @param tournament Just entered tournament.
     */
    public void addTournament(final TournamentImpl tournament) {
        if (tournaments == null) {
            tournaments = new ConcurrentHashMap<Long, TournamentImpl>();
        }
        tournaments.put(tournament.getId(), tournament);
    }

    public void sendMatchRequest(String whiteUsername, String blackUsername,
                                 GameType gameType,
                                 GameTimeConfig config,
                                 Boolean rated) {
        Map<String, Object> rmsg = new HashMap<String, Object>();
        rmsg.put("sid", "gserv");
        rmsg.put("tid", "Match");
        rmsg.put("white", whiteUsername);
        rmsg.put("black", blackUsername);
        rmsg.put("gametype", gameType.getCode());
        rmsg.put("basetime", config.getBaseTime());
        rmsg.put("timeinc", config.getTimeIncrement());
        rmsg.put("rated", rated);

        sendUserServiceMessage(ChannelDefinition.UserServices, rmsg);
    }

    public void unsubscribeFromFriendStatuses() {
        Map<String, Object> fmsg = new HashMap<String, Object>();
        fmsg.put("sid", "userv");
        fmsg.put("tid", "UnsubscribeFromFriendStatuses");
        LogDebug.debug("UnsubscribeFromFriendStatuses: username=" + getName2() + ", msg=" + fmsg);
        sendUserServiceMessage(ChannelDefinition.UserServices, fmsg);
    }

    public void subscribeTournamentChecked(final Long tournamentId) {
        Assert.assertNotNull(tournamentId);

        subscribeTournament(tournamentId);
    }

    /**
     * Returns a {@link java.util.Set} of all {@link SubscriptionIdImpl}s
     * by the {@link ChannelDefinition} filter criteria.
     *
     * @param definition {@link ChannelDefinition} criteria to be filtered
     * @return {@link java.util.Set} of specified {@link SubscriptionIdImpl}s
     */
    public Set<SubscriptionIdImpl> getSubscriptionsByDefinition(
            final ChannelDefinition definition) {
        // Filters a snapshot of the values, so concurrent changes to the map do not affect the
        // result. Insertion order of the snapshot is kept.
        Set<SubscriptionIdImpl> set = new LinkedHashSet<SubscriptionIdImpl>(subscriptions.size());
        for (SubscriptionIdImpl si : new ArrayList<SubscriptionIdImpl>(subscriptions.values())) {
            if (si.getDefinition() == definition) {
                set.add(si);
            }
        }
        return set;
    }

    public void removeTournament(TournamentImpl tournament) {
        if (tournaments != null) {
            tournaments.remove(tournament.getId());
        }
    }

    public void shutdown(int minutes) {
        // Rejected with UnsupportedOperationException unless isGuest() returns true; nothing is
        // sent in that case.
        if (!isGuest()) {
            throw new UnsupportedOperationException("The Shutdown operation is supported for " +
                    "staff users only. User " + getName2() + " is not a staff member");
        }
        Map<String, Object> smsg = new HashMap<String, Object>();
        smsg.put("sid", "mserv");
        smsg.put("tid", "Shutdown");
        smsg.put("minutes", minutes);

        sendUserServiceMessage(ChannelDefinition.UserServices, smsg);
    }

    /**
     * Unsubscribe from the Chat channel
     *
     * @param chat Chat to be unsubscribed from
     */
    public void unsubscribeChat(final Chat chat) {
        // Unsubscribes first and then removes the chat from enteredChats by the same id.
        unsubscribeChannel(createStringSubscription(ChannelDefinition.Chats, null,
                chat.getId()));
        // Deleting associated Chat
        removeChat(chat.getId());
    }

    public SubscriptionListener getSubscriptionListener() {
        return subscriptionListener;
    }

    public void subscribeTournamentByObject(final Tournament tournament) {
        subscribeTournament(tournament.getId());
    }

    /**
     * Any earlier timeout task for the game is cancelled first, so putIfAbsent normally succeeds
     * and the new task is scheduled. The task is registered before the message is published, so
     * the timer covers a publish that is lost. If another thread registers a task between the
     * cancel and putIfAbsent, this task is never scheduled.
     */
    public void sendTimeout(GameImpl game) {
        Map<String, Object> gmsg = new HashMap<String, Object>();
        gmsg.put("sid", "gserv");
        gmsg.put("tid", "Timeout");
        gmsg.put("gid", game.getId());

        cancelTimeoutResending(game.getId());
        if (messageResendingEnabled) {
            // Schedule Timeout Resending task

            TimeoutMessageResendingTask timeoutMessage = new TimeoutMessageResendingTask(this, game, gmsg);
            ConcurrentMap<Long, TimeoutMessageResendingTask> messageTasks = timeoutResendingTasks.get();
            if (messageTasks == null) {
                timeoutResendingTasks.compareAndSet(null, new ConcurrentHashMap<Long, TimeoutMessageResendingTask>());
                messageTasks = timeoutResendingTasks.get();
            }
            if (messageTasks.putIfAbsent(game.getId(), timeoutMessage) == null) {
                MESSAGE_RESENDING_TIMER.schedule(timeoutMessage, RESEND_PERIOD_MS, RESEND_PERIOD_MS);
            }
        }
        sendUserServiceMessage(ChannelDefinition.UserServices, gmsg);

        // Notify if needed for Timeout Message
        if (debugGameListener != null) {
            debugGameListener.onGameUpdated(game);
        }
    }

    public void withdrawFromTournament(final Long tournamentId) {
        Assert.assertNotNull(tournamentId);

        // Sending the withdraw message to the server
        Map<String, Object> wmsg = new HashMap<String, Object>();
        wmsg.put("sid", "tserv");
        wmsg.put("tid", "WithdrawFromTournament");
        wmsg.put("id", tournamentId);

        sendUserServiceMessage(ChannelDefinition.UserServices, wmsg);
    }

    /**
     * Returns the live set, not a copy. Changing it bypasses the handshake flags that
     * setClientFeatures updates.
     */
    public Set<ClientFeature> getClientFeatures() {
        return clientFeatures;
    }

    public void observe(String username) {
        sendUserRequest(username, "Observe");
    }

    public void setAdminEventListener(AdminEventListener adminEventListener) {
        this.adminEventListener = adminEventListener;
    }

    /**
     * Unsubscribes the board and its chat room before dropping the board from examineBoards. A
     * null id throws before anything is changed.
     */
    @SuppressWarnings({"unchecked"})
    public void exitExamineBoard(final Long examineBoardId) {
        Objects.requireNonNull(examineBoardId, "Cannot exit unidentified Examine Board");

        // Unsubscribe from the Examine Board channel with Chat
        unsubscribeExamineBoard(examineBoardId);

        // Deleting associated Board
        if (examineBoards != null) {
            examineBoards.remove(examineBoardId);
        }
    }

    /**
     * Returns tournament by Id.
     *
     * @param tournamentId Tournament's Id
     * @return Found Tournament object or null, if nothing is found
     */
    public TournamentImpl getTournament(Long tournamentId) {
        return tournaments != null ? tournaments.get(tournamentId) : null;
    }

    @SuppressWarnings({"ConstantConditions"})
    public void observeExamineBoardChecked(Long examineBoardId) {
        // Same as observeExamineBoard but takes the id directly and rejects a null id.
        Objects.requireNonNull(examineBoardId, "Cannot observe unidentified Examine Board");
        subscribeExamineBoard(examineBoardId);
    }

    public void setAnnounceListener(AnnounceListener announceListener) {
        this.announceListener = announceListener;
    }

    /**
     * Game chat objects are built only to obtain the player and observer room ids. The game is set
     * to Inactivated only when it is a GameImpl that is not examined.
     */
    @SuppressWarnings({"unchecked"})
    public void removeGame(Game game) {
        // Unsubscribe from the game channel
        unsubscribeChannel(createStringSubscription(ChannelDefinition.Games, null,
                game.getId().toString()));
        if (playedGames != null) {
            playedGames.remove(game.getId());
        }

        ChatImpl pChat = ChatImpl.createGameChat(game, UserRoleEnum.Player, this);
        ChatImpl oChat = ChatImpl.createGameChat(game, UserRoleEnum.Observer, this);
        String rid = pChat.getId();
        String roid = oChat.getId();

        // Deleting Game chats
        unsubscribeChannel(createStringSubscription(ChannelDefinition.Chats, null, rid));
        unsubscribeChannel(createStringSubscription(ChannelDefinition.Chats, null, roid));
        removeChat(rid);
        removeChat(roid);

        if (!game.isExamined() && game instanceof GameImpl) {
            ((GameImpl) game).setGameStatus(Game.GameStatus.Inactivated);
        }
    }

    public TournamentListener getTournamentListener() {
        return tournamentListener;
    }

    /**
     * Subscribe to the Game-related Channel, using given game id.
     *
     * @param gameId Id of the Game to be subscribed
     */
    public void unsubscribeGameById(final Long gameId) {
        subscribeChannel(
                createStringSubscription(ChannelDefinition.Games, null, gameId.toString()));
    }

    /**
     * Like setMaxNetworkDelay, it is read only when initBayeuxClient creates the client.
     */
    public void setReconnectDelay(long reconnectDelay) {
        this.reconnectDelay = reconnectDelay;
    }

    public void abortGame(GameImpl game, String message) {
        sendGameEnd(game, message, GameEndType.Abort, null);
    }

    public void unsubscribeTournamentChecked(Long tournamentId) {
        Assert.assertNotNull(tournamentId);
        unsubscribeTournament(tournamentId);
    }

    public UserInfoListener getUserInfoListener() {
        return userInfoListener;
    }

    /**
     * A null rating class is sent as the type "friend"; any other class is sent as its getCode
     * value.
     */
    public void queryTopGames(GameRatingClass gameRatingClass) {
        Map<String, Object> topmsg = new HashMap<String, Object>();
        topmsg.put("sid", "userv");
        topmsg.put("tid", "Top");
        topmsg.put("from", getName2());
        topmsg.put("type", gameRatingClass == null ? "friend" : gameRatingClass.getCode());

        sendUserServiceMessage(ChannelDefinition.UserServices, topmsg);
    }

    public void setBughouseListener(BughouseListener bughouseListener) {
        this.bughouseListener = bughouseListener;
    }

    /**
     * The lag records the challenge id and the challenger's name, so the challenger must be
     * non-null when a lag period is given.
     */
    public void acceptChallenge(final Challenge challenge, Period lagPeriod) {
        Objects.requireNonNull(challenge.getId(), "Cannot accept an unidentified challenge");
        Map<String, Object> cmsg = new HashMap<String, Object>();
        cmsg.put("sid", "gserv");
        cmsg.put("tid", "ChallengeRSVP");
        cmsg.put("id", challenge.getId());
        cmsg.put("from", getName2());
        cmsg.put("rsvp", Boolean.TRUE);

        // Setting up lag
        if (lagPeriod != null) {
            challengeRsvpLag.set(new ChallengeRsvpLag(challenge.getId(),
                    challenge.getChallenger().getName2(), true, lagPeriod));
        } else {
            challengeRsvpLag.set(null);
        }

        sendUserServiceMessage(ChannelDefinition.UserServices, cmsg);
    }

    /**
     * @param gameId ID of the Game to return
     * @return Played Game, or Observed Game, or null if not found
     */
    public GameImpl getGame(Long gameId) {
        // Played games are looked up first, so an id present in both maps returns the played game.
        GameImpl game = getPlayedGame(gameId);
        return game != null ? game : getObservedGame(gameId);
    }

    public UserListListener getUserListListener() {
        return userListListener;
    }

    /**
     * Subscribe to the Tournament (Id) Channel.
     */
    public void unsubscribeTournamentById(final Long tournamentId) {
        Assert.assertNotNull(tournamentId);

        subscribeChannel(createStringSubscription(ChannelDefinition.Tournaments, null,
                tournamentId.toString()));
    }

    public void setChallengeListener(ChallengeListener challengeListener) {
        this.challengeListener = challengeListener;
    }

    /**
     * Accepting, rsvp true, also subscribes to the board channel after sending the reply.
     * Declining only sends the reply.
     */
    public void examineRsvp(ExamineBoard examineBoard, boolean rsvp) {
        Objects.requireNonNull(examineBoard, "Examine Board is null");

        Map<String, Object> emsg = new HashMap<String, Object>();
        emsg.put("sid", "eserv");
        emsg.put("tid", "ExamineRsvp");
        emsg.put("id", examineBoard.getId());
        emsg.put("rsvp", rsvp);
        sendUserServiceMessage(ChannelDefinition.UserServices, emsg);
        if (rsvp) {
            observeExamineBoardChecked(examineBoard.getId());
        }
    }

    public void follow(String username) {
        sendUserRequest(username, "Follow");
    }

    /**
     * A non-null role is sent as role.toString() in lower case; a null role leaves the key out.
     */
    public void examineRole(ExamineBoard examineBoard, String uid, ExamineRole role) {
        Objects.requireNonNull(examineBoard, "Examine Board is null");
        Objects.requireNonNull(uid, "Username is null");

        Map<String, Object> emsg = new HashMap<String, Object>();
        emsg.put("sid", "eserv");
        emsg.put("tid", "ExamineRole");

        emsg.put("id", examineBoard.getId());
        emsg.put("uid", uid);
        if (role != null) {
            emsg.put("role", role.toString().toLowerCase());
        }
        sendUserServiceMessage(ChannelDefinition.UserServices, emsg);
    }

    public void setChatRoomId(Long chatRoomId) {
        this.chatRoomId = chatRoomId;
    }

    public void acceptChat(Chat chat, String username) {
        sendChatRequest(chat, username, "accept", "ChatRsvp", true, Boolean.TRUE);
    }

    public AdminEventListener getAdminEventListener() {
        return adminEventListener;
    }

    /**
     * Initializes the Bayeux client used for the handshake, if it is absent
     */
    @SuppressWarnings({"unchecked"})
    protected void initBayeuxClient() {
        // Does nothing when a client exists. Otherwise it turns every configuration into a
        // transport: HTTP and HTTPS ones need an HttpConnectionConfiguration, and WebSocket ones
        // need a started shared factory. The first transport built is primary and gives the
        // handshake URL; the rest become additional transports. Configurations that yield no
        // transport are logged and skipped, and if none remains a NullPointerException is thrown.
        if (bayeuxClient == null) {
            // Connection Configuration
            final List<? extends ConnectionConfiguration> connectionConfigurations = this.connectionConfigurations;
            if (connectionConfigurations == null || connectionConfigurations.isEmpty()) {
                throw new IllegalStateException("No Connection Configurations provided");
            }

            HttpClientTransport httpClientTransport = null;
            String handShakeURL = null;
            final Set<org.cometd.client.transport.ClientTransport> additionalTransports =
                    new LinkedHashSet<org.cometd.client.transport.ClientTransport>();
            for (ConnectionConfiguration configuration : connectionConfigurations) {
                org.cometd.client.transport.ClientTransport transport = null;

                ClientTransport transportId = configuration.getTransport();
                final String url = configuration.getURL();
                Map<String, Object> options = new HashMap<String, Object>();
                options.put("maxNetworkDelay", configuration.getTimeout());

                switch (transportId) {
                    case HTTP:
                    case HTTPS:
                        // Initialize HttpClient in case it is absent
                        if (httpClient == null) {
                            // Use the custom client, if it is present
                            httpClient = ((HttpConnectionConfiguration) configuration).getHttpClient();
                        }
                        // The HttpClient comes from the first HTTP or HTTPS configuration
                        // processed and is reused by every later HTTP transport. HTTP gets a plain
                        // long-polling transport, and HTTPS the SSL variant.
                        transport = transportId == ClientTransport.HTTP ?
                                new LongPollingTransport(url, options, httpClient) :
                                new SslLongPollingTransport(url, options, httpClient);
                        break;
                    case WS:
                    case WSS:
                        // When the shared factory cannot be started, transport stays null and this
                        // configuration is skipped with an error log.
                        if (ensureWebSocketFactory()) {
                            final WebSocketConnectionConfiguration wsConfig =
                                    (WebSocketConnectionConfiguration) configuration;
                            options.put("connectTimeout", wsConfig.getConnectTimeout());
                            options.put("maxMessageSize", wsConfig.getMaxMessageSize());
                            options.put("stickyReconnect", wsConfig.isStickyReconnect());
                            transport = transportId == ClientTransport.WS ?
                                    new WebSocketTransport(url, options, sharedWebSocketFactory.get(), null) :
                                    new SslWebSocketTransport(url, options, sharedWebSocketFactory.get(), null, this);
                        }
                        break;
                }

                if (transport != null) {
                    // The cast requires the primary transport to be an HttpClientTransport.
                    if (httpClientTransport == null) { // First client is used as primary
                        LogInfo.info("Primary Connection Configuration: authKey=" + authKey +
                                ", username=" + getName2() + ", transport=" + transportId + ", url=" + url);
                        httpClientTransport = (org.cometd.client.transport.HttpClientTransport) transport;
                        handShakeURL = url;
                    } else {
                        additionalTransports.add(transport);
                        LogInfo.info("Secondary Connection Configuration: authKey=" + authKey +
                                ", username=" + getName2() + ", transport=" + transportId + ", url=" + url);
                    }
                } else {
                    Constants.LOGGER.error("Connection Configuration Initialization Error: authKey=" + authKey +
                            ", username=" + getName2() + ", connectionConfiguration=" + configuration);
                }
            }

            if (httpClientTransport == null) {
                throw new NullPointerException("No proper Connection Configuration provided: authKey=" +
                        authKey + ", username=" + getName2());
            }

            BayeuxClientImpl client = new BayeuxClientImpl(httpClientTransport,
                    additionalTransports.toArray(
                            new org.cometd.client.transport.ClientTransport[additionalTransports.size()]),
                    handShakeURL, this, maxNetworkDelay, reconnectDelay);
            // The authentication key is sent as the PHPSESSID cookie, which is why doLogin must
            // store it before the client is built.
            client.setCookie("PHPSESSID", authKey);

            // Channel Listeners
            MetaChannelListenerImpl metaChannelListener = new MetaChannelListenerImpl(this);
            client.getChannel(org.cometd.bayeux.Channel.META_HANDSHAKE).addListener(metaChannelListener);
            client.getChannel(org.cometd.bayeux.Channel.META_CONNECT).addListener(metaChannelListener);
            // The field is assigned before the extensions and initServiceChannels, because
            // initServiceChannels subscribes through bayeuxClient.
            bayeuxClient = client;

            // Set-up Extensions
            client.addExtension(new ConnectExtension(this));
            client.addExtension(new TimesyncClientExtension());
            client.addExtension(new AckExtension());
            client.addExtension(new ClientFeaturesExtension());

            // Subscribe to service channels
            initServiceChannels();
        }
    }

    /**
     * Changes only the outgoing handshake: clientFeatures, serviceChannels and, when set,
     * chatRoomId are added to it. Every other message passes through unchanged, since each method
     * returns true. The maps are put by reference, so changes made by setClientName,
     * setClientFeatures or setAvatars before the handshake are included. A chatRoomId of 42 is
     * sent as "g42".
     */
    protected class ClientFeaturesExtension implements ClientSession.Extension {

        public boolean rcv(ClientSession session, Message.Mutable message) {
            return true;
        }

        public boolean rcvMeta(ClientSession session, Message.Mutable message) {
            return true;
        }

        public boolean send(ClientSession session, Message.Mutable message) {
            return true;
        }

        public boolean sendMeta(ClientSession session, Message.Mutable message) {
            if ("/meta/handshake".equals(message.getChannel())) {
                message.put("clientFeatures", handshakeFeatures);
                if (chatRoomId != null) {
                    message.put("chatRoomId", "g" + chatRoomId);
                }
                message.put("serviceChannels", serviceChannels);
                LogDebug.debug("META_HANDSHAKE message: " + message);
            }
            return true;
        }
    }

    public void setChatListener(ChatListener chatListener) {
        this.chatListener = chatListener;
    }

    public AnnounceListener getAnnounceListener() {
        return announceListener;
    }

    /**
     * Publishes an empty map on the Pings channel. recordPingLag later reports the time elapsed
     * since pingStartTime to the listener stored here.
     */
    public void ping(Period pingLagPeriod, PingListener pingListener) {
        this.pingListener = pingListener;
        pingStartTime = System.currentTimeMillis();
        Map<String, Object> amsg = new HashMap<String, Object>();
        // Prepare PingLag
        if (pingLagPeriod != null) {
            pingLag.set(new PingLag(pingLagPeriod));
        } else {
            pingLag.set(null);
        }
        sendUserServiceMessage(ChannelDefinition.Pings, amsg);
    }

    /**
     * Building "App" with build "17" yields the client name "App - 17". The client id is stored
     * next to it.
     */
    public void setClientName(String applicationName, String buildNumber, String clientId) {
        handshakeFeatures.put(CLIENT_NAME_KEY, applicationName + " - " + buildNumber);
        handshakeFeatures.put(CLIENT_ID_KEY, clientId);
    }

    /**
     * Returns a short description with the auth key, username and ratings.
     *
     * @return Description
     */
    @Override
    public String getCountry() {
        return new StringBuilder(SystemUserImpl.this.getClass().getSimpleName()).append('{').
                append("authKey=").append(authKey).append(", username=").append(getName2()).
                append(", ratings=").append(getRatings()).
                append('}').toString();
    }

    /**
     * Returns reconnection delay
     *
     * @return Reconnection Delay (ms)
     */
    public long getReconnectDelay() {
        return reconnectDelay;
    }

    /**
     * Sends a single request to check whether the server
     * is accessible within specified time interval
     */
    public void pingHost(final String host, final int port, final String uri, final PingListener pingListener) {
        pingHttp(host, port, uri, "http://" + host + ":" + port + uri, pingListener);
    }

    public void setMessageResendingEnabled(boolean messageResendingEnabled) {
        this.messageResendingEnabled = messageResendingEnabled;
    }

    public BughouseListener getBughouseListener() {
        return bughouseListener;
    }

    @SuppressWarnings({"unchecked"})
    protected void resetGames(ConcurrentMap<Long, GameImpl> games) {
        if (games != null) {
            for (GameImpl game : games.values()) {
                List<GameResult> results = new ArrayList<GameResult>(2);
                Collections.addAll(results, GameResult.NONE,
                        GameResult.NONE);
                game.setGameStatus(Game.GameStatus.Inactivated);
                game.setResults(results);
            }
            games.clear();
        }
    }

    /**
     * Sends a single HTTP-request to check whether the server is accessible within
     * the specified time period
     */
    public void pingHttp(final String host, final int port, final String uri, final String url,
                         final PingListener pingListener) {
        // Sends a GET asynchronously and measures the time from this call until the response
        // completes. Status 200 reports the delay through onPingDelay. Any other status, or an
        // exception while setting up or sending, is reported through onPong, or logged when there
        // is no listener. A default started HttpClient is created and kept when none exists yet.
        this.pingListener = pingListener;
        final long startTime = System.currentTimeMillis();
        try {
            HttpExchange httpExchange = new org.eclipse.jetty.client.ContentExchange(true) {
                @Override
                protected void onResponseComplete() throws IOException {
                    int status = getResponseStatus();
                    if (status == 200) {
                        long endTime = System.currentTimeMillis();
                        long timeInterval = endTime - startTime;
                        if (pingListener != null) {
                            pingListener.onPingDelay(timeInterval);
                        } else {
                            LogInfo.info("HTTP-Ping: Server pinged: " + endTime + ", lag=" + timeInterval + "ms");
                        }
                    } else {
                        if (pingListener != null) {
                            pingListener.onPong("HTTP-Ping Error: status=" + status);
                        } else {
                            Constants.LOGGER.error("HTTP-Ping Error: status=" + status);
                        }
                    }
                }
            };
            httpExchange.setMethod("GET");
            httpExchange.setAddress(new Address(host, port));
            httpExchange.setURI(uri);
            httpExchange.setURL(url);
            if (httpClient == null) {
                httpClient = HttpClientProvider.getStartedDefaultClient();
            }
            httpClient.send(httpExchange);
        } catch (Exception e) {
            if (pingListener != null) {
                pingListener.onPong("HTTP-Ping Error: exception=" +
                        e.getClass().getSimpleName() + ", message=" + e.getMessage());
                Constants.LOGGER.error("HTTP-Ping Error: ", e);
            } else {
                Constants.LOGGER.error("HTTP-Ping Error: ", e);
            }
        }
    }

    public void setDebugGameListener(DebugGameListener debugGameListener) {
        this.debugGameListener = debugGameListener;
    }

    public ChallengeListener getChallengeListener() {
        return challengeListener;
    }

    /**
     * Passes needChatId false, so the chat may be null and the id is sent only when available.
     */
    public void inviteChat(final Chat chat, final String username) {
        sendChatRequest(chat, username, "invite", "ChatRequest", false, null);
    }

    /**
     * Send the user service message to fulfill some actions
     */
    protected void sendUserServiceMessage(final ChannelDefinition channelDefinition,
                                          final Map<String, Object> message) {
        // Copies both volatile fields into locals, so the check and the publish use the same
        // values.
        if (message != null) {
            BayeuxClientImpl bayeuxClientTemp = bayeuxClient;
            boolean messagePublishingEnabledTemp = messagePublishingEnabled;
            if (bayeuxClientTemp != null && messagePublishingEnabledTemp) {
                bayeuxClientTemp.publishToChannel(channelDefinition.getPath(), message);
            }
        }
    }

    public void setExamineBoardListListener(ExamineBoardListListener examineBoardListListener) {
        this.examineBoardListListener = examineBoardListListener;
    }

    /**
     * @param chatId Chat Id
     * @return entered Chat by Id or null
     */
    public Chat getChat(String chatId) {
        return enteredChats != null ? enteredChats.get(chatId) : null;
    }

    /**
     * Both the board and the invited username are required.
     */
    public void examineInvite(final ExamineBoard examineBoard, final String username) {
        Objects.requireNonNull(examineBoard, "Examine Board is null");
        Objects.requireNonNull(username, "Username is null");

        Map<String, Object> emsg = new HashMap<String, Object>();
        emsg.put("sid", "eserv");
        emsg.put("tid", "ExamineInvite");
        emsg.put("id", examineBoard.getId());
        emsg.put("uid", username);

        sendUserServiceMessage(ChannelDefinition.UserServices, emsg);
    }

    /**
     * Send the Subscription message
     */
    protected void sendSubscriptionMessage(final SubscriptionIdImpl subscriptionId,
                                           final Map<String, Object> message) {
        // Publishes to the subscription's own channel, not to a service channel, under the same
        // client and enabled checks as sendUserServiceMessage.
        if (message != null) {
            BayeuxClientImpl bayeuxClientTemp = bayeuxClient;
            boolean messagePublishingEnabledTemp = messagePublishingEnabled;
            if (bayeuxClientTemp != null && messagePublishingEnabledTemp) {
                bayeuxClientTemp.publishToChannel(subscriptionId.getFullId(), message);
            }
        }
    }

    public void setExamineBoardListener(ExamineBoardListener examineBoardListener) {
        this.examineBoardListener = examineBoardListener;
    }

    /**
     * The map is installed lazily with compareAndSet, so concurrent callers share one map. Tasks
     * are keyed by channel id: a second task for the same channel replaces the first and keeps its
     * position in the order runPendingResubscriptions uses.
     */
    public void addChannelResubscriptionTask(ChannelResubscriptionTask task) {
        if (channelResubscriptionTasks.get() == null) {
            channelResubscriptionTasks.compareAndSet(null,
                    new LinkedHashMap<String, ChannelResubscriptionTask>());
        }
        LinkedHashMap<String, ChannelResubscriptionTask> tasks = channelResubscriptionTasks.get();
        synchronized (tasks) {
            tasks.put(task.getChannelId(), task);
        }
    }

    public Long getChatRoomId() {
        return chatRoomId;
    }

    public boolean hasClientFeature(ClientFeature clientFeature) {
        return clientFeatures.contains(clientFeature);
    }

    /**
     * Each optional flag is added only when non-null. The message is sent once, with no resending
     * task.
     */
    public void queryExamineBoardState(final Long examineBoardId, final ExamineBoardImpl examineBoard,
                                       final Boolean fullExamineBoard, final Boolean examineBoardState) {
        Assert.assertNotNull(examineBoardId);

        // Formatting POST user services message
        Map<String, Object> emsg = new HashMap<String, Object>();
        emsg.put("sid", "eserv");
        emsg.put("tid", "QueryExamineBoardState");
        emsg.put("id", examineBoardId);
        if (fullExamineBoard != null) {
            emsg.put("fullexamineboard", fullExamineBoard);
        }
        if (examineBoardState != null) {
            emsg.put("examineboardstate", examineBoardState);
        }
        sendUserServiceMessage(ChannelDefinition.UserServices, emsg);
    }

    public void setFollowListener(FollowListener followListener) {
        this.followListener = followListener;
    }

    /**
     * Exactly one of clock and adjustclock must be non-null: (30, null) passes, while (null, null)
     * and (30, 5) fail the assertion. Both keys are still sent, one of them null.
     */
    public void queryAdjustClocks(Long gameId, String playerName, Integer clock, Integer adjustclock) {
        Assert.assertNotNull(gameId);
        Assert.assertNotNull(playerName);
        Assert.assertTrue((clock != null) != (adjustclock != null));

        Map<String, Object> gmsg = new HashMap<String, Object>();
        gmsg.put("sid", "gserv");
        gmsg.put("tid", "AdjustClocks");
        gmsg.put("gid", gameId);
        gmsg.put("uid", playerName);
        gmsg.put("clock", clock);
        gmsg.put("adjustclock", adjustclock);

        sendUserServiceMessage(ChannelDefinition.UserServices, gmsg);
    }

    public ChatListener getChatListener() {
        return chatListener;
    }

    /**
     * True only when a client exists, the client reports itself connected, and the state is
     * Connected.
     */
    public boolean isConnected() {
        return bayeuxClient != null && bayeuxClient.isConnected() && getClientState() == ClientState.Connected;
    }

    public void queryExamineBoardStateById(final Long examineBoardId,
                                           final Boolean fullExamineBoard, final Boolean examineBoardState) {
        Assert.assertNotNull(examineBoardId);
        queryExamineBoardState(examineBoardId, examineBoards != null ?
                examineBoards.get(examineBoardId) : null, fullExamineBoard, examineBoardState);
    }

    public void setFriendStatusListener(FriendStatusListener friendStatusListener) {
        this.friendStatusListener = friendStatusListener;
    }

    /**
     * Clears under the map's lock, the same lock that add and remove take.
     */
    public void clearResubscriptionTasks() {
        final LinkedHashMap<String, ChannelResubscriptionTask> tasks =
                channelResubscriptionTasks.get();
        if (tasks != null) {
            synchronized (tasks) {
                tasks.clear();
            }
        }
    }

    public ConnectionLag getConnectionLag() {
        return connectionLag.get();
    }

    public boolean isMessageResendingEnabled() {
        return messageResendingEnabled;
    }

    protected void queryExamineBoards(Collection<ExamineBoardImpl> examineBoards,
                                      Boolean fullExamineBoard, Boolean examineBoardState) {
        for (ExamineBoardImpl examineBoard : examineBoards) {
            queryExamineBoardState(examineBoard.getId(), examineBoard, fullExamineBoard, examineBoardState);
        }
    }

    public void setGameListListener(GameListListener gameListListener) {
        this.gameListListener = gameListListener;
    }

    /**
     * Cancels all three kinds of per-game resending tasks and empties their maps.
     */
    protected void cancelAllMessageTasks() {
        cancelResendingTasks(moveResendingTasks.get());
        cancelResendingTasks(timeoutResendingTasks.get());
        cancelResendingTasks(queryGameStateResendingTasks.get());
    }

    public ConnectionListener getConnectionListener() {
        return connectionListener;
    }

    public boolean isReconnectEnabled() {
        return reconnectEnabled;
    }

    @SuppressWarnings({"unchecked"})
    public void queryTopGamesList(GameRatingClass gameRatingClass) {
        Map<String, Object> topmsg = new HashMap<String, Object>();
        topmsg.put("sid", "userv");
        topmsg.put("tid", "Top");
        topmsg.put("from", getName2());
        topmsg.put("type", gameRatingClass == null ? "friend" : gameRatingClass.getCode());
        topmsg.put("list", Boolean.TRUE);

        LogDebug.debug("queryForTopGames: msg=" + topmsg);
        sendUserServiceMessage(ChannelDefinition.UserServices, topmsg);
    }

    public void setGameListener(GameListener gameListener) {
        this.gameListener = gameListener;
    }

    /**
     * Only the challenger may cancel: the challenger's name must equal this user's, otherwise
     * IllegalArgumentException is thrown. The message sent is the same ChallengeRSVP with rsvp
     * false that rejectChallenge sends.
     */
    public void cancelChallenge(final Challenge challenge) {
        Objects.requireNonNull(challenge.getId(), "Cannot cancel an unidentified challenge");
        if (!getName2().equals(challenge.getChallenger().getName2())) {
            throw new IllegalArgumentException("Cannot cancel an alien challenge: thisUser=" +
                    getName2() + ", challengeOfferer=" + challenge.getChallenger().getName2());
        }
        Map<String, Object> cmsg = new HashMap<String, Object>();
        cmsg.put("sid", "gserv");
        cmsg.put("tid", "ChallengeRSVP");
        cmsg.put("id", challenge.getId());
        cmsg.put("from", getName2());
        cmsg.put("rsvp", Boolean.FALSE);

        sendUserServiceMessage(ChannelDefinition.UserServices, cmsg);
    }

    public String getTransportName() {
        return bayeuxClient != null ? bayeuxClient.getTransport().getName() : null;
    }

    /**
     * Check whether message publishing is enabled
     *
     * @return true if enabled, false otherwise
     */
    public boolean isMessagePublishingEnabled() {
        return messagePublishingEnabled;
    }

    public void queryFriendList() {
        Map<String, Object> fmsg = new HashMap<String, Object>();
        fmsg.put("sid", "userv");
        fmsg.put("tid", "QueryFriendList");
        LogDebug.debug("QueryFriendList: username=" + getName2() + ", msg=" + fmsg);
        sendUserServiceMessage(ChannelDefinition.UserServices, fmsg);
    }

    public void setReconnectEnabled(boolean reconnectEnabled) {
        this.reconnectEnabled = reconnectEnabled;
    }

    public void removeChannelResubscriptionTask(String channelId) {
        final LinkedHashMap<String, ChannelResubscriptionTask> tasks =
                channelResubscriptionTasks.get();
        if (tasks != null) {
            synchronized (tasks) {
                tasks.remove(channelId);
            }
        }
    }

    public DebugGameListener getDebugGameListener() {
        return debugGameListener;
    }

    public boolean isSubscribed(String channelId) {
        return subscriptions.containsKey(channelId);
    }

    public void queryGameArchive(String username) {
        Assert.assertNotNull(username);

        Map<String, Object> cmsg = new HashMap<String, Object>();
        cmsg.put("sid", "gserv");
        cmsg.put("tid", "QueryGameArchive");
        cmsg.put("uid", username);

        sendUserServiceMessage(ChannelDefinition.UserServices, cmsg);
    }

    /**
     * Rejected with UnsupportedOperationException unless isGuest() returns true; nothing is sent
     * in that case.
     */
    public void setHotConfigProperty(String property, String value) {
        if (!isGuest()) {
            throw new UnsupportedOperationException("The SetHotConfigProperty operation is supported for " +
                    "staff users only. User " + getName2() + " is not a staff member");
        }
        Map<String, Object> cmsg = new HashMap<String, Object>();
        cmsg.put("sid", "mserv");
        cmsg.put("tid", "HotConfig");
        cmsg.put("property", property);
        cmsg.put("value", value);

        sendUserServiceMessage(ChannelDefinition.UserServices, cmsg);
    }

    public void cancelMoveResending(Long gameId) {
        // The cast holds because only makeMove adds to moveResendingTasks. A cancelled task is
        // reported to the debug listener with its game, move count and decoded move.
        final MoveMessageResendingTask task =
                (MoveMessageResendingTask) cancelMessageResendingTask(moveResendingTasks.get(), gameId);
        if (task != null && debugGameListener != null) {
            debugGameListener.onGameError(task.getGame(), task.getMoveCount(),
                    Notation.decode(task.getMove()));
        }
    }

    @SuppressWarnings({"unchecked"})
    public int getEnteredChatsCount() {
        return enteredChats != null ? enteredChats.size() : 0;
    }

    /**
     * Check whether this User plays games.
     *
     * @return {@code true} if User plays games, otherwise {@code false}
     */
    @SuppressWarnings({"unchecked"})
    public boolean hasPlayedGames() {
        return playedGames != null && !playedGames.isEmpty();
    }

    /**
     * A resending task is registered only when a game object is given. queryGameStateById passes
     * null for unknown ids, and then the query is sent once, with no resend. Any earlier query
     * task for the game is cancelled first, so putIfAbsent normally succeeds. The debug listener
     * is notified even when game is null.
     */
    public void queryGameState(final Long gameId, final GameImpl game,
                               final Boolean fullGame, final Boolean gameState) {
        Assert.assertNotNull(gameId);

        // Formatting POST user services message
        Map<String, Object> gmsg = new HashMap<String, Object>();
        gmsg.put("sid", "gserv");
        gmsg.put("tid", "QueryGameState");
        gmsg.put("gid", gameId);
        if (fullGame != null) {
            gmsg.put("fullgame", fullGame);
        }
        if (gameState != null) {
            gmsg.put("gamestate", gameState);
        }

        if (game != null) {
            cancelQueryGameStateResending(game.getId());
            if (messageResendingEnabled) {
                // Schedule QueryGameState Resending task
                QueryGameStateMessageResendingTask queryGameStateMessage =
                        new QueryGameStateMessageResendingTask(this, game, gmsg);
                ConcurrentMap<Long, QueryGameStateMessageResendingTask> messageTasks = queryGameStateResendingTasks.get();
                if (messageTasks == null) {
                    queryGameStateResendingTasks.compareAndSet(null, new ConcurrentHashMap<Long, QueryGameStateMessageResendingTask>());
                    messageTasks = queryGameStateResendingTasks.get();
                }
                if (messageTasks.putIfAbsent(game.getId(), queryGameStateMessage) == null) {
                    MESSAGE_RESENDING_TIMER.schedule(queryGameStateMessage, RESEND_PERIOD_MS, RESEND_PERIOD_MS);
                }
            }
        }

        sendUserServiceMessage(ChannelDefinition.UserServices, gmsg);

        // Notify if needed for QueryGameState Message
        if (debugGameListener != null) {
            debugGameListener.onGameStateChanged(game);
        }
    }

    /**
     * Sets the network delay interval (in ms.) value for the connection.
     *
     * @param maxNetworkDelay New value for the max Network Delay (in ms.)
     */
    public void setMaxNetworkDelay(long maxNetworkDelay) {
        this.maxNetworkDelay = maxNetworkDelay;
    }

    public void cancelChatRequest(Chat chat, String username) {
        sendChatRequest(chat, username, "cancel", "CancelChatRequest", true, null);
    }

    public ExamineBoardImpl getExamineBoard(Long boardId) {
        return examineBoards != null ? examineBoards.get(boardId) : null;
    }

    public void joinTournament(Long tournamentId) {
        Assert.assertNotNull(tournamentId);

        // Sending the join message to the server
        Map<String, Object> wmsg = new HashMap<String, Object>();
        wmsg.put("sid", "tserv");
        wmsg.put("tid", "JoinTournament");
        wmsg.put("id", tournamentId);

        sendUserServiceMessage(ChannelDefinition.UserServices, wmsg);
    }

    /**
     * The method sends the {@code QueryGameState} service message with
     * a {@code gameId} filled in.
     *
     * @param gameId      Id of the to-be-queried game.
     * @param fullGame    If {@code true}, GAME section is requested
     * @param gameStateId If {@code true}, GAMESTATE section is requested
     */
    public void queryGameStateById(Long gameId, Boolean fullGame, Boolean gameStateId) {
        // Played games are searched before observed ones. An id found in neither is still queried,
        // with no resending.
        Assert.assertNotNull(gameId);
        GameImpl game = (playedGames != null ? playedGames.get(gameId) : null);
        if (game == null) {
            game = (observedGames != null ? observedGames.get(gameId) : null);
        }
        queryGameState(gameId, game, fullGame, gameStateId);
    }

    public void setMessagePublishingEnabled(boolean messagePublishingEnabled) {
        LogInfo.info("MESSAGE PUBLISHING " + (messagePublishingEnabled ? "ENABLED" : "DISABLED") +
                ": user=" + getName2());
        this.messagePublishingEnabled = messagePublishingEnabled;
    }

    public void cancelQueryGameStateResending(Long gameId) {
        final QueryGameStateMessageResendingTask task =
                (QueryGameStateMessageResendingTask) cancelMessageResendingTask(
                        queryGameStateResendingTasks.get(), gameId);
        if (task != null && debugGameListener != null) {
            debugGameListener.onGameAborted(task.getGame());
        }
    }

    public ExamineBoardListListener getExamineBoardListListener() {
        return examineBoardListListener;
    }

    /**
     * Leaves the server by aborting the connection and clears the state.
     */
    public void leave(boolean clearListeners) {
        // Aborts the client instead of disconnecting cleanly, which is what sets it apart from
        // logout. The state becomes Invalid first. Every exception inside is logged rather than
        // thrown, so the caller never sees a failure.
        Category logger = Constants.LOGGER;
        logger.warn("User leaving: username=" + getName2() + ", authKey=" + authKey);
        try {
            setClientState(ClientState.Invalid);

            if (clearListeners) {
                clearListeners();
            }

            if (bayeuxClient != null) {
                bayeuxClient.abort();
                bayeuxClient = null;
            } else {
                logger.warn("User is already disconnected, cannot leave: " + getName2());
            }

            // Delete all games, subscriptions currently held,
            // clear all states
            clearAllState();

            if (subscriptions != null) {
                subscriptions.clear();
            }
            if (challenges != null) {
                challenges.clear();
            }
        } catch (Exception e) {
            Constants.LOGGER.warn("User leave error: username=" + getName2() + ", authKey=" + authKey, e);
        }
    }

    protected void queryGameStates(Collection<GameImpl> games, Boolean fullGame, Boolean gameState) {
        for (GameImpl game : games) {
            queryGameState(game.getId(), game, fullGame, gameState);
        }
    }

    /**
     * Adds Game State for the Game by Game Id.
     *
     * @param gameId    Game Id, to which we want to associate Game State
     * @param gameState Game State to be added/associated
     */
    public void putGameState(final Long gameId, final GameState gameState) {
        // The map is created on first use; a later state for the same game replaces the earlier
        // one.
        if (gameStates == null) {
            gameStates = new ConcurrentHashMap<Long, GameState>();
        }
        gameStates.put(gameId, gameState);
    }

    public void cancelTimeoutResending(Long gameId) {
        // A cancelled timeout task is reported to the debug listener with its game.
        final TimeoutMessageResendingTask task =
                (TimeoutMessageResendingTask) cancelMessageResendingTask(timeoutResendingTasks.get(), gameId);
        if (task != null && debugGameListener != null) {
            debugGameListener.onGameResynced(task.getGame());
        }
    }

    public ExamineBoardListener getExamineBoardListener() {
        return examineBoardListener;
    }

    /**
     * Logs the User in by the authentication key, or by his/her name and password.
     *
     * @param authUrl                Authentication URL String template (username, URL-encoded password)
     * @param configurations         Client Connection Configurations
     * @param responseLagEvalPeriod  Period for the connectionLag parameter values
     * @param listener               Connection event listener
     * @throws LiveChessClientException to indicate that some login phase was incorrect
     */
    public void connect(String authUrl,
                        List<? extends ConnectionConfiguration> configurations,
                        Period responseLagEvalPeriod,
                        ConnectionListener listener) throws LiveChessClientException {
        // The configurations, lag and listener are stored before any login step runs, because the
        // login steps read them. An authentication key, from the key constructor, goes straight to
        // the handshake; otherwise the username and password are used to fetch a key from authUrl
        // first.
        connectionConfigurations = configurations;
        // Prepare connectionLag
        if (responseLagEvalPeriod != null) {
            connectionLag.set(new ConnectionLag(authKey, responseLagEvalPeriod));
        } else {
            connectionLag.set(null);
        }
        connectionListener = listener;
        if (authKey != null) {
            loginWithHandshake();
        } else if (getName2() != null && password != null) {
            doLogin(authUrl);
        } else {
            throw new LiveChessClientException("Nor authKey, nor username/password are provided!");
        }
    }

    public void queryLagInfo(String username) {
        // Formatting POST user services message
        Map<String, Object> umsg = new HashMap<String, Object>();
        umsg.put("sid", "userv");
        umsg.put("tid", "QueryLagInfo");
        umsg.put("uid", username);

        sendUserServiceMessage(ChannelDefinition.UserServices, umsg);
    }

    public void setPublicEventListListener(PublicEventListListener publicEventListListener) {
        this.publicEventListListener = publicEventListListener;
    }

    public void cancelTournament(Long tournamentId) {
        Assert.assertNotNull(tournamentId);

        // Sending the cancel message to the server
        Map<String, Object> cmsg = new HashMap<String, Object>();
        cmsg.put("sid", "tserv");
        cmsg.put("tid", "CancelTournament");
        cmsg.put("id", tournamentId);

        sendUserServiceMessage(ChannelDefinition.UserServices, cmsg);
    }

    @SuppressWarnings({"unchecked"})
    public int getExamineBoardCount() {
        return examineBoards != null ? examineBoards.size() : 0;
    }

    /**
     * Logs the user out by disconnecting from the server and clears the state.
     *
     * @param clearListeners Flag to clear the listeners
     */
    public void logout(final boolean clearListeners) {
        // Disconnects the client cleanly, unlike leave, which aborts it. The rest of the cleanup
        // is the same, and exceptions are logged rather than thrown.
        Category logger = Constants.LOGGER;
        logger.warn("User logging out: username=" + getName2() + ", authKey=" + authKey);
        try {
            setClientState(ClientState.Invalid);

            if (clearListeners) {
                clearListeners();
            }

            if (bayeuxClient != null) {
                bayeuxClient.disconnect();
                bayeuxClient = null;
            } else {
                logger.warn("User is already disconnected, cannot logout: " + getName2());
            }

            // Delete all games, subscriptions currently held,
            // clear all states
            clearAllState();

            if (subscriptions != null) {
                subscriptions.clear();
            }
            if (challenges != null) {
                challenges.clear();
            }
        } catch (Exception e) {
            Constants.LOGGER.warn("User logout error: username=" + getName2() + ", authKey=" + authKey, e);
        }
    }

    /**
     * The method sends the {@code QueryTournamentState} service message with
     * a {@code tournamentId} filled in.
     *
     * @param tournamentId Id of the to-be-queried tournament.
     */
    public void queryTournamentState(Long tournamentId) {
        Assert.assertNotNull(tournamentId);
        // Preparing service message
        Map<String, Object> tmsg = new HashMap<String, Object>();
        tmsg.put("sid", "tserv");
        tmsg.put("tid", "QueryTournamentState");
        tmsg.put("id", tournamentId);
        // Sending message
        sendUserServiceMessage(ChannelDefinition.UserServices, tmsg);
    }

    public void setSeekChannelSubscriptionType(SeekChannelSubscriptionType seekChannelSubscriptionType) {
        // A null type is ignored. The new type takes effect the next time updateSeekSubscriptions
        // runs, which happens when addPlayedGame stores a new game id.
        if (seekChannelSubscriptionType != null) {
            this.seekChannelSubscriptionType = seekChannelSubscriptionType;
        }
    }

    public void cancelExamineInvite(final ExamineBoard examineBoard, final String username) {
        Objects.requireNonNull(examineBoard, "Examine Board is null");
        Objects.requireNonNull(username, "Username is null");

        Map<String, Object> emsg = new HashMap<String, Object>();
        emsg.put("sid", "eserv");
        emsg.put("tid", "CancelExamineInvite");
        emsg.put("id", examineBoard.getId());
        emsg.put("uid", username);

        sendUserServiceMessage(ChannelDefinition.UserServices, emsg);
    }

    public void offerDraw(GameImpl game, String move) {
        sendGameEnd(game, move, GameEndType.Draw, null);
    }

    public void queryUserList(final String startsWith) {
        Map<String, Object> umsg = new HashMap<String, Object>();
        umsg.put("sid", "userv");
        umsg.put("tid", "QueryUserList");
        umsg.put("pattern", startsWith);

        sendUserServiceMessage(ChannelDefinition.UserServices, umsg);
    }

    public void setSeekListListener(SeekListListener seekListListener) {
        this.seekListListener = seekListListener;
    }

    public FollowListener getFollowListener() {
        return followListener;
    }

    public void makeMove(GameImpl game, String move, Period moveLagPeriod, Boolean toggled) {
        // Throws before anything is changed when it is not this user's turn.
        if (!game.isPlayerTurn(getName2())) {
            throw new IllegalStateException("Not our turn: username=" + getName2() +
                    ", gameId=" + game.getId() + ", moveCount=" + game.getMoveCount() +
                    ", move=" + move + ", toggled=" + toggled);
        }

        // Cancel timeout detection for the game
        TimeoutDetector.cancelDetection(this, game);

        // User's clock time (seconds and milliseconds)
        long clock = game.getLongAttribute(getName2()),
                clockMs = game.getLongField(getName2());
        // A positive clock sends a move; zero or less sends a Timeout instead. While the game is
        // InProgress the increment is added to both clock values: clock 30, clockMs 300 and
        // increment 2 become 32 and 500. Moves longer than two characters are encoded with
        // Notation.encode, and shorter ones are sent as given.
        if (clock > 0) {
            // Take into account, that there's a need to add an increment
            if (game.getStatus() == Game.GameStatus.InProgress) {
                clock += game.getTimeConfig().getTimeIncrement();
                clockMs += game.getTimeConfig().getTimeIncrement() * 100L;
            }
            String encodedMove;
            if (move.length() > 2) {
                encodedMove = Notation.encode(move);
            } else {
                encodedMove = move;
            }

            // Moves sequence count (seq)
            if (game.getMoveCount() != (game.getFen().length() / 2)) {
                String srcClassName = getClass().getSimpleName();
                Constants.LOGGER.warn(srcClassName + ": Sequence error: seq=" + game.getMoveCount() +
                        ", encodedMovesLength=" + game.getFen().length() +
                        ", gameId=" + game.getId() + ", user=" + getName2());
            }

            Map<String, Object> gmsg = new HashMap<String, Object>();
            gmsg.put("sid", "gserv");
            gmsg.put("tid", "Move");

            Map<String, Object> mmsg = new HashMap<String, Object>();
            gmsg.put("move", mmsg);

            mmsg.put("gid", game.getId());
            mmsg.put("uid", getName2());
            mmsg.put("seq", game.getMoveCount());
            mmsg.put("clock", clock);
            mmsg.put("clockms", clockMs);
            mmsg.put("move", encodedMove);
            if (toggled != null) {
                mmsg.put("squared", toggled);
            }

            // Cancel the pending move resending of this game
            cancelMoveResending(game.getId());
            // Append move before sending
            game.appendMove(encodedMove);
            if (messageResendingEnabled) {
                // Schedule Move Resending task
                MoveMessageResendingTask moveMessage = new MoveMessageResendingTask(this, game, encodedMove,
                        game.getMoveCount(), gmsg);
                ConcurrentMap<Long, MoveMessageResendingTask> messageTasks = moveResendingTasks.get();
                if (messageTasks == null) {
                    moveResendingTasks.compareAndSet(null, new ConcurrentHashMap<Long, MoveMessageResendingTask>());
                    messageTasks = moveResendingTasks.get();
                }
                if (messageTasks.putIfAbsent(game.getId(), moveMessage) == null) {
                    MESSAGE_RESENDING_TIMER.schedule(moveMessage, RESEND_PERIOD_MS, RESEND_PERIOD_MS);
                }
            }

            // Move notification
            if (debugGameListener != null) {
                debugGameListener.onDebugMessage(game, game.getMoveCount(), Notation.decode(encodedMove));
            }

            // Prepare moveLag
            if (moveLagPeriod != null) {
                moveLag.set(new MoveLag(getName2(), game.getId(), encodedMove,
                        game.getMoveCount(), moveLagPeriod));
            } else {
                moveLag.set(null);
            }
            sendUserServiceMessage(ChannelDefinition.UserServices, gmsg);
        } else {
            sendTimeout(game);
        }
    }

    /**
     * Only the recipient may reject: the challenge's description must equal this user's name,
     * otherwise IllegalArgumentException is thrown.
     */
    public void rejectChallenge(final Challenge challenge) {
        Objects.requireNonNull(challenge.getId(), "Cannot reject an unidentified challenge");
        if (!getName2().equals(challenge.getDescription())) {
            throw new IllegalArgumentException("Cannot reject an alien challenge or seek: thisUser=" +
                    getName2() + ", challengeOfferedTo=" + challenge.getDescription());
        }
        Map<String, Object> cmsg = new HashMap<String, Object>();
        cmsg.put("sid", "gserv");
        cmsg.put("tid", "ChallengeRSVP");
        cmsg.put("id", challenge.getId());
        cmsg.put("from", getName2());
        cmsg.put("rsvp", Boolean.FALSE);

        sendUserServiceMessage(ChannelDefinition.UserServices, cmsg);
    }

    /**
     * Sets the Current {@link ClientState}.
     *
     * @param clientState Current {@link ClientState}.
     */
    public void setClientState(final ClientState clientState) {
        this.clientState = clientState;
    }

    /**
     * Resending tasks are cancelled first so none of them fires for a game that is being reset.
     * Chats, boards and game states are only dropped locally; subscriptions are untouched here,
     * and logout and leave clear them separately.
     */
    protected void clearAllState() {
        // Cancel all message resending tasks
        cancelAllMessageTasks();
        // Reset played and observed games, clear the rest of the state
        resetGames(playedGames);
        resetGames(observedGames);
        if (enteredChats != null) {
            enteredChats.clear();
        }
        if (examineBoards != null) {
            examineBoards.clear();
        }
        if (gameStates != null) {
            gameStates.clear();
        }
    }

    public FriendStatusListener getFriendStatusListener() {
        return friendStatusListener;
    }

    public void examineMoves(final ExamineBoard examineBoard, final String pgn,
                             final Integer number) {
        Objects.requireNonNull(examineBoard, "Examine Board is null");

        Map<String, Object> emsg = new HashMap<String, Object>();
        emsg.put("sid", "eserv");
        emsg.put("tid", "ExamineAction");
        emsg.put("id", examineBoard.getId());
        // Either value may be null and is then left out; the board id is always sent.
        if (pgn != null) {
            emsg.put("moves", pgn);
        }
        if (number != null) {
            emsg.put("ply", number);
        }
        sendUserServiceMessage(ChannelDefinition.UserServices, emsg);
    }

    public void acceptDraw(GameImpl game, String move) {
        sendGameEnd(game, move, GameEndType.Draw, Boolean.TRUE);
    }

    /**
     * @param subscriptionListener {@link SubscriptionListener} to be notified on
     *                             some Channel subscription events
     */
    public void setSubscriptionListener(SubscriptionListener subscriptionListener) {
        this.subscriptionListener = subscriptionListener;
        LogDebug.debug("SubscriptionListener has been set: user=" + getName2() +
                ", subscriptionListener=" + subscriptionListener);
    }

    /**
     * Returns the authentication key.
     *
     * @return Authentication key.
     */
    @Override
    public String getFullName() {
        // Returns the stored authentication key, which is null on the password route until doLogin
        // has parsed it.
        return authKey;
    }

    /**
     * @param definition         type of channel, to which we want to subscribe
     * @param subchannelId       Part of Service Channel name. Can be null for integer channels.
     * @param subscriptionNumber Last part of our Games channel name, identifying a particular game.
     *                           Can be null for integer channels
     * @return Constructed {@link SubscriptionIdImpl} object
     */
    public SubscriptionIdImpl createIntegerSubscription(final ChannelDefinition definition,
                                                        final String subchannelId,
                                                        final Integer subscriptionNumber) {
        // Delegates with no subscribe message, so registering the result publishes nothing to the
        // channel.
        return createSubscriptionWithParams(definition,
                subchannelId, subscriptionNumber, null);
    }

    public GameListListener getGameListListener() {
        return gameListListener;
    }

    public void resign(GameImpl game, String move) {
        sendGameEnd(game, move, GameEndType.Resign, null);
    }

    public void rejectChat(Chat chat, String username) {
        sendChatRequest(chat, username, "reject", "ChatRsvp", true, Boolean.FALSE);
    }

    /**
     * Stored in handshakeFeatures, so it is sent only with a handshake that happens after this
     * call.
     */
    public void setAvatars(final String avatars) {
        handshakeFeatures.put(AVATARS_KEY, avatars);
    }

    /**
     * Prepares the {@link SystemUserImpl}
     * with the given {@code authKey}.
     * <p/>
     * The handshake is performed later.
     *
     * @param authKey Authentication key
     */
    public SystemUserImpl(final String authKey) throws NullPointerException, IllegalArgumentException {
        // An empty key is rejected with IllegalArgumentException. password stays null, so connect
        // takes the direct handshake path.
        super(authKey);
        Objects.requireNonNull(authKey, "Authentication Key must not be null");
        if (authKey.length() == 0) {
            throw new IllegalArgumentException("Authentication Key must not be empty");
        }
        this.authKey = authKey;
    }

    @Override
    protected String describeFields() {
        // Prints "no playedGames" or "no chats" when the lazy map does not exist yet, so that case
        // can be told apart from an existing empty map.
        StringBuilder sb = new StringBuilder();
        sb.append("authKey=").append(authKey);
        sb.append(", ");
        sb.append(super.describeFields());
        sb.append(", playedGames.count=");
        if (playedGames != null) {
            sb.append(playedGames.size());
        } else {
            sb.append("no playedGames");
        }
        sb.append(", enteredChats.count=");
        if (enteredChats != null) {
            sb.append(enteredChats.size());
        } else {
            sb.append("no chats");
        }
        return sb.toString();
    }

    /**
     * Creates Subscription Id Implementation with specific params and
     * the current Bayeux client id.
     *
     * @param definition       type of channel, to which we want to subscribe
     * @param subchannelId     Part of Service Channel name. Can be null for integer channels.
     * @param identifier       Last part of our Games channel name, identifying a particular game.
     * @param subscribeMessage Subscription message to be sent with the channel request
     * @return Constructed {@link SubscriptionIdImpl} object
     */
    public SubscriptionIdImpl createSubscriptionWithParams(final ChannelDefinition definition,
                                                           final String subchannelId,
                                                           final Integer identifier,
                                                           final Map<String, Object> subscribeMessage) {
        // Puts the Integer into the numeric slot and leaves the string identifier null. It calls
        // bayeuxClient.getId() directly, so it needs an existing client, unlike
        // createSubscriptionWithMap.
        return new SubscriptionIdImpl(definition, subchannelId,
                identifier, null, bayeuxClient.getId(), subscribeMessage);
    }

    @SuppressWarnings({"unchecked"})
    public GameListener getGameListener() {
        return gameListener;
    }

    /**
     * Adds Chat entered by this User
     *
     * @param enteredChat Just entered Chat object
     */
    public void addChat(final Chat enteredChat) {
        // The map is created on first use; a chat with an existing id replaces the stored one.
        if (enteredChats == null) {
            enteredChats = new ConcurrentHashMap<String, Chat>();
        }
        enteredChats.put(enteredChat.getId(), enteredChat);
    }


    public void removeChatText(final Chat chat, final Long textId) {
        Map<String, Object> cmsg = new HashMap<String, Object>();
        cmsg.put("sid", "cserv");
        cmsg.put("tid", "RemoveText");
        cmsg.put("id", chat.getId());
        cmsg.put("txtid", textId);

        sendUserServiceMessage(ChannelDefinition.UserServices, cmsg);
    }

    public void setClientFeatures(Set<ClientFeature> clientFeatures) {
        // Copies the given set into the live one and recomputes the two handshake flags from it.
        // The service channels change only when initServiceChannels runs next.
        this.clientFeatures.clear();
        this.clientFeatures.addAll(clientFeatures);
        // Update
        handshakeFeatures.put(MULTIPLE_GAMES_KEY, clientFeatures.contains(ClientFeature.MultiGames));
        handshakeFeatures.put(EXAMINE_BOARD_KEY, clientFeatures.contains(ClientFeature.ExamineBoards));
    }

    /**
     * Creates a non-numeric channel subscription object
     *
     * @param definition         type of channel, to which we want to subscribe
     * @param subchannelId       Part of Service Channel name. Can be null for integer channels.
     * @param subscriptionNumber Last part of our Games channel name, identifying a particular game.
     *                           Can be null for integer channels
     * @return Constructed {@link SubscriptionIdImpl} object
     */
    public SubscriptionIdImpl createStringSubscription(final ChannelDefinition definition,
                                                       final String subchannelId,
                                                       final String subscriptionNumber) {
        // Delegates with no subscribe message, so registering the result publishes nothing to the
        // channel.
        return createSubscriptionWithMap(definition, subchannelId, subscriptionNumber, null);
    }

    @SuppressWarnings({"unchecked"})
    public int getChallengesCount() {
        return challenges != null ? challenges.size() : 0;
    }

    /**
     * Removes Chat entered by this User
     *
     * @param chatId ID of the Chat to be removed
     */
    public void removeChat(final String chatId) {
        if (enteredChats != null) {
            /// Removing closed Chat
            enteredChats.remove(chatId);
        }
    }

    public void removeChatMessage(Chat chat, String chatTextId) {
        // The text id is passed in the recipient position, so it travels as the to value of the
        // ChatRemove request.
        sendChatRequest(chat, chatTextId, "remove", "ChatRemove", true, null);
    }

    public void setTournamentListener(final TournamentListener tournamentListener) {
        this.tournamentListener = tournamentListener;
    }

    /**
     * Creates a Subscription Id Implementation with specific parameters.
     * The Bayeux client id is null, if {@link #bayeuxClient} is absent.
     *
     * @param definition       type of channel, to which we want to subscribe
     * @param subchannelId     Part of Service Channel name.
     * @param identifier       Last part of our Games channel name, identifying a particular game.
     * @param subscribeMessage Subscription message to be sent with the channel request
     * @return Constructed {@link SubscriptionIdImpl} object
     */
    public SubscriptionIdImpl createSubscriptionWithMap(final ChannelDefinition definition,
                                                        final String subchannelId,
                                                        final String identifier,
                                                        final Map<String, Object> subscribeMessage) {
        SubscriptionIdImpl subId;
        {
            // Puts the string into the identifier slot and leaves the numeric slot null. With no
            // Bayeux client the client id is null instead of an exception being thrown.
            subId = new SubscriptionIdImpl(definition, subchannelId,
                    null, identifier, bayeuxClient != null ? bayeuxClient.getId() : null, subscribeMessage);
        }
        return subId;
    }

    public HttpClient getHttpClient() {
        return httpClient;
    }

    public void recordPingLag() {
        // Reports at most once per ping, because pingStartTime is reset to 0. A ping started at
        // 1000 and answered at 1250 reports 250.
        if (pingListener != null && pingStartTime != 0) {
            long endTime = System.currentTimeMillis();
            long delay = endTime - pingStartTime;
            pingListener.onPongDelay(delay);
            pingStartTime = 0;
        }
    }

    public void removeChatArchive(final Chat chat, final User user) {
        Map<String, Object> cmsg = new HashMap<String, Object>();
        cmsg.put("sid", "cserv");
        cmsg.put("tid", "RemoveTextArchive");
        cmsg.put("to", user.getName2());
        // The chat is optional; without it only the target user's name is sent.
        if (chat != null) {
            cmsg.put("id", chat.getId());
        }

        sendUserServiceMessage(ChannelDefinition.UserServices, cmsg);

    }

    public void setUserInfoListener(UserInfoListener userInfoListener) {
        this.userInfoListener = userInfoListener;
    }
}
