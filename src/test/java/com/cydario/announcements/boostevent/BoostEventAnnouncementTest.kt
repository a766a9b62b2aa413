/*
 * Builds a BoostEventAnnouncement from one loaded server response and a fixed clock, then reads
 * the first state its event flow emits. The tests check which date entry becomes the single popup
 * page, its title, badge and media, and the id the announcement reports. Responses only match when
 * they name the id of the first local campaign.
 */
package com.cydario.announcements.boostevent

import com.cydario.announcements.boostevent.data.BoostEventDate
import com.cydario.announcements.boostevent.data.BoostEventResponse
import com.cydario.announcements.boostevent.model.BoostEventCampaign
import com.cydario.announcements.model.AnnouncementState
import com.cydario.utils.LoadState
import com.cydario.utils_ui.StringResource
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

/** The boost event popup shows the date entry of the server's campaign that is current now. */
class BoostEventAnnouncementTest {
    private val campaign = BoostEventCampaign.campaigns().first()
    /**
     * Entry start times here read as seconds, while the clock below gives milliseconds. The
     * description and button text are fixed filler.
     */
    private fun date(at: Long, title: String, infoFrame: String? = null) =
        BoostEventDate(at, infoFrame, title, "about $title", "go")

    private fun stateFor(response: BoostEventResponse, nowMillis: Long): Pair<AnnouncementState, String> {
        // The clock lambda returns nowMillis, so the chosen entry depends only on that argument.
        val announcement = BoostEventAnnouncement(flowOf(LoadState.Loaded(response)), { nowMillis })
        val state = runBlocking { announcement.getEvents().first() }
        return state to announcement.getId()
    }

    @Test
    fun showsTheLatestStartedEntryOfAnActiveKnownCampaign() {
        val response = BoostEventResponse(
            active = true,
            campaignId = campaign.id,
            dates = listOf(date(300, "later"), date(100, "first"), date(200, "second", infoFrame = "2x")),
        )
        // At 250_999 ms the entries at 100 and 200 have started and 300 has not. The latest
        // started one, 200, wins even though 300 is listed first, and its info frame becomes the
        // badge.
        val (state, id) = stateFor(response, nowMillis = 250_999)

        val page = (state as AnnouncementState.Available).content.pages.single()
        assertEquals(StringResource.ofText("second"), page.title)
        assertEquals(StringResource.ofText("2x"), page.badge)
        assertEquals(campaign.content, page.media)
        // The id joins the campaign id and the chosen entry's start time.
        assertEquals("${campaign.id}_200", id)
    }

    @Test
    fun showsNothingForAnInactiveOrUnknownCampaignOrBeforeTheFirstEntry() {
        val dates = listOf(date(100, "first"))
        assertEquals(AnnouncementState.Unavailable, stateFor(BoostEventResponse(false, campaign.id, dates), 500_000).first)
        assertEquals(AnnouncementState.Unavailable, stateFor(BoostEventResponse(true, "unknown", dates), 500_000).first)
        // 99_999 ms is just before the only entry at 100, so nothing has started. The id then
        // falls back to a fixed no-campaign value.
        val (early, id) = stateFor(BoostEventResponse(true, campaign.id, dates), 99_999)
        assertEquals(AnnouncementState.Unavailable, early)
        assertEquals("boost_event_no_campaign", id)
    }
}
