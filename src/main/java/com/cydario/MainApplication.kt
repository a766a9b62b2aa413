/*
 * Sets up the process-wide services when the app starts and supplies the app-wide Coil image
 * loader. Hilt fills the injected fields during super.onCreate(), so that call must come before
 * any field is used. The rest of onCreate runs in order: crash reporting, WorkManager with the
 * injected worker factory, the Log2 level and filter, and notification channels. It then registers
 * the activity and process lifecycle listeners, starts the controller, initializes Rive and
 * deletes the old database. Coil calls newImageLoader and adds video frame decoding to the loader
 * it gets back.
 */
package com.cydario

import androidx.lifecycle.ProcessLifecycleOwner
import androidx.work.Configuration
import androidx.work.WorkManager
import app.di.MainApplicationController
import app.rive.runtime.kotlin.core.Rive
import coil3.ComponentRegistry
import coil3.ImageLoader
import coil3.PlatformContext
import coil3.SingletonImageLoader
import coil3.video.VideoFrameDecoder
import com.cydario.lifecycle.AppLifecycleDispatcher
import com.cydario.live.LccActivityStore
import com.cydario.logging.Log2
import com.cydario.navigation.AppRouterImpl
import com.cydario.notifications.NotificationChannelInitializer
import com.cydario.notifications.inapp.InAppNotificationManager
import com.cydario.updateprompt.UpgradePromptManager
import com.cydario.utilities.AppLifecycleTrackerImpl
import com.cydario.utilities.logging.CrashlyticsFilter
import com.cydario.utilities.logging.CrashlyticsLogger
import com.cydario.utils.di.worker.MapWorkerFactory
import com.google.firebase.FirebaseApp
import com.google.firebase.crashlytics.FirebaseCrashlytics
import dagger.hilt.android.HiltAndroidApp
import javax.inject.Inject

@HiltAndroidApp
class MainApplication : Hilt_MainApplication(), SingletonImageLoader.Factory {
    @Inject
    lateinit var router: AppRouterImpl
    @Inject
    lateinit var applicationController: MainApplicationController
    @Inject
    lateinit var workerFactory: MapWorkerFactory
    @Inject
    lateinit var appUpdatePromptStarterImpl: UpgradePromptManager
    @Inject
    lateinit var lccActivityStore: LccActivityStore
    @Inject
    lateinit var inAppNotificationManager: InAppNotificationManager
    @Inject
    lateinit var notificationChannelManager: NotificationChannelInitializer
    @Inject
    lateinit var appLifecycleTracker: AppLifecycleTrackerImpl
    @Inject
    lateinit var appLifecycleDispatcher: AppLifecycleDispatcher

    override fun onCreate() {
        super.onCreate()
        val firebase = FirebaseApp.getInstance()
        // apply returns the Crashlytics instance itself after asking it to upload reports left
        // over from earlier runs, and that instance is then passed to CrashlyticsLogger.
        val subscriptionStatus = firebase.get(FirebaseCrashlytics::class.java).apply {
            sendUnsentReports()
        }
        CrashlyticsLogger.installCrashlyticsMonitoringStrategy(subscriptionStatus)
        // WorkManager is set up by hand here so that workers are built through the injected
        // MapWorkerFactory.
        WorkManager.initialize(
            this,
            Configuration.Builder().setWorkerFactory(workerFactory).build(),
        )
        Log2.setCrashlyticsFilter(CrashlyticsFilter())
        Log2.setLevel(Log2.LogLevel.INFO)

        notificationChannelManager.createChannels(this)
        // Each injected listener is registered once here, during onCreate, so it receives the
        // lifecycle events of every activity created afterward.
        registerActivityLifecycleCallbacks(router)
        registerActivityLifecycleCallbacks(appUpdatePromptStarterImpl)
        registerActivityLifecycleCallbacks(lccActivityStore)
        registerActivityLifecycleCallbacks(inAppNotificationManager)
        registerActivityLifecycleCallbacks(appLifecycleTracker)

        // The observer receives process-level start and stop events, meaning the whole app moving
        // to the foreground or background, not events from single activities.
        ProcessLifecycleOwner.get().lifecycle.addObserver(appLifecycleDispatcher)

        applicationController.start()

        Rive.init(this)

        // remove old db
        deleteDatabase("CydaRio DB")
    }

    /**
     * Builds a new ImageLoader from the given context on every call; nothing is cached here.
     */
    override fun newImageLoader(context: PlatformContext): ImageLoader {
        val builder = ImageLoader.Builder(context)
        val components = ComponentRegistry.Builder()
        // The video frame decoder lets Coil load a frame from a video source as an image.
        components.add(VideoFrameDecoder.Factory())
        builder.components(components.build())
        return builder.build()
    }
}
