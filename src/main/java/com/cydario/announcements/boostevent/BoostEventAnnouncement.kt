/*
 * Turns a loading boost event response into announcement states. Idle and Loading map to Loading,
 * and Error maps to Unavailable. A loaded response becomes Available only when it is active, its
 * campaign id matches a known campaign, and one of its date entries has started; that campaign and
 * entry then fill a single page. Each match also stores the campaign id joined to the entry date,
 * which getId returns, so the id follows the most recent match and falls back to a fixed string
 * until the first one.
 */
package com.cydario.announcements.boostevent

import com.cydario.announcements.Announcement
import com.cydario.announcements.boostevent.data.BoostEventDate
import com.cydario.announcements.boostevent.data.BoostEventResponse
import com.cydario.announcements.boostevent.model.BoostEventCampaign
import com.cydario.announcements.model.AnnouncementContent
import com.cydario.announcements.model.AnnouncementPage
import com.cydario.announcements.model.AnnouncementState
import com.cydario.utils.LoadState
import com.cydario.utils.interfaces.Clock
import com.cydario.utils_ui.StringResource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

internal class BoostEventAnnouncement(
    private val event: Flow<LoadState<BoostEventResponse>>,
    private val timeProvider: Clock,
) : Announcement {

    /**
     * Written inside the flow's map and read by getId, possibly on other threads, so Volatile
     * makes the latest write visible.
     */
    @Volatile
    private var campaignId: String? = null

    override fun getPriority(): Int = 1

    override fun getId(): String = campaignId ?: "boost_event_no_campaign"

    override fun getEvents(): Flow<AnnouncementState> =
        event.map {
            when (it) {
                LoadState.Idle -> AnnouncementState.Loading
                LoadState.Loading -> AnnouncementState.Loading
                is LoadState.Loaded -> {
                    val data = findCampaignEntry(it.data)
                    if (data != null) {
                        val entry = data.second
                        // Example: campaign id "spring" and entry date 1000 give "spring_1000".
                        campaignId = data.first.id + "_" + entry.date
                        val page = AnnouncementPage(
                            media = data.first.content,
                            title = StringResource.ofText(entry.title),
                            message = StringResource.ofText(entry.description),
                            buttonText = StringResource.ofText(entry.buttonText),
                            badge = entry.infoFrame?.let { text -> StringResource.ofText(text) },
                            badgeColor = data.first.badgeColor,
                        )
                        AnnouncementState.Available(AnnouncementContent(listOf(page)))
                    } else {
                        // campaignId is not reset here, so getId keeps returning the last matched
                        // id.
                        AnnouncementState.Unavailable
                    }
                }
                is LoadState.Error -> AnnouncementState.Unavailable
            }
        }

    /**
     * No dismissal is recorded, so later emissions are unaffected.
     */
    override fun dismiss() {
    }

    /**
     * Returns null when the response is inactive, when it names no known campaign, or when no
     * entry is dated at or before now. Entry dates are compared in seconds, so the clock's
     * milliseconds are divided by 1000.
     */
    private fun findCampaignEntry(response: BoostEventResponse): Pair<BoostEventCampaign, BoostEventDate>? {
        if (!response.active) return null

        // find the current campaign
        val campaign = BoostEventCampaign.campaigns().find { it.id == response.campaignId } ?: return null

        // now find which date entry we're currently in
        val nowSeconds = timeProvider.now() / 1000

        // find the last date entry <= now
        val entry = response.dates
            .sortedWith(BoostEventDateComparator<BoostEventDate>())
            .findLast { it.date <= nowSeconds }
            ?: return null

        return campaign to entry
    }
}
