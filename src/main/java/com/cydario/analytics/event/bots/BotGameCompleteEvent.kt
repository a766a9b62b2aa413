/*
 * Describes a finished game against a computer opponent as an analytics event with a fixed name,
 * and exposes its constructor values as tracking properties.
 */
package com.cydario.analytics.event.bots

import com.cydario.analytics.event.AnalyticsEvent

data class BotGameCompleteEvent(
    private val computerName: String,
    private val computerRating: Int,
    private val computerType: String,
    private val isAuthenticated: Boolean,
    private val isWhitePieces: Boolean,
    private val result: BotGameResult,
    private val hadHelp: Boolean,
) : AnalyticsEvent {

    override val eventName = "Game - ComputerChessGameCompleted"

    /**
     * This is a getter, so a new map is built on every read; result goes out as its result value
     * rather than the object itself.
     */
    override val properties: Map<String, Any> get() =
        mapOf(
            "computerName" to computerName,
            "computerRating" to computerRating,
            "computerType" to computerType,
            "isAuthenticated" to isAuthenticated,
            "isWhitePieces" to isWhitePieces,
            "result" to result.result,
            "hadHelp" to hadHelp,
        )
}
