package com.cydario.internal.notifications

import com.cydario.notifications.NotificationProcessor
import com.google.firebase.messaging.RemoteMessage
import javax.inject.Inject

/** Receives FCM messages and hands each one to the notification processor. */
class FcmListenerService : Hilt_FcmListenerService() {

    @Inject
    lateinit var notificationProcessor: NotificationProcessor

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        notificationProcessor.processMessage(remoteMessage)
    }
}
