package com.cydario.notifications.inapp

import com.cydario.navigation.DeepLinkDestination
import java.util.UUID

sealed interface InAppNotification {
    /**
     * ProgressNotification gets a fresh random id unless one is passed, so two otherwise identical
     * progress notifications still compare unequal.
     */
    data class ProgressNotification(
        val id: String = UUID.randomUUID().toString(),
        val deepLinkDestination: DeepLinkDestination?,
        val from: Int,
        val to: Int,
        val total: Int,
        val icon: Int,
        val title: String,
        val endDrawable: Int?,
    ) : InAppNotification

    /**
     * Message2 has no default id and always carries a destination.
     */
    data class Message2(
        val id: String,
        val deepLinkDestination: DeepLinkDestination,
        val title: String,
    ) : InAppNotification
}
