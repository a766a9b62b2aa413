/*
 * Holds a bot's book name, personality and elo, parcelable and converted by a generated Moshi
 * adapter.
 */
package com.cydario.bots.model

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class BotCeeParametersItem(
    val bookName: String,
    val personality: String,
    val elo: Int
) : Parcelable
