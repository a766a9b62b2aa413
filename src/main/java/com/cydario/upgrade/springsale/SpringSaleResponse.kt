/*
 * Holds a promo code, optional legal text, a checkout URL and the sale's dated entries.
 */
package com.cydario.upgrade.springsale

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SpringSaleResponse(
    val promoCode: String,
    val legalText: String?,
    val checkoutUrl: String,
    val dates: List<SpringSaleDate>,
)
