package com.cydario.announcements.sale.di

import com.cydario.analytics.tracking.AmplitudeTracker
import com.cydario.announcements.sale.SaleAnnouncement
import com.cydario.announcements.sale.SaleService
import com.cydario.announcements.sale.campaign.SaleCampaign
import com.cydario.announcements.sale.model.SaleAnnouncementType
import com.cydario.utils.interfaces.Clock
import qh.e_2

/**
 * Builds the announcement for SaleAnnouncementType.LAST_CHANCE. It shares the service's eligibility flow and
 * checkout handler with FirstSaleProvider, so the two differ only in window type.
 */
class LastChanceSaleProvider : e_2 {
    companion object {
        @JvmStatic
        fun provide(
            saleDiConstants: SaleDiConstants,
            saleService: SaleService,
            campaign: SaleCampaign,
            timeProvider: Clock,
            amplitudeTracker: AmplitudeTracker,
        ): SaleAnnouncement = SaleAnnouncement(
            saleCampaign = campaign,
            windowType = SaleAnnouncementType.LAST_CHANCE,
            isEligibleFlow = saleService.eligibility,
            timeProvider = timeProvider,
            onBannerTapped = saleService::openCheckoutFromPopup,
            amplitudeTracker = amplitudeTracker,
        )
    }
}
