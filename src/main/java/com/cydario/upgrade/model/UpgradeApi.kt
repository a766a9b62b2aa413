/*
 * Retrofit declarations for two backend calls: posting a Google Play purchase for acknowledgement,
 * and fetching the current subscription details, which may be null.
 */
package com.cydario.upgrade.model

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface UpgradeApi {

    @POST("/api/v1/payment/google-play/purchase")
    suspend fun acknowledgePurchase(
        @Body acknowledgePurchaseRequest: AcknowledgePurchaseRequest,
    ): Unit

    @GET("/api/v1/subscription/info")
    suspend fun getSubscriptionInfo(): CurrentSubscriptionDetails?
}
