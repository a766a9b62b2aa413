/*
 * Holds the current user's eligibility for one sale campaign in a state flow and opens the
 * parental-gated checkout from three entry points: a typed promo code, the upgrade-screen banner
 * and the popup. Loads run in loadJob on scope. Minimizing or stopping the app cancels both jobs
 * and resets eligibility to Idle, while mute and sound changes start a new load. Every entry point
 * checks the loaded response for an active date before it opens checkout. showPopup records the
 * window's modal type so that finishPromo can credit a purchase to it, emit refreshSignal and
 * reload.
 */
package com.cydario.announcements.sale

import com.cydario.analytics.event.sale.SaleModalConvertedEvent
import com.cydario.analytics.event.sale.SaleModalType
import com.cydario.analytics.event.sale.SaleWebViewOpenedEvent
import com.cydario.analytics.tracking.AmplitudeTracker
import com.cydario.announcements.sale.campaign.SaleCampaign
import com.cydario.announcements.sale.data.EligibilityService
import com.cydario.announcements.sale.data.SaleResponse
import com.cydario.announcements.sale.model.SaleAnnouncementType
import com.cydario.announcements.sale.model.findActiveDate
import com.cydario.api.v1.UserService
import com.cydario.logging.Log2
import com.cydario.upgrade.promotion.PendingCheckoutStore
import com.cydario.upgrade.promotion.PromotionFragmentMarker
import com.cydario.utils.LoadState
import com.cydario.utils.interfaces.AppStateListener
import com.cydario.utils.interfaces.Clock
import com.cydario.utils.interfaces.UserProfile
import com.cydario.utils.rethrowIfCancellation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Loads the promotion's eligibility and promo code and drives its parental-gated checkout.
 */
internal class SaleService(
    private val scope: CoroutineScope,
    private val campaign: SaleCampaign,
    private val saleApi: EligibilityService,
    private val signedInUserService: UserService,
    private val userDataStorage: UserProfile,
    private val promotionParentalGate: PendingCheckoutStore,
    private val timeProvider: Clock,
    private val amplitudeTracker: AmplitudeTracker,
) : AppStateListener, PromotionFragmentMarker, PromotionRouter {

    /**
     * Minimizing and stopping both drop any pending promo-code check and any running load.
     */
    override fun onAppMinimized() {
        cancelJobs()
    }

    override fun onStop() {
        cancelJobs()
    }

    /**
     * Any mute change asks for a load, and loadEligibility itself skips verified users and loads
     * that are already running.
     */
    override fun onMuteChanged(muted: Boolean) {
        loadEligibility()
    }

    override fun onSoundChanged(isSoundEnabled: Boolean) {
        // Only turning sound on reloads; turning it off leaves the current state as it is.
        if (isSoundEnabled) {
            loadEligibility()
        }
    }

    /**
     * Checks [promoCode] against the code of the active campaign, opening the promotion when it
     * matches or running [onNotOffered] when it does not.
     */
    override fun checkPromoCode(promoCode: String, onNotOffered: () -> Unit) {
        // For verified users the call does nothing: neither checkout nor onNotOffered runs.
        if (userDataStorage.isVerified) return
        // A newer code replaces a check that is still waiting for the load.
        promoJob?.cancel()
        // On the main thread: both branches route (the checkout or onNotOffered's screen), as deep links do.
        promoJob = scope.launch(Dispatchers.Main) {
            // Suspends until the state leaves Idle and Loading; if cancelJobs resets the state to
            // Idle in the meantime, it keeps waiting.
            val state = eligibilityState.first { state ->
                state != LoadState.Idle && state != LoadState.Loading
            }
            val now = timeProvider.now() / 1000
            val response = state.data
            // A code counts only while findActiveDate finds a date for now, so a matching code for
            // a campaign with no active date still goes to onNotOffered.
            val activeCode = response?.promoCode?.takeIf { response.findActiveDate(now) != null }
            if (activeCode != null && activeCode == promoCode) {
                // Clears any popup attribution, so a purchase made through a typed code is not
                // credited to a modal.
                pendingAnalyticsEvent = null
                // checkNotNull throws IllegalStateException if the response has no checkoutUrl.
                promotionParentalGate.openCheckout(checkNotNull(response.checkoutUrl), "${campaign.slug}PromoCode")
            } else {
                onNotOffered()
            }
        }
    }

    /**
     * Called when the promotion flow finishes. On a purchase ([isPurchased] true) it tracks the
     * conversion of the pending modal and emits [refreshSignal]; in every case it reloads
     * eligibility.
     */
    fun finishPromo(isPurchased: Boolean) {
        // The event is read and cleared first, so each popup is credited at most once, whatever
        // isPurchased is.
        val event = pendingAnalyticsEvent
        pendingAnalyticsEvent = null
        if (isPurchased) {
            if (event != null) {
                amplitudeTracker.trackEvent(
                    SaleModalConvertedEvent(
                        campaign = campaign.name,
                        modal = event,
                    ),
                )
            }
            // tryEmit does not suspend; thanks to the replay slot, a collector that subscribes
            // later still receives the last signal.
            refreshChannel.tryEmit(Unit)
        }
        // Clearing loadJob lets the guard in loadEligibility pass, so a fresh load starts even if
        // one was running.
        loadJob?.cancel()
        loadJob = null

        loadEligibility()
    }

    /** Backs [refreshSignal]. */
    private val refreshChannel = MutableSharedFlow<Unit>(
        replay = 1,
        extraBufferCapacity = 5,
    )

    /** Emitted after a purchase in the promotion flow. */
    val refreshSignal: SharedFlow<Unit> = refreshChannel.asSharedFlow()

    fun trackOpened(source: String) {
        amplitudeTracker.trackEvent(
            SaleWebViewOpenedEvent(
                campaign = campaign.name,
                source = source,
            ),
        )
    }

    /**
     * Set by showPopup and cleared by showBanner, a matching checkPromoCode and finishPromo; only
     * finishPromo reads it.
     */
    private var pendingAnalyticsEvent: SaleModalType? = null
    fun showBanner() {
        // A checkout opened from the banner is never credited to a modal.
        pendingAnalyticsEvent = null
        val source = "${campaign.slug}UpgradeScreen"
        // Reads the current value without waiting: while it has no data, nothing opens and nothing
        // is reported.
        eligibilityState.value.data?.let { response ->
            val now = timeProvider.now() / 1000
            response.promoCode.takeIf { response.findActiveDate(now) != null }
                ?.let { promotionParentalGate.openCheckout(checkNotNull(response.checkoutUrl), source) }
        }
    }

    fun showPopup(window: SaleAnnouncementType) {
        // Recorded before the eligibility check, so it stays set even when no checkout opens,
        // until another entry point or finishPromo clears it.
        pendingAnalyticsEvent = window.modalType
        val source = "${campaign.slug}Popup"
        eligibilityState.value.data?.let { response ->
            val now = timeProvider.now() / 1000
            response.promoCode.takeIf { response.findActiveDate(now) != null }
                ?.let { promotionParentalGate.openCheckout(checkNotNull(response.checkoutUrl), source) }
        }
    }

    /** Eligibility of the current user for the campaign. */
    private val eligibilityState: MutableStateFlow<LoadState<SaleResponse?>> = MutableStateFlow(LoadState.Idle)

    val eligibility: StateFlow<LoadState<SaleResponse?>> =
        eligibilityState
            .asStateFlow()

    private var promoJob: Job? = null
    private var loadJob: Job? = null

    /**
     * Back at Idle, collectors see an unloaded state, and with loadJob null the next
     * loadEligibility call can start a load.
     */
    private fun cancelJobs() {
        promoJob?.cancel()
        promoJob = null
        loadJob?.cancel()
        loadJob = null
        eligibilityState.update { LoadState.Idle }
    }

    private fun loadEligibility() {
        // A finished or cancelled job counts as not running, so only a load still in progress
        // blocks a new one.
        if (!userDataStorage.isVerified && (loadJob == null || loadJob?.isActive == false)) {
            loadJob = scope.launch {
                try {
                    // Refresh the profile first: a member is not eligible for the promotion, so we
                    // short-circuit to Loaded(null) and render nothing.
                    val user = signedInUserService.getCurrentUser()
                    userDataStorage.setUser(user)
                    if (userDataStorage.membershipLevel.isGoldOrStaff) {
                        Log2.debug(LOG_TAG, "The user is already a member; the promotion does not apply")
                        eligibilityState.update { LoadState.Loaded(null) }
                    } else {
                        // Reached only for users who are neither gold nor staff; a null response
                        // is stored as Loaded(null), just like the member case.
                        val response = saleApi.checkEligibility()
                        Log2.debug(LOG_TAG, "Eligibility loaded: $response")
                        eligibilityState.update { LoadState.Loaded(response) }
                    }
                } catch (e: Exception) {
                    // Cancellation is rethrown so that a cancelled load ends quietly instead of
                    // being stored as an Error.
                    e.rethrowIfCancellation()
                    Log2.errorWithThrowable(LOG_TAG, e, "Error loading $campaign")
                    eligibilityState.update { LoadState.Error(e) }
                }
            }
        }
    }

    companion object {
        private const val LOG_TAG = "SaleService"
    }

    /** The promo code of the campaign while one of its dates is active, else null. */
    val promoCode: StateFlow<String?> = eligibilityState
        .map { state ->
            state.data?.let { response ->
                val now = timeProvider.now() / 1000
                // The clock is read only when eligibilityState emits, not on a timer; before the
                // first mapped value, stateIn starts eagerly with null.
                response.promoCode.takeIf { response.findActiveDate(now) != null }
            }
        }
        .stateIn(scope, SharingStarted.Eagerly, null)
}
