/*
 * Remembers the most recently started activity through lifecycle callbacks. When onComplete fires,
 * it shows a one-time message dialog on that activity and asks Play Core for update info, then
 * launches an immediate update flow when availability is 2 or 3. The atomic flag limits this to
 * once per visible activity. Stopping that activity clears both the reference and the flag, so a
 * later onComplete can prompt again.
 */
package com.cydario.updateprompt

import android.app.Activity
import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.cydario.R
import com.cydario.utils.applyFragmentManagerBundle
import com.cydario.utils.interfaces.CompletionCallback
import com.cydario.utils.showDialogIfAbsent
import com.cydario.utils.widget.ActivityLifecycleDefaults
import com.cydario.utils_ui.ErrorDialogFragment
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.model.AppUpdateType
import java.util.concurrent.atomic.AtomicBoolean

class UpgradePromptManager(private val appContext: Context) :
    ActivityLifecycleDefaults,
    CompletionCallback {
    /**
     * Built on first use, which is the first onComplete that gets past the flag check, so no Play
     * Core client is created if a prompt is never needed.
     */
    private val appUpdateManager: AppUpdateManager by lazy { createAppUpdateManager(appContext) }
    private var currentActivity: Activity? = null
    private val updatePromptShown = AtomicBoolean(false)

    override fun onActivityStarted(activity: Activity) {
        currentActivity = activity
    }

    override fun onActivityStopped(activity: Activity) {
        // Only the tracked activity clears state: if B started after A, then A stopping leaves B
        // and the flag untouched.
        if (activity == currentActivity) {
            currentActivity = null
            updatePromptShown.set(false)
        }
    }

    override fun onComplete() {
        currentActivity?.let {
            // Non-fragment activities are skipped without setting the flag, since the dialog is
            // shown through supportFragmentManager.
            if (it is FragmentActivity) {
                // getAndSet checks and sets in one step: the first call sees false and proceeds,
                // and any repeat call before the activity stops sees true and does nothing.
                if (updatePromptShown.getAndSet(true).not()) {
                    val fm = it.supportFragmentManager
                    val args = it.getString(R.string.upgrade_to_latest_app_version)
                    val fragment = ErrorDialogFragment()
                    fragment.applyFragmentManagerBundle { putString("message", args) }
                    fragment.showDialogIfAbsent(fm, "ErrorDialogFragment")
                    // Only a successful info lookup continues, and the flow starts on the activity
                    // captured here even if it has stopped by then.
                    appUpdateManager.appUpdateInfo.addOnSuccessListener { appUpdateInfo ->
                        startUpdateFlow(it, appUpdateInfo)
                    }
                }
            }
        }
    }

    private fun startUpdateFlow(activity: FragmentActivity, appUpdateInfo: AppUpdateInfo) {
        // 2: update available, 3: developer-triggered update in progress
        when (appUpdateInfo.updateAvailability()) {
            2 -> {
                appUpdateManager.startUpdateFlow(
                    appUpdateInfo,
                    activity,
                    AppUpdateOptions.newBuilder(AppUpdateType.IMMEDIATE).build(),
                )
            }

            3 -> {
                appUpdateManager.startUpdateFlow(
                    appUpdateInfo,
                    activity,
                    AppUpdateOptions.newBuilder(AppUpdateType.IMMEDIATE).build(),
                )
            }
        }
    }

    companion object {
        private fun createAppUpdateManager(context: Context): AppUpdateManager {
            return AppUpdateManagerFactory.create(context)
        }
    }
}
