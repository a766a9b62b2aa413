/*
 * Declares one read-only flag and one method that records a permission request.
 */
package com.cydario.notifications

interface NotificationActions {
    val isWasNotificationCenterOpened: Boolean
    fun markNotificationPermissionRequested()
}
