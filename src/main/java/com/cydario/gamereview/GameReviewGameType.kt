/*
 * Identifies the game a review belongs to as a sealed, parcelable hierarchy. Live games carry a
 * numeric id and slow games carry a string id. Three bot kinds share a string gameId through Bot.
 */
package com.cydario.gamereview

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed interface GameReviewGameType : Parcelable {

    @Parcelize
    data class Live(
        val gameId: Long
    ) : GameReviewGameType

    @Parcelize
    data class Slow(
        val gameId: String
    ) : GameReviewGameType

    sealed interface Bot : GameReviewGameType {
        val gameId: String

        @Parcelize
        data class Robot(override val gameId: String) : Bot
        @Parcelize
        data class Animal(override val gameId: String) : Bot
        @Parcelize
        data class Personality(override val gameId: String) : Bot
    }

}
