/*
 * Reads values from a notification's data map by key, with getMapValue doing the lookup.
 * getLongValue returns null when the value is not a valid Long, for example "12a", or
 * "99999999999999999999", which overflows.
 */
package com.cydario.notifications

import com.cydario.utils.getMapValue
import javax.inject.Inject

class NotificationParserImpl @Inject constructor() : NotificationParser {
    override fun getStringValue(key: String, notificationData: Map<String, String>): String =
        notificationData.getMapValue(key)

    override fun getLongValue(key: String, notificationData: Map<String, String>): Long? =
        try {
            notificationData.getMapValue(key).toLongOrNull()
        } catch (e: NumberFormatException) {
            null
        }
}
