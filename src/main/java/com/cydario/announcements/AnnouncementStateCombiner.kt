/*
 * Packs the latest mayShow, dismissed, server-data and announcement-list values into one
 * Selection, renaming dismissed to hidden, so selection logic receives them as one value.
 */
package com.cydario.announcements

import com.cydario.announcements.AnnouncementManager.Selection

internal class AnnouncementStateCombiner : suspend (Boolean, Boolean, Boolean, List<ActiveAnnouncement>) -> Selection {

    override suspend fun invoke(
        mayShow: Boolean,
        dismissed: Boolean,
        hasServerData: Boolean,
        announcements: List<ActiveAnnouncement>,
    ) = Selection(
        mayShow = mayShow,
        hidden = dismissed,
        hasServerData = hasServerData,
        currentAnnouncements = announcements,
    )
}
