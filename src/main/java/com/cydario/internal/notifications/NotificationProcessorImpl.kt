/*
 * Turns an incoming FCM data message into a status-bar notification for the signed-in user.
 * processMessage logs the payload and drops messages that have no type or whose owner is a
 * different user. It passes the rest to dispatchNotification, which picks a handler by type. Each
 * handler reads its fields through NotificationParser and hands them to
 * StatusBarNotificationManager.
 */
package com.cydario.internal.notifications

import com.cydario.logging.Logger
import com.cydario.notifications.NotificationParser
import com.cydario.notifications.NotificationProcessor
import com.cydario.notifications.StatusBarNotificationManager
import com.cydario.utils.interfaces.UserProfile
import com.google.firebase.messaging.RemoteMessage
import javax.inject.Inject

class NotificationProcessorImpl @Inject constructor(
    private val notificationParser: NotificationParser,
    private val statusBarNotificationManager: StatusBarNotificationManager,
    private val appData: UserProfile,
) : NotificationProcessor {

    override fun processMessage(remoteMessage: RemoteMessage) {
        remoteMessage.data.let {
            Logger.debug(TAG, "Data: $it")
        }
        remoteMessage.notification?.let {
            Logger.debug(TAG, "Notification body: ${it.body}")
        }

        notificationParser.getStringValue("type", remoteMessage.data).let { notificationType ->
            Logger.debug(TAG, "Notification type: $notificationType")
            // A message whose type reads as empty is dropped without showing anything.
            if (notificationType.isEmpty()) return
            notificationParser.getStringValue("owner", remoteMessage.data).let { owner ->
                Logger.debug(TAG, "Owner: $owner")
                // The owner must match the signed-in username ignoring case, so "Player1" passes
                // for user "player1". Any other owner is dropped, which keeps one account's alerts
                // off a device signed in as another.
                if (!appData.username.equals(owner, ignoreCase = true)) return
            }
            dispatchNotification(notificationType, remoteMessage.data)
        }
    }

    private fun getLong(data: Map<String, String>, key: String): Long? {
        return notificationParser.getLongValue(key, data)
    }

    private fun getString(data: Map<String, String>, key: String): String {
        return notificationParser.getStringValue(key, data)
    }

    private fun handleMoveMade(data: Map<String, String>) {
        // A missing game id becomes -1, which is still passed on in the notification's intent.
        val gameId = getLong(data, "game_id") ?: -1L
        val mostRecentMoveSan = getString(data, "last_move_san")
        val opponentUsername = getString(data, "opponent_username")
        // toInt keeps only the low 32 bits of the clock, so the id may be negative. Messages
        // arriving in different milliseconds normally get different ids and stack instead of
        // replacing one another.
        val notificationId = System.currentTimeMillis().toInt()
        statusBarNotificationManager.showMoveNotification(
            notificationId,
            opponentUsername,
            gameId,
            mostRecentMoveSan
        )
    }

    private fun handleNewChallenge(data: Map<String, String>) {
        val sender = getString(data, "sender")
        val notificationId = System.currentTimeMillis().toInt()
        statusBarNotificationManager.showSenderNotification(notificationId, sender)
    }

    private fun dispatchNotification(notificationType: String, data: Map<String, String>) {
        // Only these two types show anything; any other type is ignored silently.
        when (notificationType) {
            "NOTIFICATION_MOVE_MADE" -> handleMoveMade(data)
            "NOTIFICATION_NEW_CHALLENGE" -> handleNewChallenge(data)
            else -> Unit
        }
    }

    companion object {
        private val TAG = Logger.tagForClass(NotificationProcessorImpl::class.java)
    }
}
