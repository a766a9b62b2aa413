/*
 * Stand-in for Google Play Billing's host (the Play Store's billing service, which is not rebuilt): the client
 * that the real library's BillingClient.Builder hands out when the app runs under Robolectric (the test shadow
 * app.di.PlayBillingHost routes Builder.build here). It connects, lists the products the app asks for from the
 * catalog below, and answers every purchase unpaid: the purchase comes back pending (payment not made), so
 * nothing is granted. Only a test's own call may set another answer ([answer]).
 */
package com.android.billingclient.api

import android.app.Activity
import android.os.Handler
import android.os.Looper
import org.json.JSONArray
import org.json.JSONObject

class StandInBillingClient(private val listener: PurchasesUpdatedListener?) : BillingClient() {

    private val main = Handler(Looper.getMainLooper())
    private var connected = false

    private fun result(code: Int, message: String = "") =
        BillingResult.newBuilder().setResponseCode(code).setDebugMessage(message).build()

    private val unsupported get() = result(BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED, "not offered by the stand-in")

    override fun startConnection(listener: BillingClientStateListener) {
        // Setup always succeeds, with the callback posted to the main looper, and there is no
        // service to bind, unlike Play Billing, which binds to the Play Store's billing service
        // and can report a failed setup.
        connected = true
        main.post { listener.onBillingSetupFinished(result(BillingClient.BillingResponseCode.OK)) }
    }

    override fun endConnection() {
        connected = false
    }

    override fun isReady() = connected

    override fun getConnectionState() = if (connected) ConnectionState.CONNECTED else ConnectionState.CLOSED

    /**
     * Every feature is answered FEATURE_NOT_SUPPORTED, whatever is asked, unlike Play Billing,
     * which answers OK for features the Play Store offers.
     */
    override fun isFeatureSupported(feature: String) = unsupported

    /** The asked products that the catalog holds, each with its base plans. */
    override fun queryProductDetailsAsync(params: QueryProductDetailsParams, listener: ProductDetailsResponseListener) {
        val asked = (params.zza() as Iterable<*>).filterIsInstance<QueryProductDetailsParams.Product>()
        val details = asked.mapNotNull { product ->
            CATALOG[product.zza()]?.takeIf { product.zzb() == ProductType.SUBS }?.let { ProductDetails(productJson(product.zza(), it)) }
        }
        main.post { listener.onProductDetailsResponse(result(BillingClient.BillingResponseCode.OK), details) }
    }

    /** The purchase flow opens and the purchase comes back as [answer] says: unpaid (pending) unless a test set it. */
    override fun launchBillingFlow(activity: Activity, params: BillingFlowParams): BillingResult {
        if (!connected) return result(BillingClient.BillingResponseCode.SERVICE_DISCONNECTED)
        val products = params.zzh().filterIsInstance<BillingFlowParams.ProductDetailsParams>().map { it.zza().productId }
        launched += products
        val purchase = JSONObject()
            .put("orderId", "GPA.stand-in-${launched.size}")
            .put("packageName", activity.packageName)
            .put("productIds", JSONArray(products))
            .put("purchaseTime", System.currentTimeMillis())
            .put("purchaseState", if (answer == Purchase.PurchaseState.PENDING) 4 else 0)
            .put("purchaseToken", "stand-in-token-${launched.size}")
            .put("acknowledged", false)
        main.post { listener?.onPurchasesUpdated(result(BillingClient.BillingResponseCode.OK), listOf(Purchase(purchase.toString(), ""))) }
        return result(BillingClient.BillingResponseCode.OK)
    }

    /** Nothing was ever paid, so nothing is owned. */
    override fun queryPurchasesAsync(params: QueryPurchasesParams, listener: PurchasesResponseListener) {
        main.post { listener.onQueryPurchasesResponse(result(BillingClient.BillingResponseCode.OK), emptyList()) }
    }

    override fun queryPurchasesAsync(skuType: String, listener: PurchasesResponseListener) {
        main.post { listener.onQueryPurchasesResponse(result(BillingClient.BillingResponseCode.OK), emptyList()) }
    }

    override fun acknowledgePurchase(params: AcknowledgePurchaseParams, listener: AcknowledgePurchaseResponseListener) {
        // Acknowledging always fails with ITEM_NOT_OWNED, even for a purchase this client handed
        // out, unlike Play Billing, which acknowledges a purchase the user owns.
        main.post { listener.onAcknowledgePurchaseResponse(result(BillingClient.BillingResponseCode.ITEM_NOT_OWNED)) }
    }

    override fun consumeAsync(params: ConsumeParams, listener: ConsumeResponseListener) {
        // Consuming always fails with ITEM_NOT_OWNED and an empty token, unlike Play Billing,
        // which consumes an owned item and returns its purchase token.
        main.post { listener.onConsumeResponse(result(BillingClient.BillingResponseCode.ITEM_NOT_OWNED), "") }
    }

    override fun queryPurchaseHistoryAsync(params: QueryPurchaseHistoryParams, listener: PurchaseHistoryResponseListener) {
        main.post { listener.onPurchaseHistoryResponse(result(BillingClient.BillingResponseCode.OK), emptyList()) }
    }

    override fun queryPurchaseHistoryAsync(skuType: String, listener: PurchaseHistoryResponseListener) {
        main.post { listener.onPurchaseHistoryResponse(result(BillingClient.BillingResponseCode.OK), emptyList()) }
    }

    override fun querySkuDetailsAsync(params: SkuDetailsParams, listener: SkuDetailsResponseListener) {
        main.post { listener.onSkuDetailsResponse(unsupported, emptyList()) }
    }

    override fun getBillingConfigAsync(params: GetBillingConfigParams, listener: BillingConfigResponseListener) {
        main.post { listener.onBillingConfigResponse(unsupported, null) }
    }

    override fun isAlternativeBillingOnlyAvailableAsync(listener: AlternativeBillingOnlyAvailabilityListener) {
        main.post { listener.onAlternativeBillingOnlyAvailabilityResponse(unsupported) }
    }

    override fun createAlternativeBillingOnlyReportingDetailsAsync(listener: AlternativeBillingOnlyReportingDetailsListener) {
        main.post { listener.onAlternativeBillingOnlyTokenResponse(unsupported, null) }
    }

    override fun showAlternativeBillingOnlyInformationDialog(activity: Activity, listener: AlternativeBillingOnlyInformationDialogListener) = unsupported

    override fun isExternalOfferAvailableAsync(listener: ExternalOfferAvailabilityListener) {
        main.post { listener.onExternalOfferAvailabilityResponse(unsupported) }
    }

    override fun createExternalOfferReportingDetailsAsync(listener: ExternalOfferReportingDetailsListener) {
        main.post { listener.onExternalOfferReportingDetailsResponse(unsupported, null) }
    }

    override fun showExternalOfferInformationDialog(activity: Activity, listener: ExternalOfferInformationDialogListener) = unsupported

    override fun showInAppMessages(activity: Activity, params: InAppMessageParams, listener: InAppMessageResponseListener) = unsupported

    private class Plan(val basePlanId: String, val period: String, val priceMicros: Long)

    companion object {
        /** How the next purchases come back: [Purchase.PurchaseState.PENDING] (unpaid) unless a test sets it. */
        @JvmStatic var answer = Purchase.PurchaseState.PENDING

        /** The products whose purchase flow was opened, in order. */
        @JvmStatic val launched = mutableListOf<String>()

        private const val CURRENCY = "USD"

        /** The store's subscription products: their base plans, billing periods and prices (US dollars). */
        private val CATALOG = mapOf(
            "gold_membership" to listOf(
                Plan("gold-membership-monthly", "P1M", 9_990_000),
                Plan("gold-membership-quarterly", "P3M", 24_990_000),
                Plan("gold-membership-annual", "P1Y", 59_990_000),
            ),
        )

        private fun productJson(productId: String, plans: List<Plan>) = JSONObject()
            .put("productId", productId)
            .put("type", ProductType.SUBS)
            .put("title", "Gold membership")
            .put("name", "Gold membership")
            .put("description", "Gold membership")
            .put("subscriptionOfferDetails", JSONArray(plans.map { plan ->
                JSONObject()
                    .put("basePlanId", plan.basePlanId)
                    .put("offerIdToken", "${plan.basePlanId}-token")
                    .put("offerTags", JSONArray())
                    .put("pricingPhases", JSONArray(listOf(JSONObject()
                        .put("priceAmountMicros", plan.priceMicros)
                        .put("priceCurrencyCode", CURRENCY)
                        .put("formattedPrice", "$" + "%.2f".format(java.util.Locale.US, plan.priceMicros / 1_000_000.0))
                        .put("billingPeriod", plan.period)
                        .put("recurrenceMode", 1)
                        .put("billingCycleCount", 0))))
            }))
            .toString()
    }
}
