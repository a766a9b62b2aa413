/*
 * Contract for pulling typed values out of a notification's string-to-string data map.
 */
package com.cydario.notifications

interface NotificationParser {
    fun getStringValue(key: String, notificationData: Map<String, String>): String

    fun getLongValue(key: String, notificationData: Map<String, String>): Long?
}
