/*
 * A thin wrapper over UpgradeApi: acknowledgePurchase packs its arguments into an
 * AcknowledgePurchaseRequest and sends it, while fetchCurrentSubscription returns the API's
 * subscription details, which may be null.
 */
package com.cydario.upgrade.model

class UpgradeApiClient(
    private val api: UpgradeApi,
) {
    suspend fun acknowledgePurchase(
        subscriptionId: String,
        token: String,
        trackingEventProperties: Map<String, String>
    ) {
        val request = AcknowledgePurchaseRequest(
            subscriptionId = subscriptionId,
            token = token,
            trackingEventProperties = trackingEventProperties,
        )
        api.acknowledgePurchase(request)
    }

    suspend fun fetchCurrentSubscription(): CurrentSubscriptionDetails? {
        return api.getSubscriptionInfo()
    }
}
