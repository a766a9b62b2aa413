/*
 * Describes the analytics event for a finished live chess game: the opponent, whether it is a
 * computer, both players' piece and board codes, the ratings, the time control and the result. The
 * properties getter builds a fresh map on every read. It leaves out the opponent codes when they
 * are null, because the map holds only non-null values. equals and hashCode cover all eleven
 * constructor values in the same order, so two events with the same data compare equal and hash
 * alike.
 */
package com.cydario.analytics.event.live

import com.cydario.analytics.event.AnalyticsEvent

internal class LiveChessGameCompleteEvent(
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
    private val result: LiveGameResult,
) : AnalyticsEvent {

    override val eventName: String
        get() = "Game - FastChessGameCompleted"
    /**
     * buildMap lets the two optional codes be added conditionally, so a null code means its key is
     * absent, not present with a null value.
     */
    override val properties: Map<String, Any>
        get() = buildMap {
            put("opponent", opponent)
            put("isComputerOpponent", computerOpponent)
            put("playerRating", playerRating)
            put("opponentRating", opponentRating)
            put("currentUserPiecesCode", currentUserPiecesCode)
            put("currentUserBoardCode", currentUserBoardCode)
            opponentPiecesCode?.let { put("opponentPiecesCode", it) }
            opponentBoardCode?.let { put("opponentBoardCode", it) }
            // The time control is flattened into one string, so baseTimeInMin 3 and incrementInSec
            // 2 give "3 min + 2 sec".
            put("timeControls", "$baseTimeInMin min + $incrementInSec sec")
            // The result is sent through its result field, not as the LiveGameResult object
            // itself.
            put("result", result.result)
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LiveChessGameCompleteEvent) return false

        if (opponent != other.opponent) return false
        if (computerOpponent != other.computerOpponent) return false
        if (currentUserPiecesCode != other.currentUserPiecesCode) return false
        if (currentUserBoardCode != other.currentUserBoardCode) return false
        if (opponentPiecesCode != other.opponentPiecesCode) return false
        if (opponentBoardCode != other.opponentBoardCode) return false
        if (playerRating != other.playerRating) return false
        if (opponentRating != other.opponentRating) return false
        if (baseTimeInMin != other.baseTimeInMin) return false
        if (incrementInSec != other.incrementInSec) return false
        return result == other.result
    }

    /**
     * The accumulator is called result1 because a local named result would hide the result
     * property read in the last step. Null opponent codes contribute 0.
     */
    override fun hashCode(): Int {
        var result1 = opponent.hashCode()
        result1 = 31 * result1 + computerOpponent.hashCode()
        result1 = 31 * result1 + currentUserPiecesCode.hashCode()
        result1 = 31 * result1 + currentUserBoardCode.hashCode()
        result1 = 31 * result1 + (opponentPiecesCode?.hashCode() ?: 0)
        result1 = 31 * result1 + (opponentBoardCode?.hashCode() ?: 0)
        result1 = 31 * result1 + playerRating
        result1 = 31 * result1 + opponentRating
        result1 = 31 * result1 + baseTimeInMin
        result1 = 31 * result1 + incrementInSec
        result1 = 31 * result1 + result.hashCode()
        return result1
    }

    override fun toString(): String {
        return "LiveChessGameCompleteEvent(opponent=$opponent, isComputerOpponent=$computerOpponent, " +
                "currentUserPiecesCode=$currentUserPiecesCode, currentUserBoardCode=$currentUserBoardCode, " +
                "opponentPiecesCode=$opponentPiecesCode, opponentBoardCode=$opponentBoardCode, " +
                "playerRating=$playerRating, opponentRating=$opponentRating, baseTimeInMin=$baseTimeInMin, " +
                "incrementInSec=$incrementInSec, result=$result)"
    }
}
