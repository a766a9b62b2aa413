/*
 * Describes the start of a game against a computer opponent as an analytics event, using the same
 * keys as the completion event minus result and hadHelp.
 */
package com.cydario.analytics.event.bots

import com.cydario.analytics.event.AnalyticsEvent

data class BotGameStartEvent(
    private val computerName: String,
    private val computerRating: Int,
    private val computerType: String,
    private val isAuthenticated: Boolean,
    private val isWhitePieces: Boolean,
) : AnalyticsEvent {

    override val eventName = "Game - ComputerChessGameStarted"

    /**
     * This is recomputed on each read, and every value is non-null, as Map<String, Any> requires.
     */
    override val properties: Map<String, Any> get() =
        mapOf(
            "computerName" to computerName,
            "computerRating" to computerRating,
            "computerType" to computerType,
            "isAuthenticated" to isAuthenticated,
            "isWhitePieces" to isWhitePieces,
        )
}
