package com.cydario.notifications

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.cydario.utils.interfaces.UserProfile

class PostNotificationPermissionRequester(
    private val userDataStorage: UserProfile,
    private val permissionStorage: NotificationActions,
) {
    /**
     * The request is made only on Android 13 or later, when isVerified is false, the permission is
     * not yet granted and it was not requested before.
     */
    fun requestPermissionIfNeeded(activity: FragmentActivity) {
        if (
            !userDataStorage.isVerified &&
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
            ContextCompat.checkSelfPermission(activity, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED &&
            !permissionStorage.isWasNotificationCenterOpened
        ) {
            permissionStorage.markNotificationPermissionRequested()
            activity.requestPermissions(arrayOf(Manifest.permission.POST_NOTIFICATIONS), 0)
        }
    }
}
