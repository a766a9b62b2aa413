package com.cydario.announcements.sale.di

import com.cydario.analytics.tracking.AmplitudeTracker
import com.cydario.announcements.sale.SaleAnnouncement
import com.cydario.announcements.sale.SaleService
import com.cydario.announcements.sale.campaign.SaleCampaign
import com.cydario.announcements.sale.model.SaleAnnouncementType
import com.cydario.utils.interfaces.Clock

/**
 * Builds the announcement for SaleAnnouncementType.LAST_CHANCE. It shares the service's eligibility flow and
 * checkout handler with FirstSaleProvider, so the two differ only in window type.
 */
internal class LastChanceSaleProvider {
    companion object {
        @JvmStatic
        fun provide(
            saleDiConstants: SaleDiConstants,
            saleService: SaleService,
            campaign: SaleCampaign,
            timeProvider: Clock,
            amplitudeTracker: AmplitudeTracker,
        ): SaleAnnouncement = SaleAnnouncement(
            campaign = campaign,
            window = SaleAnnouncementType.LAST_CHANCE,
            eligibility = saleService.eligibility,
            timeProvider = timeProvider,
            onCheckout = saleService::showPopup,
            amplitudeTracker = amplitudeTracker,
        )
    }
}
