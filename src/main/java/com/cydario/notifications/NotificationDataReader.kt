package com.cydario.notifications

/**
 * used to obtain value associated to data key in notification bundle
 */
class NotificationDataReader {

    /**
     * A missing key yields an empty string rather than null.
     */
    fun getNotificationValue(key: String, notificationData: Map<String, String>): String {
        return notificationData[key].orEmpty()
    }
}
