/*
 * Runs the app's live chess connection: it builds a CometD client over four WebSocket/HTTPS
 * endpoints, registers listener managers on it, and turns client callbacks and failures into a
 * ClientConnectionState whose setter pushes changes to the UI. Connecting goes onLiveStarted →
 * scheduleLiveConnect → connectWithValidSessionId → connectLive, with delays set by a minimum gap
 * between connects or by a failure backoff. Most state changes run as queued blocks on a
 * single-thread scheduler, while calls into the client run on the IO scheduler. Delayed work
 * (relogin, idle logout, game recovery) is registered in one CompositeDisposable that
 * stopServiceAndLogout clears. Challenge, friend and game work is handed to helper objects that
 * reach this instance through a shared provider.
 */
package com.cydario.lcc.newlcc.internal
import com.cydario.logging.logDebug
import android.annotation.SuppressLint
import com.dorvolio.live.client.ClientState as LiveClientState
import com.dorvolio.live.client.announce.AnnounceManager
import com.dorvolio.live.client.cometd.CometDLiveChessClient
import com.dorvolio.live.client.connection.ConnectionConfiguration
import com.dorvolio.live.client.connection.ConnectionFailure
import com.dorvolio.live.client.connection.cometd.ClientTransport
import com.dorvolio.live.client.connection.cometd.CometDConnectionManager
import com.dorvolio.live.client.connection.cometd.jetty.JettyHttpClientSettings
import com.dorvolio.live.client.connection.cometd.jetty.JettyHttpConnectionConfiguration
import com.dorvolio.live.client.connection.cometd.jetty.JettyWebSocketConnectionConfiguration
import com.dorvolio.live.client.error.ErrorManager
import com.dorvolio.live.client.game.GameSeek
import com.dorvolio.live.client.game.ChallengeManager
import com.dorvolio.live.client.game.LiveGame
import com.dorvolio.live.client.game.GameManager
import com.dorvolio.live.client.relation.UserRelationManager
import com.dorvolio.live.client.user.AuthenticatedUser
import com.dorvolio.live.client.user.User
import com.dorvolio.live.common.ClientFeature
import com.dorvolio.live.common.ErrorCode
import com.dorvolio.live.tools.Assert
import com.cydario.api.ApiConfig
import com.cydario.api.internal.UserAgentProvider
import com.cydario.chess.PlayerInfoMapper
import com.cydario.lcc.newlcc.ClientConnectionState
import com.cydario.lcc.newlcc.LccHelper
import com.cydario.lcc.newlcc.LiveChessChallengeState
import com.cydario.lcc.newlcc.LiveChessGameConfig
import com.cydario.lcc.newlcc.LiveChessGameState
import com.cydario.lcc.newlcc.LiveUiToLccHelper
import com.cydario.lcc.newlcc.common.LiveException
import com.cydario.lcc.newlcc.common.RxSchedulersProvider
import com.cydario.lcc.newlcc.common.doLater
import com.cydario.lcc.newlcc.common.getBackoff
import com.cydario.lcc.newlcc.service.LiveEventsToUiListenerImpl
import com.cydario.lcc.newlcc.service.LiveStopListener
import com.cydario.logging.Log2
import com.cydario.statics.AppData
import com.cydario.utilities.logging.CrashlyticsLogger
import io.reactivex.rxjava3.disposables.CompositeDisposable
import com.cydario.utils.interfaces.ToggleListener
import com.cydario.utils.interfaces.Clock
import java.util.LinkedHashSet
import java.util.Random
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.newSingleThreadContext
import kotlinx.coroutines.flow.StateFlow
import com.dorvolio.entities.Color2
import com.dorvolio.live.client.PieceColor

/**
 * WHITE maps to WHITE; every other Color2 value maps to BLACK.
 */
fun Color2.toLcc(): PieceColor = when (this) {
    Color2.WHITE -> PieceColor.WHITE
    else -> PieceColor.BLACK
}

/**
 * Implements the UI-facing and manager-facing interfaces itself and forwards challenge, friend and
 * game calls unchanged to the three helper implementations.
 */
internal class LccHelperImpl(
    private val appData: AppData,
    private val logouter: ToggleListener,
    private val cydaRioApiConfig: ApiConfig,
    override val liveEventsToUiListener: LiveEventsToUiListenerImpl,
    private val rxSchedulers: RxSchedulersProvider,
    private val timeProvider: Clock,
    private val userAgentProvider: UserAgentProvider,
    playerInfoMapper: PlayerInfoMapper,
) : LiveUiToLccHelper, LccHelper, LccChallengeHelper, LccFriendsHelper, LccGameHelper {
    companion object {
        /**
         * Shared by every instance through the companion; the init block points it at the newest
         * LccHelperImpl, so helpers reach whichever instance was constructed last.
         */
        private val lccHelperProvider = LccHelperProvider()

        /**
         * Passed to the CometD connection manager in connectLive, together with BACKOFF_INCREMENT
         * and MAX_RECONNECT_ATTEMPTS.
         */
        private const val MAX_BACKOFF_INTERVAL = 3_000L

        private const val MAX_CONNECTIONS_PER_ADDRESS = 2

        /**
         * Bounds handed to getBackoff; MAX_RECONNECTION_DELAY_MS also caps the elapsed time
         * measured in scheduleLiveConnect.
         */
        private const val INITIAL_RECONNECTION_DELAY_MS = 1_500L
        private const val MAX_RECONNECTION_DELAY_MS = 20_000L
        /**
         * Minimum gap in milliseconds between two connects that were not triggered by a failure.
         */
        private const val MIN_DELAY_BETWEEN_INITIAL_CONNECT_ATTEMPTS = 3_000

        /**
         * Idle-logout delays chosen by shutdownDelay: 30 s normally, 120 s while the user is in a
         * game.
         */
        private val IDLE_TIMEOUT = 30_000L
        private val PLAYING_IDLE_TIMEOUT = 120_000L

        /**
         * Thread pool options forwarded to JettyHttpClientSettings.
         */
        private const val THREAD_POOL_SHARED = true
        private const val THREAD_POOL_MAX_THREADS = 5_000
        private const val THREAD_POOL_DAEMON = true
        private const val SHARED = false

        private const val BACKOFF_INCREMENT = 500L
        private const val MAX_RECONNECT_ATTEMPTS = 1

        /**
         * Meta-connect timeouts for the idle and playing cases, set on the connection manager
         * before connecting.
         */
        private const val META_CONNECTION_TIMEOUT_IDLE = 7_000L
        private const val META_CONNECTION_TIMEOUT_PLAYING = 3_000L

        private const val HTTP_CLIENT_IDLE_TIMEOUT = 5000L
        private const val MAX_NETWORK_DELAY = 7000L

        /**
         * One Random for all backoff calculations, passed to getBackoff.
         */
        private val random = Random()

        /**
         * For example, LccHelperImpl::class.java gives "LccLog-LccHelperImpl".
         */
        fun tagForLiveClass(theClass: Class<*>): String = tagForClass(theClass, "LccLog-")

        private fun tagForClass(theClass: Class<*>, prefix: String) = prefix + theClass.simpleName

        internal val TAG = tagForLiveClass(LccHelperImpl::class.java)

        fun logBreadcrumb(message: () -> String) {
            logBreadcrumb(TAG, message)
        }

        fun logBreadcrumb(tag: String, message: () -> String) {
            // The lambda is evaluated once, so the breadcrumb and the info log carry identical
            // text.
            val text = message()
            CrashlyticsLogger.leaveBreadcrumb(tag, text)
            Log2.info(tag, text)
        }

        // Runs the block on the given scheduler; failures are logged and rethrown as LiveException
        @SuppressLint("CheckResult")
        private fun scheduleOnThread(scheduler: Scheduler, block: () -> Unit) {
            // A single emission lets the block run inside map on the chosen scheduler; the caller
            // returns before it runs and never sees its result or error.
            val source = Observable.just(1)
            Assert.assertNotNull(scheduler, "scheduler is null")
            // onErrorReturn throws instead of returning, so the wrapped LiveException reaches the
            // subscribe error handler, where it is only logged.
            source.subscribeOn(scheduler).map { _: Int -> block() }.onErrorReturn { error: Throwable ->
                logBreadcrumb { "scheduleOnIOThread error: ${error.message}" }
                throw LiveException(error)
            }.subscribe({ _: Unit -> }, { error: Throwable ->
                Log2.errorWithThrowable(TAG, error, "scheduleOnThread failed")
            })
        }

        private fun getBackoffDelay(connectionFailureCount: Int): Long {
            // The count is the only varying input; the start delay, ceiling and Random are fixed
            // here.
            return getBackoff(
                connectionFailureCount,
                INITIAL_RECONNECTION_DELAY_MS,
                MAX_RECONNECTION_DELAY_MS,
                random
            )
        }
    }

    /**
     * Assigned in connectLive on each connect; readers outside that path check isInitialized
     * first.
     */
    override lateinit var managersHelper: LccManagers

    /**
     * Listeners are created on first registration and the same instances are registered again on
     * every new client.
     */
    private val connectionListener by lazy {
        LccConnectionListener(this)
    }
    private val challengeListener by lazy {
        LccChallengeListener(this)
    }
    private val friendsListener by lazy {
        LccFriendsListener(this)
    }
    private val gameListener by lazy {
        LccGameListener(this)
    }
    private val announcementListener by lazy {
        LccAnnouncementListener(this, timeProvider)
    }

    /**
     * Null before the first connect and again as soon as logoutFromLcc detaches it.
     */
    private var lccClient: CometDLiveChessClient? = null
    private var scheduledLogoutDisposable: Disposable? = null
    private var reloginDisposable: Disposable? = null

    /**
     * Holds the relogin, idle-logout and game-recovery timers added through registerDisposable;
     * clearSubscriptions cancels them all at once.
     */
    private val subscriptionRegistry = CompositeDisposable()

    override var liveStopListener: LiveStopListener? = null
    private var gameRecoverTimer: Disposable? = null

    private val challengeHelper = LccChallengeHelperImpl(lccHelperProvider)

    private val friendsHelper = LccFriendsHelperImpl(lccHelperProvider, playerInfoMapper)

    private val gameHelper = LccGameHelperImpl(lccHelperProvider, timeProvider)

    /**
     * Single-thread "live thread": blocks queued here run one at a time in submission order, which
     * keeps connection state changes serialized.
     */
    override val threadScheduler: Scheduler = Schedulers.from(Executors.newSingleThreadExecutor())

    /**
     * Created on first access, backed by its own dedicated thread.
     */
    override val liveCoroutineThreadScope: CoroutineScope by lazy {
        CoroutineScope(newSingleThreadContext("LiveCoroutineThread"))
    }

    override var connectionState: ClientConnectionState = ClientConnectionState.LoggedOut
        set(newValue) {
            // UI update, player connection update, pending-challenge send and breadcrumbs run only
            // when the value actually changes.
            val isChanged = newValue != field
            field = newValue
            if (isChanged) {
                liveEventsToUiListener.updateConnectionStateObservable(field)
                onMyPlayerConnectionUpdated(field.isConnected)
                if (newValue.isConnected) {
                    // A challenge queued while offline is sent as soon as the state becomes
                    // connected.
                    sendPendingChallengeIfAny()
                }
                logBreadcrumb { "set Live connectionState=$newValue" }
                CrashlyticsLogger.setFlagValue("LiveState", newValue.toString())
            }
            // Runs on every assignment of a connected state, even a repeated one: it cancels a
            // pending relogin and resets the failure counters and per-connection flags.
            if (field.isConnected) {
                stopReloginAttempt()
                initialConnectionFailureCount = 0
                afterFailureDelayMultiplier = 0
                earlyGameUpdatedId = null
                disconnectProcessed = false
            }
        }

    override var isLiveStarted: Boolean = false
    /**
     * Index passed to getBackoffDelay after failures; it grows by one with each failure-delayed
     * connect.
     */
    private var afterFailureDelayMultiplier = 0
    /**
     * Counts failures without details during the initial login; processConnectionFailure gives up
     * after 10.
     */
    private var initialConnectionFailureCount = 0
    override var lastFailureTime: Long? = null
    override val user: AuthenticatedUser?
        get() = lccClient?.user

    override lateinit var connectionUrls: List<String>

    override val currentGameId: Long?
        get() {
            return gameHelper.currentGameId
        }

    override val lccState: LiveClientState?
        get() = lccClient?.clientState

    override val currentConnectionUrl: String?
        get() = if (this::managersHelper.isInitialized) managersHelper.connectionManager.currentConnectionUrl else null

    override val clientId: String?
        get() {
            val client = lccClient ?: return null
            // Combines the client's id with its identity hash, so two client objects with the same
            // id still log differently.
            return "${client.id}-${client.hashCode()}"
        }

    private val liveStatusMsg: String
        get() = "clientId=$clientId, lccState=$lccState, lccConnected=${lccClient?.isConnected}, " +
            "connectionState=$connectionState"

    override val clientLogMsg: String
        get() =
            "{liveStarted=$isLiveStarted, token=${if (appData.userToken.isEmpty()) "" else "***"}, " +
                    "name=${appData.username}, liveState=$connectionState, " +
                    "lcc=$lccState, url=$currentConnectionUrl}"

    /**
     * Start empty; storeBlockedUsers may replace them with null, which isUserBlocked then skips.
     */
    private var blockedUsers: Collection<User>? = LinkedHashSet()
    private var blockingUsers: Collection<User>? = LinkedHashSet()

    /**
     * A username matches if it is in either set, but staff and moderators never count as blocked.
     */
    override fun isUserBlocked(username: String): Boolean {
        blockedUsers?.forEach {
            if (it.username == username && !it.isStaff && !it.isModerator) {
                return true
            }
        }
        blockingUsers?.forEach {
            if (it.username == username && !it.isStaff && !it.isModerator) {
                return true
            }
        }
        return false
    }

    override fun storeBlockedUsers(blockedUsers: Collection<User>?, blockingUsers: Collection<User>?) {
        this.blockedUsers = blockedUsers
        this.blockingUsers = blockingUsers
    }

    /**
     * Queued on the live thread so the state change, delay calculation and timer replacement
     * happen in order with other live-thread work.
     */
    private fun scheduleLiveConnect(delayAfterFailure: Boolean = false) {
        scheduleOnLiveThread {
            connectionState = ClientConnectionState.NewConnectionAttempt
            // Without a failure the delay only enforces the minimum gap: last connect 1,000 ms ago
            // gives 3,000 − 1,000 = 2,000 ms (plus an error log); 50 s ago is capped to 20,000 ms,
            // giving 0.
            val to = if (delayAfterFailure) {
                // Post-increment: after a failure set the multiplier to 5, this call uses 5 and
                // the next one uses 6.
                getBackoffDelay(afterFailureDelayMultiplier++)
            } else {
                val nowTime = timeProvider.now()
                val timeElapsedAfterLastConnect = (nowTime - appData.getLastLiveConnectTime())
                    .coerceAtMost(MAX_RECONNECTION_DELAY_MS)
                val minDelayBetweenInitialConnects =
                    MIN_DELAY_BETWEEN_INITIAL_CONNECT_ATTEMPTS.toLong()
                if (minDelayBetweenInitialConnects > timeElapsedAfterLastConnect) {
                    Log2.errorWithThrowable(
                        TAG,
                        LccFrequentReloginException(),
                        "timeElapsedAfterLastConnect=$timeElapsedAfterLastConnect",
                    )
                    minDelayBetweenInitialConnects - timeElapsedAfterLastConnect
                } else {
                    0L
                }
            }
            logDebug(TAG, "Scheduled login (delay=${to}ms)")
            // Cancels any earlier timer so at most one relogin is pending.
            stopReloginAttempt()
            reloginDisposable = doLater(to, TimeUnit.MILLISECONDS, threadScheduler) {
                // State is checked again when the timer fires, because a connect or logout may
                // have happened during the delay.
                if (connectionState.isConnected) {
                    logDebug(TAG, "(ignore scheduled relogin attempt. Already connected)")
                    return@doLater
                }
                if (!connectionState.isConnecting) {
                    logDebug(TAG, "(ignore scheduled relogin attempt. Already logged out from Live)")
                    return@doLater
                }
                connectWithValidSessionId()
            }.registerDisposable()
        }
    }

    private fun stopReloginAttempt() {
        reloginDisposable?.dispose()
    }

    /**
     * Without a session id there is nothing to connect with, so the app-level logout is triggered
     * on the IO scheduler instead.
     */
    private fun connectWithValidSessionId() {
        val sessionId = appData.getSessionId()
        if (sessionId.isEmpty()) {
            scheduleOnThread(rxSchedulers.IO) {
                logBreadcrumb { "connectWithValidSessionId: logout" }
                logouter.onToggle(true)
            }
        } else {
            connectLive(sessionId)
        }
    }

    override fun updateFriends(friends: Collection<User>?) = friendsHelper.updateFriends(friends)

    override fun updateFriend(friend: User) = friendsHelper.updateFriend(friend)

    override fun removeFriend(friend: User) = friendsHelper.removeFriend(friend)

    override fun clearFriends() = friendsHelper.clearFriends()

    override fun updateChallenges(newChallenges: Collection<GameSeek>) =
        challengeHelper.updateChallenges(newChallenges)

    override fun sendNewChallenge(config: LiveChessGameConfig) =
        challengeHelper.sendNewChallenge(config)

    override fun sendPendingChallengeIfAny() = challengeHelper.sendPendingChallengeIfAny()

    override fun dismissOutgoingChallengeMessage() = challengeHelper.dismissOutgoingChallengeMessage()

    override fun cancelChallenge() = challengeHelper.cancelChallenge()

    override fun acceptChallenge(challenge: GameSeek) = challengeHelper.acceptChallenge(challenge)

    override fun declineChallenge(challenge: GameSeek) = challengeHelper.declineChallenge(challenge)

    override fun offerDraw(game: LiveGame) = gameHelper.offerDraw(game)

    override fun declineDraw(game: LiveGame) = gameHelper.declineDraw(game)

    override fun resign(game: LiveGame) = gameHelper.resign(game)

    override fun makeMove(game: LiveGame, move: String, ply: Int) = gameHelper.makeMove(game, move, ply)

    /**
     * Read at the moment the idle-logout timer is scheduled, so a game started later does not
     * extend an already running timer.
     */
    private val shutdownDelay: Long
        get() = if (isUserPlaying()) PLAYING_IDLE_TIMEOUT else IDLE_TIMEOUT

    override fun isUserPlaying(): Boolean = gameHelper.isUserPlaying()

    private val liveHost: String
        get() = cydaRioApiConfig.getEnvironment().getHost()

    /**
     * Runs on the IO scheduler; an exception is logged with the live state and rethrown as
     * LccCallException, which scheduleOnThread then only logs.
     */
    override fun lccManagerCall(function: () -> Unit) {
        scheduleOnThread(rxSchedulers.IO) {
            try {
                function()
            } catch (e: Exception) {
                handleExceptionOnLccManagerCall(e)
            }
        }
    }

    override fun handleExceptionOnLccManagerCall(e: Exception) {
        // Snapshot of client, connection and game state, written both to the warning log and to a
        // crash breadcrumb.
        val state1 = "$liveStatusMsg, game=${currentGameId}"
        Log2.warn(TAG, state1)
        CrashlyticsLogger.leaveBreadcrumb("LccState", state1)
        throw LccCallException(e)
    }

    override fun onChallengeReceived(challenge: GameSeek) =
        challengeHelper.onChallengeReceived(challenge)

    override fun onChallengeRemoved(challengeId: Long) = challengeHelper.onChallengeRemoved(challengeId)

    override fun onChallengeDeclined(challengeId: Long, by: String, codeMessage: ErrorCode?) =
        challengeHelper.onChallengeDeclined(challengeId, by, codeMessage)

    override fun onChallengeFailed(uuid: String, codeMessage: ErrorCode?) =
        challengeHelper.onChallengeFailed(uuid, codeMessage)

    override fun invalidateChallenges() = challengeHelper.invalidateChallenges()

    /**
     * Restarting cancels the previous timer; if not stopped within 3 seconds, all games are
     * cleared.
     */
    override fun startGameRecoverTimer() {
        stopGameRecoverTimer()
        gameRecoverTimer = doLater(3, TimeUnit.SECONDS, threadScheduler) {
            logBreadcrumb { "Closing expired game by recover timer" }
            clearGames()
        }.registerDisposable()
    }

    override fun stopGameRecoverTimer() {
        gameRecoverTimer?.dispose()
    }

    override fun onMyPlayerConnectionUpdated(isConnected: Boolean) =
        gameHelper.onMyPlayerConnectionUpdated(isConnected)

    /**
     * Another session took over, so this one stops without rescheduling a connect.
     */
    override fun onOtherClientEntered() {
        connectionState = ClientConnectionState.OtherClientEntered
        stopServiceAndLogout()
    }

    /**
     * Unlike onOtherClientEntered, games are cleared and the failure counters reset.
     */
    override fun onUserKicked() {
        connectionState = ClientConnectionState.Kicked
        clearGames()
        stopServiceAndLogout(true)
    }

    override fun processConnectionFailure(
        details: ConnectionFailure?,
        throwable: Throwable?,
    ) {
        // Kept as a lambda so the message, which reads live state, is built once in whichever
        // branch logs it.
        val failureMessage = { "processConnectionFailure: details=$details, state=$lccState" }
        if (throwable != null) {
            Log2.errorWithThrowable(TAG, throwable, failureMessage())
        } else {
            Log2.error(TAG, failureMessage())
        }
        // No details while the client is still Created or LoggingIn counts as a retryable initial
        // failure for the first 10 times; the 11th gives Failure(null). Any other state without
        // details is a plain failure.
        connectionState = when (details) {
            null -> {
                when (lccState) {
                    LiveClientState.Created, LiveClientState.LoggingIn -> {
                        if (initialConnectionFailureCount < 10) {
                            initialConnectionFailureCount += 1
                            ClientConnectionState.NewConnectionAttempt
                        } else {
                            ClientConnectionState.Failure(null)
                        }
                    }
                    else -> ClientConnectionState.Failure(null)
                }
            }
            ConnectionFailure.ACCOUNT_FAILED -> {
                ClientConnectionState.WrongLoginToken
            }
            else -> {
                ClientConnectionState.Failure(details)
            }
        }
        // Recorded for every failure, whatever the mapped state.
        this.lastFailureTime = timeProvider.now()
        when (details) {
            ConnectionFailure.ACCOUNT_FAILED -> {
                // A rejected account stops the service and also triggers the app-level logout.
                stopServiceAndLogout(true)
                logouter.onToggle(true)
            }
            ConnectionFailure.USER_KICKED -> {
                onUserKicked()
            }
            ConnectionFailure.SERVER_ERROR -> {
                // The service is stopped first, clearing registered timers; the reconnect block
                // runs later on the live thread, so its new timer is not cleared.
                stopServiceAndLogout()
                // Starts the failure backoff at index 5 instead of 0.
                afterFailureDelayMultiplier = 5
                scheduleLiveConnect(true)
            }
            ConnectionFailure.SERVER_STOPPED -> {
                stopServiceAndLogout(true)
            }
            ConnectionFailure.TOO_MANY_TOTAL_AUTHS -> {
                // Both blocks are queued on the single live thread, so the logout (state
                // LoggedOut, client detached) finishes before the reconnect sets
                // NewConnectionAttempt and starts its timer.
                scheduleLogout()
                afterFailureDelayMultiplier = 5
                scheduleLiveConnect(true)
            }
            ConnectionFailure.TOO_MANY_USER_AUTHS -> {
                Log2.errorWithThrowable(
                    TAG,
                    LccTooManyServerAuthException(throwable),
                    "Too many user auths"
                )
                scheduleLogout()
                afterFailureDelayMultiplier = 5
                scheduleLiveConnect(true)
            }
            null -> {
                // Without details, an action is taken only when the client reports Invalid; other
                // states keep just the state set above.
                if (lccState == LiveClientState.Invalid) {
                    val e = LccUnknownFailureException(throwable)
                    Log2.errorWithThrowable(TAG, e, "Invalid state without details")
                    scheduleLogout()
                    afterFailureDelayMultiplier = 5
                    scheduleLiveConnect(true)
                }
            }
            else -> {
                // Every other failure kind stops the service and resets the failure counters, with
                // no reconnect.
                stopServiceAndLogout(true)
            }
        }
    }

    override val gameFlow: StateFlow<LiveChessGameState>
        get() = gameHelper.gameFlow

    override val challengesFlow: StateFlow<LiveChessChallengeState>
        get() = challengeHelper.challengesFlow

    override fun scheduleOnLiveThreadIfConnected(block: () -> Unit) {
        // Checked before queuing and again on the live thread, because the state can change while
        // the block waits; blocks are dropped silently when not connected.
        if (connectionState.isConnected) {
            scheduleOnLiveThread {
                if (connectionState.isConnected) {
                    block()
                }
            }
        }
    }

    override fun scheduleOnLiveThread(block: () -> Unit) = scheduleOnThread(threadScheduler, block)

    override fun onLccMessageReceived(message: String) = liveEventsToUiListener.showMessage(message)

    override val username: String?
        get() = user?.username

    override fun scheduleLiveLogout() {
        scheduleOnLiveThread {
            when {
                // While active, any earlier idle-logout timer is replaced by a new one; otherwise
                // the service stops at once.
                connectionState.isActive -> {
                    val delay: Long = shutdownDelay
                    logBreadcrumb { "START shutdown timer: $delay" }
                    scheduledLogoutDisposable?.dispose()
                    scheduledLogoutDisposable = doLater(
                        delay,
                        TimeUnit.MILLISECONDS,
                        threadScheduler
                    ) {
                        logBreadcrumb { "Live disconnected by idle timeout" }
                        stopServiceAndLogout(true)
                    }.registerDisposable()
                }
                else -> {
                    stopServiceAndLogout(true)
                }
            }
        }
    }

    /**
     * Cancels a pending idle logout; the null case is only logged.
     */
    override fun stopLiveLogout() {
        scheduleOnLiveThread {
            scheduledLogoutDisposable?.let {
                logBreadcrumb { "stopLiveLogout" }
                it.dispose()
                scheduledLogoutDisposable = null
            } ?: logBreadcrumb { "(stopLiveLogout: scheduledLogoutDisposable is null)" }
        }
    }

    override fun onLiveStopped() {
        scheduleOnLiveThread {
            isLiveStarted = false
        }
    }

    /**
     * Connects only when the state is not already active, so repeated starts do not open a second
     * connection.
     */
    override fun onLiveStarted(liveStopListener: LiveStopListener) {
        scheduleOnLiveThread {
            this.liveStopListener = liveStopListener
            isLiveStarted = true
            if (!connectionState.isActive) {
                scheduleLiveConnect()
            }
        }
    }

    /**
     * Cancels a pending relogin first so it cannot reconnect right after this logout.
     */
    override fun scheduleLogout() {
        scheduleOnLiveThread {
            stopReloginAttempt()
            logout()
        }
    }

    override fun exitGame(game: LiveGame) = gameHelper.exitGame(game)

    override fun onGameUpdated(game: LiveGame) = gameHelper.onGameUpdated(game)

    override fun onGameReset(game: LiveGame) = gameHelper.onGameReset(game)

    override fun onGameOver(game: LiveGame) = gameHelper.onGameOver(game)

    override fun clearGames() = gameHelper.clearGames()

    override fun declineMultipleChallenges(challenges: List<GameSeek>) {
        challengeHelper.declineMultipleChallenges(challenges)
    }

    override fun clearChallenges() {
        challengeHelper.clearChallenges()
    }

    private fun initErrorListener(client: CometDLiveChessClient) {
        // Error events from the client go to LccErrorListener.
        client.registerComponentManager(ErrorManager::class.java, LccErrorListener())
    }

    private fun enableLccLogging() {
    }

    private var earlyGameUpdatedId: Long? = null
    private var disconnectProcessed: Boolean = false

    /**
     * Each call builds a fresh client and managers object and replaces the previous references.
     */
    private fun connectLive(sessionId: String) {
        val connectionConfigs = createConnectionConfigs()
        val client = CometDLiveChessClient.createClient(connectionConfigs, connectionListener)
        initErrorListener(client!!)
        val managersHelper = LccManagers(client)
        this.managersHelper = managersHelper
        lccClient = client
        enableLccLogging()

        // The backoff and timeout settings below are set before connect is called.
        val connectionManager = managersHelper.connectionManager as CometDConnectionManager
        connectionManager.setMaxBackoffInterval(MAX_BACKOFF_INTERVAL)
        connectionManager.setBackoffIncrement(BACKOFF_INCREMENT)
        connectionManager.setMaxReconnectAttempts(MAX_RECONNECT_ATTEMPTS)
        connectionManager.setMetaConnectTimeoutIdle(META_CONNECTION_TIMEOUT_IDLE)
        connectionManager.setMetaConnectTimeoutPlaying(META_CONNECTION_TIMEOUT_PLAYING)

        // Listeners are registered before connecting so no early events are missed.
        subscribeToLccListenersAndEnableFeatures()

        val productName = "CydaRio-Android"
        val productVersion = userAgentProvider.getVersionName()
        val productCaps = UserAgentProvider.getPlatformInfo().toSet()
        connectionManager.setClientInfo(productName, productVersion, productCaps)

        // Records the connect time that scheduleLiveConnect uses to enforce the minimum gap
        // between connects.
        connectionState = ClientConnectionState.NewConnectionAttempt
        clearGames()
        appData.setLastLiveConnectTime(timeProvider.now())

        // The actual connect runs on the IO scheduler; failures come back through the connection
        // listener or the lccManagerCall error path.
        lccManagerCall {
            logBreadcrumb {
                "Connecting Live: user=${appData.username}, sessionId=***, " +
                    "clientState=$lccState, clientId=$clientId, configs=$connectionConfigs"
            }
            logBreadcrumb { "User agent: ${connectionManager.userAgent}" }
            connectionManager.connect(sessionId)
        }
    }

    private fun subscribeToLccListenersAndEnableFeatures() {
        // Registers the game manager with the generic game, play and observe features and the
        // announce manager with the announce feature; the challenge and relation managers get no
        // features.
        lccClient?.also { client ->
            client.registerComponentManager(ChallengeManager::class.java, challengeListener)
            client.registerComponentManager(
                GameManager::class.java,
                gameListener,
                ClientFeature.GenericGameSupport,
                ClientFeature.PlayChess,
                ClientFeature.GameObserve
            )

            client.registerComponentManager(
                AnnounceManager::class.java,
                announcementListener,
                ClientFeature.AnnounceService
            )

            client.registerComponentManager(UserRelationManager::class.java, friendsListener)
        }
    }

    /**
     * A postfix of null adds nothing after "live"; a postfix of 2 gives the "live2" host.
     */
    private fun liveWsUrl(serverPostfix: Int?): String =
        "wss://live${serverPostfix ?: ""}.$liveHost:443/cometd"

    private fun liveHttpUrl(serverPostfix: Int?): String =
        "https://live${serverPostfix ?: ""}.$liveHost:443/cometd"

    /**
     * Order in the list: secondary WebSocket, primary WebSocket, secondary HTTPS, primary HTTPS;
     * connectionUrls is stored in that same order.
     */
    private fun createConnectionConfigs(): List<ConnectionConfiguration> {
        val wsConnectionConfig = createWsConnectionConfig(liveWsUrl(null))
        val wsConnectionConfig2 = createWsConnectionConfig(liveWsUrl(2))
        val httpConnectionConfig = createHttpConnectionConfig(liveHttpUrl(null))
        val connectionConfigs: List<ConnectionConfiguration> = listOf(
            wsConnectionConfig2,
            wsConnectionConfig,
            createHttpConnectionConfig(liveHttpUrl(2)),
            httpConnectionConfig,
        )
        connectionUrls = connectionConfigs.map { it.getURL() }
        return connectionConfigs
    }

    private fun createWsConnectionConfig(endpoint: String): ConnectionConfiguration {
        return JettyWebSocketConnectionConfiguration(httpClientSettings, ClientTransport.WSS, endpoint)
    }

    private fun createHttpConnectionConfig(endpoint: String): ConnectionConfiguration {
        return JettyHttpConnectionConfiguration(httpClientSettings, ClientTransport.HTTPS, endpoint)
    }

    /**
     * The HTTP client settings of every connection config; each config gets its own started
     * client from them (not shared), on the shared thread pool.
     */
    private val httpClientSettings = JettyHttpClientSettings(
        false,
        MAX_CONNECTIONS_PER_ADDRESS,
        HTTP_CLIENT_IDLE_TIMEOUT,
        THREAD_POOL_SHARED,
        THREAD_POOL_MAX_THREADS,
        THREAD_POOL_DAEMON,
        true,
    )

    /**
     * Name of the transport the Bayeux client is using, or null when there is no client or it is
     * not a CometD manager.
     */
    override val transport: String?
        get() {
            val connectionManager = lccClient?.connectionManager as? CometDConnectionManager
            return connectionManager?.bayeuxClient?.transport?.name
        }

    /**
     * The LoggedOut state is set before local data is cleared and the client is detached, so
     * listeners see the state change first.
     */
    private fun logout() {
        logBreadcrumb { "Logout Live: client=$clientId" }
        connectionState = ClientConnectionState.LoggedOut
        cleanupLiveInfo()
        logoutFromLcc()
    }

    /**
     * Does not itself disconnect: it cancels a relogin, optionally resets the failure data,
     * notifies the stop listener and cancels every registered timer.
     */
    override fun stopServiceAndLogout(resetFailureData: Boolean) {
        CrashlyticsLogger.leaveBreadcrumb(TAG, "stopServiceAndLogout: client=$clientId")
        stopReloginAttempt()
        if (resetFailureData) {
            initialConnectionFailureCount = 0
            afterFailureDelayMultiplier = 0
            lastFailureTime = null
        }
        liveStopListener?.stop()
        clearSubscriptions()
    }

    private fun logoutFromLcc() {
        if (!this::managersHelper.isInitialized) {
            return
        }
        // The field is cleared before the asynchronous disconnect so later connects and getters no
        // longer see the old client.
        val logoutClient = lccClient
        lccClient = null
        val lccConnectionManager = managersHelper.connectionManager
        lccManagerCall {
            logBreadcrumb { "DEBUG - call disconnect(): client=$clientId" }
            logoutClient?.resetListeners()
            lccConnectionManager.disconnect(true)
        }
    }

    private fun cleanupLiveInfo() {
        clearChallenges()
        clearGames()
        clearFriends()
    }

    /**
     * Cancels all registered timers but leaves the registry usable for later timers.
     */
    fun clearSubscriptions() {
        subscriptionRegistry.clear()
    }

    /**
     * Returns the same disposable so it can be assigned in one expression, as the relogin and
     * idle-logout timers do.
     */
    fun Disposable.registerDisposable(): Disposable {
        subscriptionRegistry.add(this)
        return this
    }

    /**
     * Runs after all property initializers, so the helpers already hold the provider when it gets
     * this instance.
     */
    init {
        lccHelperProvider.lccHelper = this
    }
}
