/*
 * Relaunches the app's launch activity in a fresh task with a login flag extra, then ends the
 * current process.
 */
package com.cydario.navigation

import android.content.Intent
import androidx.fragment.app.FragmentActivity

class RestartAppWithLoginAction() : (FragmentActivity) -> Unit {
    override fun invoke(activity: FragmentActivity) {
        val restartIntent = activity.packageManager.getLaunchIntentForPackage(activity.packageName)
        restartIntent?.apply {
            putExtra("com.dorvolio.open_login", true)
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        activity.startActivity(restartIntent)
        // Runs after startActivity, so the new task is requested before this process stops.
        Runtime.getRuntime().exit(0)
    }
}
