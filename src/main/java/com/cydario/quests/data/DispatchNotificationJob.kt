/*
 * Turns a quest's progress change into one in-app progress notification that opens the quests
 * destination, and passes it to the service's notification manager each time run is called.
 */
package com.cydario.quests.data

import com.cydario.navigation.DeepLinkDestination
import com.cydario.notifications.inapp.InAppNotification
import com.cydario.quests.model.Quest
import com.cydario.quests.presentation.composables.getChestIconRes
import com.cydario.quests.presentation.composables.iconRes
import com.cydario.quests.presentation.composables.getTitle

internal class DispatchNotificationJob(
    private val service: QuestsService,
    private val first: Quest,
    private val second: Quest,
) {

    fun run() {
        service.inAppNotificationManager.dispatch(
            notification = InAppNotification.ProgressNotification(
                deepLinkDestination = DeepLinkDestination.Quests2,
                from = first.actionsDone,
                to = second.actionsDone,
                total = second.actionsCount,
                icon = second.iconRes,
                title = second.getTitle(service.context),
                endDrawable = second.getChestIconRes(),
            ),
        )
    }
}
