package com.cydario.notifications

import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.net.Uri
import androidx.test.platform.app.InstrumentationRegistry
import androidx.work.WorkInfo
import androidx.work.impl.StartStopToken
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.model.WorkGenerationalId
import app.di.NoRiveFile
import app.di.NoRiveScene
import app.di.NoRiveWorker
import app.di.PlayBillingHost
import app.di.SignedInApp
import com.appsflyer.AppsFlyerLib
import com.cydario.StartTest
import com.cydario.StubServerRule
import com.cydario.analytics.event.puzzles.PuzzleCompletedEvent
import com.cydario.api.model.BucketingIdItem
import com.cydario.api.v1.UserApi
import com.cydario.api.v1.fcm.FcmApi
import com.cydario.main_menu.tapMenuButton
import com.cydario.internal.notifications.FcmListenerService
import com.cydario.internal.notifications.FirebaseInstanceIdListenerService
import com.cydario.api.model.SlowChessChallengeRequestItem
import com.cydario.api.model.SlowChessGameIdRequestItem
import com.cydario.api.v1.SlowChessApi
import com.cydario.rewards.data.RewardsApi
import com.cydario.statics.AppData
import com.cydario.bots.presentation.game.BotGameFragment
import com.cydario.bots.storeGameWonAgainstQwerty
import com.cydario.bots.presentation.game.BotsGameViewModel
import com.cydario.utilities.AndroidTimeProvider
import com.cydario.utils.chess.GameResult
import com.dorvolio.chessboard.BaseMove
import com.dorvolio.chessboard.Square
import com.dorvolio.entities.Color2
import android.view.View
import java.util.concurrent.TimeUnit
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager
import com.google.android.play.core.review.testing.FakeReviewManager
import com.dorvolio.chessboard.RawMovePromotion
import com.dorvolio.chessboard.compengine.historyToNotation
import com.dorvolio.chessboard.compengine.parseMove
import com.google.firebase.messaging.RemoteMessage
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowDialog

/**
 * The background jobs (52-57) from the app's start (the manifest's application and launcher, as StartTest
 * launches them) on the stand-in server: push messages, reminders, deep links, start-up configuration.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(
    qualifiers = "w393dp-h851dp-port-xxhdpi",
    shadows = [StartTest.InstallingApplication::class, StartTest.NoNativeRive::class, StartTest.NoNativeRiveObjects::class,
        NoRiveScene::class, NoRiveWorker::class, NoRiveFile::class, PlayBillingHost::class,
        BackgroundJobsTest.NoCredentialProvider::class, BackgroundJobsTest.PlayUpdateHost::class, BackgroundJobsTest.PlayReviewHost::class],
    instrumentedPackages = ["app.rive.runtime.kotlin.core", "app.rive.runtime.kotlin.renderers", "app.rive.runtime.kotlin.controllers"],
)
class BackgroundJobsTest {
    /**
     * The host has no credential provider: the platform's credential manager answers a save at once with no
     * option to save to, as a device without a password manager does.
     */
    @Implements(android.credentials.CredentialManager::class, minSdk = 34)
    class NoCredentialProvider {
        @Implementation
        fun createCredential(context: android.content.Context, request: android.credentials.CreateCredentialRequest,
            cancellationSignal: android.os.CancellationSignal?, executor: java.util.concurrent.Executor,
            callback: android.os.OutcomeReceiver<android.credentials.CreateCredentialResponse, android.credentials.CreateCredentialException>) =
            executor.execute { callback.onError(android.credentials.CreateCredentialException(android.credentials.CreateCredentialException.TYPE_NO_CREATE_OPTIONS, "no provider")) }
    }

    /** Play's in-app update service is a host: the update library's own fake answers for it. */
    @Implements(com.google.android.play.core.appupdate.AppUpdateManagerFactory::class)
    class PlayUpdateHost {
        companion object {
            var manager: FakeAppUpdateManager? = null

            @JvmStatic
            @Implementation
            fun create(context: android.content.Context): com.google.android.play.core.appupdate.AppUpdateManager = manager!!
        }
    }

    /** Play's in-app review service is a host: the review library's own fake answers for it. */
    @Implements(com.google.android.play.core.review.ReviewManagerFactory::class)
    class PlayReviewHost {
        companion object {
            @JvmStatic
            @Implementation
            fun create(context: android.content.Context): com.google.android.play.core.review.ReviewManager = FakeReviewManager(context)
        }
    }

    @get:Rule
    val server = StubServerRule()

    private fun SignedInApp.notifications() =
        shadowOf(activity.getSystemService(NotificationManager::class.java)).allNotifications

    /** Taps [notification]: its intent reaches the running activity (FLAG_ACTIVITY_CLEAR_TOP). */
    private fun SignedInApp.tapNotification(notification: Notification) {
        val intent = shadowOf(notification.contentIntent).savedIntent
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(activity, Intent(intent))
        idle()
    }

    private fun SignedInApp.shown(tag: String) = activity.supportFragmentManager.findFragmentByTag(tag)?.isResumed == true

    /** The bottom bar's tab on screen. */
    private fun SignedInApp.tab() = activity.supportFragmentManager.findFragmentByTag("LoggedInBottomBarFragment")
        ?.childFragmentManager?.fragments?.firstOrNull { it.isVisible }?.tag

    private fun link(hash: String): Intent.() -> Unit = { action = Intent.ACTION_VIEW; data = Uri.parse("https://www.learnplay.example/l/$hash") }

    @Test
    fun job52PushTokenAndMessagesOpenTheGameAndTheChallenges() {
        val app = SignedInApp("ada_knight", "queen-side-9")
        // A new token from Firebase goes to the server, which then holds it (deleting it succeeds).
        Robolectric.buildService(FirebaseInstanceIdListenerService::class.java).create().get().onNewToken("fcm-ada-1")
        app.idle()
        runBlocking { app.api(FcmApi::class.java).registerToken("", "fcm-ada-1", "android") }

        // ben_rook challenges ada to a slow game, which she accepts: its id is what the move message carries.
        app.asOtherPlayer("ben_rook", "castle-long-4") { it.create(SlowChessApi::class.java).createChallenge(SlowChessChallengeRequestItem(opponent = "ada_knight")) }
        val gameId = runBlocking {
            val slow = app.api(SlowChessApi::class.java)
            slow.acceptChallenge(SlowChessGameIdRequestItem(slow.getAllGames(5, 10, 1).challenges.single { it.challenger.username == "ben_rook" }.id)).gameId
        }
        val messaging = Robolectric.buildService(FcmListenerService::class.java).create().get()
        fun receive(vararg data: Pair<String, String>) =
            messaging.onMessageReceived(RemoteMessage.Builder("sender@fcm.example").setData(mapOf(*data)).build())
        receive("type" to "NOTIFICATION_MOVE_MADE", "owner" to "ada_knight", "game_id" to gameId, "last_move_san" to "e4", "opponent_username" to "ben_rook")
        receive("type" to "NOTIFICATION_NEW_CHALLENGE", "owner" to "ada_knight", "sender" to "coach_cleo")
        // A later move in another game leaves the earlier move's notification on its own game (ids are the time in ms).
        Thread.sleep(5)
        receive("type" to "NOTIFICATION_MOVE_MADE", "owner" to "ada_knight", "game_id" to "1", "last_move_san" to "d4", "opponent_username" to "ben_rook")
        val texts = app.notifications().map { it.extras.getString(Notification.EXTRA_TEXT) }
        println("J52 notifications: $texts")
        assertTrue(texts.containsAll(listOf("ben_rook played e4", "New challenge from coach_cleo")))

        app.tapNotification(app.notifications().first { it.extras.getString(Notification.EXTRA_TEXT)!!.contains("e4") })
        app.waitFor("the game") { app.shows("Options").takeIf { it } }
        assertEquals(gameId, app.activity.supportFragmentManager.findFragmentByTag("SlowChessFragment")!!.requireArguments().getString("gameId"))

        // The challenge's tap routes to the live challenges (openLiveAllChallenges); that dialog's injector comes with the live part.
        val challenge = app.notifications().first { it.extras.getString(Notification.EXTRA_TEXT)!!.contains("coach_cleo") }
        assertTrue(shadowOf(challenge.contentIntent).savedIntent.getBooleanExtra("com.dorvolio.new_challenge_notification", false))
    }

    @Test
    fun job53ReminderWorkerPostsANotificationThatOpensItsScreen() {
        val app = SignedInApp("ben_rook", "castle-long-4")
        // The launcher's onResume queued the reminder; WorkManager runs it when its delay is over.
        val work = WorkManagerImpl.getInstance(app.activity)
        val info = work.getWorkInfosForUniqueWork("com.cydario:ReengagementWorker").get().single()
        assertEquals(WorkInfo.State.ENQUEUED, info.state)
        work.workTaskExecutor.executeOnTaskThread { work.processor.startWork(StartStopToken(WorkGenerationalId(info.id.toString(), info.generation))) }
        val reminder = app.waitFor("the reminder") {
            shadowOf(app.activity.getSystemService(NotificationManager::class.java)).getNotification(1910563160)
        }
        println("J53 reminder: ${reminder.extras.getString(Notification.EXTRA_TITLE)} ${reminder.extras.getString(Notification.EXTRA_TEXT)}")
        val extra = shadowOf(reminder.contentIntent).savedIntent.extras!!.keySet().single { it.startsWith("com.cydario.reengagement_") }
        app.tapNotification(reminder)
        val expected = mapOf(
            "com.cydario.reengagement_puzzle_notification" to "PuzzleWorldMapFragment",
            "com.cydario.reengagement_BOT_notification" to "BotsSelectionFragment",
            "com.cydario.reengagement_LESSON_notification" to "LearnFragment",
        ).getValue(extra)
        app.waitFor(expected) { app.tab()?.takeIf { it == expected } }
    }

    @Test
    fun job54PlayComputerLinkOpensTheBotsAndTheQuestsNotificationTheQuests() {
        val app = SignedInApp("ada_knight", "queen-side-9", link("play-bots"))
        app.waitFor("the bots tab") { app.tab()?.takeIf { it == "BotsSelectionFragment" } }
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(app.activity,
            Intent(app.activity.intent).putExtra("com.cydario.daily_quests_notification", true))
        app.waitFor("the quests") { app.shown("QuestsFragment").takeIf { it } }
    }

    @Test
    fun job54AGuestsMembershipLinkWaitsForTheLogin() {
        val app = SignedInApp(null, null, link("membership"))
        // Held back: the guest is asked to log in first.
        app.waitFor("the log-in screen") { app.shown("AuthenticationFragment").takeIf { it } }
        app.tap("Log in")
        app.enter("Username", "coach_cleo")
        app.enter("Password", "endgame-study-7")
        app.tap("Log in")
        app.waitFor("the upgrade screen") { app.texts().firstOrNull { it.contains("$59.99/year") } }
        println("J54 after login: ${app.texts()}")
    }

    /** Job 55, the update prompt: the stand-in no longer serves this app version ("expired" on the next REST call). */
    @Test
    fun job55AnExpiredAppVersionShowsTheUpdatePrompt() {
        val app = SignedInApp("ben_rook", "castle-long-4")
        val play = FakeAppUpdateManager(app.activity).apply { setUpdateAvailable(2) }
        PlayUpdateHost.manager = play
        app.endSession("expired")
        app.tapMenuButton()
        app.tap("Settings")
        app.tap("Games & puzzles")
        app.tap("Available for challenges")
        val prompt = app.waitFor("the update prompt") { app.activity.supportFragmentManager.findFragmentByTag("ErrorDialogFragment") }
        assertEquals(app.activity.getString(com.cydario.R.string.upgrade_to_latest_app_version), prompt.requireArguments().getString("message"))
        app.waitFor("Play's update flow") { play.isImmediateFlowVisible.takeIf { it } }
    }

    /**
     * Job 55, the review: three days after the first check (kept in the app's preferences), a won bot game asks Play
     * for the review flow; once it has run, the app keeps the time it asked. The player's moves are Debian's stockfish's
     * at full strength (asked by the test), against the bot's limited strength.
     */
    @Test
    fun job55AWonBotGameAsksForAReviewAfterThreeDays() {
        System.setProperty("chess.engine.path", java.io.File("stubs/engine/uci_adapter.py").absolutePath)
        val app = SignedInApp("ben_rook", "castle-long-4")
        val appData = app.profile as AppData
        appData.rateUsFirstRequestDate = AndroidTimeProvider.now() - TimeUnit.DAYS.toMillis(4)
        app.tap("Bots")
        app.click("Play")
        app.tap("White")
        val game = app.waitFor("the game") {
            (app.activity.supportFragmentManager.findFragmentByTag("BotsGameFragment") as BotGameFragment?)?.takeIf { it.viewModel.state.value is BotsGameViewModel.State.Playing }
        }
        val board = game.requireView().findViewById<View>(com.cydario.R.id.chessBoardView)!!
        fun tapSquare(square: Square) = app.tapIn(board, (square.file.column - 0.5f) / 8, (8.5f - square.rank.row) / 8)
        val stockfish = ProcessBuilder("/usr/games/stockfish").redirectErrorStream(true).start()
        val engineIn = stockfish.outputStream.bufferedWriter()
        val engineOut = stockfish.inputStream.bufferedReader()
        try {
            repeat(150) {
                val state = app.waitFor("the player's turn") {
                    game.viewModel.state.value.takeIf {
                        it is BotsGameViewModel.State.GameEnd || it.gameMetadata.chessboardEnabled && it.gameMetadata.state.latestPosition.player == Color2.WHITE
                    }
                }
                if (state is BotsGameViewModel.State.GameEnd) return@repeat
                val position = state.gameMetadata.state.latestPosition
                engineIn.write("position startpos moves ${position.history.joinToString(" ") { it.historyToNotation() }}\ngo depth 12\n")
                engineIn.flush()
                val best = generateSequence { engineOut.readLine() }.first { it.startsWith("bestmove") }.split(" ")[1]
                when (val move = position.parseMove(best, false)) {
                    is BaseMove -> { tapSquare(move.from); tapSquare(move.to); if (move is RawMovePromotion) tapSquare(move.to) }
                    is com.dorvolio.chessboard.CastlingMove -> { tapSquare(move.kingFrom); tapSquare(move.kingTo) }
                    else -> error("no move $best")
                }
            }
        } finally {
            stockfish.destroy()
        }
        assertEquals(GameResult.WON, (game.viewModel.state.value as BotsGameViewModel.State.GameEnd).popupData.gameResult)
        app.waitFor("the review asked") { appData.rateUsPreviousRequestDate.takeIf { it != -1L } }
    }

    /**
     * Job 54's deferred link: a link opened on the web before the install (the stand-in keeps it by the visitor's
     * bucketing id, here dan's account's, the caller the stand-in takes a token-less Twirp call for); the new install's
     * first run asks for it and opens its screen, the Bots tab (a guest's first tab is Play).
     */
    @Test
    fun job54TheFirstRunOpensTheDeferredLink() {
        val app = SignedInApp(null, null)
        SignedInApp.asUser("dan_bishop", "long-diagonal-6") {
            val bucketingId = it.create(UserApi::class.java).updateBucketingId(BucketingIdItem("web-visitor")).bucketingId
            it.create(WebLink::class.java).open("play-bots", bucketingId)
        }
        // The app is installed anew (its data cleared), then started: its first run, as a guest.
        androidx.preference.PreferenceManager.getDefaultSharedPreferences(app.activity).edit().clear().commit()
        val restarted = app.restart()
        fun androidx.fragment.app.FragmentManager.all(): List<androidx.fragment.app.Fragment> = fragments.flatMap { listOf(it) + it.childFragmentManager.all() }
        restarted.waitFor("the bots tab") { restarted.activity.supportFragmentManager.all().firstOrNull { it.tag == "BotsSelectionFragment" && it.isVisible } }
    }

    /** A short link opened in a browser (the stand-in's web page of the link). */
    interface WebLink {
        @retrofit2.http.GET("/l/{hash}")
        suspend fun open(@retrofit2.http.Path("hash") hash: String, @retrofit2.http.Query("bucketingId") bucketingId: String): retrofit2.Response<Unit>
    }

    @Test
    fun job56QuestProgressBannerOpensTheQuests() {
        // A kid's home loads her daily quests (stubs/server/data/rewards.json); her won game against Qwerty, opened from
        // My Games, shows its game-end popup.
        System.setProperty("chess.engine.path", java.io.File("stubs/engine/uci_adapter.py").absolutePath)
        storeGameWonAgainstQwerty("cara_pawn", "pawn-storm-2")
        val app = SignedInApp("cara_pawn", "pawn-storm-2")
        app.idle(40)
        app.tapMenuButton()
        app.tap("My Games")
        app.tap(app.waitFor("the bot game") { app.drawFrame(); app.texts().firstOrNull { it.startsWith("win · ") } })
        app.waitFor("the game-end popup") { app.texts().takeIf { "Rematch" in it } }
        // A puzzle solved: the server counts it (the solve screen's reward preview) and the screen reports it.
        runBlocking { app.api(RewardsApi::class.java).fetchRewardsPreview("puzzle", "p-56", "correct") }
        app.track(PuzzleCompletedEvent(true, true))
        // The quests reload and the progress banner shows over the game; its tap opens the quests.
        app.tap("Solve 3 puzzles")
        app.waitFor("the quests") { app.shown("QuestsFragment").takeIf { it } }
        // The quests are seen whole: the game's popup leaves with the game; back brings both again.
        app.waitFor("no dialog over the quests") { ShadowDialog.getShownDialogs().none { it.isShowing }.takeIf { it } }
        app.screenshot("quests-over-bot-game", dialog = true)
        app.back()
        app.waitFor("the game and its popup") { app.texts().takeIf { "Rematch" in it && app.shown("BotsGameFragment") } }
    }

    @Test
    fun job57StartUpConfigurationAndIdsKeptInAppData() {
        val app = SignedInApp("ben_rook", "castle-long-4")
        val appData = app.profile as AppData
        // The stand-in's configuration (stubs/server/data/configuration.json) replaces the built-in hosts.
        app.waitFor("the configuration") { appData.baseVideoUrl.takeIf { it == "https://media.videos.example" } }
        // The install's AppsFlyer id reaches the server and is kept as synced.
        val appsFlyerId = AppsFlyerLib.getInstance().getAppsFlyerUID(app.activity)
        app.waitFor("the AppsFlyer id synced") { appData.syncedAppsFlyerId?.takeIf { it == appsFlyerId } }
        // The bucketing id the app keeps is the one the server holds for the account.
        val held = runBlocking { app.api(UserApi::class.java).updateBucketingId(BucketingIdItem("another-install")) }.bucketingId
        println("J57 video=${appData.baseVideoUrl} appsflyer=$appsFlyerId bucketing=${appData.bucketingId}/$held")
        assertEquals(held, appData.bucketingId)
    }
}
