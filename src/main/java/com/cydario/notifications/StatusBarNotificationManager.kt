package com.cydario.notifications

interface StatusBarNotificationManager {
    fun showSenderNotification(id: Int, sender: String)

    fun clearAllNotifications()

    /**
     * Pass the same id to cancelNotification to remove this notification.
     */
    fun showMoveNotification(id: Int, opponent: String, gameId: Long, lastMoveSan: String)

    fun cancelNotification(notificationId: Int)
}
