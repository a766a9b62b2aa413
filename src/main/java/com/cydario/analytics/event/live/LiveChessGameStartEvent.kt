/*
 * Describes the analytics event for the start of a live chess game, with the same opponent, code,
 * rating and time-control data as the completion event but no result. The properties getter
 * rebuilds the map on every read and omits each opponent code that is null. equals and hashCode
 * compare and combine all ten constructor values in the same order, with null codes equal to each
 * other and hashing to 0.
 */
package com.cydario.analytics.event.live

import com.cydario.analytics.event.AnalyticsEvent

internal class LiveChessGameStartEvent(
    private val opponent: String,
    private val computerOpponent: Boolean,
    private val currentUserPiecesCode: String,
    private val currentUserBoardCode: String,
    private val opponentPiecesCode: String?,
    private val opponentBoardCode: String?,
    private val playerRating: Int,
    private val opponentRating: Int,
    private val baseTimeInMin: Int,
    private val incrementInSec: Int,
) : AnalyticsEvent {

    override val eventName: String
        get() = "Game - FastChessGameStart"
    /**
     * Keys and formats match the completion event, except that there is no result entry.
     */
    override val properties: Map<String, Any>
        get() = buildMap {
            put("opponent", opponent)
            put("isComputerOpponent", computerOpponent)
            put("playerRating", playerRating)
            put("opponentRating", opponentRating)
            put("currentUserPiecesCode", currentUserPiecesCode)
            put("currentUserBoardCode", currentUserBoardCode)
            // A null opponentPiecesCode or opponentBoardCode leaves its key out, since the map's
            // values are typed Any and cannot be null.
            opponentPiecesCode?.let { put("opponentPiecesCode", it) }
            opponentBoardCode?.let { put("opponentBoardCode", it) }
            // For example, 10 and 0 become "10 min + 0 sec", and the two parts are not sent
            // separately.
            put("timeControls", "$baseTimeInMin min + $incrementInSec sec")
        }

    /**
     * Opponent codes are compared with !=, so two nulls count as equal and a null never equals a
     * non-null code.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LiveChessGameStartEvent) return false

        if (opponent != other.opponent) return false
        if (computerOpponent != other.computerOpponent) return false
        if (currentUserPiecesCode != other.currentUserPiecesCode) return false
        if (currentUserBoardCode != other.currentUserBoardCode) return false
        if (opponentPiecesCode != other.opponentPiecesCode) return false
        if (opponentBoardCode != other.opponentBoardCode) return false
        if (playerRating != other.playerRating) return false
        if (opponentRating != other.opponentRating) return false
        if (baseTimeInMin != other.baseTimeInMin) return false
        return incrementInSec == other.incrementInSec
    }

    override fun hashCode(): Int {
        var result = opponent.hashCode()
        result = 31 * result + computerOpponent.hashCode()
        result = 31 * result + currentUserPiecesCode.hashCode()
        result = 31 * result + currentUserBoardCode.hashCode()
        result = 31 * result + (opponentPiecesCode?.hashCode() ?: 0)
        result = 31 * result + (opponentBoardCode?.hashCode() ?: 0)
        result = 31 * result + playerRating
        result = 31 * result + opponentRating
        result = 31 * result + baseTimeInMin
        result = 31 * result + incrementInSec
        return result
    }

    override fun toString(): String {
        return "LiveChessGameStartEvent(opponent=$opponent, isComputerOpponent=$computerOpponent, " +
                "currentUserPiecesCode=$currentUserPiecesCode, currentUserBoardCode=$currentUserBoardCode, " +
                "opponentPiecesCode=$opponentPiecesCode, opponentBoardCode=$opponentBoardCode, " +
                "playerRating=$playerRating, opponentRating=$opponentRating, baseTimeInMin=$baseTimeInMin, " +
                "incrementInSec=$incrementInSec, seekTimeInSec=${null})"
    }
}
