/*
 * Analytics event for buying an item in the shop. It shares the name "Shop - ItemPurchased" with
 * the board and piece purchase events, and it differs from them by sending a "category" value in
 * place of a fixed "itemType".
 */
package com.cydario.analytics.event.avatar

import com.cydario.analytics.event.AnalyticsEvent

internal data class AvatarItemPurchased(
    private val code: String,
    private val category: String,
    private val gems: Int,
    private val stars: Int,
    private val remainingGems: Int,
    private val totalStars: Int,
) : AnalyticsEvent {
    override val eventName: String
        get() = "Shop - ItemPurchased"

    override val properties: Map<String, Any>
        get() = buildMap {
            put("code", code)
            put("category", category)
            put("gems", gems)
            put("stars", stars)
            put("remainingGems", remainingGems)
            put("totalStars", totalStars)
        }
}
