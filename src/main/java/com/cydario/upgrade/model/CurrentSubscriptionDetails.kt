/*
 * Subscription state read from JSON in which any field may be absent. Missing values fall back to
 * the defaults, with id becoming "ABSENT", and the paymentGateway key fills subscriptionPlatform,
 * which is null when that key is missing.
 */
package com.cydario.upgrade.model

import com.cydario.api.model.UserSubscriptionPlatform
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CurrentSubscriptionDetails(
    val id: String = "ABSENT",
    val startTime: Long = 0,
    val endTime: Long = 0,
    val periodLength: Int = 0,
    val periodTimeUnit: String = "",
    val kidCount: Int = 0,
    val autoRenews: Boolean = false,
    @Json(name = "paymentGateway")
    val subscriptionPlatform: UserSubscriptionPlatform? = null,
)
