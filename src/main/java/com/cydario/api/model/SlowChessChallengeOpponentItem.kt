/*
 * Holds one opponent's username, avatar file, rating, win, loss and draw totals and color,
 * readable by Moshi and passable as an Android Parcelable.
 */
package com.cydario.api.model

import android.os.Parcelable

import com.squareup.moshi.JsonClass

import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class SlowChessChallengeOpponentItem(
    val username: String,
    val avatarFile: String,
    val rating: Int,
    val totalWinCount: Int,
    val totalLossCount: Int,
    val totalDrawCount: Int,
    val color: PlayerColorItem,
) : Parcelable
