/*
 * Records a tap on an in-game avatar during a live game, with the tapped seat, whose turn it was,
 * the seconds since the last move and the game status. The properties getter turns the three role
 * and status objects into their value fields for sending. equals, hashCode and toString work on
 * the objects themselves.
 */
package com.cydario.analytics.event.live

import com.cydario.analytics.event.AnalyticsEvent

internal class InGameAvatarTappedEvent(
    private val playerAvatar: LiveSeatRole,
    private val playerTurn: LivePlayerRole,
    private val secondsSinceMove: Int,
    private val gameState: LiveGameStatus,
) : AnalyticsEvent {

    override val eventName: String
        get() = "Tap - InGameAvatar"
    /**
     * Only the value of each of playerAvatar, playerTurn and gameState reaches the map, while
     * secondsSinceMove is sent as given.
     */
    override val properties: Map<String, Any>
        get() = mapOf(
            "playerAvatar" to playerAvatar.value,
            "playerTurn" to playerTurn.value,
            "secondsSinceMove" to secondsSinceMove,
            "gameState" to gameState.value,
        )

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is InGameAvatarTappedEvent) return false

        if (playerAvatar != other.playerAvatar) return false
        if (playerTurn != other.playerTurn) return false
        if (secondsSinceMove != other.secondsSinceMove) return false
        return gameState == other.gameState
    }

    override fun hashCode(): Int {
        var result = playerAvatar.hashCode()
        result = 31 * result + playerTurn.hashCode()
        result = 31 * result + secondsSinceMove
        result = 31 * result + gameState.hashCode()
        return result
    }

    override fun toString(): String {
        return "InGameAvatarTappedEvent(playerAvatar=$playerAvatar, playerTurn=$playerTurn, " +
                "secondsSinceMove=$secondsSinceMove, gameState=$gameState)"
    }
}
