/*
 * Contract for handling an incoming Firebase Cloud Messaging message.
 */
package com.cydario.notifications

import com.google.firebase.messaging.RemoteMessage

interface NotificationProcessor {
    fun processMessage(remoteMessage: RemoteMessage)
}
