/*
 * Registers each known notification channel with the system NotificationManager on Android O and
 * later, and does nothing on older versions. createNotificationChannels walks CHANNEL_IDS, looks
 * up a localized name and an importance for each ID, and passes them to createChannel.
 * createChannel skips any ID the system already holds.
 */
package com.cydario.notifications

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.annotation.RequiresApi
import androidx.annotation.StringRes
import com.cydario.R

class NotificationChannelManagerImpl(private val notificationManager: NotificationManager) : NotificationChannelManager {

    @RequiresApi(Build.VERSION_CODES.O)
    private fun createChannel(channelId: String, channelName: String, importance: Int) {
        // Because of this check, a channel that already exists is never passed to
        // createNotificationChannel again, even if its name resource has changed since.
        if (isChannelMissing(channelId)) {
            NotificationChannel(channelId, channelName, importance).apply {
                enableLights(true)
                notificationManager.createNotificationChannel(this)
            }
        }
    }

    /**
     * Any ID other than the three constants throws IllegalArgumentException, so a new entry in
     * CHANNEL_IDS needs a case here too.
     */
    @StringRes
    private fun getChannelNameRes(notificationChannelId: String): Int = when (notificationChannelId) {
        NotificationChannelManager.PLAY_CHANNEL_ID -> R.string.notification_channel_play
        NotificationChannelManager.CONNECT_CHANNEL_ID -> R.string.notification_channel_connect
        NotificationChannelManager.LEARN_CHANNEL_ID -> R.string.notification_channel_learn
        else -> throw IllegalArgumentException("Unknown notification channel id; was $notificationChannelId")
    }

    /**
     * All three known IDs get IMPORTANCE_DEFAULT, and an unknown ID throws just as it does in
     * getChannelNameRes.
     */
    @RequiresApi(Build.VERSION_CODES.N)
    private fun getChannelImportance(notificationChannelId: String): Int {
        when (notificationChannelId) {
            NotificationChannelManager.PLAY_CHANNEL_ID,
            NotificationChannelManager.CONNECT_CHANNEL_ID,
            NotificationChannelManager.LEARN_CHANNEL_ID,
            -> return NotificationManager.IMPORTANCE_DEFAULT

            else -> throw IllegalArgumentException("Unknown notification channel id; was $notificationChannelId")
        }
    }

    @RequiresApi(Build.VERSION_CODES.O)
    private fun isChannelMissing(notificationChannelId: String): Boolean {
        return notificationManager.getNotificationChannel(notificationChannelId) == null
    }

    override fun createNotificationChannels(context: Context) {
        // This guard meets the RequiresApi(O) requirement of createChannel and isChannelMissing;
        // below O the whole call is a no-op.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CHANNEL_IDS.forEach { channelId ->
                createChannel(channelId, context.getString(getChannelNameRes(channelId)), getChannelImportance(channelId))
            }
        }
    }

    companion object {
        /**
         * Channels are registered in this order. Every entry must be handled by both
         * getChannelNameRes and getChannelImportance, or createNotificationChannels throws partway
         * through the loop.
         */
        private val CHANNEL_IDS = arrayOf(
            NotificationChannelManager.PLAY_CHANNEL_ID,
            NotificationChannelManager.CONNECT_CHANNEL_ID,
            NotificationChannelManager.LEARN_CHANNEL_ID,
        )
    }
}
