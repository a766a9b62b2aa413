/*
 * Feeds RemoteMessage data maps through NotificationProcessorImpl, using a parser that reads the
 * map directly, a status bar fake that records one line per challenge or move notification, and a
 * user profile whose username is "Alice". The tests show a notification is produced only when the
 * owner field matches that username regardless of case, that the type field selects the kind, and
 * that untyped or unrecognized types are dropped. The other status bar calls do nothing, so only
 * these two kinds can ever reach shown.
 */
package com.cydario.internal.notifications

import android.app.Application
import com.cydario.notifications.NotificationParser
import com.cydario.notifications.StatusBarNotificationManager
import com.cydario.utils.interfaces.UserProfile
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.lang.reflect.Proxy

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NotificationProcessorImplTest {
    private val shown = mutableListOf<String>()

    private val parser = object : NotificationParser {
        // A missing key reads as an empty string rather than null.
        override fun getStringValue(key: String, notificationData: Map<String, String>) = notificationData[key].orEmpty()
        // Missing keys and non-numeric text both give null, which the move test without a valid
        // game id relies on.
        override fun getLongValue(key: String, notificationData: Map<String, String>) = notificationData[key]?.toLongOrNull()
    }

    private val statusBar = object : StatusBarNotificationManager {
        override fun showSenderNotification(id: Int, sender: String) {
            shown += "challenge from $sender"
        }
        override fun showMoveNotification(id: Int, opponent: String, gameId: Long, lastMoveSan: String) {
            shown += "move $lastMoveSan by $opponent in $gameId"
        }
        override fun clearAllNotifications() = Unit
        override fun cancelNotification(notificationId: Int) = Unit
        override fun showNotification(title: String, text: String, notificationId: Int, channelId: String, deepLinkUrl: String?) = Unit
        override fun areNotificationsEnabled() = true
    }

    /**
     * A dynamic proxy answers getUsername with "Alice" and every other profile method with null,
     * so the whole interface need not be implemented; a method with a primitive return type would
     * throw on that null.
     */
    private val user = Proxy.newProxyInstance(UserProfile::class.java.classLoader, arrayOf(UserProfile::class.java)) { _, method, _ ->
        if (method.name == "getUsername") "Alice" else null
    } as UserProfile

    private val processor = NotificationProcessorImpl(parser, statusBar, user)

    private fun receive(vararg data: Pair<String, String>) =
        processor.processMessage(RemoteMessage.Builder("sender@fcm").setData(mapOf(*data)).build())

    @Test
    fun moveMadeForThisUserShowsTheMoveNotification() {
        receive("type" to "NOTIFICATION_MOVE_MADE", "owner" to "alice", "game_id" to "42", "last_move_san" to "Nf3", "opponent_username" to "bob")
        assertEquals(listOf("move Nf3 by bob in 42"), shown)
    }

    @Test
    fun newChallengeShowsTheSender() {
        // Owner "ALICE" still matches "Alice", so the comparison ignores case.
        receive("type" to "NOTIFICATION_NEW_CHALLENGE", "owner" to "ALICE", "sender" to "carol")
        assertEquals(listOf("challenge from carol"), shown)
    }

    @Test
    fun moveWithoutGameIdOpensNoGame() {
        receive("type" to "NOTIFICATION_MOVE_MADE", "owner" to "Alice", "game_id" to "x", "last_move_san" to "e4", "opponent_username" to "bob")
        // game_id "x" parses to null, and the notification then carries -1 as its game id.
        assertEquals(listOf("move e4 by bob in -1"), shown)
    }

    @Test
    fun messagesForAnotherAccountUntypedOrUnknownAreDropped() {
        // Each message fails a different check: the wrong owner, no type at all, and a type the
        // processor does not know.
        receive("type" to "NOTIFICATION_MOVE_MADE", "owner" to "mallory", "game_id" to "1")
        receive("owner" to "Alice", "sender" to "carol")
        receive("type" to "NOTIFICATION_SOMETHING_ELSE", "owner" to "Alice")
        assertEquals(emptyList<String>(), shown)
    }
}
