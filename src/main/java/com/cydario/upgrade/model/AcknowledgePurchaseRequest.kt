/*
 * Request body for acknowledging a purchase, sent with the JSON keys subscription, token and
 * properties, all required.
 */
package com.cydario.upgrade.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AcknowledgePurchaseRequest(
    @Json(name = "subscription")
    val subscriptionId: String,
    val token: String,
    @Json(name = "properties")
    val trackingEventProperties: Map<String, String>,
)
