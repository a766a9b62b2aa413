/*
 * Declares the contract for registering the app's notification channels, plus the three channel ID
 * strings that callers and the implementation share.
 */
package com.cydario.notifications

import android.content.Context

interface NotificationChannelManager {
    fun createNotificationChannels(context: Context)

    companion object {
        const val PLAY_CHANNEL_ID: String = "com.dorvolio.notifications.PLAY"
        const val CONNECT_CHANNEL_ID: String = "com.dorvolio.notifications.CONNECT"
        const val LEARN_CHANNEL_ID: String = "com.dorvolio.notifications.LEARN"
    }
}
