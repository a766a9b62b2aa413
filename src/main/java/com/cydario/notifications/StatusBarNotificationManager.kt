package com.cydario.notifications

interface StatusBarNotificationManager {
    fun showSenderNotification(id: Int, sender: String)

    fun clearAllNotifications()

    /**
     * Pass the same id to cancelNotification to remove this notification.
     */
    fun showMoveNotification(id: Int, opponent: String, gameId: Long, lastMoveSan: String)

    fun cancelNotification(notificationId: Int)

    /**
     * channelId is also put on the intent as a boolean extra, which tells the opened screen where
     * the notification came from.
     */
    fun showNotification(title: String, text: String, notificationId: Int, channelId: String, deepLinkUrl: String?)

    fun areNotificationsEnabled(): Boolean
}
