/*
 * Builds and posts the app's status-bar notifications, each of which opens the main activity with
 * extras that say why it was opened. Every notification goes through buildNotification for the
 * shared look and channel. Each then gets a PendingIntent whose request code keeps its extras
 * apart from the others. Move and challenge notifications also play a sound through a SoundPlayer
 * created on first use. clearAllNotifications removes everything and may post a Play Services
 * warning in its place.
 */
package com.cydario.internal.notifications

import android.app.NotificationManager
import android.app.PendingIntent
import android.app.PendingIntent.FLAG_UPDATE_CURRENT
import android.content.Context
import android.content.Intent
import android.content.Intent.FLAG_ACTIVITY_CLEAR_TOP
import android.net.Uri
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.cydario.R
import com.cydario.notifications.StatusBarNotificationManager
import com.cydario.ui.activities.MainFragmentFaceActivity
import com.cydario.utils.GooglePlayUtil
import com.cydario.utils.interfaces.SoundPlayer
import javax.inject.Inject
import javax.inject.Provider

class StatusBarNotificationManagerImpl @Inject constructor(
    private val context: Context,
    private val notificationManager: NotificationManager,
    private val googlePlayUtil: GooglePlayUtil,
    private val soundPlayerProvider: Provider<SoundPlayer>,
) : StatusBarNotificationManager {

    /**
     * The provider is asked for a SoundPlayer only when the first sound is played, not when this
     * class is constructed.
     */
    private val soundPlayer by lazy {
        soundPlayerProvider.get()
    }

    /**
     * Auto-cancel removes the notification when it is tapped. The big-text style shows the full
     * text when expanded, where plain content text may be cut to one line.
     */
    private fun buildNotification(title: String, text: String, notificationChannelId: String): NotificationCompat.Builder {
        // Channels exist only from API 26, so older releases use the constructor that takes no
        // channel id.
        return (if (Build.VERSION.SDK_INT < 26) {
            NotificationCompat.Builder(context)
        } else {
            NotificationCompat.Builder(context, notificationChannelId)
        })
            .setAutoCancel(true)
            .setSmallIcon(R.drawable.ic_notification)
            .setContentTitle(title)
            .setContentText(text)
            .setTicker("$title\n$text")
            .setStyle(NotificationCompat.BigTextStyle().bigText(text))
    }

    override fun showSenderNotification(id: Int, sender: String) {
        val title = context.getString(R.string.new_daily_challenge)
        // An empty sender falls back to the generic challenge text instead of a sentence with a
        // blank name.
        val text =
            if (sender.isNotEmpty()) context.getString(R.string.new_challenge_from, sender) else context.getString(R.string.new_challenge)
        // FLAG_UPDATE_CURRENT lets a newer challenge overwrite the extras of the existing
        // request-code-1 PendingIntent. FLAG_IMMUTABLE supplies the mutability flag that API 31
        // and later require.
        val intent = Intent(context, MainFragmentFaceActivity::class.java)
        intent.putExtra("com.dorvolio.new_challenge_notification", true)
        // With FLAG_ACTIVITY_CLEAR_TOP, activities above the main activity in its task are closed
        // rather than a second copy being stacked on them.
        intent.flags = FLAG_ACTIVITY_CLEAR_TOP
        // Request code 1 keeps the challenge PendingIntent apart from the move ones, which target
        // the same activity with their notification ids as request codes.
        notificationManager.notify(
            id,
            buildNotification(title, text, "com.dorvolio.notifications.PLAY")
                .setContentIntent(
                    PendingIntent.getActivity(
                        context,
                        1,
                        intent,
                        FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                    )
                )
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .build()
        )
        // The sound plays after every challenge post, even when the post replaces a notification
        // with the same id.
        soundPlayer.playMoveOpponent()
    }

    override fun clearAllNotifications() {
        // cancelAll removes every notification this app has posted, including move and challenge
        // ones.
        notificationManager.cancelAll()
        val availabilityCode: Int = googlePlayUtil.getAvailabilityCode()
        // A code of 0 posts nothing. Codes 1 and 2 choose their own messages, and any other
        // non-zero code gets the generic unavailable text.
        if (availabilityCode != 0) {
            val title = context.getString(R.string.google_play_services_error)
            // The fixed resource id means a later warning replaces this one rather than adding a
            // second.
            notificationManager.notify(
                R.id.google_play_services_notification,
                buildNotification(
                    title,
                    context.getString(
                        when (availabilityCode) {
                            1 -> R.string.google_play_services_missing
                            2 -> R.string.google_play_services_update_required
                            else -> R.string.google_play_services_unavailable
                        }
                    ),
                    "com.dorvolio.notifications.CONNECT"
                ).setPriority(NotificationCompat.PRIORITY_DEFAULT).build()
            )
        }
    }

    override fun showMoveNotification(
        id: Int,
        opponent: String,
        gameId: Long,
        lastMoveSan: String
    ) {
        val title = context.getString(R.string.chess_com_your_move)
        val text = context.getString(R.string.opponent_moved_with, opponent, lastMoveSan)
        val intent = Intent(context, MainFragmentFaceActivity::class.java)
        intent.putExtra("com.dorvolio.user_move_update_notification", true)
        // The game id travels as a string, so -1 from a missing id arrives as "-1".
        intent.putExtra("game_id", gameId.toString())
        intent.flags = FLAG_ACTIVITY_CLEAR_TOP
        // The notification id is the request code, so each move notification keeps its own
        // PendingIntent and game_id, since extras are ignored when intents are matched.
        notificationManager.notify(
            id,
            buildNotification(title, text, "com.dorvolio.notifications.PLAY")
                .setContentIntent(
                    PendingIntent.getActivity(
                        context,
                        id,
                        intent,
                        FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                    )
                )
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .build()
        )
        // This is the same sound that is played for a new challenge.
        soundPlayer.playMoveOpponent()
    }

    override fun cancelNotification(notificationId: Int) {
        notificationManager.cancel(notificationId)
    }

    /**
     * Unlike the move and challenge methods, this one plays no sound. It always posts on the same
     * fixed channel as move notifications, whatever channelId holds.
     */
    override fun showNotification(title: String, text: String, notificationId: Int, channelId: String, deepLinkUrl: String?) {
        val intent = Intent(context, MainFragmentFaceActivity::class.java)
        // The channel id doubles as the boolean extra key that tells the activity which kind of
        // notification was tapped.
        intent.putExtra(channelId, true)
        // A deep link is opened by the activity only when no known channel extra matched.
        if (deepLinkUrl != null) {
            // ACTION_VIEW with the parsed URL as data is how the link reaches the activity; a null
            // URL leaves the intent with no action.
            intent.action = Intent.ACTION_VIEW
            intent.data = Uri.parse(deepLinkUrl)
        }
        intent.flags = FLAG_ACTIVITY_CLEAR_TOP
        // The notification id is the request code, so each kind keeps its own PendingIntent extras.
        notificationManager.notify(
            notificationId,
            buildNotification(title, text, "com.dorvolio.notifications.PLAY")
                .setContentIntent(
                    PendingIntent.getActivity(
                        context,
                        notificationId,
                        intent,
                        FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                    )
                )
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .build()
        )
    }

    /**
     * NotificationManagerCompat answers on every API level and reports whether the user has
     * blocked this app's notifications.
     */
    override fun areNotificationsEnabled(): Boolean =
        NotificationManagerCompat.from(context).areNotificationsEnabled()

}
