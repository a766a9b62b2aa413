/*
 * Registers the app's four notification channels with the system NotificationManager, each named
 * from a string resource, at default importance and with lights on. createChannels walks the
 * companion's id list, maps each id to its name and importance, and creates a channel only when
 * none with that id exists yet.
 */
package com.cydario.notifications

import android.app.NotificationChannel
import android.app.NotificationManager
import com.cydario.MainApplication
import com.cydario.R

class NotificationChannelInitializer(private val notificationManager: NotificationManager) {

    fun createChannels(context: MainApplication) {
        // Every id in channelIds needs a branch in both when blocks below. An id missing from
        // either makes createChannels throw IllegalArgumentException partway, after the channels
        // earlier in the list were already created.
        channelIds.forEach {
            val id = it
            val channelName = context.getString(
                when (id) {
                    "com.dorvolio.notifications.PLAY" -> R.string.play_channel_name
                    "com.dorvolio.notifications.LEARN" -> R.string.learn_channel_name
                    "com.dorvolio.notifications.CONNECT" -> R.string.connect_channel_name
                    "com.dorvolio.notifications.QUESTS" -> R.string.quests_channel_name
                    else -> throw IllegalArgumentException("Unknown notification channel id; was $id")
                },
            )
            val importance = when (id) {
                "com.dorvolio.notifications.PLAY",
                "com.dorvolio.notifications.LEARN",
                "com.dorvolio.notifications.CONNECT",
                "com.dorvolio.notifications.QUESTS" -> NotificationManager.IMPORTANCE_DEFAULT
                else -> throw IllegalArgumentException("Unknown notification channel id; was $id")
            }

            // A channel that is already registered is left untouched, so repeated calls create
            // nothing new and do not reapply its lights setting.
            if (notificationManager.getNotificationChannel(id) == null) {
                val channel = NotificationChannel(
                    id,
                    channelName,
                    importance,
                ).apply {
                    enableLights(true)
                }
                notificationManager.createNotificationChannel(channel)
            }
        }
    }

    companion object {
        private val channelIds = arrayOf(
            "com.dorvolio.notifications.PLAY",
            "com.dorvolio.notifications.CONNECT",
            "com.dorvolio.notifications.LEARN",
            "com.dorvolio.notifications.QUESTS",
        )
    }
}
