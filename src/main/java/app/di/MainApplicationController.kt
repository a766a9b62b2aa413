/*
 * Runs application startup: it initializes the AppsFlyer tracker, fetches the remote configuration
 * in the background and copies its URLs and lesson pass threshold into AppData, notifies the
 * avatar and boards managers, does the one-time first-run work, and syncs the bucketing id. The
 * fetch is launched but not awaited, so every call after it runs before AppData holds the fetched
 * values.
 */
package app.di

import com.cydario.analytics.event.onboarding.AppFirstRunEvent
import com.cydario.analytics.tracking.AmplitudeTracker
import com.cydario.analytics.tracking.AppsFlyerTracker
import com.cydario.api.bucketing.BucketingIdService
import com.cydario.api.v1.AppConfigurationService
import com.cydario.avatar.model.AvatarManager
import com.cydario.avatar.model.BoardsAndPiecesManager
import com.cydario.logging.Log2
import com.cydario.navigation.DeepLinkDataExtractor
import com.cydario.statics.AppData
import dagger.Lazy
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class MainApplicationController @Inject internal constructor(
    private val appData: AppData,
    private val configurationService: AppConfigurationService,
    private val avatarManager: AvatarManager,
    private val amplitudeTracker: Lazy<AmplitudeTracker>,
    private val appsFlyerTracker: AppsFlyerTracker,
    private val bucketingIdService: BucketingIdService,
    private val boardsAndPiecesManager: BoardsAndPiecesManager,
    private val deepLinkDataExtractor: DeepLinkDataExtractor,
) {

    fun start() {
        appsFlyerTracker.initialize()
        // Each start call creates its own scope, and nothing here cancels it. Any exception from
        // the fetch is caught below and only logged, so startup continues with whatever AppData
        // already held.
        CoroutineScope(SupervisorJob() + Dispatchers.Main).launch {
            try {
                val config = configurationService.getConfiguration()
                appData.setBaseVideoUrl(config.domains.videoBaseUrl)
                appData.setBaseVideoThumbnailUrl(config.domains.images.videoThumbnailBaseUrl)
                appData.setBaseBotSoundsUrl(config.domains.sounds.botSoundsBaseUrl)
                appData.lessonsPercentageToPass = config.lessons.percentageToPass
            } catch (e: Exception) {
                Log2.errorWithThrowable(TAG, e, "Error when receiving app configuration")
            }
        }
        avatarManager.onAppStartup()
        boardsAndPiecesManager.onAppStartup()

        // First-run work also needs a verified user. markFirstRunDone is only reached inside this
        // branch, so an unverified first run leaves the flag set for a later start.
        if (appData.isFirstRun && appData.isVerified) {
            // Lazy.get() builds the Amplitude tracker only when this event is actually tracked.
            amplitudeTracker.get().trackEvent(AppFirstRunEvent.INSTANCE)
            deepLinkDataExtractor.onFirstRunAfterInstall()
            appData.markFirstRunDone()
        }
        bucketingIdService.syncBucketingId()
    }

    private companion object {
        private const val TAG = "ApplicationController"
    }
}
