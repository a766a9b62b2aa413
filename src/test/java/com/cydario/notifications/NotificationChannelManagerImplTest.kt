/*
 * Robolectric tests run NotificationChannelManagerImpl against the NotificationManager that
 * NotificationsModule provides for the test application, then read back the channels that manager
 * holds. One test starts with no channels and expects the three channel ids with their names. The
 * other creates the play channel first and expects the later call to leave it as it was.
 */
package com.cydario.notifications

import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import com.cydario.dagger.NotificationsModule
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NotificationChannelManagerImplTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val notificationManager = NotificationsModule.provideNotificationManager(context)

    @Test
    fun createsThePlayConnectAndLearnChannels() {
        NotificationChannelManagerImpl(notificationManager).createNotificationChannels(context)

        // Channel names are CharSequence, so toString lets them compare equal to the expected
        // strings; associate keys each name by its channel id.
        val names = notificationManager.notificationChannels.associate { it.id to it.name.toString() }
        assertEquals(
            mapOf(
                NotificationChannelManager.PLAY_CHANNEL_ID to "Play",
                NotificationChannelManager.CONNECT_CHANNEL_ID to "Connect",
                NotificationChannelManager.LEARN_CHANNEL_ID to "Learn",
            ),
            names,
        )
    }

    @Test
    fun anExistingChannelKeepsItsName() {
        notificationManager.createNotificationChannel(
            NotificationChannel(NotificationChannelManager.PLAY_CHANNEL_ID, "Old", NotificationManager.IMPORTANCE_LOW),
        )
        NotificationChannelManagerImpl(notificationManager).createNotificationChannels(context)

        assertEquals("Old", notificationManager.getNotificationChannel(NotificationChannelManager.PLAY_CHANNEL_ID).name)
        // A count of three means the play id was not added a second time.
        assertEquals(3, notificationManager.notificationChannels.size)
    }
}
