/*
 * Applies each Selection to the active announcement atomically; under contention selectActive can
 * rerun, so it must stay side-effect free.
 */
package com.cydario.announcements

import com.cydario.announcements.AnnouncementManager.Selection
import kotlinx.coroutines.flow.update

internal class AnnouncementStateUpdater(private val manager: AnnouncementManager) : suspend (Selection) -> Unit {

    override suspend fun invoke(update: Selection) {
        manager.activeAnnouncement.update { current ->
            manager.selectActive(current, update)
        }
    }
}
