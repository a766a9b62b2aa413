/*
 * Models a sale eligibility response. Every field has a default, so any of them may be absent from
 * the JSON.
 */
package com.cydario.announcements.sale.data

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SaleResponse(
    val campaignId: String? = null,
    val promoCode: String? = null,
    val isEligible: Boolean = false,
    val endDate: Long? = null,
    val checkoutUrl: String? = null,
    val upgradeScreenCTA: String? = null,
    val dates: List<SaleDate> = emptyList(),
)
