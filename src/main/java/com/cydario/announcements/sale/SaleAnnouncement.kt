/*
 * Turns the shared eligibility load state into the display state of one sale modal for one
 * campaign window, and reports views, dismissals and CTA taps to analytics. getEvents re-evaluates
 * on every eligibility emission and reads the clock each time, so the modal's content appears or
 * disappears as loads finish and as the window's date starts or stops matching. The CTA path goes
 * through dismiss, which hands the window back to the caller through onCheckout.
 */
package com.cydario.announcements.sale

import com.cydario.analytics.event.sale.SaleModalCtaTappedEvent
import com.cydario.analytics.event.sale.SaleModalDismissedEvent
import com.cydario.analytics.event.sale.SaleModalViewedEvent
import androidx.compose.ui.graphics.Color
import com.cydario.analytics.tracking.AmplitudeTracker
import com.cydario.announcements.Announcement
import com.cydario.announcements.model.AnnouncementContent
import com.cydario.announcements.model.AnnouncementMedia
import com.cydario.announcements.model.AnnouncementPage
import com.cydario.announcements.model.AnnouncementState
import com.cydario.announcements.sale.campaign.SaleCampaign
import com.cydario.announcements.sale.data.SaleResponse
import com.cydario.announcements.sale.model.SaleAnnouncementType
import com.cydario.announcements.sale.model.findDateForWindow
import com.cydario.utils.LoadState
import com.cydario.utils.interfaces.Clock
import com.cydario.utils_ui.StringResource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map

/**
 * A sale modal for one window of a campaign.
 *
 * The eligibility window is resolved fresh on every emission by [findDateForWindow], so there is
 * no stored window end to go stale.
 *
 * The id embeds the campaign and the window, so each campaign window is a distinct announcement.
 */
internal class SaleAnnouncement(
    private val campaign: SaleCampaign,
    /** The window of [campaign] this announcement represents. */
    private val window: SaleAnnouncementType,
    private val eligibility: StateFlow<LoadState<SaleResponse?>>,
    private val timeProvider: Clock,
    private val amplitudeTracker: AmplitudeTracker,
    private val onCheckout: (SaleAnnouncementType) -> Unit,
) : Announcement {

    /**
     * Joins the campaign id and the window suffix with an underscore, e.g. id "c1" and suffix "w2"
     * give "c1_w2", so two windows of one campaign never share an id.
     */
    override fun getId(): String = "${campaign.id}_${window.announcementIdSuffix}"

    /**
     * Int.MAX_VALUE is the largest Int, so no other announcement's priority can be higher than
     * this one's.
     */
    override fun getPriority() = Int.MAX_VALUE

    override fun onDisplayed() {
        amplitudeTracker.trackEvent(SaleModalViewedEvent(campaign.name, window.modalType))
    }

    override fun getEvents(): Flow<AnnouncementState> {
        return eligibility.map { loadState ->
            when (loadState) {
                // Both Idle and Loading mean the result is not known yet, so they map to Loading
                // rather than Unavailable.
                LoadState.Idle,
                LoadState.Loading -> AnnouncementState.Loading

                is LoadState.Error -> AnnouncementState.Unavailable

                is LoadState.Loaded -> {
                    // A null response, a response for another campaign, or no date for this window
                    // all return null from this let and end as Unavailable below.
                    val content = loadState.data?.let { response ->
                        if (response.campaignId != campaign.id) {
                            return@let null
                        }
                        // Integer division by 1000 drops the remainder, e.g. 12_345 becomes 12;
                        // findDateForWindow is given this scaled value.
                        val now = timeProvider.now() / 1000
                        val date = response.findDateForWindow(window, timestamp = now)
                            ?: return@let null

                        // A single page: the campaign's banner image and the matched date's title,
                        // description and button text, with a null argument and a transparent
                        // colour.
                        AnnouncementContent(
                            pages = listOf(
                                AnnouncementPage(
                                    AnnouncementMedia.ImageContent(campaign.bannerRes),
                                    StringResource.ofText(date.title),
                                    StringResource.ofText(date.description),
                                    StringResource.ofText(date.buttonText),
                                    null,
                                    Color.Transparent,
                                ),
                            ),
                        )
                    }

                    if (content != null) {
                        AnnouncementState.Available(content)
                    } else {
                        AnnouncementState.Unavailable
                    }
                }
            }
        }
    }

    override fun onDismissed() {
        amplitudeTracker.trackEvent(SaleModalDismissedEvent(campaign.name, window.modalType))
    }

    /**
     * Logs a CTA tap, not a dismissal, and then calls onCheckout with this window; dismissals are
     * logged only by onDismissed.
     */
    override fun dismiss() {
        amplitudeTracker.trackEvent(SaleModalCtaTappedEvent(campaign.name, window.modalType))
        onCheckout(window)
    }
}
