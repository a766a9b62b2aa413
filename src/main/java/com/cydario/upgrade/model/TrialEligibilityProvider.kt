/*
 * Tracks whether the user may start a free trial of the gold membership subscription and exposes
 * that as a state flow, which starts as NotEligible. Each refresh opens a new billing client and
 * queries the subscription's offers. The user is marked Eligible when any pricing phase costs
 * zero, and the zero price is carried along, formatted as currency. An atomic flag lets only one
 * refresh run at a time and is cleared whenever the client is disconnected. Mute and sound
 * callbacks trigger refreshes, and stopping resets the state to NotEligible.
 */
package com.cydario.upgrade.model

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.QueryProductDetailsParams
import com.cydario.logging.Log2
import com.cydario.upgrade.presentation.BillingClientFactory
import com.cydario.utils.interfaces.AppStateListener
import com.cydario.utils.interfaces.Eligibility
import com.cydario.utils.interfaces.UserProfile
import java.text.NumberFormat
import java.util.Currency
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

@Suppress("unused")
class TrialEligibilityProvider(
    private val billingClientFactory: BillingClientFactory,
    private val userDataStorage: UserProfile,
) : AppStateListener {

    private val trialState: MutableStateFlow<Eligibility> = MutableStateFlow(Eligibility.NotEligible)
    private val trialStateFlow: StateFlow<Eligibility> = trialState.asStateFlow()
    /**
     * This is true while a connection opened by refreshEligibility is live. It is set with
     * compareAndSet, so overlapping calls return at once instead of opening a second client.
     */
    private val refreshInProgress = AtomicBoolean(false)

    val trialEligibilityFlow: StateFlow<Eligibility>
        get() = trialStateFlow

    fun isEligible(): Boolean = trialState.value is Eligibility.Eligible

    fun refreshEligibility() {
        // Verified users and gold or staff members are never eligible. This check needs no billing
        // connection, so it runs before the in-progress guard.
        if (userDataStorage.isVerified || userDataStorage.membershipLevel.isGoldOrStaff) {
            trialState.value = Eligibility.NotEligible
            return
        }
        if (!refreshInProgress.compareAndSet(false, true)) {
            return
        }
        val billingClient = billingClientFactory.createBillingClient(EmptyProductDetailsCallback())

        // Every exit from the connection ends here, so the flag is released on setup failure, on
        // query completion and on service disconnection alike.
        fun disconnectBillingClient(billingClient: BillingClient) {
            try { billingClient.endConnection() } catch (e: Exception) { Log2.errorWithThrowable(TAG, e, "Error ending billing connection") }
            refreshInProgress.set(false)
        }

        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                // A failed setup leaves the current state unchanged; a failed query below does the
                // same.
                if (billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
                    disconnectBillingClient(billingClient)
                    return
                }
                val productBuilder = QueryProductDetailsParams.Product.newBuilder()
                productBuilder.setProductId("gold_membership")
                productBuilder.setProductType(BillingClient.ProductType.SUBS)
                val product = productBuilder.build()
                val productDetailsParams = QueryProductDetailsParams.newBuilder()
                    .setProductList(listOf(product))
                    .build()
                billingClient.queryProductDetailsAsync(productDetailsParams) { productBillingResult, productDetailsList ->
                    if (productBillingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                        // First free pricing phase of any gold membership offer
                        val freePhase = productDetailsList
                            .find { it.productId == "gold_membership" }
                            ?.subscriptionOfferDetails
                            ?.asSequence()
                            ?.flatMap { it.pricingPhases.pricingPhaseList.asSequence() }
                            ?.firstOrNull { it.priceAmountMicros == 0L }
                        // The profile is checked again because it may have changed while the query
                        // ran.
                        trialState.value =
                            if (freePhase != null && !userDataStorage.isVerified && !userDataStorage.membershipLevel.isGoldOrStaff) {
                                // Zero is formatted in the default locale's currency style; for
                                // example, USD in a US locale gives $0.00. A code that Currency
                                // cannot resolve falls back to the code followed by " 0", such as
                                // ABC 0.
                                val formatted = try {
                                    NumberFormat.getCurrencyInstance().apply {
                                        currency = Currency.getInstance(freePhase.priceCurrencyCode)
                                    }.format(0L)
                                } catch (e: IllegalArgumentException) {
                                    Log2.errorWithThrowable(TAG, e, "Unknown trial currency ${freePhase.priceCurrencyCode}")
                                    "${freePhase.priceCurrencyCode} 0"
                                }
                                Eligibility.Eligible(zeroPrice = formatted)
                            } else {
                                Eligibility.NotEligible
                            }
                        Log2.debug(TAG, "Trial eligibility refreshed: ${trialState.value}")
                    }
                    disconnectBillingClient(billingClient)
                }
            }

            override fun onBillingServiceDisconnected() {
                disconnectBillingClient(billingClient)
            }
        })
    }

    /**
     * A later refresh is needed before the state can become Eligible again.
     */
    override fun onStop() {
        trialState.value = Eligibility.NotEligible
    }

    override fun onMuteChanged(muted: Boolean) {
        refreshEligibility()
    }

    override fun onSoundChanged(soundEnabled: Boolean) {
        refreshEligibility()
    }

    companion object {
        private const val TAG = "TrialEligibilityProvider"
    }
}
