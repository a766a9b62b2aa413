/*
 * Analytics event for buying a chessboard in the shop. It uses the same "Shop - ItemPurchased"
 * name as the other purchases, and "itemType" is always "board" so receivers can tell it apart.
 */
package com.cydario.analytics.event.avatar

import com.cydario.analytics.event.AnalyticsEvent

internal data class ChessboardItemPurchased(
    private val code: String,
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
            put("gems", gems)
            put("stars", stars)
            put("remainingGems", remainingGems)
            put("totalStars", totalStars)
            put("itemType", "board")
        }
}
