/*
 * Runs the app's main screen: it inflates one layout whose Compose containers show the reg wall, a
 * parental gate sheet and announcement popups, each driven by a state flow from an injected
 * manager. On a first creation it either opens home or, for a verified user or one with an empty
 * username, holds drawing until the reg wall appears. Every launch and new intent then goes
 * through handleOpenSpecificFragments, which turns notification extras or a view URI into one
 * router call. The flag set from the reg wall's event callback is what lets the pre-draw hold
 * release early.
 */
package com.cydario.ui.activities

import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import android.widget.Toast
import androidx.activity.enableEdgeToEdge
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.composables.core.rememberDialogState
import com.cydario.announcements.AnnouncementManager
import com.cydario.announcements.presentation.AnnouncementPopup
import com.cydario.databinding.MainActiveScreenBinding
import com.cydario.engagement.ReengagementManager
import com.cydario.live.ChallengeNotificationHost
import com.cydario.navigation.AppRouter
import com.cydario.navigation.DeepLinkDataExtractor
import com.cydario.navigation.DeepLinkDestination
import com.cydario.navigation.DeepLinkRouter
import com.cydario.notifications.StatusBarNotificationManager
import com.cydario.onboarding.navigation.OnboardingNavigator
import com.cydario.onboarding.regwall.RegwallManager
import com.cydario.onboarding.regwall.model.RegWallState
import com.cydario.onboarding.regwall.model.RegwallAction
import com.cydario.onboarding.regwall.presentation.RegWallDialog
import com.cydario.statics.AppData
import com.cydario.upgrade.parentalgate.ParentalGateDialog
import com.cydario.upgrade.promotion.PendingCheckoutStore
import com.cydario.utilities.logging.CrashlyticsLogger
import com.cydario.utils.analytics.AnalyticsScreen
import com.cydario.internal.notifications.FcmManager
import com.cydario.utils.interfaces.ToggleListener
import com.cydario.utils_ui.compose.util.isPhoneLandscape
import com.cydario.utils_ui.compose.util.rememberWindowConfiguration
import com.cydario.utils_ui.setSystemBarsDarkIcons
import com.cydario.utils_ui.setTransparentNavigationBar
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class MainFragmentFaceActivity : Hilt_MainFragmentFaceActivity(), ChallengeNotificationHost {

    private companion object {
        /**
         * Counts skipped frames. With 10, the pre-draw check fails on calls with counts 0 to 9, so
         * at most 10 frames are skipped and the 11th is drawn.
         */
        const val WALL_FRAME_BUDGET = 10
    }

    @Inject
    lateinit var appData: AppData

    @Inject
    lateinit var appRouter: AppRouter

    @Inject
    lateinit var onboardingRouter: OnboardingNavigator

    @Inject
    lateinit var deepLinkDataExtractor: DeepLinkDataExtractor

    @Inject
    lateinit var deepLinkRouter: DeepLinkRouter

    @Inject
    lateinit var fcmManager: FcmManager

    @Inject
    lateinit var reengagementManager: ReengagementManager

    @Inject
    lateinit var logouter: ToggleListener

    @Inject
    lateinit var regWallManager: RegwallManager

    @Inject
    lateinit var promotionParentalGate: PendingCheckoutStore

    @Inject
    lateinit var announcementManager: AnnouncementManager

    @Inject
    lateinit var statusBarNotificationManager: StatusBarNotificationManager

    /**
     * Written by the reg wall dialog's OnDisplayed event and read by the pre-draw listener. It is
     * never reset to false.
     */
    private var regWallReachedTheScreen = false

    private lateinit var binding: MainActiveScreenBinding

    /**
     * Window styling runs before super.onCreate. The three Compose containers are set up before
     * any routing, so the reg wall dialog is already composed when the pre-draw hold is installed.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        window.apply {
            setSystemBarsDarkIcons()
            setTransparentNavigationBar()
        }
        super.onCreate(savedInstanceState)
        binding = MainActiveScreenBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupAnnouncements()
        setupPromotionParentalGate()
        setupRegWall()
        volumeControlStream = AudioManager.STREAM_MUSIC

        val intent = intent
        // Initial routing runs only on a fresh start. On recreation it is skipped, but intent
        // handling below still runs every time.
        if (savedInstanceState == null) {
            if (appData.isVerified || appData.username.isEmpty()) {
                holdFirstFrameUntilRegWallShows()
                logouter.onToggle(false)
            } else {
                CrashlyticsLogger.initUser(appData.username, appData.userUuid)
                appRouter.openHomeMain()
            }
        }
        handleOpenSpecificFragments(intent)

        // FCM registration is attempted only for users who are not verified.
        if (!appData.isVerified) {
            fcmManager.registerForFcmIfNecessary()
        }
        statusBarNotificationManager.clearAllNotifications()
    }

    /**
     * On every resume, any pending re-engagement notification is cancelled and the next work is
     * scheduled again.
     */
    override fun onResume() {
        super.onResume()
        reengagementManager.cancelReengagementNotification()
        reengagementManager.scheduleNextWork(true)
    }

    /**
     * While the reg wall is meant to be shown but hasn't reached the screen yet, skips drawing
     * for at most [WALL_FRAME_BUDGET] frames.
     */
    private fun holdFirstFrameUntilRegWallShows() {
        val content = binding.root
        content.viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
            private var framesWaitedForTheWall = 0
            override fun onPreDraw(): Boolean {
                val wallShouldBeShown = regWallManager.regwallState.value == RegWallState.SHOWN
                // Short-circuit order matters here. The counter is incremented only when the wall
                // should show and has not yet been displayed, so frames are counted only while
                // actually waiting.
                val releaseAllowance = !wallShouldBeShown || regWallReachedTheScreen || framesWaitedForTheWall++ >= WALL_FRAME_BUDGET
                val releaseFrame = releaseAllowance
                if (!releaseFrame) {
                    return false
                }
                // Once a frame is released, the listener removes itself so later frames draw
                // normally. Returning false above cancels only the current draw pass.
                content.viewTreeObserver.removeOnPreDrawListener(this)
                return true
            }
        })
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleOpenSpecificFragments(intent)
    }

    /**
     * Only the first matching extra in this chain is handled, so its order sets priority when
     * several extras are present. Each handled extra is removed before the intent is stored again.
     */
    private fun handleOpenSpecificFragments(intent: Intent) {
        val hasUserMove = intent.hasExtra("com.dorvolio.user_move_update_notification")
        val hasGameId = intent.hasExtra("game_id")
        if (hasUserMove) {
            // game_id is read only alongside the user-move extra. If it is missing or null,
            // nothing opens, but both extras are still removed.
            if (hasGameId) {
                val gameId = intent.getStringExtra("game_id")
                gameId?.also {
                    appRouter.openMyCurrentGame(heroGameId = it)
                }
            }
            intent.removeExtra("com.dorvolio.user_move_update_notification")
            intent.removeExtra("game_id")
        } else if (intent.hasExtra("com.dorvolio.new_challenge_notification")) {
            appRouter.openLiveAllChallenges()
            intent.removeExtra("com.dorvolio.new_challenge_notification")
        } else if (intent.hasExtra("com.cydario.reengagement_puzzle_notification")) {
            appRouter.openDailyPuzzle()
            intent.removeExtra("com.cydario.reengagement_puzzle_notification")
        } else if (intent.hasExtra("com.cydario.reengagement_BOT_notification")) {
            appRouter.openPlayVsBot()
            intent.removeExtra("com.cydario.reengagement_BOT_notification")
        } else if (intent.hasExtra("com.cydario.reengagement_LESSON_notification")) {
            appRouter.openLearn()
            intent.removeExtra("com.cydario.reengagement_LESSON_notification")
        } else if (intent.hasExtra("com.cydario.star_wheel_notification")) {
            appRouter.openStarWheel()
            intent.removeExtra("com.cydario.star_wheel_notification")
        } else if (intent.hasExtra("com.cydario.daily_quests_notification")) {
            deepLinkRouter.handleDeepLink(DeepLinkDestination.Quests2)
            intent.removeExtra("com.cydario.daily_quests_notification")
        } else if (intent.hasExtra("com.dorvolio.open_login")) {
            onboardingRouter.trackEvent(AnalyticsScreen.HOME)
            // The login extra does not navigate: it records a HOME event on the onboarding
            // navigator and shows a toast.
            Toast.makeText(this, "What a fantastic choice!", Toast.LENGTH_SHORT).show()
            intent.removeExtra("com.dorvolio.open_login")
        } else {
            // This is the fallback when no known extra is present. A VIEW intent's URI is passed
            // on as a string, and data is then cleared so later reads of the stored intent no
            // longer carry it.
            if (Intent.ACTION_VIEW == intent.action && intent.data != null) {
                deepLinkDataExtractor.onDeepLinkReceived(intent.data.toString())
                intent.data = null
            }
        }

        // Stores the changed intent, so getIntent returns it without the handled extra or data.
        setIntent(intent)
    }

    private fun setupRegWall() {
        binding.regWallContainer.setContent {
            val wallVisible =
                regWallManager.regwallState.collectAsStateWithLifecycle().value == RegWallState.SHOWN
            RegWallDialog(
                isShown = wallVisible,
                onEvent = { event ->
                    if (event == RegwallAction.OnDisplayed.INSTANCE) {
                        // The flag is set before the event reaches the manager, so the pre-draw
                        // listener can release on its next frame.
                        regWallReachedTheScreen = true
                    }
                    regWallManager.handleEvent(event)
                },
            )
        }
    }

    private fun setupPromotionParentalGate() {
        binding.parentalGateContainer.setContent {
            val gateState = promotionParentalGate.state.collectAsStateWithLifecycle()
            val sheetState = rememberDialogState()
            val gateData = gateState.value
            // Keyed on the gate value, so show or hide runs again each time the value changes. Any
            // non-null value opens the sheet, and null closes it.
            LaunchedEffect(gateData) {
                if (gateState.value != null) sheetState.show() else sheetState.hide()
            }
            ParentalGateDialog(
                sheetState = sheetState,
                onCancel = { promotionParentalGate.closeParentalGate() },
                onRetry = { promotionParentalGate.retryLoad() },
            )
        }
    }

    private fun setupAnnouncements() {
        binding.announcementContainer.setContent {
            // Holds the negation of isPhoneLandscape. It is true for portrait and for windows that
            // are not phone-sized.
            val isLandScape = rememberWindowConfiguration().isPhoneLandscape().not()
            val isOnBottomBar = bottomBarVisibleAsState("LoggedInBottomBarFragment")

            LaunchedEffect(isOnBottomBar) {
                // Pauses or resumes announcement throttling whenever bottom-bar visibility
                // changes.
                announcementManager.setAnnouncementThrottlePause(isOnBottomBar)
            }

            val announcementState = announcementManager.getContentFlow().collectAsStateWithLifecycle()
            val sheetState = rememberDialogState()

            LaunchedEffect(announcementState.value, isLandScape, isOnBottomBar) {
                // An announcement shows only when one is present and the window is not
                // phone-landscape or the bottom bar is visible. For example, a phone in landscape
                // with the bottom bar hidden keeps the popup hidden even with content.
                if ((announcementState.value != null) && (isLandScape || isOnBottomBar)) {
                    sheetState.show()
                } else {
                    sheetState.hide()
                }
            }

            AnnouncementPopup(
                sheetState = sheetState,
                announcement = announcementState.value,
                onDismiss = announcementManager::dismiss,
            )
        }
    }

    @Composable
    private fun bottomBarVisibleAsState(fragmentTag: String): Boolean {
        // Seeded from the fragment's current visibility, then updated by the lifecycle callbacks
        // below. remember is keyed on the tag, so a new tag resets it.
        var visible by remember(fragmentTag) { mutableStateOf(isOnBottomBar(fragmentTag)) }
        DisposableEffect(fragmentTag) {
            val listener = object : FragmentManager.FragmentLifecycleCallbacks() {
                override fun onFragmentViewCreated(fm: FragmentManager, f: Fragment, v: View, savedInstanceState: Bundle?) {
                    if (f.tag == fragmentTag) visible = true
                }
                override fun onFragmentDestroyed(fm: FragmentManager, f: Fragment) {
                    if (f.tag == fragmentTag) visible = false
                }
            }
            // Passing false means only fragments directly in the activity's fragment manager are
            // observed, not child fragments. The callback is unregistered when the composable
            // leaves.
            supportFragmentManager.registerFragmentLifecycleCallbacks(listener, false)
            onDispose { supportFragmentManager.unregisterFragmentLifecycleCallbacks(listener) }
        }
        return visible
    }

    private fun isOnBottomBar(fragmentTag: String): Boolean {
        // A missing fragment counts as not visible.
        return supportFragmentManager.findFragmentByTag(fragmentTag)?.isVisible == true
    }

    /**
     * These members fulfil ChallengeNotificationHost. The container comes from the binding, so it
     * is valid only after onCreate has inflated it.
     */
    override val challengeNotificationContainer: ComposeView
        get() = binding.challengeNotificationContainer

    override val lifecycle: Lifecycle
        get() = super.lifecycle

    override val context: Context
        get() = this
}
