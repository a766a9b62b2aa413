package com.cydario

import app.worker.q0_2
import android.content.Context
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.work.Configuration
import app.di.MainApplicationController
import app.rive.runtime.kotlin.core.Rive
import bf.e_2
import c9.e0_2
import c9.h_2
import c9.r_2
import c9.v_2
import com.cydario.lifecycle.AppLifecycleDispatcher
import com.cydario.live.LccActivityStore
import com.cydario.logging.Log2
import com.cydario.navigation.AppRouter2
import com.cydario.notifications.NotificationChannelInitializer
import com.cydario.notifications.inapp.InAppNotificationManager
import com.cydario.updateprompt.UpgradePromptManager
import com.cydario.utilities.AppLifecycleTrackerImpl
import com.cydario.utilities.logging.CrashlyticsFilter
import com.cydario.utilities.logging.CrashlyticsLogger
import com.cydario.utils.di.worker.MapWorkerFactory
import dagger.hilt.android.HiltAndroidApp
import gf.g_2
import javax.inject.Inject

@HiltAndroidApp
class MainApplication : Hilt_MainApplication(), e0_2.a_2 {
    @Inject
    lateinit var router: AppRouter2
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
        val firebase = e_2.j()
        val subscriptionStatus = firebase.h(g_2::class.java).apply {
            f()
        }
        // Installed before the remaining setup so the later steps already run under this
        // Crashlytics strategy.
        CrashlyticsLogger.installCrashlyticsMonitoringStrategy(subscriptionStatus)
        // workerFactory is injected, so this configuration can only be built after
        // super.onCreate().
        q0_2.l(
            this,
            Configuration.Builder().setWorkerFactory(workerFactory).build(),
        )
        Log2.setCrashlyticsFilter(CrashlyticsFilter())
        Log2.setLevel(Log2.LogLevel.INFO)

        notificationChannelManager.createChannels(this)
        // Activity callbacks are dispatched in registration order, so router sees each event
        // before the other four listeners.
        registerActivityLifecycleCallbacks(router)
        registerActivityLifecycleCallbacks(appUpdatePromptStarterImpl)
        registerActivityLifecycleCallbacks(lccActivityStore)
        registerActivityLifecycleCallbacks(inAppNotificationManager)
        registerActivityLifecycleCallbacks(appLifecycleTracker)

        ProcessLifecycleOwner.get().lifecycle.a(appLifecycleDispatcher)

        applicationController.start()

        Rive.init(this)

        // remove old db
        deleteDatabase("CydaRio DB")
    }

    /**
     * Builds a new v_2 from the given context on every call; nothing is cached here.
     */
    override fun a(context: Context): v_2 {
        val builder = r_2.a_2(context)
        val components = h_2.a_2()
        components.a(w9.c_2.a_2())
        builder.c(components.h())
        return builder.b()
    }
}
