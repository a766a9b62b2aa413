/*
 * An Android Service that does no work: it leaves Crashlytics breadcrumbs on create, destroy and
 * each start command, and it returns null from onBind.
 */
package com.cydario.lcc.newlcc.service

import android.app.Service
import android.content.Intent
import com.cydario.lcc.newlcc.internal.LccHelperImpl
import com.cydario.utilities.logging.CrashlyticsLogger

/**
 * Empty implementation. Must not be used.
 */
class LiveChessService : Service() {

    companion object {

        private val TAG = LccHelperImpl.tagForLiveClass(LiveChessService::class.java)
    }

    private var isStarted = false

    /**
     * Returning null means clients cannot bind to this service.
     */
    override fun onBind(intent: Intent): Nothing? = null

    override fun onCreate() {
        super.onCreate()
        CrashlyticsLogger.leaveBreadcrumb(TAG, "LiveChessService: onCreate")
    }

    override fun onDestroy() {
        CrashlyticsLogger.leaveBreadcrumb(TAG, "LiveChessService: onDestroy")
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        CrashlyticsLogger.leaveBreadcrumb(TAG, "LiveChessService->onStartCommand")
        // The system will not recreate this service if it is killed after starting.
        return Service.START_NOT_STICKY
    }
}
