/*
 * Answers whether the app is in the foreground by remembering the most recently started activity
 * and forgetting it when that same activity stops. The state changes only when onActivityStarted
 * and onActivityStopped are called by the lifecycle events.
 */
package com.cydario.utilities

import android.app.Activity
import android.os.Bundle
import com.cydario.utils.ForegroundChecker
import com.cydario.utils.widget.ActivityLifecycleDefaults
import java.util.concurrent.atomic.AtomicReference

class AppLifecycleTrackerImpl : ForegroundChecker, ActivityLifecycleDefaults {

    /**
     * Atomic, so isInForeground reads the latest activity set by the callbacks.
     */
    private val currentActivity: AtomicReference<Activity?> = AtomicReference(null)

    /**
     * If B starts before A stops, A's stop leaves B tracked, so the app still counts as in the
     * foreground.
     */
    override fun isInForeground() = currentActivity.get() != null

    override fun onActivityStarted(activity: Activity) {
        currentActivity.set(activity)
    }

    override fun onActivityStopped(activity: Activity) {
        // Clear only if the stopped activity is still the tracked one
        currentActivity.compareAndSet(activity, null)
    }

}
