package com.cydario.announcements.sale

import com.cydario.announcements.sale.data.SaleResponse
import com.cydario.announcements.sale.model.findActiveDate
import com.cydario.lcc.newlcc.presentation.game.NavigationSwitch
import com.cydario.logging.Log2
import com.cydario.utils.LoadState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import kotlin.time.Duration.Companion.milliseconds

/**
 * Waits for sale state to load and checks whether [promoCode] matches an active promotional offer.
 * Calls [onOfferUnavailable] if no such offer is active.
 *
 * Waiting for the sale state gives up after 10 seconds.
 */
internal suspend fun SaleService.navigateToPromotion(promoCode: String, onOfferUnavailable: NavigationSwitch) {
    // A timeout leaves saleResponse null, so the offer counts as unavailable. Only a loaded or
    // failed state ends the wait, and the state's value must be a SaleResponse or null. The match
    // is a substring test: the stored code only has to contain promoCode.
    val saleResponse = withTimeoutOrNull(10_000.milliseconds) {
        getEligibilityState().first { it is LoadState.Loaded || it is LoadState.Error }
    }?.value as SaleResponse?

    val promoUrl = saleResponse
        ?.takeIf { it.promoCode?.contains(promoCode) ?: false }
        ?.takeIf { it.findActiveDate(currentTimeSeconds()) != null }
        ?.checkoutUrl

    // Both outcomes run on the main thread, whatever dispatcher the caller used.
    withContext(Dispatchers.Main) {
        if (promoUrl == null) {
            Log2.debug("SaleService", "$promoCode is not the current offer: $saleResponse")
            onOfferUnavailable()
        } else {
            clearPendingEvent()
            getPromotionParentalGate()
                .open(
                    promoUrl,
                    getCampaign().source + "Email"
                )
        }
    }
}
