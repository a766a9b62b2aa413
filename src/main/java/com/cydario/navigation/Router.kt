/*
 * Runs navigation actions against whichever activity is currently started and queues them while
 * none is. The lifecycle callbacks set and clear topActivity. runWithActivity either runs the
 * action at once or adds it to pendingActions, and onActivityStarted drains that queue into the
 * newly started activity. The pendingActions list is also the lock guarding topActivity. Actions
 * called off the main thread are posted to the activity's UI thread.
 */
package com.cydario.navigation

import android.app.Activity
import android.os.Bundle
import android.os.Looper
import androidx.annotation.MainThread
import com.cydario.logging.Logger
import com.cydario.upgrade.navigation.UpgradeRouter
import com.cydario.utils.featureflags.FeatureFlag
import com.cydario.utils.featureflags.FeatureFlagProvider
import com.cydario.utils.navigation.BaseRouter
import com.cydario.utils.widget.ActivityCallbacks
import com.cydario.video.model.VideoDetailsDisplayItem
import com.cydario.video.model.VideoSearchRequest
import com.cydario.video.navigation.VideoRouter
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class Router @Inject constructor(
    private val featureFlagProvider: FeatureFlagProvider,
) : ActivityCallbacks, AppRouter, UpgradeRouter, VideoRouter {

    /**
     * Null between a stop and the next start, and only read or written while holding the
     * pendingActions lock.
     */
    private var topActivity: Activity? = null
    private val pendingActions = mutableListOf<(Activity) -> Unit>()

    override fun runWithActivity(@MainThread action: (activity: Activity) -> Unit) {
        Logger.debug(TAG, "onActivity topActivity=$topActivity")
        // The null check and the enqueue share one lock, so an action cannot slip between the
        // check and a concurrent onActivityStarted and be lost. The action itself runs outside the
        // lock.
        val current = synchronized(pendingActions) {
            topActivity.also { if (it == null) pendingActions.add(action) }
        }
        current?.let {
            executeAction(it, action)
        }
    }

    override fun navigateBack() {
        // With the flag on, back closes the screen. With it off, back opens the upgrade activity.
        if (featureFlagProvider.isFeatureEnabled(FeatureFlag.NEW_UPGRADE_UX)) {
            close()
        } else {
            openUpgradeActivity()
        }
    }

    override fun onActivityStarted(activity: Activity) {
        val actionList = synchronized(pendingActions) {
            topActivity = activity
            // A copy is taken and then removed, so queued actions run outside the lock, in the
            // order they were added, and each runs only once.
            pendingActions.toList().also { pendingActions.removeAll(it) }
        }
        actionList.forEach { executeAction(activity, it) }

        Logger.debug(TAG, "onActivityStarted($activity)")
    }

    override fun onActivityStopped(activity: Activity) {
        // The field is cleared only if the stopping activity is the current one, so a late stop
        // from an older activity does not erase a newer one that has already started.
        synchronized(pendingActions) { if (activity == topActivity) topActivity = null }
        Logger.debug(TAG, "onActivityStopped($activity)")
    }

    private fun executeAction(activity: Activity, @MainThread action: (activity: Activity) -> Unit) {
        // Runs the action inline on the main thread. From any other thread it is posted to the
        // activity's UI thread, so it runs later.
        if (isMainThread()) action.invoke(activity)
        else activity.runOnUiThread { action(activity) }
    }

    private fun isMainThread() = Looper.myLooper() == Looper.getMainLooper()
}

private const val TAG = "Router"
