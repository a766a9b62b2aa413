/*
 * Holds win, draw and loss counts for a bot. It is Parcelable and mapped to JSON, and only win is
 * required.
 */
package com.cydario.bots.model

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class BotStatsItem(
    val win: Int,
    val draw: Int = 0,
    val loss: Int = 0,
    val wonWithHelp: Boolean = false
) : Parcelable
