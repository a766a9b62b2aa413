/*
 * Holds a user's view of a slow-chess game, read from JSON through Moshi and passed as an Android
 * Parcelable via kotlinx.parcelize. withTimeRemaining derives a copy with a new clock value.
 */
package com.cydario.api.model

import android.os.Parcelable
import com.cydario.utils.chess.GameResult
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class SlowChessPlayerDataItem(
    val isUsersTurn: Boolean,
    val usersColor: PlayerColor,
    val timeRemainingS: Int,
    val lastMoveFromSquare: String?,
    val lastMoveToSquare: String?,
    val isDrawOfferPending: Boolean,
    val hasNewMessage: Boolean,
    val userResultId: GameResult?,
) : Parcelable {

    companion object {
        /**
         * Copies every field from wrappedItem except two: timeRemainingS takes the given value,
         * and isUsersTurn is set to false whatever the source held.
         */
        @JvmStatic
        fun withTimeRemaining(
            wrappedItem: SlowChessPlayerDataItem,
            timeRemainingS: Int,
        ) = SlowChessPlayerDataItem(
            usersColor = wrappedItem.usersColor,
            lastMoveFromSquare = wrappedItem.lastMoveFromSquare,
            lastMoveToSquare = wrappedItem.lastMoveToSquare,
            isDrawOfferPending = wrappedItem.isDrawOfferPending,
            hasNewMessage = wrappedItem.hasNewMessage,
            userResultId = wrappedItem.userResultId,
            isUsersTurn = false,
            timeRemainingS = timeRemainingS,
        )
    }
}
