/*
 * Describes a slow-chess challenge with its color, game type, days per move, optional initial
 * setup, challenger and rating; Moshi serializes it, and Android components can pass it as a
 * Parcelable.
 */
package com.cydario.api.model

import android.os.Parcelable
import com.cydario.utils.user.UserItem
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class SlowChessChallengeItem(
    val id: String,
    val playerColor: ColorItem,
    val type: GameType,
    val daysPerMove: Int,
    val initialSetup: String?,
    val challenger: UserItem,
    val rating: Int,
) : Parcelable
