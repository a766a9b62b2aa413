/*
 * Logs the user out when toggled. onToggle stops push messages, reminders and notifications, and
 * resets live chess, rewards, quests, avatar and board state. It then blanks the stored profile
 * fields and username, resets analytics user properties, and shows the guest bottom bar through
 * AppRouter. Saved credentials are cleared afterward on the injected coroutine scope, without
 * onToggle waiting for it. The checked flag only decides whether a session-expired toast and
 * tracking event follow.
 */
package com.cydario.navigation

import android.content.Context
import androidx.credentials.ClearCredentialStateRequest
import androidx.credentials.CredentialManager
import com.cydario.analytics.tracking.AmplitudeTracker
import com.cydario.avatar.model.AvatarManager
import com.cydario.avatar.model.BoardsAndPiecesManager
import com.cydario.internal.notifications.FcmManager
import com.cydario.notifications.StatusBarNotificationManager
import com.cydario.lifecycle.AppLifecycleDispatcher
import com.cydario.live.client.LccRepository
import com.cydario.logging.Log2
import com.cydario.onboarding.navigation.OnboardingNavigator
import com.cydario.quests.data.QuestsService
import com.cydario.quests.notifications.DailyQuestsNotificationManager
import com.cydario.rewards.data.RewardsService
import com.cydario.rewards.data.RewardsStorage
import com.cydario.starwheel.StarWheelManager
import com.cydario.statics.AppData
import com.cydario.utilities.ToastHelper
import com.cydario.utils.analytics.AnalyticsScreen
import com.cydario.utils.interfaces.ToggleListener
import com.cydario.utils.interfaces.UserProfile
import com.cydario.utils.lazyNone
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class LogouterImpl internal constructor(
    private val userStorage: UserProfile,
    private val fcmManager: FcmManager,
    private val appData: AppData,
    private val appRouter: AppRouter,
    private val onBoardingRouter: OnboardingNavigator,
    private val context: Context,
    private val amplitudeTracker: AmplitudeTracker,
    private val coroutineScope: CoroutineScope,
    private val liveChessStateStore: LccRepository,
    private val starWheelNotificationManager: StarWheelManager,
    private val dailyQuestsNotificationManager: DailyQuestsNotificationManager,
    private val statusBarNotificationManager: StatusBarNotificationManager,
    private val rewardsStorage: RewardsStorage,
    private val rewardsService: RewardsService,
    private val toastHelper: ToastHelper,
    private val questsService: QuestsService,
    private val avatarManager: AvatarManager,
    private val boardsAndPiecesManager: BoardsAndPiecesManager,
    private val appLifecycleDispatcher: AppLifecycleDispatcher,
    private val pendingDeepLinkStore: PendingDeepLinkStore,
) : ToggleListener {
    /**
     * Built on first access, which happens inside the coroutine in onToggle, so no
     * CredentialManager exists until a logout runs.
     */
    private val credentialManager by lazyNone { CredentialManager.create(context) }

    /**
     * When checked is true the logout was forced, so after the full teardown a session-expired toast
     * is shown and the event is tracked.
     */
    override fun onToggle(checked: Boolean) {
        fcmManager.unregisterFcmToken()
        starWheelNotificationManager.cancelReminder()
        dailyQuestsNotificationManager.cancelScheduledWork()
        statusBarNotificationManager.clearAllNotifications()
        liveChessStateStore.sendResetEvent()
        rewardsStorage.clearBalance()
        rewardsService.reset()
        questsService.onLoggedOut()
        avatarManager.onLogout()
        boardsAndPiecesManager.onLogout()
        with(userStorage) {
            // Only an unverified user's held deep link is dropped; for a verified user it stays in
            // PendingDeepLinkStore until it is consumed or grows too old.
            if (!isVerified) {
                pendingDeepLinkStore.clear()
            }
            userAvatarUrl = ""
            countryCode = ""
        }
        appData.username = ""
        appData.markDemoTacticsNotLoaded()
        appLifecycleDispatcher.onLogout()
        amplitudeTracker.resetUserProperties()
        // The guest UI is shown after every reset above, so it starts with the user's state
        // already cleared; the credential clearing below may still be pending.
        appRouter.showGuestBottomBar()

        // Clear the saved credentials in the background; a failure is only logged
        coroutineScope.launch {
            // runCatching keeps a credential failure from escaping the coroutine; it is only
            // logged, and the logout already done stays in place.
            runCatching {
                credentialManager.clearCredentialState(ClearCredentialStateRequest())
            }.onFailure {
                Log2.errorWithThrowable("LogouterImpl", it, "Failed to clear credentials")
            }
        }

        // Runs after the teardown, so a forced logout leaves the same state as a voluntary one,
        // plus the toast and the event.
        if (checked) {
            toastHelper.showToast(com.cydario.R.string.session_expired)
            onBoardingRouter.trackEvent(AnalyticsScreen.SESSION_EXPIRED)
        }
    }
}
